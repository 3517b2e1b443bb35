package com.welvilix.socialmediapostmaker.flyermaker.postdesign.model;

/**
 * One child of the config database's "api" node: the template API base URL.
 */
public class Api {
    private String url;

    public String getUrl() {
        return this.url;
    }
}

/*
 * Serializable root of the model tree: it holds a list of Post_template groups, each of which
 * holds Main_category entries and their templates.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.models;

import java.io.Serializable;
import java.util.ArrayList;

public class RequestUser implements Serializable {

    private ArrayList<Post_template> post_template;

    public ArrayList<Post_template> getPost_template() {
        return this.post_template;
    }

    public void setPost_template(ArrayList<Post_template> post_template) {
        this.post_template = post_template;
    }

    @Override
    public String toString() {
        return "ClassPojo [post_template = " + this.post_template + "]";
    }
}

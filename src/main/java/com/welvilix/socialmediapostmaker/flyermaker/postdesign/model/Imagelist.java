/*
 * Holds one image entry as a path string and a premium marker, both kept as plain strings;
 * Template_home groups these entries into lists and the class is Serializable so it travels with
 * them.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.model;

import java.io.Serializable;

public class Imagelist implements Serializable
{
    private String imagePath;

    /**
     * Stored as a String, not a boolean, so callers compare its text.
     */
    private String isPremium;

    public String getImagePath ()
    {
        return imagePath;
    }

    public String getIsPremium ()
    {
        return isPremium;
    }

    public void setImagePath (String imagePath)
    {
        this.imagePath = imagePath;
    }

    public void setIsPremium (String isPremium)
    {
        this.isPremium = isPremium;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [imagePath = "+imagePath+", isPremium = "+isPremium+"]";
    }
}

/*
 * Serializable holder for an aspect ratio as two strings, x and y, with accessors and a toString.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.model;

import java.io.Serializable;

public class Aspect_ratio implements Serializable {


    /**
     * Both parts are stored as text, so callers parse them before dividing; for example "4" and
     * "3" become 4 and 3.
     */
    private String aspect_ratiox;

    private String aspect_ratioy;

    public String getAspect_ratiox(){
        return this.aspect_ratiox;
    }
    public void setAspect_ratiox(String aspect_ratiox){
        this.aspect_ratiox = aspect_ratiox;
    }
    public String getAspect_ratioy(){
        return this.aspect_ratioy;
    }
    public void setAspect_ratioy(String aspect_ratioy){
        this.aspect_ratioy = aspect_ratioy;
    }


    @Override
    public String toString()
    {
        // Prints y before x.
        return "ClassPojo [aspect_ratioy = "+aspect_ratioy+", aspect_ratiox = "+aspect_ratiox+"]";
    }
}

/*
 * Groups a category label, kept in template_cetagory, with the Imagelist entries shown under it;
 * TemplateList holds a list of these.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Template_home implements Serializable {
    private ArrayList<Imagelist> imagelist;
    /**
     * The spelling cetagory appears in the field, getter, setter and toString label alike.
     */
    private String template_cetagory;

    public ArrayList<Imagelist> getImagelist() {
        return this.imagelist;
    }

    public String getTemplate_cetagory() {
        return this.template_cetagory;
    }

    public void setImagelist(ArrayList<Imagelist> imagelist) {
        this.imagelist = imagelist;
    }

    public void setTemplate_cetagory(String template_cetagory) {
        this.template_cetagory = template_cetagory;
    }

    /**
     * Prints the label first, then the list, e.g. ClassPojo [template_cetagory = null, imagelist =
     * null] when nothing is set.
     */
    @Override
    public String toString() {
        return "ClassPojo [template_cetagory = " + this.template_cetagory + ", imagelist = " + this.imagelist + "]";
    }
}

/*
 * Wraps the ArrayList of Template_home entries; toString prints each entry through Template_home's
 * own toString, so one call shows the whole category and image tree.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TemplateList implements Serializable {
    private ArrayList<Template_home> template_home;

    public ArrayList<Template_home> getTemplate_home() {
        return this.template_home;
    }

    public void setTemplate_home(ArrayList<Template_home> template_home) {
        this.template_home = template_home;
    }

    @Override
    public String toString() {
        return "ClassPojo [template_home = " + this.template_home + "]";
    }
}

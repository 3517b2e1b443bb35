/*
 * Serializable data holder for one post category: its colour and name strings, a size string, an
 * id, three integer dimensions and a list of Template entries. It has only getters and setters,
 * with no validation or defaults. Object fields stay null and int fields stay 0 until they are
 * set. Post_template holds a list of these, and each one carries its own templates.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.models;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Template;

import java.io.Serializable;
import java.util.ArrayList;

public class Main_category implements Serializable {

    private String color;

    private int id;

    private int image_height;

    private int image_width;

    private int main_width;

    private String post_name;

    private String post_size;

    /**
     * The setter stores the caller's list itself rather than a copy, so later changes to that list
     * show through getTemplate.
     */
    private ArrayList<Template> template;

    public String getColor() {
        return this.color;
    }

    public int getId() {
        return this.id;
    }

    public int getImage_height() {
        return this.image_height;
    }

    public int getImage_width() {
        return this.image_width;
    }

    public int getMain_width() {
        return this.main_width;
    }

    public String getPost_name() {
        return this.post_name;
    }

    public String getPost_size() {
        return this.post_size;
    }

    public ArrayList<Template> getTemplate() {
        return this.template;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_height(int image_height) {
        this.image_height = image_height;
    }

    public void setImage_width(int image_width) {
        this.image_width = image_width;
    }

    public void setMain_width(int main_width) {
        this.main_width = main_width;
    }

    public void setPost_name(String post_name) {
        this.post_name = post_name;
    }

    public void setPost_size(String post_size) {
        this.post_size = post_size;
    }

    public void setTemplate(ArrayList<Template> template) {
        this.template = template;
    }
}

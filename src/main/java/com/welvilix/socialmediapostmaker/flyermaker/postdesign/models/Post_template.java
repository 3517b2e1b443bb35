/*
 * Serializable group that pairs a category name and id with a list of Main_category entries. It
 * forms the middle level between RequestUser and Main_category and has only plain accessors.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.models;

import java.io.Serializable;
import java.util.ArrayList;

public class Post_template implements Serializable {

    private int id;

    private ArrayList<Main_category> main_category;

    private String post_category_name;

    public int getId() {
        return this.id;
    }

    public ArrayList<Main_category> getMain_category() {
        return this.main_category;
    }

    public String getPost_category_name() {
        return this.post_category_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMain_category(ArrayList<Main_category> main_category) {
        this.main_category = main_category;
    }

    public void setPost_category_name(String post_category_name) {
        this.post_category_name = post_category_name;
    }

    @Override
    public String toString() {
        // The id is not included, so two groups that differ only by id print the same.
        return "ClassPojo [post_category_name = " + this.post_category_name + ", main_category = " + this.main_category + "]";
    }
}

/*
 * Describes one template category: its names, a list of sub-category image strings, the
 * Template_data designs it holds and the canvas height and width as strings. Template_data carries
 * the per-design content, so a Template is the outer grouping of those designs.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of this object also writes the template_data list, so every class reachable
 * from it must be Serializable as well; no toString is defined, so logging shows only the default
 * Object text.
 */
public class Template implements Serializable {
    private String post_sub_category_name;
    private String sticker_category;
    private ArrayList<String> sub_category_image_list;
    private String template_category;
    private ArrayList<Template_data> template_data;
    /**
     * Height and width are strings; any sizing math needs the caller to parse them, and null is
     * returned while they are unset.
     */
    private String template_height;
    private String template_width;

    public String getPost_sub_category_name() {
        return this.post_sub_category_name;
    }

    public String getSticker_category() {
        return this.sticker_category;
    }

    public ArrayList<String> getSub_category_image_list() {
        return this.sub_category_image_list;
    }

    public String getTemplate_category() {
        return this.template_category;
    }

    public ArrayList<Template_data> getTemplate_data() {
        return this.template_data;
    }

    public String getTemplate_height() {
        return this.template_height;
    }

    public String getTemplate_width() {
        return this.template_width;
    }

    public void setPost_sub_category_name(String post_sub_category_name) {
        this.post_sub_category_name = post_sub_category_name;
    }

    public void setSticker_category(String sticker_category) {
        this.sticker_category = sticker_category;
    }

    public void setSub_category_image_list(ArrayList<String> sub_category_image_list) {
        this.sub_category_image_list = sub_category_image_list;
    }

    public void setTemplate_category(String template_category) {
        this.template_category = template_category;
    }

    public void setTemplate_data(ArrayList<Template_data> template_data) {
        this.template_data = template_data;
    }

    public void setTemplate_height(String template_height) {
        this.template_height = template_height;
    }

    public void setTemplate_width(String template_width) {
        this.template_width = template_width;
    }
}

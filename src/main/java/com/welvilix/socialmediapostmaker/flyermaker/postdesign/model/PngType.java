/*
 * Holds two PNG image references keyed by the numbers 512 and 128, nested inside Images.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.model;

import com.google.gson.annotations.SerializedName;

public class PngType {
    /**
     * Gson maps the JSON key "512" here; Java field names cannot start with a digit, so without
     * this annotation Gson would look for a key named bigImage instead.
     */
    @SerializedName("512")
    private String bigImage;

    /**
     * Same mapping for the key "128", which fills smallImage.
     */
    @SerializedName("128")
    private String smallImage;

    public String getBigImage() {
        return bigImage;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    @Override
    public String toString() {
        return "PngType{" +
                "bigImage='" + bigImage + '\'' +
                ", smallImage='" + smallImage + '\'' +
                '}';
    }
}

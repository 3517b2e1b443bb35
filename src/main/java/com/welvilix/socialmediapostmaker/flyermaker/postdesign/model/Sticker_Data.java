/*
 * Places one sticker: an image reference plus integer position and size, listed in Template_data's
 * sticker_data.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.model;

import java.io.Serializable;

/**
 * No toString is defined, so printing one yields Object's default class-name and hash form.
 */
public class Sticker_Data implements Serializable {
    private String display_image;
    /**
     * The four int fields default to 0, so an unset sticker sits at x 0, y 0 with zero width and
     * height; no range checks exist.
     */
    private int sticker_height;
    private int sticker_posx;
    private int sticker_posy;
    private int sticker_width;

    public String getDisplay_image() {
        return this.display_image;
    }

    public int getSticker_height() {
        return this.sticker_height;
    }

    public int getSticker_posx() {
        return this.sticker_posx;
    }

    public int getSticker_posy() {
        return this.sticker_posy;
    }

    public int getSticker_width() {
        return this.sticker_width;
    }

    public void setDisplay_image(String display_image) {
        this.display_image = display_image;
    }

    public void setSticker_height(int sticker_height) {
        this.sticker_height = sticker_height;
    }

    public void setSticker_posx(int sticker_posx) {
        this.sticker_posx = sticker_posx;
    }

    public void setSticker_posy(int sticker_posy) {
        this.sticker_posy = sticker_posy;
    }

    public void setSticker_width(int sticker_width) {
        this.sticker_width = sticker_width;
    }
}

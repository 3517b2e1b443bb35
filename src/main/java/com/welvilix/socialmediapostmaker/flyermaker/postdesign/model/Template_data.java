/*
 * Describes one design: background colour and image, an id, a premium flag, a count string, and
 * lists of aspect ratios, layout margins, stickers and text blocks. Template holds these in its
 * template_data list, and each nested list element supplies its own part: Sticker_Data for
 * placements, Texts for styled text, Layout_margins for spacing.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Template_data implements Serializable {
    private ArrayList<Aspect_ratio> aspect_ratio;
    private String background_color;
    private String background_image;
    /**
     * count is a string, separate from the sizes of the lists; nothing here keeps it in step with
     * them.
     */
    private String count;
    /**
     * id and isPremium are primitives, so unset values read as 0 and false rather than null.
     */
    private int id;
    private boolean isPremium;
    private ArrayList<Layout_margins> layout_margins;
    private ArrayList<Sticker_Data> sticker_data;
    private ArrayList<Texts> texts;

    public ArrayList<Aspect_ratio> getAspect_ratio() {
        return this.aspect_ratio;
    }

    public String getBackground_color() {
        return this.background_color;
    }

    public String getBackground_image() {
        return this.background_image;
    }

    public String getCount() {
        return this.count;
    }

    public int getId() {
        return this.id;
    }

    public boolean getIsPremium() {
        return this.isPremium;
    }

    public ArrayList<Layout_margins> getLayout_margins() {
        return this.layout_margins;
    }

    public ArrayList<Sticker_Data> getSticker_data() {
        return this.sticker_data;
    }

    public ArrayList<Texts> getTexts() {
        return this.texts;
    }

    public void setAspect_ratio(ArrayList<Aspect_ratio> aspect_ratio) {
        this.aspect_ratio = aspect_ratio;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLayout_margins(ArrayList<Layout_margins> layout_margins) {
        this.layout_margins = layout_margins;
    }

    /**
     * Writes the field read by getIsPremium; the setter is named setPremium, so search for that
     * name when tracing where premium status is set.
     */
    public void setPremium(boolean premium) {
        this.isPremium = premium;
    }

    public void setSticker_data(ArrayList<Sticker_Data> sticker_data) {
        this.sticker_data = sticker_data;
    }

    public void setTexts(ArrayList<Texts> texts) {
        this.texts = texts;
    }

    /**
     * Leaves out isPremium and sticker_data; an empty object prints
     * Template_data{background_image='null', aspect_ratio=null, background_color='null', id=0,
     * texts=null, count='null', layout_margins=null}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Template_data{");
        sb.append("background_image='");
        sb.append(this.background_image);
        sb.append('\'');
        sb.append(", aspect_ratio=");
        sb.append(this.aspect_ratio);
        sb.append(", background_color='");
        sb.append(this.background_color);
        sb.append('\'');
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", texts=");
        sb.append(this.texts);
        sb.append(", count='");
        sb.append(this.count);
        sb.append('\'');
        sb.append(", layout_margins=");
        sb.append(this.layout_margins);
        sb.append('}');
        return sb.toString();
    }
}

/*
 * Holds the styling and placement of one text block: the text itself, font, size, colour,
 * alignment, gradient, spacing, opacity, rotation, decoration flags and a drop shadow.
 * Template_data keeps a list of these per design. Nearly every value is a String the caller must
 * parse, while the four shadow values are numeric.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.model;

import java.io.Serializable;

public class Texts implements Serializable {
    private String align;
    private String color;
    /**
     * Kept as strings with no validation; a value such as "120" must be parsed by the reader.
     */
    private String desired_height;
    private String desired_weight;
    private String font_size;
    private String font_type;
    /**
     * Gradient colour, direction and type are three independent strings; nothing here requires
     * them to be set together.
     */
    private String gradient_color;
    private String gradient_direction;
    private String gradient_type;
    private String id;
    /**
     * layout_x and layout_y hold the position as text, so "12.5" and "abc" are stored alike and
     * any conversion error shows up only where they are parsed.
     */
    private String layout_x;
    private String layout_y;
    private String letter_spacing;
    /**
     * Letter and line spacing are separate strings with no defaults; each is null until set.
     */
    private String line_spacing;
    private String opacity;
    private String rotation_angle;
    /**
     * shadowColor is an int and the offsets and radius are floats, so unset shadows read as 0 and
     * 0.0 rather than null, unlike every String field.
     */
    private int shadowColor;
    private float shadowdx;
    private float shadowdy;
    private float shadowradius;
    private String stickerBackgroundTile;
    /**
     * strikethrough and underLine are strings, not booleans, so callers compare their text.
     */
    private String strikethrough;
    private String text;
    private String underLine;

    public String getAlign() {
        return this.align;
    }

    public String getColor() {
        return this.color;
    }

    public String getDesired_height() {
        return this.desired_height;
    }

    public String getDesired_weight() {
        return this.desired_weight;
    }

    public String getFont_size() {
        return this.font_size;
    }

    public String getFont_type() {
        return this.font_type;
    }

    public String getGradient_color() {
        return this.gradient_color;
    }

    public String getGradient_direction() {
        return this.gradient_direction;
    }

    public String getGradient_type() {
        return this.gradient_type;
    }

    public String getId() {
        return this.id;
    }

    public String getLayout_x() {
        return this.layout_x;
    }

    public String getLayout_y() {
        return this.layout_y;
    }

    public String getLetter_spacing() {
        return this.letter_spacing;
    }

    public String getLine_spacing() {
        return this.line_spacing;
    }

    public String getOpacity() {
        return this.opacity;
    }

    public String getRotation_angle() {
        return this.rotation_angle;
    }

    /**
     * Returns the raw int colour value; no conversion happens here.
     */
    public int getShadowColor() {
        return this.shadowColor;
    }

    public float getShadowdx() {
        return this.shadowdx;
    }

    public float getShadowdy() {
        return this.shadowdy;
    }

    public float getShadowradius() {
        return this.shadowradius;
    }

    public String getStickerBackgroundTile() {
        return this.stickerBackgroundTile;
    }

    public String getStrikethrough() {
        return this.strikethrough;
    }

    public String getText() {
        return this.text;
    }

    public String getUnderLine() {
        return this.underLine;
    }

    /**
     * Accepts any string; values are not checked against a set of alignments.
     */
    public void setAlign(String align) {
        this.align = align;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDesired_height(String desired_height) {
        this.desired_height = desired_height;
    }

    public void setDesired_weight(String desired_weight) {
        this.desired_weight = desired_weight;
    }

    /**
     * Font size stays text; "18" and "18sp" are both stored unchanged.
     */
    public void setFont_size(String font_size) {
        this.font_size = font_size;
    }

    /**
     * Stored as given; nothing here checks that it names an available font.
     */
    public void setFont_type(String font_type) {
        this.font_type = font_type;
    }

    public void setGradient_color(String gradient_color) {
        this.gradient_color = gradient_color;
    }

    public void setGradient_direction(String gradient_direction) {
        this.gradient_direction = gradient_direction;
    }

    public void setGradient_type(String gradient_type) {
        this.gradient_type = gradient_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLayout_x(String layout_x) {
        this.layout_x = layout_x;
    }

    public void setLayout_y(String layout_y) {
        this.layout_y = layout_y;
    }

    public void setLetter_spacing(String letter_spacing) {
        this.letter_spacing = letter_spacing;
    }

    public void setLine_spacing(String line_spacing) {
        this.line_spacing = line_spacing;
    }

    /**
     * No range is enforced; "2" or "-1" are stored as readily as "0.5".
     */
    public void setOpacity(String opacity) {
        this.opacity = opacity;
    }

    public void setRotation_angle(String rotation_angle) {
        this.rotation_angle = rotation_angle;
    }

    /**
     * Accepts any int; no range or alpha checks are applied.
     */
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setShadowdx(float shadowdx) {
        this.shadowdx = shadowdx;
    }

    public void setShadowdy(float shadowdy) {
        this.shadowdy = shadowdy;
    }

    /**
     * A negative or zero radius is stored as given; no check is made.
     */
    public void setShadowradius(float shadowradius) {
        this.shadowradius = shadowradius;
    }

    public void setStickerBackgroundTile(String stickerBackgroundTile) {
        this.stickerBackgroundTile = stickerBackgroundTile;
    }

    public void setStrikethrough(String strikethrough) {
        this.strikethrough = strikethrough;
    }

    /**
     * Stores the text reference itself; null is accepted and later prints as 'null' in toString.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setUnderLine(String underLine) {
        this.underLine = underLine;
    }

    /**
     * Fields print in a fixed order unlike their declaration: strings in single quotes, then the
     * shadow numbers unquoted. A Texts with only text "Hi" set gives desired_weight='null', ...
     * text='Hi', ... shadowradius=0.0, shadowdx=0.0, shadowdy=0.0, shadowColor=0.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Texts{");
        sb.append("desired_weight='");
        sb.append(this.desired_weight);
        sb.append('\'');
        sb.append(", color='");
        sb.append(this.color);
        sb.append('\'');
        sb.append(", font_size='");
        sb.append(this.font_size);
        sb.append('\'');
        sb.append(", layout_x='");
        sb.append(this.layout_x);
        sb.append('\'');
        sb.append(", layout_y='");
        sb.append(this.layout_y);
        sb.append('\'');
        sb.append(", align='");
        sb.append(this.align);
        sb.append('\'');
        sb.append(", desired_height='");
        sb.append(this.desired_height);
        sb.append('\'');
        sb.append(", line_spacing='");
        sb.append(this.line_spacing);
        sb.append('\'');
        sb.append(", underLine='");
        sb.append(this.underLine);
        sb.append('\'');
        sb.append(", id='");
        sb.append(this.id);
        sb.append('\'');
        sb.append(", text='");
        sb.append(this.text);
        sb.append('\'');
        sb.append(", rotation_angle='");
        sb.append(this.rotation_angle);
        sb.append('\'');
        sb.append(", strikethrough='");
        sb.append(this.strikethrough);
        sb.append('\'');
        sb.append(", opacity='");
        sb.append(this.opacity);
        sb.append('\'');
        sb.append(", letter_spacing='");
        sb.append(this.letter_spacing);
        sb.append('\'');
        sb.append(", font_type='");
        sb.append(this.font_type);
        sb.append('\'');
        sb.append(", gradient_color='");
        sb.append(this.gradient_color);
        sb.append('\'');
        sb.append(", gradient_type='");
        sb.append(this.gradient_type);
        sb.append('\'');
        sb.append(", gradient_direction='");
        sb.append(this.gradient_direction);
        sb.append('\'');
        sb.append(", stickerBackgroundTile='");
        sb.append(this.stickerBackgroundTile);
        sb.append('\'');
        // Numeric shadow fields are appended without quotes, so the floats appear in forms such as
        // 0.0 and the int colour as a plain decimal.
        sb.append(", shadowradius=");
        sb.append(this.shadowradius);
        sb.append(", shadowdx=");
        sb.append(this.shadowdx);
        sb.append(", shadowdy=");
        sb.append(this.shadowdy);
        sb.append(", shadowColor=");
        sb.append(this.shadowColor);
        sb.append('}');
        return sb.toString();
    }
}

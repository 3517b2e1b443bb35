/*
 * Carries two top/bottom margin pairs, each value a string that callers must convert before use;
 * Template_data keeps a list of these, and the class is Serializable so it travels with that list.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.model;

import java.io.Serializable;

public class Layout_margins  implements Serializable {
    private String margin_bottom;

    /**
     * Second bottom margin, separate from margin_bottom; nothing here ties the two pairs together
     * or checks them against each other.
     */
    private String margin_bottom1;

    private String margin_top;

    private String margin_top1;

    public String getMargin_bottom() {
        return margin_bottom;
    }

    public String getMargin_bottom1() {
        return margin_bottom1;
    }

    public String getMargin_top() {
        return margin_top;
    }

    public String getMargin_top1() {
        return margin_top1;
    }

    public void setMargin_bottom(String margin_bottom) {
        this.margin_bottom = margin_bottom;
    }

    public void setMargin_bottom1(String margin_bottom1) {
        this.margin_bottom1 = margin_bottom1;
    }

    public void setMargin_top(String margin_top) {
        this.margin_top = margin_top;
    }

    public void setMargin_top1(String margin_top1) {
        this.margin_top1 = margin_top1;
    }

    /**
     * Every unset margin prints as "null", e.g. ClassPojo [margin_bottom = null, margin_bottom1 =
     * null, ...].
     */
    @Override
    public String toString() {
        return "ClassPojo [margin_bottom = " + margin_bottom + ", margin_bottom1 = " + margin_bottom1 + ", margin_top = " + margin_top + ", margin_top1 = " + margin_top1 + "]";
    }
}

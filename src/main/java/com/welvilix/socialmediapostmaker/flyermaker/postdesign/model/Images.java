/*
 * Pairs an SVG string with a PngType that holds two PNG references; unlike most classes here it
 * does not implement Serializable, and toString nests the PngType's own text.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.model;

public class Images
{
    private String svg;

    private PngType png;

    public PngType getPng() {
        return png;
    }

    public String getSvg ()
    {
        return svg;
    }

    public void setPng(PngType pngType) {
        this.png = pngType;
    }

    public void setSvg (String svg)
    {
        this.svg = svg;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [svg = "+svg+", png = "+png+"]";
    }
}

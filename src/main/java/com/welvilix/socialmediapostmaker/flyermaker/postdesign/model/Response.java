/*
 * Top-level reply pairing a Metadata block with an ArrayList of Data entries; neither field is
 * checked, so getData returns null when no list was set.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.model;

import java.util.ArrayList;

public class Response
{
    private Metadata metadata;

    private ArrayList<Data> data;

    public Metadata getMetadata ()
    {
        return metadata;
    }

    public ArrayList<Data> getData ()
    {
        return data;
    }

    public void setMetadata (Metadata metadata)
    {
        this.metadata = metadata;
    }

    public void setData (ArrayList<Data> data)
    {
        this.data = data;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [metadata = "+metadata+", data = "+data+"]";
    }
}

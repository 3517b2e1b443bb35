/*
 * Holds the paging counters total, count and page as strings, read alongside the data list in
 * Response; no numeric checks are made, so "abc" is stored as readily as "10".
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.model;

public class Metadata
{
    private String total;

    private String count;

    private String page;

    public String getTotal ()
    {
        return total;
    }

    public String getCount() {
        return count;
    }

    public String getPage() {
        return page;
    }

    public void setCount(String count) {
        this.count = count;
    }
    public void setTotal (String total)
    {
        this.total = total;
    }

    public void setPage(String page) {
        this.page = page;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [total = "+total+", count = "+count+", page = "+page+"]";
    }
}

/*
 * Holds a list of image strings, a list of video strings and a text value. The constructor sets
 * all three, and the getters and setters read or replace them.
 */
package com.rallanor.tools;

import java.util.ArrayList;

public class MediaObjects {
    private ArrayList<String> imagelist = new ArrayList<String>();
    private ArrayList<String> videolist = new ArrayList<String>();
    private String text;

    /**
     * The lists are stored as given, not copied. Later changes the caller makes to them show up
     * here, and the empty lists from the field initializers are discarded.
     */
    public MediaObjects(ArrayList<String> imagelist, ArrayList<String> videolist, String text) {
        this.imagelist = imagelist;
        this.videolist = videolist;
        this.text = text;
    }

    public ArrayList<String> getImagelist() {
        return imagelist;
    }

    public void setImagelist(ArrayList<String> imagelist) {
        this.imagelist = imagelist;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ArrayList<String> getVideolist() {
        return videolist;
    }

    public void setVideolist(ArrayList<String> videolist) {
        this.videolist = videolist;
    }
}

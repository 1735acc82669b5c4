package com.google.android.gms.ads;

/** Stand-in for AdMob's AdSize: a width and height in dp, FULL_WIDTH for the whole width. */
public class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final AdSize BANNER = new AdSize(320, 50);
    private final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

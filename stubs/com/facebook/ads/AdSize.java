package com.facebook.ads;

/** Stand-in for Facebook's AdSize. */
public enum AdSize {
    BANNER_320_50
}

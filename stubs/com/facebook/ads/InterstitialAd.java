package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook's interstitial: it loads and shows nothing. */
public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void show() {
    }

    public void destroy() {
    }
}

package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for AdMob's interstitial: it starts loading, but no ad ever arrives, so it shows nothing. */
public class InterstitialAd {
    private boolean loading;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
        loading = true;
    }

    /**
     * Never cleared, unlike in the real ad.
     */
    public boolean isLoading() {
        return loading;
    }

    public void show() {
    }
}

package com.startapp.android.publish.adsCommon;

import android.content.Context;

/** Stand-in for StartApp's interstitial: it loads and shows nothing. */
public class StartAppAd {
    public enum AdMode { AUTOMATIC }

    public StartAppAd(Context context) {
    }

    public void loadAd(AdMode mode) {
    }

    public void showAd() {
    }

    public void onBackPressed() {
    }
}

package com.startapp.android.publish.adsCommon;

import android.app.Activity;

/** Stand-in for StartApp's SDK set-up. */
public class StartAppSDK {
    public static void init(Activity activity, String appId, boolean returnAds) {
    }
}

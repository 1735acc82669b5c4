package com.google.firebase.analytics;

import android.content.Context;

/** Stand-in for Firebase Analytics: it records and sends nothing. */
public class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }
}

package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for Facebook's banner: a plain 320 x 50 dp View that serves no ad. */
public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinimumWidth((int) (320 * getResources().getDisplayMetrics().density));
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    public void loadAd() {
    }
}

package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for Facebook's banner: a plain View that serves no ad. */
public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}

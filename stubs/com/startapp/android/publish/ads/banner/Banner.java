package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.view.View;

/** Stand-in for StartApp's banner: a plain View that serves no ad. */
public class Banner extends View {
    public Banner(Activity activity) {
        super(activity);
    }
}

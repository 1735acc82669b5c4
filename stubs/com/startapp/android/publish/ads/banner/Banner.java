package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.view.View;

/** Stand-in for StartApp's banner: a plain 320 x 50 dp View that serves no ad. */
public class Banner extends View {
    public Banner(Activity activity) {
        super(activity);
        setMinimumWidth((int) (320 * getResources().getDisplayMetrics().density));
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
    }
}

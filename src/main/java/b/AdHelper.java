/*
 * Adds a Google Mobile Ads banner with one fixed ad unit ID to a given layout and starts loading
 * it. The shorter overload uses the standard banner size.
 */
package b;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdHelper {
    public static final String UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    public static void showBanner(Activity activity, LinearLayout layout) {
        showBanner(activity, layout, AdSize.BANNER);
    }

    /**
     * Every call builds a new AdView, so calling it twice on one layout adds two banners.
     */
    public static void showBanner(Activity activity, LinearLayout layout, AdSize adSize) {
        AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(UNIT_ID);
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}

/*
 * Placement ID constants for Facebook banner and interstitial ads.
 */
package b;

public class FacebookAdIds {
    public static final String BANNER_ID = "YOUR_PLACEMENT_ID";
    public static final String INTERSTITIAL_ID = "YOUR_PLACEMENT_ID";
}

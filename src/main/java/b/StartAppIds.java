/*
 * The StartApp application ID as a constant.
 */
package b;

public class StartAppIds {
    public static final String APP_ID = "000000000";
}

/*
 * A permission array, a callback and a request code are fixed at construction. request either runs
 * the callback at once or hands over to the activity's permission-result callback, which receives
 * that same request code.
 */
package a;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/** Runs onGranted when the permissions are held, else asks the activity for them. */
public class PermissionHelper {
    private final String[] permissions;
    private final Runnable onGranted;
    private final int requestCode;

    public PermissionHelper(String[] permissions, Runnable onGranted, int requestCode) {
        this.permissions = permissions;
        this.onGranted = onGranted;
        this.requestCode = requestCode;
    }

    public void request(Activity activity) {
        // Before Android M, permissions are granted at install, so the callback runs directly. An
        // empty array also runs it directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    // The first missing permission asks for the whole array. onGranted is then
                    // left to whoever handles the activity's result.
                    activity.requestPermissions(permissions, requestCode);
                    return;
                }
            }
        }
        onGranted.run();
    }
}

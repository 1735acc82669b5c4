/*
 * Static, stateless helpers for Android screens. They convert a pixel length to dp and post a
 * tap-to-open notification. They also open the system share chooser for plain text and resolve the
 * download folder from the app's private preferences. Each helper works only through the Context
 * it is given.
 */
package a;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;

import com.rallanor.tools.R;

import java.io.File;

public class AppUtils {

    /**
     * Dividing by the display density turns pixels into dp; for example, 300 px at density 2.0
     * gives 150 dp.
     */
    public static float toDp(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static void showNotification(String title, String text, int icon, Context context, Class<?> activityClass) {
        // The request code 0 and FLAG_UPDATE_CURRENT reuse one PendingIntent per target activity.
        // The notify id 1 means each call replaces the previous notification instead of adding
        // another.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, activityClass),
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(icon)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, notification);
    }

    public static void shareText(String text, Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title lets the system show its default heading.
        context.startActivity(Intent.createChooser(share, null));
    }

    // pref_dir, or when unset the default folder that SettingsFragment builds
    public static File downloadFolder(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                context.getString(R.string.pref_appname), Context.MODE_PRIVATE);
        File folder = new File(preferences.getString(context.getString(R.string.pref_dir),
                Environment.getExternalStorageDirectory() + File.separator + context.getString(R.string.foldername)));
        // mkdirs creates any missing parent folders and does nothing when the folder already
        // exists, so it is called every time.
        folder.mkdirs();
        return folder;
    }
}

/*
 * start builds MainActivity from the package's launch intent and runs pending main-looper work. It
 * prints the toolbar title, each drawer entry and the banner slot's size. It then draws the decor
 * view into a bitmap and writes it as a PNG; native graphics mode makes the pixels real. The
 * static helpers let other tests create MainActivity, click a drawer entry by its label, build the
 * screen from the intent that click started, and run due main-looper work.
 */
package com.rallanor.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/** The start: launches the launcher activity, prints its home screen and saves a PNG of it. Its helpers start the app for the tests. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        View home = Robolectric.buildActivity(MainActivity.class, RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.rallanor.tools")).setup().get().getWindow().getDecorView();
        idle(0);
        System.out.println("Title: " + ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        ListView drawer = home.findViewById(R.id.nav_view);
        for (int i = 0; i < drawer.getCount(); i++) System.out.println("Drawer: " + drawer.getItemAtPosition(i));
        View banner = ((LinearLayout) home.findViewById(R.id.unitads)).getChildAt(0);
        System.out.println("Banner slot: " + banner.getClass().getName() + " " + banner.getWidth() + " x " + banner.getHeight() + " px");
        Bitmap picture = Bitmap.createBitmap(home.getWidth(), home.getHeight(), Bitmap.Config.ARGB_8888);
        home.draw(new Canvas(picture));
        // The path is relative to the working directory.
        picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/home.png"));
        System.out.println("Saved target/home.png");
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Intent tap(Activity main, String drawerEntry) {
        ListView nav = main.findViewById(R.id.nav_view);
        for (int i = 0; i < nav.getCount(); i++) {
            // Every entry whose label equals drawerEntry is clicked. A label that matches nothing
            // clicks nothing.
            if (drawerEntry.equals(nav.getItemAtPosition(i))) nav.performItemClick(null, i, i);
        }
        // getNextStartedActivity removes the intent it returns, so each started activity is read
        // only once.
        return shadowOf(main).getNextStartedActivity();
    }

    static <T extends Activity> T open(String drawerEntry, Class<T> screen) {
        return Robolectric.buildActivity(screen, tap(main(), drawerEntry)).setup().get();
    }

    static String next(Activity activity) {
        // Returns the short class name, such as ".tweetapi".
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    static void idle(long millis) {
        // idleFor(0) runs the main-looper tasks that are due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

package com.rallanor.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Test helper: starts the app as the launcher does and taps through its drawer. */
class Screens {
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Intent tapDrawer(Activity main, String title) {
        ListView nav = (ListView) main.findViewById(R.id.nav_view);
        for (int i = 0; i < nav.getCount(); i++) {
            if (title.equals(nav.getItemAtPosition(i).toString())) nav.performItemClick(null, i, i);
        }
        return shadowOf(main).getNextStartedActivity();
    }

    static <T extends Activity> T open(String title, Class<T> screen) {
        return Robolectric.buildActivity(screen, tapDrawer(start(), title)).setup().get();
    }

    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

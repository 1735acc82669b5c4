package com.rallanor.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Application app = RuntimeEnvironment.getApplication();

    SharedPreferences prefs() {
        return app.getSharedPreferences(app.getString(R.string.pref_appname), Context.MODE_PRIVATE);
    }

    @Test
    public void startShowsTitleDrawerAndSizedBanner() {
        MainActivity main = Screens.start();
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        assertEquals(app.getString(R.string.app_name), toolbar.getTitle().toString());

        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        ArrayList<View> button = new ArrayList<>();
        toolbar.findViewsWithText(button, app.getString(R.string.navigation_drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        button.get(0).performClick();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        main.onBackPressed();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        Screens.idle(0);
        LinearLayout slot = (LinearLayout) main.findViewById(R.id.unitads);
        float density = main.getResources().getDisplayMetrics().density;
        AdSize size = ((AdView) slot.getChildAt(0)).getAdSize();
        assertEquals(1, slot.getChildCount());
        assertEquals(AdSize.FULL_WIDTH, size.getWidth());
        assertEquals((int) (slot.getHeight() / density), size.getHeight());
        assertTrue(MainActivity.mInterstitialAd.isLoading());
    }

    @Test
    public void firstLaunchStoresFolderAndPrefsOnce() {
        Screens.start();
        String folder = Environment.getExternalStorageDirectory() + File.separator + app.getString(R.string.foldername);
        assertEquals(folder, prefs().getString(app.getString(R.string.pref_dir), null));
        assertTrue(new File(folder).isDirectory());
        assertFalse(prefs().getBoolean(app.getString(R.string.pref_notification), true));
        assertTrue(prefs().getBoolean(app.getString(R.string.pref_notificationdownloader), false));

        prefs().edit().putString(app.getString(R.string.pref_dir), "/chosen").commit();
        Screens.start();
        assertEquals("/chosen", prefs().getString(app.getString(R.string.pref_dir), null));
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1));
    }

    @Test
    public void startNotificationOpensMainActivity() throws Exception {
        prefs().edit().putBoolean("isFistTime", false).putBoolean(app.getString(R.string.pref_notification), true).commit();
        Screens.start();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.getActiveNotifications()[0].getNotification().contentIntent.send();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharedLinkOpensItsScreenOnce() {
        String[][] cases = {{"https://twitter.com/a/status/1", "com.rallanor.tools.tweetapi"},
                {"https://www.instagram.com/p/x/", "com.rallanor.tools.instaapi"}, {"https://example.com/post", null}};
        for (String[] link : cases) {
            Activity share = Robolectric.buildActivity(sharedFile.class, new Intent(Intent.ACTION_SEND)
                    .setType("text/plain").putExtra(Intent.EXTRA_TEXT, link[0])).setup().get();
            assertEquals(MainActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().pause().resume().get();
            Intent opened = shadowOf(main).getNextStartedActivity();
            if (link[1] == null) {
                assertNull(opened);
                continue;
            }
            assertEquals(link[1], opened.getComponent().getClassName());
            assertEquals(link[0], opened.getStringExtra("sharedurl"));
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void drawerButtonsAndMenuOpenTheirScreens() {
        String[][] drawer = {{"Facebook", "faceapi"}, {"Twitter", "tweetapi"}, {"Instagram", "instaapi"},
                {"WhatsApp", "whatsappapi"}, {"Queue", "queue"}, {"My videos", "recyclerview"},
                {"Settings", "SettingsActivity"}, {"Help", "guideapp"}};
        for (String[] entry : drawer) {
            assertEquals("com.rallanor.tools." + entry[1], Screens.tapDrawer(Screens.start(), entry[0]).getComponent().getClassName());
        }
        MainActivity main = Screens.start();
        int[] menu = {R.id.gohelp, R.id.gofacebook, R.id.gotwitter, R.id.gowhatsapp, R.id.goinstagram};
        String[] screens = {"guideapp", "faceapi", "tweetapi", "whatsappapi", "instaapi"};
        for (int i = 0; i < menu.length; i++) {
            main.onOptionsItemSelected(new RoboMenuItem(menu[i]));
            assertEquals("com.rallanor.tools." + screens[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        int[] buttons = {0, 1, 2, 3};
        String[] buttonScreens = {"faceapi", "tweetapi", "instaapi", "whatsappapi"};
        LinearLayout home = (LinearLayout) main.findViewById(R.id.toolbar).getParent();
        for (int i : buttons) {
            home.getChildAt(i + 1).performClick();
            assertEquals("com.rallanor.tools." + buttonScreens[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void drawerLinksSendTheirIntentsAndStoreLinksFallBackToTheWeb() {
        MainActivity main = Screens.start();
        assertEquals("market://details?id=com.rallanor.tools", Screens.tapDrawer(main, "Rate us").getDataString());
        assertEquals("market://search?q=pub:Rallanor", Screens.tapDrawer(main, "More apps").getDataString());
        Intent share = Screens.tapDrawer(main, "Share this app");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("id=com.rallanor.tools"));
        assertEquals("https://apps.example/privacy-policy/", Screens.tapDrawer(main, "Privacy policy").getDataString());
        assertEquals("mailto:feedback@apps.example?subject=com.rallanor.tools", Screens.tapDrawer(main, "Feedback").getDataString());

        shadowOf(app).checkActivities(true);
        String[] web = {"https://play.google.com/store/apps/details?id=com.rallanor.tools", "https://play.google.com/store/search?q=pub:Rallanor"};
        for (String page : web) {
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), new ResolveInfo());
        }
        assertEquals(web[0], Screens.tapDrawer(main, "Rate us").getDataString());
        assertEquals(web[1], Screens.tapDrawer(main, "More apps").getDataString());
    }
}

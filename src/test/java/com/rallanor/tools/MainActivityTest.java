package com.rallanor.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.widget.DrawerLayout;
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
    SharedPreferences prefs = app.getSharedPreferences("rallanor_prefs", 0);

    @Test
    public void startShowsTitleDrawerBannerAndInterstitial() {
        MainActivity main = Screens.start();
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        assertEquals("Rallanor Downloader", toolbar.getTitle());
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        ArrayList<View> button = new ArrayList<>();
        toolbar.findViewsWithText(button, "Open navigation drawer", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        button.get(0).performClick();
        assertTrue(drawer.isDrawerOpen(0));
        main.onBackPressed();
        assertFalse(drawer.isDrawerOpen(0) || main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        Screens.idle(0);
        LinearLayout slot = (LinearLayout) main.findViewById(R.id.unitads);
        AdSize size = ((AdView) slot.getChildAt(0)).getAdSize();
        assertEquals(AdSize.FULL_WIDTH, size.getWidth());
        assertEquals((int) (slot.getHeight() / main.getResources().getDisplayMetrics().density), size.getHeight());
        assertTrue(MainActivity.mInterstitialAd.isLoading());
    }

    @Test
    public void firstLaunchStoresFolderAndPrefsOnce() {
        Screens.start();
        File folder = new File(Environment.getExternalStorageDirectory(), "RallanorDownloader");
        assertEquals(folder.getPath(), prefs.getString("pref_dir", null));
        assertTrue(folder.isDirectory());
        assertFalse(prefs.getBoolean("pref_notification", true));
        assertTrue(prefs.getBoolean("pref_notificationdownloader", false));
        prefs.edit().putString("pref_dir", "/chosen").commit();
        Screens.start();
        assertEquals("/chosen", prefs.getString("pref_dir", null));
        assertEquals(0, ((NotificationManager) app.getSystemService("notification")).getActiveNotifications().length);
    }

    @Test
    public void startNotificationOpensMainActivity() throws Exception {
        prefs.edit().putBoolean("isFistTime", false).putBoolean("pref_notification", true).commit();
        Screens.start();
        ((NotificationManager) app.getSystemService("notification")).getActiveNotifications()[0].getNotification().contentIntent.send();
        assertEquals(".MainActivity", shadowOf(app).getNextStartedActivity().getComponent().getShortClassName());
    }

    @Test
    public void sharedLinkOpensItsScreenOnce() {
        String[][] cases = {{"https://twitter.com/a/status/1", ".tweetapi"}, {"https://instagram.com/p/x/", ".instaapi"}, {"https://example.com/", null}};
        for (String[] link : cases) {
            Activity share = Robolectric.buildActivity(sharedFile.class, new Intent(Intent.ACTION_SEND)
                    .putExtra(Intent.EXTRA_TEXT, link[0])).setup().get();
            assertEquals(".MainActivity", Screens.next(share));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().pause().resume().get();
            if (link[1] != null) {
                assertEquals(link[0], shadowOf(main).peekNextStartedActivity().getStringExtra("sharedurl"));
                assertEquals(link[1], Screens.next(main));
            }
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void drawerMenuAndButtonsOpenTheirScreens() {
        String[] drawer = {"Facebook", "Twitter", "Instagram", "WhatsApp", "Queue", "My videos", "Settings", "Help"};
        String[] screens = {".faceapi", ".tweetapi", ".instaapi", ".whatsappapi", ".queue", ".recyclerview", ".SettingsActivity", ".guideapp"};
        int[] menu = {R.id.gofacebook, R.id.gotwitter, R.id.goinstagram, R.id.gowhatsapp};
        MainActivity main = Screens.start();
        for (int i = 0; i < drawer.length; i++) {
            assertEquals(screens[i], Screens.tapDrawer(main, drawer[i]).getComponent().getShortClassName());
            if (i > 3) continue;
            main.onOptionsItemSelected(new RoboMenuItem(menu[i]));
            assertEquals(screens[i], Screens.next(main));
            ArrayList<View> button = new ArrayList<>();
            main.findViewById(R.id.unitads).getRootView().findViewsWithText(button, drawer[i], View.FIND_VIEWS_WITH_TEXT);
            button.get(0).performClick();
            assertEquals(screens[i], Screens.next(main));
        }
        main.onOptionsItemSelected(new RoboMenuItem(R.id.gohelp));
        assertEquals(".guideapp", Screens.next(main));
    }

    @Test
    public void drawerLinksSendTheirIntentsAndStoreLinksFallBackToTheWeb() {
        MainActivity main = Screens.start();
        assertEquals("market://details?id=com.rallanor.tools", Screens.tapDrawer(main, "Rate us").getDataString());
        assertEquals("market://search?q=pub:Rallanor", Screens.tapDrawer(main, "More apps").getDataString());
        Intent share = Screens.tapDrawer(main, "Share this app").getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.rallanor.tools"));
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

/*
 * Robolectric tests of MainActivity. They cover the start screen with its drawer, back handling
 * and ads, and the preferences written on first launch. They also cover the start notification,
 * how shared links are routed, toolbar and menu navigation, and the drawer's outside links.
 * Preferences are read straight from the app's rallanor_prefs file.
 */
package com.rallanor.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.*;

import com.google.android.gms.ads.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE.
     */
    SharedPreferences prefs = app.getSharedPreferences("rallanor_prefs", 0);
    NotificationManager notifications = (NotificationManager) app.getSystemService("notification");

    @Test
    public void startShowsTitleDrawerBannerAndInterstitial() {
        MainActivity main = Launch.main();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("Rallanor Downloader", toolbar.getTitle());
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The navigation button opens the drawer. The first back press only closes it, and the
        // second finishes the activity.
        toolbar.getNavigationView().performClick();
        assertTrue(drawer.isDrawerOpen(0));
        main.onBackPressed();
        assertFalse(drawer.isDrawerOpen(0) || main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // Runs pending work so the slot has been laid out before it is measured.
        Launch.idle(0);
        LinearLayout slot = main.findViewById(R.id.unitads);
        AdSize size = ((AdView) slot.getChildAt(0)).getAdSize();
        assertEquals(AdSize.FULL_WIDTH, size.getWidth());
        // The banner height is the slot height in dp; for example, a 100 px slot at density 2.0
        // expects 50.
        assertEquals((int) (slot.getHeight() / main.getResources().getDisplayMetrics().density), size.getHeight());
        assertTrue(MainActivity.mInterstitialAd.isLoading());
    }

    @Test
    public void firstLaunchStoresFolderAndPrefsOnce() {
        Launch.main();
        File folder = new File(Environment.getExternalStorageDirectory(), "RallanorDownloader");
        // The default folder is external storage plus RallanorDownloader.
        assertEquals(folder.getPath(), prefs.getString("pref_dir", null));
        assertTrue(folder.isDirectory());
        assertFalse(prefs.getBoolean("pref_notification", true));
        assertTrue(prefs.getBoolean("pref_notificationdownloader", false));
        // A chosen folder must survive a later launch, so first-launch defaults are written only
        // once.
        prefs.edit().putString("pref_dir", "/chosen").commit();
        Launch.main();
        assertEquals("/chosen", prefs.getString("pref_dir", null));
        // pref_notification is false after first launch, so no notification is posted.
        assertEquals(0, notifications.getActiveNotifications().length);
    }

    @Test
    public void startNotificationOpensMainActivity() throws Exception {
        // With isFistTime false and pref_notification true, start-up posts the notification.
        prefs.edit().putBoolean("isFistTime", false).putBoolean("pref_notification", true).commit();
        Launch.main();
        notifications.getActiveNotifications()[0].getNotification().contentIntent.send();
        assertEquals(".MainActivity", shadowOf(app).getNextStartedActivity().getComponent().getShortClassName());
    }

    @Test
    public void sharedLinkOpensItsScreenOnce() {
        // Pairs of a shared link and the screen it should open. A null screen means nothing is
        // opened.
        String[] links = {"https://twitter.com/a/status/1", ".tweetapi", "https://instagram.com/p/x/", ".instaapi", "https://example.com/", null};
        for (int i = 0; i < links.length; i += 2) {
            Activity share = Robolectric.buildActivity(sharedFile.class, new Intent().putExtra(Intent.EXTRA_TEXT, links[i])).setup().get();
            assertEquals(".MainActivity", Launch.next(share));
            // The extra pause and resume check that the link is not acted on twice.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().pause().resume().get();
            if (links[i + 1] != null) {
                assertEquals(links[i], shadowOf(main).peekNextStartedActivity().getStringExtra("sharedurl"));
                assertEquals(links[i + 1], Launch.next(main));
            }
            // Nothing further may have been started.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void menuAndHomeButtonsOpenTheirScreens() {
        // The menu items and the toolbar buttons follow the same order as these screens.
        String[] screens = {".faceapi", ".tweetapi", ".instaapi", ".whatsappapi", ".guideapp"};
        int[] menu = {R.id.gofacebook, R.id.gotwitter, R.id.goinstagram, R.id.gowhatsapp, R.id.gohelp};
        MainActivity main = Launch.main();
        for (int i = 0; i < menu.length; i++) {
            main.onOptionsItemSelected(new RoboMenuItem(menu[i]));
            assertEquals(screens[i], Launch.next(main));
            // Help has no toolbar button.
            if (i == 4) continue;
            ((ViewGroup) main.findViewById(R.id.toolbar).getParent()).getChildAt(i + 1).performClick();
            assertEquals(screens[i], Launch.next(main));
        }
    }

    @Test
    public void drawerLinksSendTheirIntentsAndStoreLinksFallBackToTheWeb() {
        MainActivity main = Launch.main();
        assertEquals("market://details?id=com.rallanor.tools", Launch.tap(main, "Rate us").getDataString());
        assertEquals("market://search?q=pub:Rallanor", Launch.tap(main, "More apps").getDataString());
        Intent share = Launch.tap(main, "Share this app").getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.rallanor.tools"));
        assertEquals("https://apps.example/privacy-policy/", Launch.tap(main, "Privacy policy").getDataString());
        assertEquals("mailto:feedback@apps.example?subject=com.rallanor.tools", Launch.tap(main, "Feedback").getDataString());

        // checkActivities makes startActivity throw when nothing resolves, so the market links
        // fail. Once the web pages are registered, the drawer must fall back to them.
        shadowOf(app).checkActivities(true);
        String[] web = {"https://play.google.com/store/apps/details?id=com.rallanor.tools", "https://play.google.com/store/search?q=pub:Rallanor"};
        for (String page : web) {
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), new ResolveInfo());
        }
        assertEquals(web[0], Launch.tap(main, "Rate us").getDataString());
        assertEquals(web[1], Launch.tap(main, "More apps").getDataString());
    }
}

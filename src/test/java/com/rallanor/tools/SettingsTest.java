/*
 * Robolectric tests of the settings screen. open() may grant the storage write permission, takes
 * the intent that tapping "Settings" on the main screen gives, resets the saved settings, and only
 * then builds SettingsActivity from that intent and returns its fragment. The tests drive that
 * fragment's preferences and the activity's shadow. They check the permission request, the folder
 * entry's round trip through the directory picker, the switches and the link entries by reading
 * back the preferences file and the intents the activity starts.
 */
package com.rallanor.tools;

import static android.content.pm.PackageManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.Environment;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.view.ViewGroup;
import android.widget.ListView;

import com.macao.directorypicker.directoryPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * The assertions read the screen's saved values back from this file, so it must be the file
     * the app writes its settings to.
     */
    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rallanor_prefs", 0);

    SettingsFragment open(boolean granted) {
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        Intent settings = Launch.tap(Launch.main(), "Settings");
        // Runs before the activity is built, so setup sees no saved folder and the two switches at
        // true and false, which the tests expect to show as On and Off.
        prefs.edit().remove("pref_dir").putBoolean("pref_notification", true).putBoolean("pref_notificationdownloader", false).commit();
        return Robolectric.buildActivity(SettingsActivity.class, settings).setup().get().fragment;
    }

    @Test
    public void withoutPermissionItIsAskedGrantRelaunchesDenyToasts() {
        SettingsFragment settings = open(false);
        Activity screen = settings.getActivity();
        assertEquals(1920, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertNull(settings.path.getSummary());
        // A denial must end in a toast, and a later grant must start SettingsActivity again.
        screen.onRequestPermissionsResult(1920, new String[]{WRITE}, new int[]{PERMISSION_DENIED});
        Launch.idle(500);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The app was not allowed to write"));
        screen.onRequestPermissionsResult(1920, new String[]{WRITE}, new int[]{PERMISSION_GRANTED});
        Launch.idle(500);
        assertEquals(".SettingsActivity", Launch.next(screen));
    }

    @Test
    public void folderEntryShowsTheDefaultFolderThenThePickedOne() {
        SettingsFragment settings = open(true);
        File folder = new File(Environment.getExternalStorageDirectory(), "RallanorDownloader");
        assertEquals(folder.getPath(), settings.path.getSummary());
        assertEquals(folder.getPath(), prefs.getString("pref_dir", null));
        assertTrue(folder.isDirectory());
        settings.path.performClick(settings.getPreferenceScreen());
        Intent pick = shadowOf(settings.getActivity()).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(directoryPicker.class, pick).setup().get();
        ((ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        shadowOf(settings.getActivity()).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(folder.getParent(), prefs.getString("pref_dir", null));
        assertEquals(folder.getParent(), settings.path.getSummary());
        // A cancelled pick carries no data and must leave the saved folder as it was.
        shadowOf(settings.getActivity()).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals(folder.getParent(), prefs.getString("pref_dir", null));
    }

    @Test
    public void switchesShowAndSaveTheirPrefsAndLinkEntriesSendIntents() {
        SettingsFragment settings = open(true);
        SwitchPreferenceCompat start = (SwitchPreferenceCompat) settings.findPreference("pref_notification");
        SwitchPreferenceCompat downloads = (SwitchPreferenceCompat) settings.findPreference("pref_notificationdownloader");
        assertEquals("On" + "Off", start.getSummary() + "" + downloads.getSummary());
        // Each click flips its switch: true becomes false and false becomes true, and both the
        // saved value and the summary follow.
        start.performClick(settings.getPreferenceScreen());
        downloads.performClick(settings.getPreferenceScreen());
        assertFalse(prefs.getBoolean("pref_notification", true));
        assertTrue(prefs.getBoolean("pref_notificationdownloader", false));
        assertEquals("Off" + "On", start.getSummary() + "" + downloads.getSummary());
        String[] keys = {"rateus", "moreapp", "contactme", "sharethisapp"};
        // sharethisapp expects an intent without a data URI, hence null.
        String[] data = {"market://details?id=com.rallanor.tools", "market://search?q=pub:Rallanor", "mailto:feedback@apps.example?subject=com.rallanor.tools", null};
        for (int i = 0; i < keys.length; i++) {
            settings.findPreference(keys[i]).performClick(settings.getPreferenceScreen());
            assertEquals(data[i], shadowOf(settings.getActivity()).getNextStartedActivity().getDataString());
        }
    }
}

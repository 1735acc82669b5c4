/*
 * Robolectric tests for the list screens: the status saver, My videos, the download queue and
 * help. Each test opens its screen through the drawer with Launch.open, prepares files or
 * downloads, and then checks the info text and the list rows.
 */
package com.rallanor.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    static String info(Activity screen) {
        return ((TextView) screen.findViewById(R.id.info)).getText().toString();
    }

    static ListView list(Activity screen) {
        return (ListView) screen.findViewById(R.id.list);
    }

    @Test
    public void statusesAreListedAndATappedOneIsSaved() throws Exception {
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        // Before the statuses folder exists, listFiles returns null and the screen shows the
        // no-files message.
        assertTrue(info(Launch.open("WhatsApp", whatsappapi.class)).startsWith("There are no files in"));
        statuses.mkdirs();
        Files.write(new File(statuses, "a.jpg").toPath(), new byte[]{1, 2});
        Files.write(new File(statuses, "b.mp4").toPath(), new byte[]{3, 4, 5});
        Activity screen = Launch.open("WhatsApp", whatsappapi.class);
        assertEquals(2, list(screen).getCount());
        // listFiles order is not fixed, so the position of b.mp4 is looked up.
        int b = list(screen).getItemAtPosition(0).equals("b.mp4") ? 0 : 1;
        list(screen).performItemClick(null, b, b);
        // The copy lands in the folder stored in pref_dir.
        File saved = new File(MainActivity.sharedPref.getString("pref_dir", null), "b.mp4");
        assertEquals("Saved to " + saved, info(screen));
        assertArrayEquals(new byte[]{3, 4, 5}, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void myVideosListsTheFolderAndOpensATappedFile() throws Exception {
        // The folder starts empty. Opening the screen goes through downloadFolder, which makes
        // sure the directory exists for the files created next.
        assertTrue(info(Launch.open("My videos", recyclerview.class)).startsWith("There are no files in"));
        String folder = MainActivity.sharedPref.getString("pref_dir", null);
        new File(folder, "a.mp4").createNewFile();
        new File(folder, "b.mp4").createNewFile();
        // Registers the mp4 type so tap can set the intent's type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        Activity screen = Launch.open("My videos", recyclerview.class);
        assertEquals(2, list(screen).getCount());
        list(screen).performItemClick(null, 1, 1);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The expected URI uses whichever name sits at position 1, so listing order does not
        // matter.
        assertEquals("file://" + folder + "/" + list(screen).getItemAtPosition(1), view.getDataString());
        assertEquals("video/mp4", view.getType());
    }

    @Test
    public void queueShowsEachDownloadWithItsState() {
        // downloadid is static and outlives a single test, so it is emptied first.
        MainActivity.downloadid.clear();
        assertEquals("The queue is empty.", info(Launch.open("Queue", queue.class)));
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService("download");
        for (int status : new int[]{DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_FAILED}) {
            DownloadManager.Request request = new DownloadManager.Request(android.net.Uri.parse("http://v/x")).setTitle("f" + status);
            MainActivity.downloadid.add(manager.enqueue(request));
            // The titles carry the status codes, so "f2" is running and "f16" is failed.
            shadowOf(request).setStatus(status);
        }
        ListView rows = list(Launch.open("Queue", queue.class));
        assertEquals("f2: running", rows.getItemAtPosition(0));
        assertEquals("f16: failed", rows.getItemAtPosition(1));
    }

    @Test
    public void helpTellsHowToUseTheApp() {
        String help = info(Launch.open("Help", guideapp.class));
        // The help text includes the folder name passed into its format.
        assertTrue(help.contains("paste it") && help.contains("RallanorDownloader") && help.contains("Settings"));
    }
}

/*
 * Robolectric tests for the post downloaders, run against a local HTTP server with fixed pages: a
 * video post, a pictures-only post and a page without media. Any other path gets 404. Each test
 * opens a downloader screen through the drawer or the share path and submits a link. It then waits
 * for the result text from the worker thread and checks the requests recorded by the shadow
 * DownloadManager.
 */
package com.rallanor.tools;

import static android.app.DownloadManager.Request.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDownloadManager;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {
    static String site;

    @BeforeClass
    public static void serve() throws Exception {
        // Port 0 lets the system pick a free port, and site records it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The video page lists the same mp4 twice and puts content before property, to test
            // de-duplication and attribute order.
            String page = path.equals("/video") ? "<meta property='og:video' content='http://v/a.mp4'><meta property='og:video:url' content='http://v/a.mp4'>"
                    + "<meta content='http://v/p.jpg' property='og:image'><meta property='og:description' content='A video'>"
                    : path.equals("/pictures") ? "<meta property='og:image' content='http://v/1.jpg'><meta property='og:image' content='http://v/2.jpg'><meta property='og:title' content='Two'>"
                    : path.equals("/plain") ? "<title>no media</title>" : null;
            // Length 0 sends a chunked body. A 404 makes openStream throw, so /gone reads as not
            // loaded.
            exchange.sendResponseHeaders(page == null ? 404 : 200, 0);
            if (page != null) exchange.getResponseBody().write(page.getBytes());
            exchange.close();
        });
        server.start();
        site = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * A null link leaves the field's text as it is.
     */
    static String submit(faceapi screen, String link) throws InterruptedException {
        if (link != null) ((TextView) screen.findViewById(R.id.link)).setText(link);
        screen.findViewById(R.id.download).performClick();
        return result(screen);
    }

    static String result(Activity screen) throws InterruptedException {
        TextView info = screen.findViewById(R.id.info);
        // Polls up to 100 times at 50 ms, about 5 s, and runs the main looper each time so the
        // posted result can run.
        for (int i = 0; i < 100 && info.getText().toString().startsWith("Loading"); i++) {
            Thread.sleep(50);
            Launch.idle(0);
        }
        return info.getText().toString();
    }

    ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService("download"));

    ShadowDownloadManager.ShadowRequest lastRequest() {
        // The newest request is the one whose ID was appended last.
        return shadowOf(downloads.getRequest(MainActivity.downloadid.get(MainActivity.downloadid.size() - 1)));
    }

    @Test
    public void videoPostFromDrawerIsQueuedOnceAndShowsTheInterstitial() throws Exception {
        // The counter is preset so the interstitial branch runs, and that branch resets it to 0.
        MainActivity.counter = 4;
        faceapi screen = Launch.open("Facebook", faceapi.class);
        // The folder that first launch stored in pref_dir.
        String folder = MainActivity.sharedPref.getString("pref_dir", null);
        assertEquals("A video\n1 file(s) queued in " + folder, submit(screen, site + "/video"));
        // Two video tags with one URL give one request.
        assertEquals(1, downloads.getRequestCount());
        assertEquals("http://v/a.mp4", lastRequest().getUri().toString());
        assertTrue(lastRequest().getDestination().getPath().startsWith(folder));
        assertEquals(VISIBILITY_VISIBLE_NOTIFY_COMPLETED, lastRequest().getNotificationVisibility());
        assertEquals(0, MainActivity.counter);
    }

    @Test
    public void picturesOnlyPostQueuesEachPictureWithoutNotification() throws Exception {
        faceapi screen = Launch.open("Instagram", instaapi.class);
        // The preference is read when queueing, so turning it off after the screen opens still
        // applies.
        MainActivity.sharedPref.edit().putBoolean("pref_notificationdownloader", false).commit();
        assertTrue(submit(screen, site + "/pictures").startsWith("Two\n2 file(s) queued"));
        // Pictures are queued in page order, so the second picture comes last.
        assertEquals("http://v/2.jpg", lastRequest().getUri().toString());
        assertEquals(VISIBILITY_HIDDEN, lastRequest().getNotificationVisibility());
    }

    @Test
    public void emptyFieldPageWithoutMediaAndUnreachablePageQueueNothing() throws Exception {
        faceapi screen = Launch.open("Twitter", tweetapi.class);
        assertEquals("Paste the link of a post first", submit(screen, null));
        assertEquals("No video or picture in this post.", submit(screen, site + "/plain"));
        // The message ends with a period, so only its start is compared.
        assertTrue(submit(screen, site + "/gone").startsWith("The post could not be loaded"));
        assertEquals(0, downloads.getRequestCount());
    }

    @Test
    public void linkSharedToTheAppIsQueuedByTweetapi() throws Exception {
        // The query string puts twitter.com into the link while the server still sees the path
        // /video.
        Robolectric.buildActivity(sharedFile.class, new Intent().putExtra(Intent.EXTRA_TEXT, site + "/video?twitter.com")).setup();
        // MainActivity, started after sharedFile stored the link, starts a downloader intent that
        // carries sharedurl.
        Intent opened = shadowOf(Launch.main()).getNextStartedActivity();
        // onCreate downloads the shared link by itself, so the test only waits for the result.
        assertTrue(result(Robolectric.buildActivity(tweetapi.class, opened).setup().get()).startsWith("A video\n1 file(s) queued"));
    }
}

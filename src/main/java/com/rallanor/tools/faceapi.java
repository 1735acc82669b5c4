/*
 * Turns a post URL into download manager jobs. The link comes from the text field or the sharedurl
 * extra. A worker thread fetches the page and reads its Open Graph meta tags, then the main thread
 * queues the files and reports in the info view. The found videos are queued when there are any,
 * otherwise the found pictures. Each queued ID is appended to MainActivity.downloadid, which the
 * queue screen lists. MainActivity.counter decides when an interstitial appears.
 */
package com.rallanor.tools;

import a.AppUtils;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Post downloader, also for tweetapi and instaapi: queues a post's videos, or else its pictures, from its Open Graph tags. */
public class faceapi extends AppCompatActivity {
    EditText link;
    TextView info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        link = findViewById(R.id.link);
        info = findViewById(R.id.info);
        findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        // A link passed in the extra is downloaded at once, without a tap.
        String sharedurl = getIntent().getStringExtra("sharedurl");
        if (sharedurl != null) {
            link.setText(sharedurl);
            download();
        }
    }

    /**
     * This reads the text field and writes the info view, so it must run on the main thread.
     */
    void download() {
        final String url = link.getText().toString().trim();
        if (url.isEmpty()) {
            info.setText("Paste the link of a post first");
            return;
        }
        info.setText("Loading the post...");
        // The fetch runs off the main thread, because Android refuses network access on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaObjects media;
                try {
                    media = readPost(url);
                } catch (IOException | RuntimeException e) {
                    media = null;
                }
                final MediaObjects post = media;
                // Views may only be touched on the main thread, so the result is posted back to
                // it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        queue(post);
                    }
                });
            }
        }).start();
    }

    static MediaObjects readPost(String url) throws IOException {
        // The "\A" delimiter makes the whole body one token. An empty body has no token, so html
        // becomes "".
        Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A");
        String html = scanner.hasNext() ? scanner.next() : "";
        scanner.close();
        ArrayList<String> images = new ArrayList<>(), videos = new ArrayList<>();
        // title starts as "" so the text is never null. og:description wins over og:title whatever
        // their order.
        String description = null, title = "";
        // Each match is one meta tag up to its first '>'.
        Matcher tag = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE).matcher(html);
        while (tag.find()) {
            String property = attribute(tag.group(), "property"), content = attribute(tag.group(), "content");
            // Tags lacking either attribute are skipped.
            if (property == null || content == null) continue;
            if (property.matches("og:video(:url|:secure_url)?")) {
                if (!videos.contains(content)) videos.add(content);
            } else if (property.equals("og:image")) {
                images.add(content);
            } else if (property.equals("og:description")) {
                description = content;
            } else if (property.equals("og:title")) {
                title = content;
            }
        }
        return new MediaObjects(images, videos, description != null ? description : title);
    }

    static String attribute(String tag, String name) {
        // The name must follow whitespace, so "content" does not match inside "data-content".
        // Attribute order does not matter: "<meta content='x' property='og:image'>" gives
        // "og:image" for property. The value runs to the first quote of either kind, and only
        // &amp; is decoded.
        Matcher value = Pattern.compile("\\s" + name + "\\s*=\\s*[\"']([^\"']*)", Pattern.CASE_INSENSITIVE).matcher(tag);
        return value.find() ? value.group(1).replace("&amp;", "&") : null;
    }

    void queue(MediaObjects post) {
        if (post == null) {
            info.setText("The post could not be loaded.");
            return;
        }
        // Pictures are queued only when the page has no video.
        ArrayList<String> files = post.getVideolist().isEmpty() ? post.getImagelist() : post.getVideolist();
        if (files.isEmpty()) {
            info.setText("No video or picture in this post.");
            return;
        }
        File folder = AppUtils.downloadFolder(this);
        // When pref_notificationdownloader is unset, notifications are shown.
        boolean notify = getSharedPreferences(getString(R.string.pref_appname), MODE_PRIVATE)
                .getBoolean(getString(R.string.pref_notificationdownloader), true);
        DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        for (String file : files) {
            Uri uri = Uri.parse(file);
            // The millisecond prefix keeps repeated downloads of one file apart, for example
            // 12345_a.mp4.
            String name = System.currentTimeMillis() + "_" + uri.getLastPathSegment();
            DownloadManager.Request request = new DownloadManager.Request(uri)
                    .setTitle(name)
                    .setDestinationUri(Uri.fromFile(new File(folder, name)))
                    .setNotificationVisibility(notify ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                            : DownloadManager.Request.VISIBILITY_HIDDEN);
            // The ID is kept so the queue screen can list this download.
            MainActivity.downloadid.add(manager.enqueue(request));
        }
        info.setText(post.getText() + "\n" + files.size() + " file(s) queued in " + folder);

        // When the counter has reached the threshold, the ads string chooses the interstitial
        // network: 1, 2 or 3. Any other value shows nothing but still resets the counter.
        if (MainActivity.counter >= MainActivity.adsInterDisplay) {
            String ads = getString(R.string.ads).toLowerCase();
            if (ads.equals("1")) MainActivity.mInterstitialAd.show();
            else if (ads.equals("2")) MainActivity.startAppAd.showAd();
            else if (ads.equals("3")) MainActivity.interstitialAdFB.show();
            MainActivity.counter = 0;
        }
    }
}

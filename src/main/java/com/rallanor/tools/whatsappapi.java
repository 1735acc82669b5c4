/*
 * Reuses the listing screen for a fixed statuses folder under external storage. A tap copies the
 * file byte for byte into AppUtils.downloadFolder under the same name instead of opening it.
 */
package com.rallanor.tools;

import a.AppUtils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** WhatsApp status saver: lists WhatsApp/Media/.Statuses; a tap copies the status into the download folder. */
public class whatsappapi extends recyclerview {
    @Override
    File folder() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    @Override
    void tap(File status) {
        // An earlier copy with the same name is overwritten.
        File saved = new File(AppUtils.downloadFolder(this), status.getName());
        try (InputStream in = new FileInputStream(status); OutputStream out = new FileOutputStream(saved)) {
            byte[] buffer = new byte[8192];
            // The data is copied in 8 KiB chunks until read returns -1 at the end of the file.
            // try-with-resources closes both streams even on failure.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            info.setText("Saved to " + saved);
        } catch (IOException e) {
            info.setText("Could not save the status: " + e.getMessage());
        }
    }
}

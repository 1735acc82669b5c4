/*
 * One text row is built per download by querying DownloadManager with every ID in
 * MainActivity.downloadid. A count, or an empty-queue message, is shown above the list.
 */
package com.rallanor.tools;

import android.app.DownloadManager;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/** The downloads queued by this app (MainActivity.downloadid), each with its title and state. */
public class queue extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ArrayList<String> rows = new ArrayList<>();
        // The manager is queried only when there are IDs to filter by.
        if (!MainActivity.downloadid.isEmpty()) {
            // setFilterById takes primitive longs, so the boxed list is copied into an array.
            long[] ids = new long[MainActivity.downloadid.size()];
            for (int i = 0; i < ids.length; i++) ids[i] = MainActivity.downloadid.get(i);
            Cursor cursor = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE))
                    .query(new DownloadManager.Query().setFilterById(ids));
            // Rows follow cursor order. IDs the manager no longer has produce no row.
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE)) + ": "
                        + state(cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))));
            }
            cursor.close();
        }
        ((TextView) findViewById(R.id.info)).setText(rows.isEmpty() ? "The queue is empty." : rows.size() + " download(s)");
        ((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    /**
     * Every status other than the four named ones, including STATUS_FAILED, reads "failed". For
     * example, 2 gives "running" and 16 gives "failed".
     */
    static String state(int status) {
        switch (status) {
            case DownloadManager.STATUS_PENDING:
                return "pending";
            case DownloadManager.STATUS_RUNNING:
                return "running";
            case DownloadManager.STATUS_PAUSED:
                return "paused";
            case DownloadManager.STATUS_SUCCESSFUL:
                return "done";
            default:
                return "failed";
        }
    }
}

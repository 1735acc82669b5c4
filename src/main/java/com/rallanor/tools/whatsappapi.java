package com.rallanor.tools;

import a.AppUtils;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/** WhatsApp status saver: lists WhatsApp/Media/.Statuses, a tap copies the status into the download folder. */
public class whatsappapi extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        final TextView info = (TextView) findViewById(R.id.info);
        final File[] statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses")
                .listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        return file.isFile() && !file.getName().startsWith(".");
                    }
                });
        if (statuses == null || statuses.length == 0) {
            info.setText("No statuses found. Watch a status in WhatsApp first.");
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        for (File status : statuses) names.add(status.getName());
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File saved = new File(AppUtils.downloadFolder(whatsappapi.this), statuses[position].getName());
                try (InputStream in = new FileInputStream(statuses[position]);
                     OutputStream out = new FileOutputStream(saved)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    info.setText("Saved to " + saved);
                } catch (IOException e) {
                    info.setText("Could not save the status: " + e.getMessage());
                }
            }
        });
    }
}

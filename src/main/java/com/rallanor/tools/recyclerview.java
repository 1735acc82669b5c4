package com.rallanor.tools;

import a.AppUtils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/** My videos: the files in the download folder; a tap opens one in a viewer. */
public class recyclerview extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        final TextView info = (TextView) findViewById(R.id.info);
        final File[] files = AppUtils.downloadFolder(this).listFiles();
        if (files == null || files.length == 0) {
            info.setText("No downloads yet.");
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        for (File file : files) names.add(file.getName());
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = files[position].getName();
                Intent open = new Intent(Intent.ACTION_VIEW);
                open.setDataAndType(Uri.fromFile(files[position]), MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase()));
                try {
                    startActivity(open);
                } catch (ActivityNotFoundException e) {
                    info.setText("No app can open " + name);
                }
            }
        });
    }
}

/*
 * Lists the regular, non-hidden files of folder() by name. A tap opens one with an ACTION_VIEW
 * intent typed from its extension. folder() and tap() are the hooks whatsappapi overrides to list
 * another directory and act differently on a tap. The names and the captured files array share
 * positions, so a list position indexes the file directly.
 */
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
import java.io.FileFilter;
import java.util.ArrayList;

/** My videos: lists the files of folder(), the download folder; a tap opens one in a viewer. */
public class recyclerview extends AppCompatActivity {
    /**
     * A field so that tap, and subclasses, can report into it.
     */
    TextView info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        info = findViewById(R.id.info);
        File folder = folder();
        // Directories and names starting with a dot are left out.
        final File[] files = folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile() && !file.getName().startsWith(".");
            }
        });
        // listFiles returns null when the folder is missing or unreadable. That case and an empty
        // folder both show the message, and no list is set.
        if (files == null || files.length == 0) {
            info.setText("There are no files in " + folder);
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        for (File file : files) names.add(file.getName());
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same array the names were built from.
                tap(files[position]);
            }
        });
    }

    File folder() {
        return AppUtils.downloadFolder(this);
    }

    void tap(File file) {
        String name = file.getName();
        Intent open = new Intent(Intent.ACTION_VIEW);
        open.setDataAndType(Uri.fromFile(file), MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase()));
        try {
            startActivity(open);
        } catch (ActivityNotFoundException e) {
            // Shown when no installed app handles the file's type.
            info.setText("No app can open " + name);
        }
    }
}

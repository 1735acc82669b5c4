package com.macao.directorypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.*;
import android.widget.*;

import java.io.File;
import java.util.ArrayList;

/** Stand-in for the directory picker: lists the folders from external storage down; a tap returns one. */
public class directoryPicker extends Activity {
    final ArrayList<String> folders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        add(Environment.getExternalStorageDirectory());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, folders));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(
                    String.valueOf(directoryPickerConfig.GET_DIRECTORY_FROM_RESULTS), folders.get(position)));
            finish();
        });
        setContentView(list);
    }

    void add(File folder) {
        folders.add(folder.getPath());
        File[] files = folder.listFiles();
        if (files != null) for (File file : files) if (file.isDirectory()) add(file);
    }
}

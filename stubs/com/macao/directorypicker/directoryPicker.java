package com.macao.directorypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the directory picker: lists the folders from external storage down. The first row
 * chooses the folder shown, returning its path; a folder's row opens it.
 */
public class directoryPicker extends Activity {
    File current;
    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        setContentView(list);
        show(Environment.getExternalStorageDirectory());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    show(new File(current, (String) parent.getItemAtPosition(position)));
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra(
                        String.valueOf(directoryPickerConfig.GET_DIRECTORY_FROM_RESULTS), current.getAbsolutePath()));
                finish();
            }
        });
    }

    void show(File folder) {
        current = folder;
        setTitle(folder.getAbsolutePath());
        ArrayList<String> rows = new ArrayList<>();
        rows.add("Choose this folder");
        File[] files = folder.listFiles();
        if (files != null) for (File f : files) if (f.isDirectory()) rows.add(f.getName());
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}

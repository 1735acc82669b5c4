/*
 * Help screen: the help string, formatted with the download folder's name, fills the info text.
 */
package com.rallanor.tools;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class guideapp extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.info)).setText(getString(R.string.help, getString(R.string.foldername)));
    }
}

package com.rallanor.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Share target: keeps the shared text for MainActivity, which passes it on, and brings MainActivity up. */
public class sharedFile extends Activity {
    /**
     * Static, so it outlives this activity for MainActivity to read. A share without text keeps
     * the previous value.
     */
    public static String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        if (text != null) url = text;
        // An existing MainActivity is brought forward rather than started again. finish() leaves
        // no entry for this screen.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        finish();
    }
}

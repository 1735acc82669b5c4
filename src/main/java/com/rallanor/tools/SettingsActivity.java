/*
 * Shows SettingsFragment as the whole screen and forwards permission results to it.
 */
package com.rallanor.tools;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SettingsActivity extends AppCompatActivity {
    /**
     * The field holds the fragment instance that is committed, so the forwarded results reach that
     * same fragment.
     */
    SettingsFragment fragment = new SettingsFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The framework fragment manager puts the fragment in the content root, replacing anything
        // already there.
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    // PermissionHelper asks through the activity, so the result is handed on to the fragment.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

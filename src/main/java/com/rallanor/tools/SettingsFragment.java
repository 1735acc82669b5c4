/*
 * Settings screen built from R.xml.preference, with the download folder, two notification
 * switches, and store, share and mail entries. Values go to the same pref_appname
 * SharedPreferences file that MainActivity writes, so the folder under pref_dir and both switch
 * states are shared between the two. Storage work waits behind a write-storage permission request
 * through PermissionHelper. It runs once on creation to fill the folder summary, and again on each
 * click of the folder entry before the directory picker opens. The picker's result comes back in
 * onActivityResult and the permission answer in onRequestPermissionsResult, each matched by its
 * request code.
 */
package com.rallanor.tools;

import a.PermissionHelper;
import a.AppUtils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.widget.Toast;

import com.macao.directorypicker.directoryPicker;
import com.macao.directorypicker.directoryPickerConfig;

import java.io.File;

public class SettingsFragment extends PreferenceFragmentCompat{

    Preference rateus, sharethisapp, moreapp, path, contactme;
    String folderName;
    /**
     * Request code for the directory picker. It is passed both as the startActivityForResult code
     * and as an extra, and onActivityResult acts only on this value.
     */
    int REQUEST_DIRECTORY = 198;
    PermissionHelper mPermission;
    /**
     * Both permission requests use this code, which is the only case onRequestPermissionsResult
     * handles.
     */
    final int GET_PERMISSION_FOR_DIR = 1920;
    SharedPreferences preferences;

    /**
     * Opens the directory picker with the read-storage option set. The result comes back in
     * onActivityResult.
     */
    void dirPicker(){
        Intent selectDirectory = new Intent(getActivity(), directoryPicker.class);
        selectDirectory.putExtra(String.valueOf(directoryPickerConfig.ALLOW_READ_EXTERNAL_STORAGE),true);
        selectDirectory.putExtra(String.valueOf(directoryPickerConfig.ACTIVITY_CODE_REQUEST), REQUEST_DIRECTORY);
        startActivityForResult(selectDirectory,REQUEST_DIRECTORY);
    }

    /**
     * Returns the download folder path and makes sure the folder exists. It needs preferences and
     * folderName to be set first, which onCreatePreferences does before any permission request.
     */
    String baseFolderPath(){
        File base_folder;
        String filepath;

        // "DEFAULT" is the fallback value when pref_dir is missing. For example, the first call on
        // a device where MainActivity saved nothing finds no key, builds the path from external
        // storage plus folderName, and saves it; later calls take this branch with the saved path.
        if (!preferences.getString(getResources().getString(R.string.pref_dir), "DEFAULT").equals("DEFAULT")) {
             filepath = preferences.getString(getResources().getString(R.string.pref_dir), "DEFAULT");
             base_folder = new File(filepath);
             // mkdir creates only the last folder in the path. If a parent is missing it fails
             // quietly, and the path is returned anyway.
             if(!base_folder.exists()){new File(filepath).mkdir(); }
        } else {
            filepath = Environment.getExternalStorageDirectory()
                    + File.separator + folderName;

            base_folder = new File(filepath);
            if(!base_folder.exists()){new File(filepath).mkdir(); }

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(getResources().getString(R.string.pref_dir)
                    , filepath);
            editor.apply();
        }

        return filepath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker can return null data; in that case nothing is saved and the summary
        // is unchanged.
        if(requestCode == REQUEST_DIRECTORY && data !=null){

            SharedPreferences sharedPref = getActivity().getSharedPreferences(getResources().getString(R.string.pref_appname),Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            // The chosen path is saved under pref_dir, the same key baseFolderPath and
            // MainActivity use.
            editor.putString(getResources().getString(R.string.pref_dir),data.getStringExtra(String.valueOf(directoryPickerConfig.GET_DIRECTORY_FROM_RESULTS)));
            editor.apply();

            // The summary is updated at once, so the screen shows the new folder without
            // reloading.
            path.setSummary(data.getStringExtra(String.valueOf(directoryPickerConfig.GET_DIRECTORY_FROM_RESULTS)));
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Every entry looked up below must exist in R.xml.preference with these keys. A missing
        // one leaves its field null, and setting its listener below then throws.
        addPreferencesFromResource(R.xml.preference);
        rateus = findPreference("rateus");
        sharethisapp = findPreference("sharethisapp");
        moreapp = findPreference("moreapp");
        path = findPreference("path");
        contactme = findPreference("contactme");

        preferences = getActivity().getSharedPreferences(
                getResources().getString(R.string.pref_appname), Context.MODE_PRIVATE);
        folderName = getResources().getString(R.string.foldername);

        // When this runs, baseFolderPath may create and save the default folder. It is used here
        // just to show the path under the folder entry.
        Runnable folderRunnable = new Runnable() {
            @Override
            public void run() {
                //save path on prefs
                path.setSummary(baseFolderPath());
            }
        };

        // folderRunnable goes to PermissionHelper with GET_PERMISSION_FOR_DIR, the code
        // onRequestPermissionsResult matches.
        mPermission = new PermissionHelper(
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                folderRunnable, GET_PERMISSION_FOR_DIR);
        mPermission.request(getActivity());




        SwitchPreferenceCompat pref = (SwitchPreferenceCompat) findPreference(getResources().getString(R.string.pref_notification));
        // The default of true applies only when the key is missing. MainActivity stores false on
        // first run, so the switch normally starts unchecked.
        pref.setChecked(preferences.getBoolean(getString(R.string.pref_notification),true));
        pref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                boolean value = (boolean) o;
                SharedPreferences.Editor editor = getActivity().getSharedPreferences(getResources()
                        .getString(R.string.pref_appname),Context.MODE_PRIVATE).edit();
                editor.putBoolean(getResources().getString(R.string.pref_notification),value);
                editor.apply();
                // Returning true accepts the change, so the switch shows the new state that was
                // just saved.
                return true;
            }
        });

        SwitchPreferenceCompat pref2 = (SwitchPreferenceCompat) findPreference(getResources().getString(R.string.pref_notificationdownloader));
        // This mirrors the first switch for the downloader notification key, which MainActivity
        // sets to true on first run.
        pref2.setChecked(preferences.getBoolean(getString(R.string.pref_notificationdownloader),true));
        pref2.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                boolean value = (boolean) o;
                SharedPreferences.Editor editor = getActivity().getSharedPreferences(getResources()
                        .getString(R.string.pref_appname),Context.MODE_PRIVATE).edit();
                editor.putBoolean(getResources().getString(R.string.pref_notificationdownloader),value);
                editor.apply();
                return true;
            }
        });

        path.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                Runnable pickerRunnable = new Runnable() {
                    @Override
                    public void run() {
                        dirPicker();
                    }
                };

                // Each click replaces mPermission with a new helper, so the picker runs through
                // the same permission path as the folder summary.
                mPermission = new PermissionHelper(
                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                        pickerRunnable, GET_PERMISSION_FOR_DIR);
                mPermission.request(getActivity());

                return true;
            }
        });


        rateus.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                //rateus
                try {
                    // The market: scheme needs a store app. If no activity handles it, the same
                    // page is opened over https.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }


                return true;
            }
        });

        sharethisapp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                // The shared text ends with this app's store page, built from its package name.
                AppUtils.shareText("best downloader for #androidapps #twitter \n https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() +" \n",getActivity());

                return true;
            }
        });

        moreapp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                //more apps
                try {
                    // Lists apps under the developer string resource, with the same fallback from
                    // market: to https.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getResources().getString(R.string.developer))));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:" + getResources().getString(R.string.developer))));
                }


                return true;
            }
        });

        contactme.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                //Contact
                try {
                    Intent contactme = new Intent(Intent.ACTION_SENDTO);
                    // The subject is the package name, passed through Uri.encode so it is valid in
                    // the mailto query. If no app accepts the intent, the catch shows a short
                    // toast.
                    contactme.setData(Uri.parse("mailto:feedback@apps.example" + "?subject=" + Uri.encode(getActivity().getPackageName())));
                    startActivity(contactme);
                }catch (Exception ex){Toast.makeText(getActivity(), "No mail app found", Toast.LENGTH_SHORT).show();}

                return true;
            }
        });
    }

    /*Called with the result of the storage permission request*/

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case GET_PERMISSION_FOR_DIR:
                /*If permission is granted, then restart. Or, else, notify the user.*/
                Handler handler;
                // grantResults can be empty when the request is interrupted, so the length check
                // treats that case as a denial. Only the first permission's result is read, which
                // matches the single permission requested.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    /*Restart the activity*/
                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Starts a new copy of the host activity with its own launch intent,
                            // so the settings screen reloads now that the permission is granted.
                            getActivity().startActivity(getActivity().getIntent());
                        }
                    }, 500);


                } else {
                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The half-second delay lets the permission dialog close before the
                            // toast appears.
                            Toast.makeText(getActivity(),
                                    "The app was not allowed to write to your storage. Hence, it cannot function properly. Please consider granting it this permission",
                                    Toast.LENGTH_LONG).show();

                        }
                    }, 500);
                }
                break;
            default:
                break;
        }
    }

}

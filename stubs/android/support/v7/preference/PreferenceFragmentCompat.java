package android.support.v7.preference;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/** Stand-in for the support library's PreferenceFragmentCompat, over the framework PreferenceFragment. */
public abstract class PreferenceFragmentCompat extends PreferenceFragment {
    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rootKey is always null here, while the support library takes it from the fragment's
        // arguments.
        onCreatePreferences(savedInstanceState, null);
    }

    @Override
    public Preference findPreference(CharSequence key) {
        return (Preference) super.findPreference(key);
    }
}

package android.support.v7.preference;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the support library's Preference, over the framework Preference. */
public class Preference extends android.preference.Preference {
    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);
    }

    public Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreferenceClickListener(OnPreferenceClickListener listener) {
        super.setOnPreferenceClickListener(preference -> listener.onPreferenceClick(this));
    }

    public void setOnPreferenceChangeListener(OnPreferenceChangeListener listener) {
        super.setOnPreferenceChangeListener((preference, newValue) -> listener.onPreferenceChange(this, newValue));
    }
}

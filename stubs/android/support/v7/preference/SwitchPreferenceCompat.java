package android.support.v7.preference;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the support library's SwitchPreferenceCompat: shows On or Off, and a tap toggles it once its change listener agrees. */
public class SwitchPreferenceCompat extends Preference {
    private boolean checked;

    public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        // Nothing is persisted here, unlike the real setChecked.
        this.checked = checked;
        setSummary(checked ? "On" : "Off");
    }

    @Override
    protected void onClick() {
        if (callChangeListener(!checked)) setChecked(!checked);
    }
}

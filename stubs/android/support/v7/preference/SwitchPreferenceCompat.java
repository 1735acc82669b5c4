package android.support.v7.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

/** Stand-in for the support library's SwitchPreferenceCompat: a switch that a tap toggles once its change listener agrees. */
public class SwitchPreferenceCompat extends Preference {
    private boolean checked;

    public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyChanged();
    }

    @Override
    protected void onClick() {
        if (callChangeListener(!checked)) setChecked(!checked);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ViewGroup frame = (ViewGroup) view.findViewById(android.R.id.widget_frame);
        Switch widget = new Switch(getContext());
        widget.setChecked(checked);
        widget.setClickable(false);
        widget.setFocusable(false);
        frame.removeAllViews();
        frame.addView(widget);
        frame.setVisibility(View.VISIBLE);
    }
}

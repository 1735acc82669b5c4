package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

/** Stand-in for the support library's AppCompatActivity, over the framework Activity. */
public class AppCompatActivity extends Activity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}

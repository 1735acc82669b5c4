package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the support library's DrawerLayout: child 1 is the drawer, shown while open. */
public class DrawerLayout extends FrameLayout {
    public interface DrawerListener {
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(1).setVisibility(GONE);
    }

    /**
     * Never called here, while the support library calls it as the drawer opens and closes.
     */
    public void addDrawerListener(DrawerListener listener) {
    }

    public boolean isDrawerOpen(int gravity) {
        return getChildAt(1).getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        getChildAt(1).setVisibility(VISIBLE);
    }

    public void closeDrawer(int gravity) {
        getChildAt(1).setVisibility(GONE);
    }
}

package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for the support library's DrawerLayout: its child with a start gravity is the drawer, shown over the content while open. */
public class DrawerLayout extends FrameLayout {
    public interface DrawerListener {
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View drawer() {
        return getChildAt(1);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        drawer().setVisibility(GONE);
    }

    public void addDrawerListener(DrawerListener listener) {
    }

    public boolean isDrawerOpen(int gravity) {
        return drawer().getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        drawer().setVisibility(VISIBLE);
    }

    public void closeDrawer(int gravity) {
        drawer().setVisibility(GONE);
    }
}

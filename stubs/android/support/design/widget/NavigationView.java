package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.*;
import android.widget.*;

import java.util.ArrayList;

/** Stand-in for the design library's NavigationView: lists the items of its app:menu, a tap goes to the listener. */
public class NavigationView extends ListView {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(attrs.getAttributeResourceValue(
                "http://schemas.android.com/apk/res-auto", "menu", 0), menu);
        ArrayList<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) titles.add(menu.getItem(i).getTitle());
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        // The listener's return value is ignored here, unlike the design library, where true marks
        // the item as selected.
        setOnItemClickListener((parent, view, position, id) -> listener.onNavigationItemSelected(menu.getItem(position)));
    }
}

package com.rallanor.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start here: launches the manifest's launcher activity, prints its home screen and saves a PNG of it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        View home = Robolectric.buildActivity(MainActivity.class, RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.rallanor.tools")).setup().get().getWindow().getDecorView();
        Screens.idle(0);
        System.out.println("Title: " + ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        ListView drawer = (ListView) home.findViewById(R.id.nav_view);
        for (int i = 0; i < drawer.getCount(); i++) System.out.println("Drawer: " + drawer.getItemAtPosition(i));
        View banner = ((LinearLayout) home.findViewById(R.id.unitads)).getChildAt(0);
        System.out.println("Banner slot: " + banner.getClass().getName() + " " + banner.getWidth() + " x " + banner.getHeight() + " px");
        Bitmap picture = Bitmap.createBitmap(home.getWidth(), home.getHeight(), Bitmap.Config.ARGB_8888);
        home.draw(new Canvas(picture));
        picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/home.png"));
        System.out.println("Saved target/home.png");
    }
}

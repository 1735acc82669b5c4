package com.rallanor.tools;

import android.app.Activity;
import android.content.Intent;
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

/** Start of the app here: launches the manifest's launcher activity, prints its home screen and saves a PNG of it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.rallanor.tools");
        Activity home = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        Screens.idle(0);
        System.out.println("Started " + launcher.getComponent().getClassName());
        System.out.println("Title: " + ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        ListView drawer = (ListView) home.findViewById(R.id.nav_view);
        for (int i = 0; i < drawer.getCount(); i++) System.out.println("Drawer: " + drawer.getItemAtPosition(i));
        LinearLayout banner = (LinearLayout) home.findViewById(R.id.unitads);
        System.out.println("Banner slot: " + banner.getChildAt(0).getClass().getName() + " "
                + banner.getChildAt(0).getWidth() + " x " + banner.getChildAt(0).getHeight() + " px");
        View screen = home.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/home.png");
    }
}

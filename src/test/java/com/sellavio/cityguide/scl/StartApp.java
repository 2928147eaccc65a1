/*
 * Renders the home screen at a fixed 320 by 480 pixels, prints its visible texts and saves a PNG
 * snapshot, so the screen can be inspected outside the run. Native graphics mode makes draw
 * produce real pixels.
 */
package com.sellavio.cityguide.scl;

import android.graphics.Bitmap;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: runs the app from Splash into HomeView, prints what the screen shows and
 * writes it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        HomeView home = AppDriver.startHome();
        View screen = home.getWindow().getDecorView();
        // measure and layout must run before draw; without them the decor view keeps a zero size
        // and the bitmap stays empty.
        screen.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 320, 480);
        System.out.println("=== screen ===\n" + AppDriver.texts(screen) + "==============");
        Bitmap bitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        // FileOutputStream doesn't create folders, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

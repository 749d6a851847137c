/*
 * Runs the app once under Robolectric and reports where it ends up. MainActivity is created from
 * the package's launcher intent and taken through setup, then the main looper runs for a
 * configurable time. Afterwards the current navigation destination is printed, and the window's
 * decor view is drawn into a bitmap and saved as a PNG file. Native graphics mode is what lets
 * that drawing produce real pixels rather than an empty image.
 */
package com.i2i.itanker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.i2i.itanker.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part of a start, for the README's start command (not one of the tests): builds MainActivity from the
 * launcher intent, lets the main looper run, prints the destination reached and saves a PNG of the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.i2i.itanker");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Advances the looper clock by itanker.run.seconds, 10 by default, running every task that
        // falls due in that time.
        ShadowLooper.idleMainLooper(Long.getLong("itanker.run.seconds", 10), java.util.concurrent.TimeUnit.SECONDS);
        // Then runs whatever those tasks posted that is already due.
        ShadowLooper.idleMainLooper();
        NavDestination destination = Navigation.findNavController(activity, R.id.myNavigation).getCurrentDestination();
        System.out.println("Destination reached: " + destination.getLabel() + " ("
                + activity.getResources().getResourceEntryName(destination.getId()) + ")");
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out width and height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("itanker.screenshot", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}

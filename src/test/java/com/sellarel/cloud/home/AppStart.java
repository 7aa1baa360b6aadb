/*
 * Runs the app once by hand rather than as a check. It starts a HomeRun and waits until the feed
 * and the subscribed service have arrived from the replacement server. It then prints the screen's
 * texts, and those of any dialog on top, and draws the whole window into a PNG. HomeRun owns both
 * the server and the activity, so the finally block stops both even when a wait times out.
 */
package com.sellarel.cloud.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start, not part of the test run: starts the replacement server, launches
 * MainTabsActivity under Robolectric pointed at it, prints the screen's visible texts and writes
 * a screenshot to target/start.png.
 *
 * mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class AppStart {

    @Test
    public void start() throws Exception {
        HomeRun run = new HomeRun();
        try {
            MainTabsActivity activity = run.start();
            // The feed's cards and the subscribed service are the server's answers on screen.
            android.widget.TextView service = activity.findViewById(com.sellarel.mcloud.kidney.R.id.service_title);
            // Both answers are applied on other threads; waitFor keeps running the main looper
            // until both are on screen or 15 seconds pass.
            HomeRun.waitFor(() -> run.cards() > 0 && service.getText().length() > 0);
            View screen = activity.getWindow().getDecorView();
            System.out.println("Replacement server: " + run.server.getBaseUrl());
            for (String text : HomeRun.visibleTexts(screen)) {
                System.out.println(text);
            }
            // HomeRun.start waits for a dialog, so one is normally present. Its texts are printed
            // separately because it lives in its own window, outside the screen's decor view.
            android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                for (String text : HomeRun.visibleTexts(dialog.getWindow().getDecorView())) {
                    System.out.println("[dialog over the screen] " + text);
                }
            }
            // The bitmap takes the decor view's laid-out size, which the w360dp-h720dp-xhdpi
            // qualifiers set; NATIVE graphics mode is what makes draw produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The path is relative to the working directory, which under Maven is the module root;
            // FileOutputStream throws if target does not exist.
            File png = new File("target/start.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            run.stop();
        }
    }
}

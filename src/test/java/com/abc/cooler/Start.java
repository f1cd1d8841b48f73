package com.abc.cooler;

import android.app.Activity;
import android.content.Intent;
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
import java.time.Duration;

/**
 * The app's start, as when the user taps its icon: Robolectric creates PhoneCoolerApp from the
 * manifest, the host's part is done (the sticky battery broadcast, the started services), then the
 * launcher activity is launched, or -Dactivity=CLASS, or -Dbroadcast=ACTION is sent and the
 * activity it starts is launched. After a few seconds the screen's texts are printed and the
 * screen is saved as target/screen.png. It is no test: surefire's plain run leaves it out, the
 * README's run command names it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Host.setBattery(60, 0, 380);
        Host.setMemory(1500L << 20, 4000L << 20);
        Host.startServices();
        live(null, 3);

        String activity = System.getProperty("activity", "");
        String broadcast = System.getProperty("broadcast", "");
        Activity screen;
        if (!broadcast.isEmpty()) {
            Host.app().sendBroadcast(new Intent(broadcast));
            Host.idleMain();
            screen = Host.launchStarted();
        } else if (!activity.isEmpty()) {
            screen = Host.launch(new Intent().setClassName(Host.app(), activity));
        } else {
            screen = Host.launch(Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName()));
        }
        if (screen == null) {
            System.out.println("No activity was started.");
            return;
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = live(root, 3);
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : Host.texts(root)) {
            System.out.println("  " + text);
        }
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /**
     * Lets the app run for the given seconds of real time, as on a phone, whose screen draws
     * frames all the while (some views animate by the wall clock); returns the last frame.
     */
    private static Bitmap live(View root, int seconds) throws InterruptedException {
        Bitmap frame = null;
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(100);
            Host.run(Duration.ofMillis(100));
            if (root != null && root.getWidth() > 0) {
                frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(frame));
            }
        }
        return frame;
    }
}

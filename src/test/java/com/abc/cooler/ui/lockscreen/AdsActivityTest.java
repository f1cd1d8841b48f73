/*
 * Exercises the full-screen ad activity under Robolectric in two ways: reached from the lock
 * screen by a swipe, and launched directly while no ad is held. Each test fakes a battery, starts
 * the app's services through the shared Host helper, and advances Host time so that delayed starts
 * have run before the asserts.
 */
package com.abc.cooler.ui.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.abc.cooler.AppTestCase;
import com.abc.cooler.Host;

import cpu.cooler.master.sl7.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

public class AdsActivityTest extends AppTestCase {

    private static void startApp() {
        // Level 60%, unplugged, temperature 380 tenths (38 °C); one second of Host time lets the
        // services settle.
        Host.setBattery(60, 0, 380);
        Host.startServices();
        Host.run(Duration.ofSeconds(1));
    }

    @Test
    public void showsTheLockScreenAdAfterTheSwipeAndCloses() {
        startApp();
        Host.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Host.idleMain();
        LockScreenGuideActivity lock = (LockScreenGuideActivity) Host.launchStarted();
        Host.run(Duration.ofMillis(500));
        ((ViewPager) lock.findViewById(R.id.vpPager)).setCurrentItem(0);
        Host.run(Duration.ofMillis(1100));

        AdsActivity ads = (AdsActivity) Host.launchStarted();
        View root = ads.getWindow().getDecorView();
        assertFalse(ads.isFinishing());
        // The ad's body text carries the lock-screen placement id, which shows which placement was
        // bound.
        assertEquals(Arrays.asList("Sponsored", "Stand-in ad for placement placement_lock_screen", "Open"), Host.texts(root));
        for (int id : new int[] {R.id.icon, R.id.image, R.id.taboola_ad_id}) {
            assertNotNull(((ImageView) root.findViewById(id)).getDrawable());
        }
        root.findViewById(R.id.close).performClick();
        assertTrue(ads.isFinishing());
    }

    @Test
    public void withNoAdHeldLoadsOneReopensWithItAndEndsWhenStopped() {
        startApp();
        // No ad is loaded yet, so this first instance finishes at once; the 1200 ms run that
        // follows gives it time to ask for a new start.
        AdsActivity first = (AdsActivity) Host.launch(new Intent(Host.app(), AdsActivity.class));
        assertTrue(first.isFinishing());
        Host.run(Duration.ofMillis(1200));

        Intent reopen = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(AdsActivity.class.getName(), reopen.getComponent().getClassName());
        // Robolectric only records started intents, so the second instance is built and set up by
        // hand from the recorded intent.
        ActivityController<AdsActivity> second = Robolectric.buildActivity(AdsActivity.class, reopen).setup();
        assertEquals(Arrays.asList("Sponsored", "Stand-in ad for placement placement_lock_screen_full", "Open"),
                Host.texts(second.get().getWindow().getDecorView()));
        assertFalse(second.get().isFinishing());
        // Pausing and then stopping the activity is enough to make it finish; no close button is
        // pressed.
        second.pause().stop();
        assertTrue(second.get().isFinishing());
    }
}

/*
 * Checks the lock screen end to end: a service disables the keyguard and, on screen-off, starts
 * the lock-screen activity with a pager, clock, information rings, a charging panel and a native
 * ad. Most tests fake battery and memory, start the services, send system broadcasts and then run
 * the main looper or Host time before reading view texts. Other tests build the ring, time and ad
 * views directly, and check the rules for charging time and ring progress.
 */
package com.abc.cooler.ui.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.cooler.AdPlacements;
import com.abc.cooler.AdShownStore;
import com.abc.cooler.AppTestCase;
import com.abc.cooler.Host;
import com.abc.cooler.ui.ads.LockScreenAds;
import com.abc.cooler.utils.CpuDataManager;
import com.facebook.ads.NativeAd;

import cpu.cooler.master.sl7.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LockScreenTest extends AppTestCase {

    /**
     * Holds the services in their start order, so the first test can destroy the lock-screen
     * service directly.
     */
    private List<Service> services;

    private void startApp(int level, int plugged) {
        Host.setBattery(level, plugged, 380);
        Host.setMemory(1L << 30, 4L << 30);
        services = Host.startServices();
        // Four seconds of Host time lets the services register their receivers before a broadcast
        // is sent.
        Host.run(Duration.ofSeconds(4));
    }

    private static LockScreenGuideActivity screenOff() {
        Host.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast is only queued, so the main looper is idled to run the receiver;
        // launchStarted then builds the activity that the receiver started.
        Host.idleMain();
        LockScreenGuideActivity lock = (LockScreenGuideActivity) Host.launchStarted();
        Host.run(Duration.ofMillis(500));
        return lock;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void power(int level, int plugged, String action) {
        Host.setBattery(level, plugged, 380);
        // Changes the battery first, so the receiver for the power broadcast reads the new level
        // and plug type.
        Host.app().sendBroadcast(new Intent(action));
        Host.idleMain();
    }

    /** The wall clock in the pattern at both times, as the screen may have read it in between. */
    private static List<String> formats(String pattern, Date before, Date after) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return Arrays.asList(format.format(before), format.format(after));
    }

    @Test
    public void serviceDisablesTheKeyguardAndListensForScreenOffUntilDestroyed() {
        startApp(60, 0);
        KeyguardManager keyguard = (KeyguardManager) Host.app().getSystemService(Context.KEYGUARD_SERVICE);
        // Robolectric's shadow of a new keyguard lock reports whether keyguard locks are enabled;
        // false means the service disabled it.
        assertFalse(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());

        services.get(0).onDestroy(); // LockScreenService, the first the app started
        Host.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Host.idleMain();
        // Once the service is destroyed, its screen-off receiver is gone and nothing is started.
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
    }

    @Test
    public void secureKeyguardStaysAndSettingOffShowsNoLockScreen() {
        KeyguardManager keyguard = (KeyguardManager) Host.app().getSystemService(Context.KEYGUARD_SERVICE);
        // A secure keyguard and a switched-off lock screen are set before the services start, so
        // both take effect from the start.
        shadowOf(keyguard).setIsKeyguardSecure(true);
        AdShownStore.getInstance().setShowLockScreen(false);
        startApp(60, 0);
        assertTrue(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());

        Host.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Host.idleMain();
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
    }

    @Test
    public void screenOffShowsTimeDateRingsAndAd() {
        startApp(60, 0);
        Date before = new Date();
        LockScreenGuideActivity lock = screenOff();
        Date after = new Date();
        View root = lock.getWindow().getDecorView();

        // The pager opens on page 1, which leaves page 0 free as the swipe target that closes the
        // screen.
        assertEquals(1, ((ViewPager) lock.findViewById(R.id.vpPager)).getCurrentItem());
        assertTrue(formats("HH:mm", before, after).contains(text(root, R.id.lock_screen_current_time)));
        assertTrue(formats("EEEE.MMM d", before, after).contains(text(root, R.id.lock_screen_week_day)));
        // Unplugged (plugged 0), so both charging rows stay hidden.
        assertFalse(root.findViewById(R.id.lock_screen_charge_status).isShown());
        assertFalse(root.findViewById(R.id.lock_screen_charge_time_left).isShown());
        // The CPU ring shows the usage fraction times 100, cut to an int; for example, 0.237 shows
        // "23%".
        int cpu = (int) (CpuDataManager.getInstance().getCpuUsage() * 100);
        // Battery 60 shows "60%" and the temperature of 380 tenths shows "38°C", since Celsius is
        // the default.
        assertEquals(Arrays.asList(cpu + "%", "CPU", "60%", "Battery", "38°C", "Temperature"),
                Host.texts(root.findViewById(R.id.lock_screen_info_area_view)));
        assertEquals(Arrays.asList("Sponsored", "Stand-in ad for placement placement_lock_screen", "Open", "Stand-in ad"),
                Host.texts(root.findViewById(R.id.ads)));
    }

    @Test
    public void lockScreenViewsMadeInCodeShowTheirContent() {
        // The views are made in code instead of from a layout, to check that each constructor
        // builds its own child views.
        LockScreenAds ads = new LockScreenAds(Host.app());
        ads.bindAd(new NativeAd(Host.app(), "placement_lock_screen"));
        assertEquals(Arrays.asList("Sponsored", "Stand-in ad for placement placement_lock_screen", "Open", "Stand-in ad"),
                Host.texts(ads));

        Host.setBattery(60, 0, 380);
        assertTrue(Host.texts(new InfoAreaView(Host.app())).containsAll(Arrays.asList("60%", "Battery", "CPU")));
        InfoCycleView ring = new InfoCycleView(Host.app());
        ring.setInnerText("23%");
        assertTrue(Host.texts(ring).contains("23%"));
        DigitalTimeDisplay time = new DigitalTimeDisplay(Host.app());
        time.setTotalSeconds(3725);
        // 3725 s is 1 h 2 min 5 s; seconds are dropped, leaving "1" h "2" m.
        assertEquals(Arrays.asList("1", "h", "2", "m"), Host.texts(time));
    }

    @Test
    public void ringSwitchedToAnImageShowsTheImageInsteadOfTheText() {
        // With a non-null root, inflate attaches the layout and returns the FrameLayout, which
        // findViewById then searches.
        View area = LayoutInflater.from(Host.app()).inflate(R.layout.lock_screen_info_view_area_layout, new FrameLayout(Host.app()));
        InfoCycleView ring = area.findViewById(R.id.lock_screen_info_first_cycle_view);
        ring.setInnerText("23%");

        // The image replaces the text: the image view turns VISIBLE and the text INVISIBLE, which
        // keeps its space.
        ring.setInnerImg(new ColorDrawable(0xFF3F51B5));

        assertEquals(View.VISIBLE, ring.findViewById(R.id.lock_screen_info_cycle_img).getVisibility());
        assertNotNull(((ImageView) ring.findViewById(R.id.lock_screen_info_cycle_img)).getDrawable());
        assertEquals(View.INVISIBLE, ring.findViewById(R.id.lock_screen_info_cycle_text).getVisibility());
    }

    @Test
    public void powerConnectAndDisconnectUpdateTheChargingState() {
        startApp(40, 0);
        View root = screenOff().getWindow().getDecorView();

        // On AC at 40%, the remaining time reads 1 h 12 m; USB and wireless charging at the same
        // level both read 3 h 0 m.
        power(40, BatteryManager.BATTERY_PLUGGED_AC, Intent.ACTION_POWER_CONNECTED);
        assertEquals("Time until full:", text(root, R.id.lock_screen_charge_status));
        assertEquals(Arrays.asList("1", "h", "12", "m"), Host.texts(root.findViewById(R.id.lock_screen_charge_time_left)));

        power(40, BatteryManager.BATTERY_PLUGGED_USB, Intent.ACTION_POWER_CONNECTED);
        assertEquals(Arrays.asList("3", "h", "0", "m"), Host.texts(root.findViewById(R.id.lock_screen_charge_time_left)));
        power(40, BatteryManager.BATTERY_PLUGGED_WIRELESS, Intent.ACTION_POWER_CONNECTED);
        assertEquals("Time until full:", text(root, R.id.lock_screen_charge_status));
        assertEquals(Arrays.asList("3", "h", "0", "m"), Host.texts(root.findViewById(R.id.lock_screen_charge_time_left)));

        // At level 100 the status changes to complete and the time row hides, even though power is
        // still connected.
        power(100, BatteryManager.BATTERY_PLUGGED_AC, Intent.ACTION_POWER_CONNECTED);
        assertEquals("Charging complete", text(root, R.id.lock_screen_charge_status));
        assertFalse(root.findViewById(R.id.lock_screen_charge_time_left).isShown());

        // Unplugging hides the whole status row.
        power(100, 0, Intent.ACTION_POWER_DISCONNECTED);
        assertFalse(root.findViewById(R.id.lock_screen_charge_status).isShown());
    }

    @Test
    public void swipingToPageZeroClosesAndOpensTheFullAdOneSecondLater() {
        startApp(60, 0);
        LockScreenGuideActivity lock = screenOff();
        // The log is cleared so the first EventTracker entry comes from the swipe and not from the
        // start-up.
        ShadowLog.clear();

        ((ViewPager) lock.findViewById(R.id.vpPager)).setCurrentItem(0);
        assertTrue(lock.isFinishing());
        assertEquals("lockeropen", ShadowLog.getLogsForTag("EventTracker").get(0).msg);
        // After 900 ms nothing is started yet and after 1100 ms the ad activity is, so the delay
        // lies between the two.
        Host.run(Duration.ofMillis(900));
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
        Host.run(Duration.ofMillis(200));
        assertEquals(AdsActivity.class.getName(), shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withThePlacementsOffTheLockScreenShowsNoAdAndOpensNoFullAd() {
        // A referrer of 1 leaves the lock screen off by default, as the store test shows, so it is
        // switched on explicitly. AdPlacements.init is called after the referrer is stored.
        AdShownStore.getInstance().setInstallReferrer(1);
        AdShownStore.getInstance().setShowLockScreen(true);
        AdPlacements.init(Host.app());
        startApp(60, 0);
        LockScreenGuideActivity lock = screenOff();
        // The ad area exists in the layout but is not shown.
        assertFalse(lock.findViewById(R.id.ads).isShown());

        ((ViewPager) lock.findViewById(R.id.vpPager)).setCurrentItem(0);
        Host.run(Duration.ofSeconds(2));
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
    }

    @Test
    public void chargingTimeShowsWholeHoursAndMinutesUpTo999Hours() {
        startApp(60, 0);
        DigitalTimeDisplay display = screenOff().findViewById(R.id.lock_screen_charge_time_left);
        // The display is hidden while unplugged, so it is made visible first.
        display.setVisibility(View.VISIBLE);
        // Each row holds seconds, expected hours and expected minutes: 59 s shows 0 h 0 m, hours
        // of 100 or more show 0 minutes, and 1000 h is capped at 999.
        int[][] secondsHoursMinutes = {{59, 0, 0}, {3725, 1, 2}, {100 * 3600 + 1800, 100, 0}, {1000 * 3600 + 1800, 999, 0}};
        for (int[] expected : secondsHoursMinutes) {
            display.setTotalSeconds(expected[0]);
            assertEquals(Arrays.asList(expected[1] + "", "h", expected[2] + "", "m"), Host.texts(display));
        }
    }

    @Test
    public void ringProgressIsClampedTo0_1_2to96_97_100() throws Exception {
        InfoProgressView ring = new InfoProgressView(Host.app());
        // The progress field is private, so reflection reads the value that setProgress stored.
        Field progress = InfoProgressView.class.getDeclaredField("progress");
        progress.setAccessible(true);
        // Values up to 96 are kept as given, 98 and 99 fall to 97, and values out of range are
        // clamped to 0 or 100.
        int[][] givenShown = {{-5, 0}, {0, 0}, {1, 1}, {2, 2}, {96, 96}, {98, 97}, {99, 97}, {100, 100}, {150, 100}};
        for (int[] expected : givenShown) {
            ring.setProgress(expected[0]);
            assertEquals("progress " + expected[0], expected[1], progress.getInt(ring));
        }
    }
}

/*
 * Tests MainActivity, the home screen, on a simulated host. It covers the temperature and unit
 * display, the CPU and RAM rings, the tip line, the ad slots, the open-app interstitial, launch
 * from the temperature alert, opening the scan or finish screen, and the back-press leave dialog.
 * startApp sets a 41.2°C battery and 1 GiB free of 4 GiB, then runs the services four seconds so
 * readings exist; launchHome starts the package's launch intent. Some tests read private fields by
 * reflection to reach the ad objects.
 */
package com.abc.cooler.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.cooler.AdManager;
import com.abc.cooler.AdPlacements;
import com.abc.cooler.AdShownStore;
import com.abc.cooler.AppTestCase;
import com.abc.cooler.Host;
import com.abc.cooler.notification.NotificationHelper;
import com.abc.cooler.ui.customView.MainPageTipView;
import com.abc.cooler.ui.ads.LeaveFullDialogFragment;
import com.abc.cooler.ui.setting.SettingLockScreen;
import com.abc.cooler.utils.CoolDownStore;
import com.abc.cooler.utils.CpuDataManager;
import com.abc.cooler.utils.CpuInfo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;

import cpu.cooler.master.sl7.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeScreenTest extends AppTestCase {

    @Test
    public void homeScreenShowsTheReadings() {
        MainActivity home = startHome(0);

        // 412 tenths reads 41.2; in Fahrenheit 41.2 × 9/5 + 32 = 106.16, shown as 106.2.
        assertEquals(41.2, CpuInfo.getInstance().getTemperature(), 0.01);
        assertEquals("41.2", ((TextView) home.findViewById(R.id.cpu_temp_value)).getText().toString());
        assertEquals("°C", ((TextView) home.findViewById(R.id.cpu_temp_unit_value)).getText().toString());
        // 1 GiB free of 4 GiB leaves 75% in use.
        assertTrue(Host.texts(home.findViewById(R.id.ram_usage_npv)).contains("75%"));
        assertTrue(home.findViewById(R.id.real_time_curve).isShown());

        AdShownStore.getInstance().setCelsius(false);
        // Relaunching rebuilds the screen, so the new unit setting is read.
        home = launchHome();
        assertEquals("106.2", ((TextView) home.findViewById(R.id.cpu_temp_value)).getText().toString());
        assertEquals("°F", ((TextView) home.findViewById(R.id.cpu_temp_unit_value)).getText().toString());
    }

    @Test
    public void ringsRefreshEveryFiveSecondsFromCpuDataManager() throws InterruptedException {
        MainActivity home = startHome(0);
        // The ring shows 0.379 as 37%, a truncation rather than rounding; a free ratio of 0.6
        // shows as 40% used.
        CpuDataManager.getInstance().setCpuUsage(0.379f);
        CpuDataManager.getInstance().setFreeRamRatio(0.6f);

        List<String> cpu = Host.texts(home.findViewById(R.id.cpu_usage_npv));
        // Rings refresh on a five-second cycle, so the loop polls up to 100 times, 100 ms of real
        // time apiece, idling the main looper between checks.
        for (int i = 0; i < 100 && !cpu.contains("37%"); i++) {
            Thread.sleep(100);
            Host.idleMain();
            cpu = Host.texts(home.findViewById(R.id.cpu_usage_npv));
        }
        assertTrue(cpu.toString(), cpu.contains("37%"));
        assertTrue(Host.texts(home.findViewById(R.id.ram_usage_npv)).contains("40%"));
    }

    @Test
    public void tipLineFollowsChargingAndTheLockScreenSettingAndOnlyTheGuideOpensIt() {
        // Plugged (1) gives the charging tip, and a tap opens nothing.
        startApp(1);
        assertTip(R.string.main_page_tip_charging, false);
        // Unplugged at 41.2°C the tip turns to cool-down; assertTip launches a new home each time,
        // so the tip is rebuilt from the current state.
        Host.setBattery(50, 0, 412);
        assertTip(R.string.main_page_tip_cool_down, false);
        // Only with the lock-screen setting off does the tip guide to it, and only then does a tap
        // start SettingLockScreen.
        AdShownStore.getInstance().setShowLockScreen(false);
        assertTip(R.string.main_page_tip_guide_lock_screen, true);

        // A tip built in code rather than inflated from a layout still shows its text once a state
        // is set.
        MainPageTipView madeInCode = new MainPageTipView(Host.app());
        madeInCode.setState(3);
        assertTrue(Host.texts(madeInCode).contains(Host.app().getString(R.string.main_page_tip_cool_down)));
    }

    @Test
    public void titleBarAdButtonGetsTheMainPageButtonAd() {
        MainActivity home = startHome(0);

        assertNotNull(((ImageView) home.findViewById(R.id.main_title_ad_button)).getDrawable());
    }

    @Test
    public void openAppInterstitialLoadsAndShows() throws Exception {
        startApp(0);
        // Only create() is run: the interstitial exists but the main looper has not run, so the
        // listener can be wrapped before the ad loads.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).create().get();
        // Takes the private ad and the listener the activity gave it; the wrapper below forwards
        // every callback except the display one, which it records.
        InterstitialAd ad = (InterstitialAd) field(home, "openAppAd");
        InterstitialAdListener app = (InterstitialAdListener) field(ad, "listener");
        List<String> shown = new ArrayList<>();
        // The stand-in shows nothing: it only tells the listener that the ad was displayed.
        ad.setAdListener(new InterstitialAdListener() {
            public void onAdLoaded(Ad loaded) { app.onAdLoaded(loaded); }
            public void onError(Ad failed, AdError error) { app.onError(failed, error); }
            public void onAdClicked(Ad clicked) { app.onAdClicked(clicked); }
            public void onInterstitialDisplayed(Ad displayed) { shown.add(displayed.getPlacementId()); }
            public void onInterstitialDismissed(Ad dismissed) { app.onInterstitialDismissed(dismissed); }
        });

        Host.idleMain();

        // Exactly one display, for the open-app placement.
        assertEquals(Collections.singletonList(AdPlacements.openAppPlacementId), shown);
    }

    @Test
    public void launchFromTheTemperatureAlertCancelsItAndLogsTheClick() {
        startApp(0);
        NotificationManager notifications = Host.app().getSystemService(NotificationManager.class);
        // The alert is posted straight through NotificationHelper under id 10086, and its content
        // intent is launched as a tap would.
        NotificationHelper.showCpuNotification(Host.app(), "Hot", "CPU", "41", "°C");
        Notification alert = shadowOf(notifications).getNotification(10086);

        Host.launch(shadowOf(alert.contentIntent).getSavedIntent());

        assertNull(shadowOf(notifications).getNotification(10086));
        // The click is logged under the tag EventTracker with the message "noticlick".
        assertTrue(ShadowLog.getLogsForTag("EventTracker").stream().anyMatch(log -> log.msg.equals("noticlick")));
    }

    @Test
    public void buttonAndRingsOpenTheScanOrTheFinishScreenWhileCoolingDown() {
        MainActivity home = startHome(0);
        // With no cool-down running, each of the three views starts CpuScanActivity.
        for (int id : new int[] {R.id.btn_detect_overheating, R.id.cpu_usage_npv, R.id.ram_usage_npv}) {
            home.findViewById(id).performClick();
            Host.idleMain();
            assertEquals(CpuScanActivity.class.getName(), nextStartedActivity());
        }
        // With seconds left in CoolDownStore, the same button opens the finish screen instead.
        CoolDownStore.getInstance().setRemainingSeconds(12);
        home.findViewById(R.id.btn_detect_overheating).performClick();
        assertEquals(CPUScanFinishActivity.class.getName(), nextStartedActivity());
    }

    @Test
    public void backShowsTheLeaveDialogWithTheLoadedAdAndClosingItEndsHome() {
        MainActivity home = startHome(0);
        // The ad already loaded for the leave placement; its body text must appear in the dialog.
        NativeAd leaveAd = AdManager.getInstance().getLoadedAd(AdPlacements.leaveDialogPlacementId);

        home.onBackPressed();
        Host.idleMain();

        DialogFragment leave = (DialogFragment) home.getFragmentManager().findFragmentByTag("LeaveDialogFragment");
        assertTrue(leave instanceof LeaveFullDialogFragment);
        assertTrue(leave.getDialog().isShowing());
        assertTrue(Host.texts(leave.getDialog().getWindow().getDecorView()).contains(leaveAd.getAdBodyText()));
        assertFalse(home.isFinishing());
        // Closing the dialog is what finishes home; before that the activity stays open.
        leave.getDialog().findViewById(R.id.close).performClick();
        Host.idleMain();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backExitsBeforeTheLeaveAdHasLoadedOrWithInstallReferrerOne() {
        startApp(0);
        // Shown but the main looper not yet run: the leave ad has not arrived.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume().get();
        // With no leave ad yet, back finishes home at once.
        home.onBackPressed();
        assertTrue(home.isFinishing());

        Host.idleMain();
        // With install referrer 1, back finishes home even though the leave ad is now loaded.
        AdShownStore.getInstance().setInstallReferrer(1);
        home = launchHome();
        assertNotNull(AdManager.getInstance().getLoadedAd(AdPlacements.leaveDialogPlacementId));
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    private static MainActivity startHome(int plugged) {
        startApp(plugged);
        return launchHome();
    }

    private static void startApp(int plugged) {
        Host.setBattery(50, plugged, 412);
        Host.setMemory(1L << 30, 4L << 30);
        Host.startServices();
        // Four seconds gives the services time for more than one three-second sample before home
        // is launched.
        Host.run(Duration.ofSeconds(4));
    }

    private static MainActivity launchHome() {
        return (MainActivity) Host.launch(Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName()));
    }

    /**
     * Launches a fresh home and checks the tip text, then sends a down and an up touch at (1, 1),
     * 50 ms apart. It expects SettingLockScreen as the next started activity when the tip should
     * open it, and no activity otherwise.
     */
    private static void assertTip(int text, boolean opensLockScreenSetting) {
        View tip = launchHome().findViewById(R.id.main_page_tip);
        assertTrue(Host.texts(tip).contains(tip.getContext().getString(text)));
        long now = SystemClock.uptimeMillis();
        tip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        Host.idleMain();
        assertEquals(opensLockScreenSetting ? SettingLockScreen.class.getName() : null, nextStartedActivity());
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // Only fields declared on the object's own class are found, not inherited ones.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static String nextStartedActivity() {
        // Each call takes one intent off the shadow's queue of started activities; null when none
        // is left.
        Intent next = shadowOf(Host.app()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}

/*
 * Tests the settings menu and pages: the home-screen menu and the pages it opens, the temperature
 * unit switch and how Fahrenheit shows up across the screens, the reminder and lock-screen
 * switches, the About page and the back buttons. Every test starts the app with a chosen battery
 * temperature, launches activities through Host, and taps views through a helper that idles the
 * main looper after each tap. The last test checks the stored defaults and the rule by which the
 * install referrer changes the lock-screen setting.
 */
package com.abc.cooler.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.abc.cooler.AdShownStore;
import com.abc.cooler.AppTestCase;
import com.abc.cooler.Host;
import com.abc.cooler.ui.CPUScanFinishActivity;
import com.abc.cooler.ui.CpuScanActivity;
import com.abc.cooler.ui.MainActivity;
import com.abc.cooler.ui.customView.RealTimeCurveView;
import com.abc.cooler.ui.lockscreen.LockScreenGuideActivity;

import cpu.cooler.master.sl7.R;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingsPagesTest extends AppTestCase {

    @Test
    public void menuOnHomeOpensEachPageAndATapOutsideHidesIt() {
        startApp(412);
        Activity home = launch(MainActivity.class);
        View menu = home.findViewById(R.id.setting_menu);
        int[] entries = {R.id.setting_menu_settings, R.id.setting_menu_lock_screen, R.id.setting_menu_about};
        Class<?>[] pages = {SettingsActivity.class, SettingLockScreen.class, AboutActivity.class};
        // Launching the home screen may itself record starts, so the queue is cleared first and
        // each page start can then be read in order.
        shadowOf(Host.app()).clearNextStartedActivities();
        for (int i = 0; i < entries.length; i++) {
            // The title bar's right button opens the menu again on each pass, because choosing an
            // entry hides it.
            click(home.findViewById(R.id.main_title_right_button));
            assertTrue(menu.isShown());
            click(home.findViewById(entries[i]));
            assertEquals(View.GONE, menu.getVisibility());
            assertEquals(pages[i].getName(), shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
        }
        click(home.findViewById(R.id.main_title_right_button));
        // A tap on the menu's background only hides it: nothing is started.
        click(home.findViewById(R.id.setting_menu_bg));
        assertEquals(View.GONE, menu.getVisibility());
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
    }

    @Test
    public void menuButtonShowsTheMenuOnScanAndFinishScreens() throws Exception {
        startApp(412);
        for (Class<? extends Activity> screen : Arrays.asList(CPUScanFinishActivity.class, CpuScanActivity.class)) {
            Activity activity = launch(screen);
            assertFalse(activity.findViewById(R.id.setting_menu).isShown());
            click(activity.findViewById(R.id.main_title_right_button));
            assertTrue(screen.getSimpleName(), activity.findViewById(R.id.setting_menu).isShown());
            // Only the finish screen has a result card whose timer thread must end before the next
            // screen or test.
            if (activity instanceof CPUScanFinishActivity) {
                waitForTheResultCard(activity);
            }
        }
    }

    @Test
    public void unitRowShowsTheStoredUnitAndItsRowAndSwitchFlipIt() {
        startApp(412);
        AdShownStore.getInstance().setCelsius(false);
        // The unit row is the first child of the settings list; the stored unit is set to
        // Fahrenheit before the page is built, so the row reads it on creation.
        ViewGroup unitRow = (ViewGroup) ((ViewGroup) launch(SettingsActivity.class).findViewById(R.id.setting_items)).getChildAt(0);
        assertEquals("°F", description(unitRow));

        click(unitRow);
        assertTrue(AdShownStore.getInstance().isCelsius());
        assertEquals("°C", description(unitRow));

        // Tapping the row and tapping its switch both flip the stored unit.
        click(unitRow.findViewById(R.id.setting_item_switch));
        assertFalse(AdShownStore.getInstance().isCelsius());
        assertEquals("°F", description(unitRow));
    }

    @Test
    public void fahrenheitShowsOnHomeScanFinishAndLockScreens() throws Exception {
        startApp(412);
        // The default is Celsius, so one tap on the unit row switches every screen to Fahrenheit.
        click(((ViewGroup) launch(SettingsActivity.class).findViewById(R.id.setting_items)).getChildAt(0));

        Activity home = launch(MainActivity.class);
        // 412 tenths is 41.2 °C; 41.2 × 1.8 + 32 = 106.16, shown with one decimal as "106.2".
        assertEquals("106.2", text(home, R.id.cpu_temp_value));
        assertEquals("°F", text(home, R.id.cpu_temp_unit_value));

        Activity finish = launch(CPUScanFinishActivity.class);
        waitForTheResultCard(finish);
        assertEquals("°F", text(finish, R.id.achieveTitleUnit));

        Activity scan = launch(CpuScanActivity.class);
        assertTrue(text(scan, R.id.cpu_temp).startsWith("106"));
        assertEquals("°F", text(scan, R.id.cpu_temp_unit));

        Host.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Host.idleMain();
        Activity lock = Host.launchStarted();
        // The lock-screen ring rounds to whole degrees, so 106.16 shows as "106°F".
        assertTrue(Host.texts(lock.findViewById(R.id.lock_screen_info_third_cycle_view)).contains("106°F"));
    }

    @Test
    public void curveLabelsInFahrenheitAreTheCelsiusLabelsConverted() {
        // At 39.5 °C the chart's range mostly starts at 36 or 37, whose Fahrenheit values (96.8,
        // 98.6) round up; each reseed draws a new range.
        startApp(395);
        RealTimeCurveView curve = launch(MainActivity.class).findViewById(R.id.real_time_curve);
        for (int i = 0; i < 20; i++) {
            // Each start reseeds the curve's range, so the 20 loops check many label pairs.
            curve.start();
            AdShownStore.getInstance().setCelsius(true);
            List<String> celsius = drawnTexts(curve).subList(0, 2);
            AdShownStore.getInstance().setCelsius(false);
            List<String> fahrenheit = drawnTexts(curve).subList(0, 2);
            for (int label = 0; label < 2; label++) {
                int degrees = Integer.parseInt(celsius.get(label).replace("°C", ""));
                // A Celsius label is converted and rounded, e.g. 36 gives 96.8 and shows "97°F",
                // and 37 gives 98.6 and shows "99°F".
                assertEquals(celsius.toString(), Math.round(degrees * 1.8 + 32) + "°F", fahrenheit.get(label));
            }
        }
    }

    @Test
    public void withTheReminderOffTheTemperatureAlertPostsNothing() {
        startApp(412);
        // The reminder row is the second child of the settings list; each tap flips the stored
        // flag.
        View reminderRow = ((ViewGroup) launch(SettingsActivity.class).findViewById(R.id.setting_items)).getChildAt(1);
        NotificationManager notifications = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);

        click(reminderRow);
        assertFalse(AdShownStore.getInstance().isShowNotification());
        sendScreenOnTwoHoursAfterTheLastAlert();
        // A notification with this id is posted only while the reminder is on, as the second half
        // of the test shows.
        assertNull(shadowOf(notifications).getNotification(10086));

        click(reminderRow);
        assertTrue(AdShownStore.getInstance().isShowNotification());
        sendScreenOnTwoHoursAfterTheLastAlert();
        assertNotNull(shadowOf(notifications).getNotification(10086));
    }

    @Test
    public void lockScreenSwitchIsOffAfterAnOrganicInstallAndDecidesWhetherScreenOffOpensTheLockScreen() {
        // The install-referrer broadcast is sent before the services start and is addressed to
        // this package; it marks the install as organic.
        Host.app().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(Host.app().getPackageName())
                .putExtra("referrer", "utm_source=google-play&utm_medium=organic"));
        startApp(412);
        CheckBox lockSwitch = launch(SettingLockScreen.class).findViewById(R.id.btn_switch);
        // After an organic install the switch starts unchecked and screen-off starts no lock
        // screen.
        assertFalse(lockSwitch.isChecked());
        assertNull(lockScreenAfterScreenOff());

        click(lockSwitch);
        assertTrue(AdShownStore.getInstance().isShowLockScreen());
        assertEquals(LockScreenGuideActivity.class.getName(), lockScreenAfterScreenOff().getComponent().getClassName());

        click(lockSwitch);
        assertFalse(AdShownStore.getInstance().isShowLockScreen());
        assertNull(lockScreenAfterScreenOff());
    }

    @Test
    public void aboutShowsTheInstalledVersionName() {
        startApp(412);
        // The version name is written into Robolectric's package info before launch, so the About
        // page reads "2.7.1".
        shadowOf(Host.app().getPackageManager()).getInternalMutablePackageInfo(Host.app().getPackageName()).versionName = "2.7.1";
        Activity about = launch(AboutActivity.class);
        assertEquals(Arrays.asList("About", "CPU Cooler", "2.7.1"), Host.texts(about.getWindow().getDecorView()));
    }

    @Test
    public void backAndTheTitleBarBackButtonCloseEachPage() {
        startApp(412);
        for (Class<? extends Activity> page : Arrays.asList(SettingsActivity.class, SettingLockScreen.class, AboutActivity.class)) {
            Activity activity = launch(page);
            // Each page is launched twice, once closed with back and once with the title bar's
            // left button, because a finished activity can't be reused.
            activity.onBackPressed();
            assertTrue(page.getSimpleName(), activity.isFinishing());
            activity = launch(page);
            click(activity.findViewById(R.id.main_title_left_button));
            assertTrue(page.getSimpleName(), activity.isFinishing());
        }
    }

    @Test
    public void storeDefaultsAndTheReferrerRuleOfTheLockScreen() {
        AdShownStore store = AdShownStore.getInstance();
        assertTrue(store.isCelsius());
        assertTrue(store.isShowNotification());
        assertTrue(store.isShowLockScreen());

        // A referrer of 1 turns the lock screen off until it is set explicitly; an explicit off
        // stays off after the referrer is set back to 0.
        store.setInstallReferrer(1);
        assertFalse(store.isShowLockScreen());
        store.setShowLockScreen(true);
        assertTrue(store.isShowLockScreen());
        store.setInstallReferrer(0);
        store.setShowLockScreen(false);
        assertFalse(store.isShowLockScreen());
    }

    /** Battery temperature in tenths of a degree; the readings have run long enough to average it. */
    private static void startApp(int temperatureTenths) {
        // Level 50%, unplugged; the temperature is the only value that varies between tests.
        Host.setBattery(50, 0, temperatureTenths);
        Host.setMemory(1L << 30, 4L << 30);
        Host.startServices();
        Host.run(Duration.ofSeconds(4));
    }

    private static Activity launch(Class<? extends Activity> type) {
        return Host.launch(new Intent(Host.app(), type));
    }

    /** A user's tap; taps come apart in time, so the main looper runs after it. */
    private static void click(View view) {
        view.performClick();
        Host.idleMain();
    }

    /**
     * With no cool-down counting, the finish screen's result card ends its timer at once and shows
     * the drop; until then the timer thread goes on, into the next test.
     */
    private static void waitForTheResultCard(Activity finish) throws InterruptedException {
        // The wait tops out at 50 rounds of 100 ms, about five seconds; real sleep lets the timer
        // thread run, and Host time runs what it posts.
        for (int i = 0; i < 50 && text(finish, R.id.achieveTitleUnit).equals("s"); i++) {
            Thread.sleep(100);
            Host.run(Duration.ofMillis(100));
        }
        assertNotEquals("s", text(finish, R.id.achieveTitleUnit));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String description(View row) {
        return ((TextView) row.findViewById(R.id.setting_item_desc)).getText().toString();
    }

    private static void sendScreenOnTwoHoursAfterTheLastAlert() {
        // The last alert is moved three hours back, so the screen-on broadcast that follows can
        // post an alert when the reminder is on.
        AdShownStore.getInstance().setLastNotificationTime(System.currentTimeMillis() - Duration.ofHours(3).toMillis());
        Host.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        Host.idleMain();
    }

    private static Intent lockScreenAfterScreenOff() {
        shadowOf(Host.app()).clearNextStartedActivities();
        Host.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Host.idleMain();
        // Returns null when the receiver started nothing.
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    /** The texts that the view draws, in order. */
    private static List<String> drawnTexts(View view) {
        final List<String> texts = new ArrayList<>();
        // The canvas only records the String overload of drawText; a 1×1 bitmap is enough, because
        // pixels are never read.
        view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }
}

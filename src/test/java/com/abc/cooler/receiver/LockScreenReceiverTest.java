/*
 * Drives the screen-on broadcast on a simulated host and checks when the temperature alert and the
 * ad notification get posted. Each test sets the battery temperature in tenths of a degree and
 * starts the services so a reading exists. It then moves the stored last-notification times to
 * just before or just after a two-hour or three-hour gap and sends ACTION_SCREEN_ON again.
 * Notifications are read through the Robolectric shadow of NotificationManager, where id 10086
 * holds the temperature alert and 10087 the ad.
 */
package com.abc.cooler.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.abc.cooler.AdPlacements;
import com.abc.cooler.AdShownStore;
import com.abc.cooler.AppTestCase;
import com.abc.cooler.Host;
import com.abc.cooler.ui.MainActivity;

import org.junit.Test;

import java.time.Duration;

public class LockScreenReceiverTest extends AppTestCase {

    /**
     * Milliseconds, so stored timestamps can be shifted against System.currentTimeMillis().
     */
    private static final long MINUTE = 60 * 1000;
    private static final long HOUR = 60 * MINUTE;

    /**
     * The battery is at level 60 and unplugged (second argument 0), and the temperature is in
     * tenths, so 350 reads as 35°C; one second of run time lets the services take a reading before
     * any broadcast.
     */
    private static void startApp(int temperatureTenths) {
        Host.setBattery(60, 0, temperatureTenths);
        Host.startServices();
        Host.run(Duration.ofSeconds(1));
    }

    private static void screenOn() {
        Host.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // The 200 ms run lets the receiver's work on the looper finish before the assertions look
        // at notifications.
        Host.run(Duration.ofMillis(200));
    }

    private static NotificationManager notifications() {
        return (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static AdShownStore store() {
        return AdShownStore.getInstance();
    }

    @Test
    public void hotReadingMoreThanTwoHoursAfterTheLastPostsTheAlert() {
        startApp(350);
        screenOn();
        // The first screen-on posts nothing, even when hot, yet leaves a positive
        // last-notification time, so the test must backdate it before an alert can appear.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        assertTrue(store().getLastNotificationTime() > 0);

        // One minute past the two-hour gap, so this screen-on qualifies.
        long last = System.currentTimeMillis() - 2 * HOUR - MINUTE;
        store().setLastNotificationTime(last);
        screenOn();

        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        Notification alert = shadowOf(notifications()).getNotification(10086);
        assertEquals("Your CPU is getting hot", shadowOf(alert).getContentTitle().toString());
        assertEquals("CPU temperature has reached 35°C", shadowOf(alert).getContentText().toString());
        Intent open = shadowOf(alert.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("notification", open.getStringExtra("from"));
        // Posting stamps the current time, which lies more than two hours after the backdated
        // value.
        assertTrue(store().getLastNotificationTime() > last + 2 * HOUR);
    }

    @Test
    public void alertWaitsForTwoHoursTheReminderAndAHotReading() {
        // Each of the next screen-ons misses one condition: the gap is a minute short of two
        // hours, then the reminder is switched off, then the reading falls to 34.9°C; nothing is
        // posted and the stored time stays as set.
        startApp(380);
        store().setLastNotificationTime(System.currentTimeMillis() - 2 * HOUR + MINUTE);
        screenOn();

        long last = System.currentTimeMillis() - 2 * HOUR - MINUTE;
        store().setShowNotification(false);
        store().setLastNotificationTime(last);
        screenOn();

        Host.setBattery(60, 0, 349);
        // Sixteen seconds lets the services sample the cooler 34.9°C reading several times before
        // the last screen-on.
        Host.run(Duration.ofSeconds(16));
        store().setShowNotification(true);
        store().setLastNotificationTime(last);
        screenOn();
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        assertEquals(last, store().getLastNotificationTime());
    }

    @Test
    public void adNotificationEveryThreeHours() {
        startApp(300);
        screenOn();
        // A minute short of three hours since the last ad, so no ad notification yet.
        store().setLastNotificationAdTime(System.currentTimeMillis() - 3 * HOUR + MINUTE);
        screenOn();
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());

        // One minute past the three-hour gap, so the ad is posted and its time restamped.
        long last = System.currentTimeMillis() - 3 * HOUR - MINUTE;
        store().setLastNotificationAdTime(last);
        screenOn();

        Notification ad = shadowOf(notifications()).getNotification(10087);
        assertEquals("Sponsored", shadowOf(ad).getContentTitle().toString());
        assertEquals("Stand-in ad for placement placement_notification", shadowOf(ad).getContentText().toString());
        assertNotEquals(last, store().getLastNotificationAdTime());
    }

    @Test
    public void noAdNotificationWhileThePlacementIsOff() {
        // The install referrer is set and AdPlacements re-initialised before the app starts; with
        // referrer 1, even an overdue ad time posts nothing.
        store().setInstallReferrer(1);
        AdPlacements.init(Host.app());
        startApp(300);
        store().setLastNotificationAdTime(System.currentTimeMillis() - 3 * HOUR - MINUTE);
        screenOn();
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }
}

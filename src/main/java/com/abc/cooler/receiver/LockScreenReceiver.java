/*
 * On screen-off or boot-completed, opens the lock screen guide activity when the stored setting
 * allows it. Every broadcast it receives also runs two throttled notification checks. Both checks
 * work on AdShownStore timestamps: the first call only records the current time, and later calls
 * notify only once that time is older than the interval, then reset it.
 */
package com.abc.cooler.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.abc.cooler.AdPlacements;
import com.abc.cooler.AdShownStore;
import com.abc.cooler.notification.NotificationHelper;
import com.abc.cooler.ui.lockscreen.LockScreenGuideActivity;
import com.abc.cooler.utils.CpuInfo;
import com.abc.cooler.utils.EventTracker;

import cpu.cooler.master.sl7.R;

public class LockScreenReceiver extends BroadcastReceiver {

    /**
     * Minimum gap between CPU alerts: 2 h = 7,200,000 ms, which fits in an int.
     */
    public static int alertIntervalMs = 2 * 60 * 60 * 1000;
    /**
     * Minimum gap between ad notifications: 3 h = 10,800,000 ms.
     */
    public static int guideIntervalMs = 3 * 60 * 60 * 1000;

    private void checkCpuTemperatureAlert(Context context){

        // A zero timestamp means no baseline yet, so the first call only starts the clock and
        // shows nothing.
        if( AdShownStore.getInstance().getLastNotificationTime()==0 ) {
            AdShownStore.getInstance().setLastNotificationTime(System.currentTimeMillis());
        }else if( System.currentTimeMillis()-AdShownStore.getInstance().getLastNotificationTime() > alertIntervalMs){

            double temp = CpuInfo.getInstance().getTemperature();
            // Below 35 the timestamp is not reset, so the temperature is read again on every later
            // broadcast until one reaches 35.
            if(temp>=35){
                NotificationHelper.showCpuNotification(context, context.getString(R.string.notify_cpu_temp_alert_title),
                        context.getString(R.string.cpu_guard_notifi_title), "35", context.getString(R.string.celsius));
                AdShownStore.getInstance().setLastNotificationTime(System.currentTimeMillis());

                EventTracker.getInstance().logEvent("notishow");
            }
        }
    }

    private void checkGuideReminder(Context context){
        if( AdShownStore.getInstance().getLastNotificationAdTime()==0 ) {
            AdShownStore.getInstance().setLastNotificationAdTime(System.currentTimeMillis());
        }else if( System.currentTimeMillis()-AdShownStore.getInstance().getLastNotificationAdTime() > guideIntervalMs){
            // While the placement is disabled the timestamp stays old, so the notification appears
            // on the first broadcast after it becomes enabled.
            if(AdPlacements.getInstance().isAdEnabled(AdPlacements.notificationPlacementId)){
                NotificationHelper.showAdNotification(context);
                AdShownStore.getInstance().setLastNotificationAdTime(System.currentTimeMillis());
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_SCREEN_OFF) ||action.equals(Intent.ACTION_BOOT_COMPLETED)){
            if(AdShownStore.getInstance().isShowLockScreen()) {
                Intent lockIntent = new Intent(context, LockScreenGuideActivity.class);
                lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                lockIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(lockIntent);
            }
        }

        // Runs for every action received, including screen-on, not only the two matched above.
        checkCpuTemperatureAlert(context);

        checkGuideReminder(context);
    }

}

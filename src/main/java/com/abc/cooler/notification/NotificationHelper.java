package com.abc.cooler.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.abc.cooler.AdManager;
import com.abc.cooler.AdPlacements;
import com.abc.cooler.AdShownStore;
import com.abc.cooler.ui.MainActivity;
import com.facebook.ads.NativeAd;

/**
 * Posts the temperature alert and the ad notification.
 */
public class NotificationHelper {

    public static final int CPU_NOTIFICATION_ID = 10086;
    public static final int AD_NOTIFICATION_ID = 10087;

    /**
     * Posts the temperature alert, only while the cool-down reminder is on. Its tap opens the
     * home screen with from=notification.
     */
    public static void showCpuNotification(Context ctx, String title, String text, String value, String unit) {
        if (!AdShownStore.getInstance().isShowNotification()) {
            return;
        }
        Intent intent = new Intent(ctx, MainActivity.class);
        intent.putExtra("from", "notification");
        post(ctx, CPU_NOTIFICATION_ID, title, text + " " + value + unit, intent);
    }

    /**
     * Loads the notification placement's native ad and posts it once it arrives. Its tap opens
     * the home screen.
     */
    public static void showAdNotification(Context ctx) {
        final Context appContext = ctx.getApplicationContext();
        AdManager.getInstance().loadAd(AdPlacements.notificationPlacementId, new AdManager.AdLoadListener() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                Intent intent = new Intent(appContext, MainActivity.class);
                post(appContext, AD_NOTIFICATION_ID, ad.getAdHeadline(), ad.getAdBodyText(), intent);
            }
        });
    }

    private static void post(Context ctx, int id, String title, String text, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // The id is the request code, so the two notifications keep separate intents.
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, id, intent, flags);
        Notification notification = new Notification.Builder(ctx)
                .setSmallIcon(android.R.drawable.stat_notify_error)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, notification);
    }
}

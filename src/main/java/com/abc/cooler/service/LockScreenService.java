/*
 * Service that, when created, disables the keyguard if the device has no secure lock. It then
 * registers a LockScreenReceiver at runtime for screen-on, screen-off and boot-completed, and
 * unregisters it in onDestroy. onBind returns null, so the service cannot be bound.
 */
package com.abc.cooler.service;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.abc.cooler.receiver.LockScreenReceiver;

public class LockScreenService extends Service {

    BroadcastReceiver lockScreenReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // The keyguard is disabled only when isKeyguardSecure is false; a secure lock is left in
        // place.
        if (!keyguardManager.isKeyguardSecure()) {
            KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("IN");
            keyguardLock.disableKeyguard();
        }

        // The null check stops the receiver from being created and registered again while the
        // field already holds one.
        if (lockScreenReceiver == null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_BOOT_COMPLETED);
            lockScreenReceiver = new LockScreenReceiver();
            registerReceiver(lockScreenReceiver, filter);
        }
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(lockScreenReceiver);
        super.onDestroy();
    }

}

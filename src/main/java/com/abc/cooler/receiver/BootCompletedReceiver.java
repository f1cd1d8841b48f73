/*
 * Responds to a broadcast by initializing the shared AdShownStore with the context, then starting
 * the lock screen service and the reader service.
 */
package com.abc.cooler.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.abc.cooler.AdShownStore;
import com.abc.cooler.service.LockScreenService;
import com.abc.cooler.service.ServiceReader;

public class BootCompletedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The store is initialized before either service is started.
        AdShownStore.init(context);

        Intent lockScreenService = new Intent(context, LockScreenService.class);
        context.startService(lockScreenService);

        Intent readerService = new Intent(context, ServiceReader.class);
        context.startService(readerService);

    }

}

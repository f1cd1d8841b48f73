/*
 * Forwards the integer "status" extra of each broadcast to an optional PowerEventListener set
 * through setListener. It passes -1 when the extra is absent and does nothing while no listener is
 * set.
 */
package com.abc.cooler.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PluginReceiver extends BroadcastReceiver {
    private PowerEventListener listener = null;
    public void setListener(PowerEventListener powerEventListener) {
        listener = powerEventListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra("status", -1);

        if (listener != null) {
            listener.onStatusChanged(status);
        }
    }
}

/*
 * Callback through which PluginReceiver passes on the status value from each broadcast.
 */
package com.abc.cooler.receiver;

public interface PowerEventListener {
    void onStatusChanged(int status);
}

package com.abc.cooler.utils;

import android.app.Application;
import android.util.Log;

/**
 * Records named app events to the log.
 */
public class EventTracker {
    private static final String TAG = "EventTracker";

    private static EventTracker instance = new EventTracker();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return instance;
    }

    public void initSdk(Application app) {
        // Nothing to set up: events only go to the log.
    }

    public void logEvent(String event) {
        Log.i(TAG, event);
    }
}

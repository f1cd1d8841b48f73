// Stand-in for the Facebook SDK's app-events logger: the app-activation (app start) event is only
// written to the log.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    /** Logs the app-activation event. */
    public static void activateApp(Context context) {
        Log.d(TAG, "activate app: " + context.getPackageName());
    }
}

// Stand-in for the Facebook SDK's start-up entry point: only records that the SDK was initialised.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    private static volatile boolean initialized;

    /** Initialises the SDK. */
    public static void sdkInitialize(Context context) {
        initialized = true;
    }
}

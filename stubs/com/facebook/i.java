// Stand-in for the Facebook SDK's start-up entry point: only records that the SDK was initialised.
package com.facebook;

import android.content.Context;

public class i {
    private static volatile boolean initialized;

    /** Initialises the SDK. */
    public static void a(Context context) {
        initialized = true;
    }
}

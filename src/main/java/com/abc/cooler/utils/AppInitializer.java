/*
 * Checks whether the calling thread runs the main Looper; ensureUiThread throws
 * IllegalStateException when it does not.
 */
package com.abc.cooler.utils;

import android.os.Looper;

public class AppInitializer {

    public static void ensureUiThread() {
        if (!isUiThread()) {
            throw new IllegalStateException("ensureUiThread: thread check failed");
        }
    }

    public static boolean isUiThread() {
        Looper my = Looper.myLooper();
        Looper main = Looper.getMainLooper();
        // myLooper returns null on a thread without a Looper, and calling equals on the main
        // looper turns that case into false.
        return main.equals(my);
    }

}

package com.abc.cooler.thread;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.abc.cooler.utils.AppInitializer;

/**
 * Holds the app's main-thread handler and its one background worker thread.
 */
public class ThreadManager {

    private static Handler mainHandler;
    private static HandlerThread workerThread;
    private static Handler workerHandler;

    /**
     * Must run on the main thread; a second call keeps the existing worker.
     */
    public static synchronized void initialize(Context context) {
        AppInitializer.ensureUiThread();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        if (workerThread == null) {
            workerThread = new HandlerThread("cooler-worker");
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }
    }

    public static synchronized Handler getMainHandler() {
        return mainHandler;
    }

    public static synchronized Handler getWorkerHandler() {
        return workerHandler;
    }
}

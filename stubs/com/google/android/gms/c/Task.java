// Stand-in for Google Play services' task: an already finished one (succeeded or failed).
// Listeners added to it are always called later on the main looper, never inside the add call.
package com.google.android.gms.c;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Exception exception;

    /** A finished task: failed with the exception, or succeeded (with no result) when it is null. */
    public Task(Exception exception) {
        this.exception = exception;
    }

    /** Adds a success listener; it is called only if the task succeeded. */
    public Task<T> a(final b<T> listener) {
        if (exception == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.a(null);
                }
            });
        }
        return this;
    }

    /** Adds a failure listener; it is called only if the task failed. */
    public Task<T> a(final a_2 listener) {
        if (exception != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.a(exception);
                }
            });
        }
        return this;
    }
}

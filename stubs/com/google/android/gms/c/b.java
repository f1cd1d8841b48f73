// Stand-in for Google Play services' task success listener.
package com.google.android.gms.c;

public interface b<T> {
    /** The task succeeded with this result. */
    void a(T result);
}

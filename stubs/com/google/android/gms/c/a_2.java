// Stand-in for Google Play services' task failure listener.
package com.google.android.gms.c;

public interface a_2 {
    /** The task failed with this exception. */
    void a(Exception e);
}

/*
 * Converts dp to pixels and reads the screen width in pixels, both from the resources' display
 * metrics.
 */
package com.abc.cooler.utils;

import android.content.Context;

public class DensityUtil {

    /** Converts dp to pixels, rounded. */
    public static int dpToPx(Context context, float dp) {
        // For example, 10.5 dp at density 1.5 is 15.75, which rounds to 16 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

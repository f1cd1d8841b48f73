/*
 * Reports whether a view is hardware accelerated, returning false below API 11, before
 * View.isHardwareAccelerated existed.
 */
package com.abc.cooler.utils;

import android.os.Build;
import android.view.View;

public class ViewUtil {
    public static boolean isHardwareAccelerated(View v) {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) ? false : v.isHardwareAccelerated();
    }
}

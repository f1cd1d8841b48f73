package com.abc.cooler.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Latest CPU load and free-RAM ratio (written by ServiceReader), and app labels and icons.
 */
public class CpuDataManager {
    private static CpuDataManager instance = new CpuDataManager();

    // Written on the worker thread's results, read by the UI.
    private volatile float cpuUsage;
    private volatile float freeRamRatio;

    private CpuDataManager() {
    }

    public static CpuDataManager getInstance() {
        return instance;
    }

    /** CPU load as a fraction 0..1. */
    public float getCpuUsage() {
        return cpuUsage;
    }

    public void setCpuUsage(float cpuUsage) {
        this.cpuUsage = cpuUsage;
    }

    /** Free RAM as a fraction 0..1. */
    public float getFreeRamRatio() {
        return freeRamRatio;
    }

    public void setFreeRamRatio(float freeRamRatio) {
        this.freeRamRatio = freeRamRatio;
    }

    /** The package's label, or the package name when it is not installed. */
    public String getAppName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence label = pm.getApplicationLabel(info);
            if (label != null && label.length() > 0) {
                return label.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed: fall back to the name.
        }
        return packageName;
    }

    /** The package's icon, or the default app icon when it is not installed. */
    public Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return context.getResources().getDrawable(android.R.drawable.sym_def_app_icon);
        }
    }
}

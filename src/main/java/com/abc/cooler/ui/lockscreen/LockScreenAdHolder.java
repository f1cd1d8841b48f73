/*
 * Eager process-wide singleton keeping the last native ad handed to setAd; getAd returns it, or
 * null until one is set.
 */
package com.abc.cooler.ui.lockscreen;

import com.facebook.ads.NativeAd;

public class LockScreenAdHolder {
    private static LockScreenAdHolder instance = new LockScreenAdHolder();
    NativeAd ad = null;

    private LockScreenAdHolder() {
    }

    public static LockScreenAdHolder getInstance() {
        return instance;
    }

    public void setAd(NativeAd ad) {
        this.ad = ad;
    }

    public NativeAd getAd() {
        return this.ad;
    }
}

package com.abc.cooler.ui.lockscreen;

import android.support.v7.a.d;

/**
 * Has no behaviour of its own beyond the base activity.
 */
public class LockScreenSettingActivity extends d {
    public LockScreenSettingActivity() {
    }
}

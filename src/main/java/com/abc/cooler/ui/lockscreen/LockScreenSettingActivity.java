/*
 * Bare AppCompatActivity subclass that adds no behaviour and sets no layout.
 */
package com.abc.cooler.ui.lockscreen;

import android.support.v7.app.AppCompatActivity;

public class LockScreenSettingActivity extends AppCompatActivity {
    public LockScreenSettingActivity() {
    }
}

/*
 * An activity with no members, adding nothing to the base Activity.
 */
package com.abc.cooler.ui.setting;

import android.app.Activity;

public class SmartLockerActivity extends Activity {
}

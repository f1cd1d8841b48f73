package com.abc.cooler.ui.lockscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.abc.cooler.ui.ads.LockScreenAds;

import cpu.cooler.master.sl7.R;

/**
 * Binds each field from its view id. A missing view or wrong type fails at bind time.
 */
public class SecondFragment_ViewBinding<T extends SecondFragment> implements Unbinder {
    protected T target;

    public SecondFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.lockscreenSettings = butterknife.a.b.a(source, R.id.lockscreen_settings, "field 'lockscreenSettings'", ImageView.class);
        target.lockScreenCurrentTime = butterknife.a.b.a(source, R.id.lock_screen_current_time, "field 'lockScreenCurrentTime'", TextView.class);
        target.lockScreenWeekDay = butterknife.a.b.a(source, R.id.lock_screen_week_day, "field 'lockScreenWeekDay'", TextView.class);
        // The field name begins with a capital letter, as declared in SecondFragment.
        target.LockScreenChargingImage = butterknife.a.b.a(source, R.id.Lock_screen_charging_image, "field 'LockScreenChargingImage'", ImageView.class);
        target.lockScreenChargeStatus = butterknife.a.b.a(source, R.id.lock_screen_charge_status, "field 'lockScreenChargeStatus'", TextView.class);
        // These two are custom views from the same package, so the layout must declare them with
        // these types.
        target.lockScreenChargeTimeLeft = butterknife.a.b.a(source, R.id.lock_screen_charge_time_left, "field 'lockScreenChargeTimeLeft'", DigitalTimeDisplay.class);
        target.lockScreenInfoAreaView = butterknife.a.b.a(source, R.id.lock_screen_info_area_view, "field 'lockScreenInfoAreaView'", InfoAreaView.class);
        target.ads = butterknife.a.b.a(source, R.id.ads, "field 'ads'", LockScreenAds.class);
    }
}

/*
 * Binder that ButterKnife uses for the lock screen page: the constructor looks up eight views by
 * id in the inflated layout and stores each in the matching field of the page, and unbind sets all
 * eight back to null.
 */
package com.abc.cooler.ui.lockscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abc.cooler.ui.ads.LockScreenAds;

import cpu.cooler.master.sl7.R;

public class SecondFragment_ViewBinding<T extends SecondFragment> implements Unbinder {
    protected T target;

    public SecondFragment_ViewBinding(T target, View source) {
        // target is kept so unbind knows which object to clear, and while it is non-null the
        // bindings count as live.
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type; the quoted field name goes into that message.
        target.lockscreenSettings = Utils.findRequiredViewAsType(source, R.id.lockscreen_settings, "field 'lockscreenSettings'", ImageView.class);
        target.lockScreenCurrentTime = Utils.findRequiredViewAsType(source, R.id.lock_screen_current_time, "field 'lockScreenCurrentTime'", TextView.class);
        target.lockScreenWeekDay = Utils.findRequiredViewAsType(source, R.id.lock_screen_week_day, "field 'lockScreenWeekDay'", TextView.class);
        target.LockScreenChargingImage = Utils.findRequiredViewAsType(source, R.id.Lock_screen_charging_image, "field 'LockScreenChargingImage'", ImageView.class);
        target.lockScreenChargeStatus = Utils.findRequiredViewAsType(source, R.id.lock_screen_charge_status, "field 'lockScreenChargeStatus'", TextView.class);
        // The custom view types are checked like the platform ones, so the layout must hold a
        // DigitalTimeDisplay here and an InfoAreaView on the next line.
        target.lockScreenChargeTimeLeft = Utils.findRequiredViewAsType(source, R.id.lock_screen_charge_time_left, "field 'lockScreenChargeTimeLeft'", DigitalTimeDisplay.class);
        target.lockScreenInfoAreaView = Utils.findRequiredViewAsType(source, R.id.lock_screen_info_area_view, "field 'lockScreenInfoAreaView'", InfoAreaView.class);
        target.ads = Utils.findRequiredViewAsType(source, R.id.ads, "field 'ads'", LockScreenAds.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lockscreenSettings = null;
        target.lockScreenCurrentTime = null;
        target.lockScreenWeekDay = null;
        target.LockScreenChargingImage = null;
        target.lockScreenChargeStatus = null;
        target.lockScreenChargeTimeLeft = null;
        target.lockScreenInfoAreaView = null;
        target.ads = null;

        this.target = null;
    }
}

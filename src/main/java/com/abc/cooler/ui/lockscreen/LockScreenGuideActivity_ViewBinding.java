package com.abc.cooler.ui.lockscreen;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import cpu.cooler.master.sl7.R;

/**
 * Binds views by id into the target. A missing or mistyped vpPager view fails here, not later.
 */
public class LockScreenGuideActivity_ViewBinding<T extends LockScreenGuideActivity> implements Unbinder {
    protected T target;

    public LockScreenGuideActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.vpPager = butterknife.a.b.a(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
    }
}

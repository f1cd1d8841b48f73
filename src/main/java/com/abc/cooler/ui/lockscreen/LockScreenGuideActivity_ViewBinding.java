/*
 * Binder that ButterKnife uses for the guide activity: it looks up the required pager view by id,
 * stores it in the activity's field, and unbind clears it again.
 */
package com.abc.cooler.ui.lockscreen;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cpu.cooler.master.sl7.R;

public class LockScreenGuideActivity_ViewBinding<T extends LockScreenGuideActivity> implements Unbinder {
    protected T target;

    public LockScreenGuideActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vpPager = null;

        this.target = null;
    }
}

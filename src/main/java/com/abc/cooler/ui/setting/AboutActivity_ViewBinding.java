/*
 * Connects an AboutActivity to its inflated layout. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the target, then attaches a debounced listener
 * to the back button that calls clickBack. unbind reverses this by clearing the fields and the
 * listener, and it can succeed only once for each binding.
 */
package com.abc.cooler.ui.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import cpu.cooler.master.sl7.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
    protected T target;

    private View backButton;

    public AboutActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mainTitleText = Utils.findRequiredViewAsType(source, R.id.main_title_text, "field 'mainTitleText'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'titleLayout'", RelativeLayout.class);
        target.leftBtnRippleLayout = Utils.findRequiredViewAsType(source, R.id.left_btn_ripple_layout, "field 'leftBtnRippleLayout'", MaterialRippleLayout.class);
        target.aboutTitle = Utils.findRequiredViewAsType(source, R.id.about_title, "field 'aboutTitle'", TextView.class);
        target.aboutVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'aboutVersion'", TextView.class);
        // The back button is kept only in this binding, not on the activity, so that unbind can
        // detach its listener later.
        View view = Utils.findRequiredView(source, R.id.main_title_left_button, "method 'clickBack'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here, because the first call set target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mainTitleText = null;
        target.titleLayout = null;
        target.leftBtnRippleLayout = null;
        target.aboutTitle = null;
        target.aboutVersion = null;

        // Removing the listener stops a later tap from calling clickBack on an activity whose
        // fields are already cleared.
        backButton.setOnClickListener(null);
        backButton = null;

        this.target = null;
    }
}

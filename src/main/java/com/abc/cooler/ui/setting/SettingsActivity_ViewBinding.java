/*
 * Connects a SettingsActivity to its inflated layout. The constructor stores each required view on
 * the target, gives the back button a debounced listener that calls clickBack, and then fills the
 * two string fields from resources. unbind clears views, listener and strings, and it can succeed
 * only once for each binding.
 */
package com.abc.cooler.ui.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import cpu.cooler.master.sl7.R;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
    protected T target;

    private View backButton;

    public SettingsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mainTitleText = Utils.findRequiredViewAsType(source, R.id.main_title_text, "field 'mainTitleText'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'titleLayout'", RelativeLayout.class);
        target.leftBtnRippleLayout = Utils.findRequiredViewAsType(source, R.id.left_btn_ripple_layout, "field 'leftBtnRippleLayout'", MaterialRippleLayout.class);
        // This container is where SettingsActivity creates its rows, so it has to be bound before
        // onCreate builds them.
        target.settingItems = Utils.findRequiredViewAsType(source, R.id.setting_items, "field 'settingItems'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.main_title_left_button, "method 'clickBack'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack(v);
            }
        });
        // Strings are read through the root view's resources, so the celsius and fahrenheit fields
        // hold the text for the current configuration.
        Resources res = source.getResources();
        target.celsius = res.getString(R.string.celsius);
        target.fahrenheit = res.getString(R.string.fahrenheit);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind nulls target, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mainTitleText = null;
        target.titleLayout = null;
        target.leftBtnRippleLayout = null;
        target.settingItems = null;

        backButton.setOnClickListener(null);
        backButton = null;

        // The string fields are cleared together with the views, leaving the activity holding no
        // bound values.
        target.celsius = null;
        target.fahrenheit = null;

        this.target = null;
    }
}

/*
 * Connects CpuScanActivity to its inflated layout: the constructor fills each annotated view
 * field, resolves the title drawable and ripple color, and routes clicks on the right title
 * button, the cool-down button and the left title button to the activity's methods. unbind undoes
 * this once, clearing the fields and the three listeners.
 */
package com.abc.cooler.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.abc.cooler.ui.customView.CpuScanSlideLayout;
import com.abc.cooler.ui.customView.SettingMenuView;
import com.balysv.materialripple.MaterialRippleLayout;

import cpu.cooler.master.sl7.R;

public class CpuScanActivity_ViewBinding<T extends CpuScanActivity> implements Unbinder {
    protected T target;

    /**
     * The three clicked views are remembered so unbind can detach their listeners.
     */
    private View rightButtonView;

    private View coolDownButtonView;

    private View leftButtonView;

    public CpuScanActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mainTitleText = Utils.findRequiredViewAsType(source, R.id.main_title_text, "field 'mainTitleText'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'titleLayout'", RelativeLayout.class);
        target.leftBtnRippleLayout = Utils.findRequiredViewAsType(source, R.id.left_btn_ripple_layout, "field 'leftBtnRippleLayout'", MaterialRippleLayout.class);
        // Found untyped first because the same view serves a field and a click; castView then
        // checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.main_title_right_button, "field 'mainTitleRightButton' and method 'clickRight'");
        target.mainTitleRightButton = Utils.castView(view, R.id.main_title_right_button, "field 'mainTitleRightButton'", ImageView.class);
        rightButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRight(p0);
            }
        });
        target.settingMenu = Utils.findRequiredViewAsType(source, R.id.setting_menu, "field 'settingMenu'", SettingMenuView.class);
        target.scanViewContent = Utils.findRequiredViewAsType(source, R.id.scan_view_content, "field 'scanViewContent'", LinearLayout.class);
        target.scanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'scanView'", RelativeLayout.class);
        target.cpuScanText = Utils.findRequiredViewAsType(source, R.id.cpu_scan_text, "field 'cpuScanText'", TextView.class);
        target.cpuAllContent = Utils.findRequiredViewAsType(source, R.id.cpu_all_content, "field 'cpuAllContent'", CpuScanSlideLayout.class);
        target.cpuList = Utils.findRequiredViewAsType(source, R.id.cpu_list, "field 'cpuList'", ListView.class);
        // The cool-down button follows the same pattern; a missing or wrongly typed view throws
        // here, naming both the field and the method.
        view = Utils.findRequiredView(source, R.id.btn_cool_down, "field 'BtnCoolDown' and method 'clickCoolDown'");
        target.BtnCoolDown = Utils.castView(view, R.id.btn_cool_down, "field 'BtnCoolDown'", Button.class);
        coolDownButtonView = view;
        // A debounced listener ignores taps arriving before the previous tap has been handled on
        // the main thread, so a quick double tap does not start a second cool-down.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCoolDown(p0);
            }
        });
        // The left button only needs its click: the activity has no field for it, so the
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.main_title_left_button, "method 'clickBack'");
        leftButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack(p0);
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();

        // Resolved through ContextCompat against the source view's context and its theme.
        target.rightBtnDrawable = ContextCompat.getDrawable(context, R.drawable.title_bar_button_info);
        target.rippleColor = ContextCompat.getColor(context, R.color.main_title_ripple_color);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throwing on a second call makes a double unbind visible instead of touching the nulled
        // listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mainTitleText = null;
        target.titleLayout = null;
        target.leftBtnRippleLayout = null;
        target.mainTitleRightButton = null;
        target.settingMenu = null;
        target.scanViewContent = null;
        target.scanView = null;
        target.cpuScanText = null;
        target.cpuAllContent = null;
        target.cpuList = null;
        target.BtnCoolDown = null;
        // rippleColor, a primitive, stays set; there is no reference to drop.
        target.rightBtnDrawable = null;

        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
        coolDownButtonView.setOnClickListener(null);
        coolDownButtonView = null;
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;

        // Clearing target last is what makes the next unbind call throw.
        this.target = null;
    }
}

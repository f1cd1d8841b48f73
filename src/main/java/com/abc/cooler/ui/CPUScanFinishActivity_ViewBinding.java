/*
 * Connects CPUScanFinishActivity to its inflated layout: the constructor fills the activity's
 * annotated fields with views, a drawable and a color, and wires the two title buttons to its
 * click methods. unbind reverses this, nulling the fields and detaching the listeners, and may run
 * only once per binding.
 */
package com.abc.cooler.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.abc.cooler.ui.ads.ScanFinishAds;
import com.abc.cooler.ui.customView.CoolDownView;
import com.abc.cooler.ui.customView.ResultCardLayout;
import com.abc.cooler.ui.customView.SettingMenuView;
import com.balysv.materialripple.MaterialRippleLayout;

import cpu.cooler.master.sl7.R;

/**
 * The type parameter lets a subclass of the activity reuse this binding for the inherited fields.
 */
public class CPUScanFinishActivity_ViewBinding<T extends CPUScanFinishActivity> implements Unbinder {
    protected T target;

    /**
     * This and leftButtonView are kept only so unbind can remove the click listeners set on them.
     */
    private View rightButtonView;

    private View leftButtonView;

    public CPUScanFinishActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view has another type, so a layout mismatch shows up at bind time rather than as a later
        // null.
        target.mainTitleText = Utils.findRequiredViewAsType(source, R.id.main_title_text, "field 'mainTitleText'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'titleLayout'", RelativeLayout.class);
        target.leftBtnRippleLayout = Utils.findRequiredViewAsType(source, R.id.left_btn_ripple_layout, "field 'leftBtnRippleLayout'", MaterialRippleLayout.class);
        // The view both fills a field and takes a click, so it is found once and cast separately;
        // the description string names both uses in any error.
        view = Utils.findRequiredView(source, R.id.main_title_right_button, "field 'mainTitleRightButton' and method 'clickRight'");
        target.mainTitleRightButton = Utils.castView(view, R.id.main_title_right_button, "field 'mainTitleRightButton'", ImageView.class);
        rightButtonView = view;
        // The debouncing listener drops further clicks until the main thread has handled the
        // previous one, so a double tap opens the menu once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRight(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_title_left_button, "field 'mainTitleLeftButton' and method 'clickBack'");
        target.mainTitleLeftButton = Utils.castView(view, R.id.main_title_left_button, "field 'mainTitleLeftButton'", ImageView.class);
        leftButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack(p0);
            }
        });
        target.coolDownView = Utils.findRequiredViewAsType(source, R.id.cool_down_view, "field 'coolDownView'", CoolDownView.class);
        target.optimizeSummaryText = Utils.findRequiredViewAsType(source, R.id.optimize_summary_text, "field 'optimizeSummaryText'", TextView.class);
        target.cpuGuardNoContentBtn = Utils.findRequiredViewAsType(source, R.id.cpu_guard_no_content_btn, "field 'cpuGuardNoContentBtn'", FrameLayout.class);
        target.settingMenu = Utils.findRequiredViewAsType(source, R.id.setting_menu, "field 'settingMenu'", SettingMenuView.class);
        target.resultCardLayout = Utils.findRequiredViewAsType(source, R.id.result_card_layout, "field 'resultCardLayout'", ResultCardLayout.class);
        target.snowHill = Utils.findRequiredViewAsType(source, R.id.snow_hill, "field 'snowHill'", ImageView.class);
        target.scanFinishAds = Utils.findRequiredViewAsType(source, R.id.scan_finish_ads, "field 'scanFinishAds'", ScanFinishAds.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();

        // ContextCompat resolves the drawable and color the same way across platform versions,
        // using the context's theme.
        target.rightBtnDrawable = ContextCompat.getDrawable(context, R.drawable.title_bar_button_info);
        target.rippleColor = ContextCompat.getColor(context, R.color.main_title_ripple_color);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast, since target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mainTitleText = null;
        target.titleLayout = null;
        target.leftBtnRippleLayout = null;
        target.mainTitleRightButton = null;
        target.mainTitleLeftButton = null;
        target.coolDownView = null;
        target.optimizeSummaryText = null;
        target.cpuGuardNoContentBtn = null;
        target.settingMenu = null;
        target.resultCardLayout = null;
        target.snowHill = null;
        target.scanFinishAds = null;
        // rippleColor is a primitive int, so it holds no reference to release and is left as is.
        target.rightBtnDrawable = null;

        // Removing the listeners drops their references to the activity, held through the
        // anonymous classes.
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;

        this.target = null;
    }
}

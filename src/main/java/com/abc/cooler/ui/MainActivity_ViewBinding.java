/*
 * Connects MainActivity's annotated fields to the views of its inflated layout and wires its click
 * handlers; unbind undoes the wiring. Every lookup is required: a missing id or a view of the
 * wrong type throws during construction, and the quoted text names the field and method involved.
 * Four views get debounced click listeners: the detect button and both usage rings call
 * clickOverHeating, and the title-bar right button calls clickActionBarSetting. The drawable and
 * color fields are resolved through ContextCompat from the source view's context. Unbind clears
 * the fields and the listeners, then refuses a second call.
 */
package com.abc.cooler.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.abc.cooler.ui.customView.MainPageTipView;
import com.abc.cooler.ui.customView.RealTimeCurveView;
import com.abc.cooler.ui.customView.SettingMenuView;
import com.abc.cooler.ui.lockscreen.InfoCycleView;

import cpu.cooler.master.sl7.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this to detect a second call.
   */
  protected T target;

  /**
   * Kept for each view that has a listener, so unbind can remove the listener even after the
   * target's fields are cleared.
   */
  private View viewDetectOverheating;

  private View viewTitleRightButton;

  private View viewCpuUsage;

  private View viewRamUsage;

  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or is not a TextView; the quoted text appears in the error.
    target.mainTitleText = Utils.findRequiredViewAsType(source, R.id.main_title_text, "field 'mainTitleText'", TextView.class);
    target.cpuTempValue = Utils.findRequiredViewAsType(source, R.id.cpu_temp_value, "field 'cpuTempValue'", TextView.class);
    target.cpuTempUnitValue = Utils.findRequiredViewAsType(source, R.id.cpu_temp_unit_value, "field 'cpuTempUnitValue'", TextView.class);
    target.cpuTemp = Utils.findRequiredViewAsType(source, R.id.cpu_temp, "field 'cpuTemp'", LinearLayout.class);
    target.cpuStatusDes = Utils.findRequiredViewAsType(source, R.id.cpu_status_des, "field 'cpuStatusDes'", TextView.class);
    target.realTimeCurve = Utils.findRequiredViewAsType(source, R.id.real_time_curve, "field 'realTimeCurve'", RealTimeCurveView.class);
    target.mainPageTip = Utils.findRequiredViewAsType(source, R.id.main_page_tip, "field 'mainPageTip'", MainPageTipView.class);
    // Lookup and cast are done in separate steps so the same view reference can also receive a
    // listener and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.btn_detect_overheating, "field 'btnDetectOverheating' and method 'clickOverHeating'");
    target.btnDetectOverheating = Utils.castView(view, R.id.btn_detect_overheating, "field 'btnDetectOverheating'", Button.class);
    viewDetectOverheating = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks before calling the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickOverHeating(view);
      }
    });
    target.settingItems = Utils.findRequiredViewAsType(source, R.id.setting_menu, "field 'settingItems'", SettingMenuView.class);
    view = Utils.findRequiredView(source, R.id.main_title_right_button, "field 'mainTitleRightButton' and method 'clickActionBarSetting'");
    target.mainTitleRightButton = Utils.castView(view, R.id.main_title_right_button, "field 'mainTitleRightButton'", ImageView.class);
    viewTitleRightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickActionBarSetting(view);
      }
    });
    // The CPU usage ring shares clickOverHeating with the detect button.
    view = Utils.findRequiredView(source, R.id.cpu_usage_npv, "field 'cpuUsageNpv' and method 'clickOverHeating'");
    target.cpuUsageNpv = Utils.castView(view, R.id.cpu_usage_npv, "field 'cpuUsageNpv'", InfoCycleView.class);
    viewCpuUsage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickOverHeating(view);
      }
    });
    // The RAM usage ring is wired the same way, to clickOverHeating.
    view = Utils.findRequiredView(source, R.id.ram_usage_npv, "field 'ramUsageNpv' and method 'clickOverHeating'");
    target.ramUsageNpv = Utils.castView(view, R.id.ram_usage_npv, "field 'ramUsageNpv'", InfoCycleView.class);
    viewRamUsage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickOverHeating(view);
      }
    });
    // Bound as a plain field with no listener; the ad library registers clicks on it after an ad
    // loads.
    target.adButton = Utils.findRequiredViewAsType(source, R.id.main_title_ad_button, "field 'adButton'", ImageView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Resources are read from the source view's context, which for an activity binding is the
    // activity.
    target.rightBtnDrawable = ContextCompat.getDrawable(context, R.drawable.title_bar_button_info);
    target.rippleColor = ContextCompat.getColor(context, R.color.main_title_ripple_color);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the stored views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding references to views after unbinding.
    target.mainTitleText = null;
    target.cpuTempValue = null;
    target.cpuTempUnitValue = null;
    target.cpuTemp = null;
    target.cpuStatusDes = null;
    target.realTimeCurve = null;
    target.mainPageTip = null;
    target.btnDetectOverheating = null;
    target.settingItems = null;
    target.mainTitleRightButton = null;
    target.cpuUsageNpv = null;
    target.ramUsageNpv = null;
    target.adButton = null;

    // Listeners are removed from the saved views so they stop calling into the target.
    viewDetectOverheating.setOnClickListener(null);
    viewDetectOverheating = null;
    viewTitleRightButton.setOnClickListener(null);
    viewTitleRightButton = null;
    viewCpuUsage.setOnClickListener(null);
    viewCpuUsage = null;
    viewRamUsage.setOnClickListener(null);
    viewRamUsage = null;

    this.target = null;
  }
}

/*
 * Connects a SettingLockScreen to its inflated layout. The constructor stores each required view,
 * cast to its field's type, on the target and gives the back button a debounced listener that
 * calls clickBack. unbind clears these fields and that listener, and it can succeed only once for
 * each binding.
 */
package com.abc.cooler.ui.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import cpu.cooler.master.sl7.R;

public class SettingLockScreen_ViewBinding<T extends SettingLockScreen> implements Unbinder {
  protected T target;

  private View backButton;

  public SettingLockScreen_ViewBinding(final T target, View source) {
    this.target = target;

    target.mainTitleText = Utils.findRequiredViewAsType(source, R.id.main_title_text, "field 'mainTitleText'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'titleLayout'", RelativeLayout.class);
    target.leftBtnRippleLayout = Utils.findRequiredViewAsType(source, R.id.left_btn_ripple_layout, "field 'leftBtnRippleLayout'", MaterialRippleLayout.class);
    // The checkbox gets no listener here; SettingLockScreen attaches its own in onCreate.
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", CheckBox.class);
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
    // After the first unbind, target is null, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainTitleText = null;
    target.titleLayout = null;
    target.leftBtnRippleLayout = null;
    target.btnSwitch = null;

    backButton.setOnClickListener(null);
    backButton = null;

    this.target = null;
  }
}

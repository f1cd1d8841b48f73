/*
 * Holds the ButterKnife binding for CpuScanSlideLayout. The constructor looks up the four required
 * child views in the source view and assigns them to the target's fields, and unbind clears those
 * fields and the target reference.
 */
package com.abc.cooler.ui.customView;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cpu.cooler.master.sl7.R;

public class CpuScanSlideLayout_ViewBinding<T extends CpuScanSlideLayout> implements Unbinder {
  protected T target;

  public CpuScanSlideLayout_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if an id is missing or its view has another
    // type, so the layout must contain all four ids.
    target.cpuTemp = Utils.findRequiredViewAsType(source, R.id.cpu_temp, "field 'cpuTemp'", TextView.class);
    target.cpuTempUnit = Utils.findRequiredViewAsType(source, R.id.cpu_temp_unit, "field 'cpuTempUnit'", TextView.class);
    target.cpuTempDes = Utils.findRequiredViewAsType(source, R.id.cpu_temp_des, "field 'cpuTempDes'", TextView.class);
    target.btnCoolDown = Utils.findRequiredViewAsType(source, R.id.btn_cool_down, "field 'btnCoolDown'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one clears the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cpuTemp = null;
    target.cpuTempUnit = null;
    target.cpuTempDes = null;
    target.btnCoolDown = null;

    this.target = null;
  }
}

package com.abc.cooler.ui.customView;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import cpu.cooler.master.sl7.R;

public class CpuScanSlideLayout_ViewBinding<T extends CpuScanSlideLayout> implements Unbinder {
  protected T target;

  /**
   * Looks up each annotated id in source and assigns it to the matching field of target. The
   * quoted field name is passed with each lookup alongside the id and the expected view class.
   */
  public CpuScanSlideLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.cpuTemp = butterknife.a.b.a(source, R.id.cpu_temp, "field 'cpuTemp'", TextView.class);
    target.cpuTempUnit = butterknife.a.b.a(source, R.id.cpu_temp_unit, "field 'cpuTempUnit'", TextView.class);
    target.cpuTempDes = butterknife.a.b.a(source, R.id.cpu_temp_des, "field 'cpuTempDes'", TextView.class);
    target.btnCoolDown = butterknife.a.b.a(source, R.id.btn_cool_down, "field 'btnCoolDown'", Button.class);
  }
}

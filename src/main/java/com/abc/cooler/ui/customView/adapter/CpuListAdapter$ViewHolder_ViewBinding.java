/*
 * Connects the nine views of one CPU list row to the fields of a CpuListAdapter.ViewHolder, and
 * later disconnects them. The constructor finds each view by id inside the given row and casts it
 * to the field's type. unbind clears the same fields and then its own target reference.
 */
package com.abc.cooler.ui.customView.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abc.cooler.ui.customView.CpuGuardProgressBar;
import com.balysv.materialripple.MaterialRippleLayout;

import cpu.cooler.master.sl7.R;

public class CpuListAdapter$ViewHolder_ViewBinding<T extends CpuListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CpuListAdapter$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the row or the
    // view has another type, so the row layout must hold all of these ids.
    target.cpuIcon = Utils.findRequiredViewAsType(view, R.id.cpu_icon, "field 'cpuIcon'", ImageView.class);
    target.cpuIconHighlight = Utils.findRequiredViewAsType(view, R.id.cpu_icon_highlight, "field 'cpuIconHighlight'", ImageView.class);
    target.cpuName = Utils.findRequiredViewAsType(view, R.id.cpu_name, "field 'cpuName'", TextView.class);
    target.percentTitle = Utils.findRequiredViewAsType(view, R.id.percent_title, "field 'percentTitle'", TextView.class);
    target.percentSummary = Utils.findRequiredViewAsType(view, R.id.percent_summary, "field 'percentSummary'", TextView.class);
    target.cpuCheckbox = Utils.findRequiredViewAsType(view, R.id.cpu_checkbox, "field 'cpuCheckbox'", CheckBox.class);
    target.rippleLayoutListItem = Utils.findRequiredViewAsType(view, R.id.rippleLayout_list_item, "field 'rippleLayoutListItem'", LinearLayout.class);
    target.leftBtnRippleLayout = Utils.findRequiredViewAsType(view, R.id.left_btn_ripple_layout, "field 'leftBtnRippleLayout'", MaterialRippleLayout.class);
    target.percentBar = Utils.findRequiredViewAsType(view, R.id.percent_bar, "field 'percentBar'", CpuGuardProgressBar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cpuIcon = null;
    target.cpuIconHighlight = null;
    target.cpuName = null;
    target.percentTitle = null;
    target.percentSummary = null;
    target.cpuCheckbox = null;
    target.rippleLayoutListItem = null;
    target.leftBtnRippleLayout = null;
    target.percentBar = null;

    // This is cleared last, so the check above rejects any later call.
    this.target = null;
  }
}

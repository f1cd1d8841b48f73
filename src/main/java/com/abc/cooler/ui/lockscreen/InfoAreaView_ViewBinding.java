/*
 * Connects the three ring tiles of the info panel to the fields of InfoAreaView, and later
 * disconnects them. The constructor finds each tile by id under the given root, and unbind clears
 * the fields and then its target.
 */
package com.abc.cooler.ui.lockscreen;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cpu.cooler.master.sl7.R;

public class InfoAreaView_ViewBinding<T extends InfoAreaView> implements Unbinder {
  protected T target;

  public InfoAreaView_ViewBinding(T target, View view) {
    this.target = target;

    // A missing id or a view that is not an InfoCycleView stops binding with an exception that
    // names the field.
    target.lockScreenInfoFirstCycleView = Utils.findRequiredViewAsType(view, R.id.lock_screen_info_first_cycle_view, "field 'lockScreenInfoFirstCycleView'", InfoCycleView.class);
    target.lockScreenInfoSecondCycleView = Utils.findRequiredViewAsType(view, R.id.lock_screen_info_second_cycle_view, "field 'lockScreenInfoSecondCycleView'", InfoCycleView.class);
    target.lockScreenInfoThirdCycleView = Utils.findRequiredViewAsType(view, R.id.lock_screen_info_third_cycle_view, "field 'lockScreenInfoThirdCycleView'", InfoCycleView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A repeat call finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lockScreenInfoFirstCycleView = null;
    target.lockScreenInfoSecondCycleView = null;
    target.lockScreenInfoThirdCycleView = null;

    this.target = null;
  }
}

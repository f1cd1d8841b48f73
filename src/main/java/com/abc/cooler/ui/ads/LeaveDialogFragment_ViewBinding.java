/*
 * Connects LeaveDialogFragment's ad container and its two buttons to the views of the dialog
 * layout. The cancel and OK buttons get debounced listeners that call the fragment's cancel and ok
 * methods. Each lookup is required and type-checked, so a missing view throws during construction.
 * Unbind clears the fields, detaches both listeners and throws if called a second time.
 */
package com.abc.cooler.ui.ads;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cpu.cooler.master.sl7.R;

public class LeaveDialogFragment_ViewBinding<T extends LeaveDialogFragment> implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  private View viewCancel;

  private View viewOk;

  public LeaveDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ads = Utils.findRequiredViewAsType(source, R.id.ads, "field 'ads'", ScanFinishAds.class);
    // The cancel button's view is saved so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'cancel'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.cancel(view);
      }
    });
    // The OK button's listener calls ok, which ends the process.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'ok'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ok(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind would fail on the already-null saved views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ads = null;
    target.btnCancel = null;
    target.btnOk = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;

    this.target = null;
  }
}

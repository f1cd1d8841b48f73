/*
 * Connects the four text views of the time display to the fields of DigitalTimeDisplay, and later
 * disconnects them. The constructor finds each one by id under the given root, and unbind clears
 * the fields and then its target.
 */
package com.abc.cooler.ui.lockscreen;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cpu.cooler.master.sl7.R;

public class DigitalTimeDisplay_ViewBinding<T extends DigitalTimeDisplay> implements Unbinder {
  protected T target;

  public DigitalTimeDisplay_ViewBinding(T target, View view) {
    this.target = target;

    // A missing id or a view that is not a TextView stops binding with an exception that names the
    // field.
    target.digitalTimeTextHours = Utils.findRequiredViewAsType(view, R.id.digital_time_text_hours, "field 'digitalTimeTextHours'", TextView.class);
    target.digitalTimeTextHoursLable = Utils.findRequiredViewAsType(view, R.id.digital_time_text_hours_lable, "field 'digitalTimeTextHoursLable'", TextView.class);
    target.digitalTimeTextMinutes = Utils.findRequiredViewAsType(view, R.id.digital_time_text_minutes, "field 'digitalTimeTextMinutes'", TextView.class);
    target.digitalTimeTextMinutesLable = Utils.findRequiredViewAsType(view, R.id.digital_time_text_minutes_lable, "field 'digitalTimeTextMinutesLable'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A repeat call finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.digitalTimeTextHours = null;
    target.digitalTimeTextHoursLable = null;
    target.digitalTimeTextMinutes = null;
    target.digitalTimeTextMinutesLable = null;

    this.target = null;
  }
}

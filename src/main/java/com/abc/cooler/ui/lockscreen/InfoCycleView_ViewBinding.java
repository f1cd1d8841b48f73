/*
 * Connects the ring, image, text and title views of a ring tile to the fields of InfoCycleView,
 * and later disconnects them. The constructor finds each view by id under the given root, and
 * unbind clears the fields and then its target.
 */
package com.abc.cooler.ui.lockscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cpu.cooler.master.sl7.R;

public class InfoCycleView_ViewBinding<T extends InfoCycleView> implements Unbinder {
  protected T target;

  public InfoCycleView_ViewBinding(T target, View view) {
    this.target = target;

    // A missing id or a wrong view type stops binding with an exception that names the field.
    target.progressView = Utils.findRequiredViewAsType(view, R.id.lock_screen_info_cycle_progress, "field 'progressView'", InfoProgressView.class);
    target.innerImage = Utils.findRequiredViewAsType(view, R.id.lock_screen_info_cycle_img, "field 'innerImage'", ImageView.class);
    target.innerText = Utils.findRequiredViewAsType(view, R.id.lock_screen_info_cycle_text, "field 'innerText'", TextView.class);
    target.infoTitle = Utils.findRequiredViewAsType(view, R.id.lock_screen_info_cycle_title, "field 'infoTitle'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A repeat call finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressView = null;
    target.innerImage = null;
    target.innerText = null;
    target.infoTitle = null;

    this.target = null;
  }
}

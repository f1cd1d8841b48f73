/*
 * Connects the eight views of the ad screen to the fields of AdsActivity, and later disconnects
 * them. The constructor finds each view by id under the given root and casts it to the field's
 * type. unbind clears the fields and then its target.
 */
package com.abc.cooler.ui.lockscreen;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cpu.cooler.master.sl7.R;

public class AdsActivity_ViewBinding<T extends AdsActivity> implements Unbinder {
  protected T target;

  public AdsActivity_ViewBinding(T target, View view) {
    this.target = target;

    // A missing id or a wrong view type stops binding with an exception that names the field.
    target.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(view, R.id.desc, "field 'desc'", TextView.class);
    target.action = Utils.findRequiredViewAsType(view, R.id.action, "field 'action'", Button.class);
    target.close = Utils.findRequiredViewAsType(view, R.id.close, "field 'close'", ImageView.class);
    target.mTaboola_ad = Utils.findRequiredViewAsType(view, R.id.taboola_ad_id, "field 'mTaboola_ad'", ImageView.class);
    target.mBg = Utils.findRequiredViewAsType(view, R.id.bg, "field 'mBg'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A repeat call finds the target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.icon = null;
    target.title = null;
    target.desc = null;
    target.action = null;
    target.close = null;
    target.mTaboola_ad = null;
    target.mBg = null;

    this.target = null;
  }
}

/*
 * Binds the eight views of a ResultCardLayout, its ThermometerView among them, by resource id into
 * the target's fields when constructed, and clears those same fields on unbind. The constructor
 * comes first; unbind may run once after it, and a second call throws.
 */
package com.abc.cooler.ui.customView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cpu.cooler.master.sl7.R;

/**
 * Binds the result card's title, texts and thermometer by id and clears them on unbind.
 */
public class ResultCardLayout_ViewBinding<T extends ResultCardLayout> implements Unbinder {
  protected T target;

  public ResultCardLayout_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when source has no view with the id, so every field is
    // non-null once the constructor returns.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.titleContent, "field 'titleContent'", LinearLayout.class);
    target.achieveTitleNum = Utils.findRequiredViewAsType(source, R.id.achieveTitleNum, "field 'achieveTitleNum'", TextView.class);
    target.achieveTitleUnit = Utils.findRequiredViewAsType(source, R.id.achieveTitleUnit, "field 'achieveTitleUnit'", TextView.class);
    target.achieveContent = Utils.findRequiredViewAsType(source, R.id.achieveContent, "field 'achieveContent'", TextView.class);
    target.achieveNoTitleContent = Utils.findRequiredViewAsType(source, R.id.achieveNoTitleContent, "field 'achieveNoTitleContent'", TextView.class);
    target.achieveRl = Utils.findRequiredViewAsType(source, R.id.achieveRl, "field 'achieveRl'", RelativeLayout.class);
    target.achieveTitleContent = Utils.findRequiredViewAsType(source, R.id.achieveTitleContent, "field 'achieveTitleContent'", RelativeLayout.class);
    // Bound with its own class, so the field exposes ThermometerView's methods without a cast.
    target.thermometerView = Utils.findRequiredViewAsType(source, R.id.thermometerView, "field 'thermometerView'", ThermometerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target doubles as the cleared flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleContent = null;
    target.achieveTitleNum = null;
    target.achieveTitleUnit = null;
    target.achieveContent = null;
    target.achieveNoTitleContent = null;
    target.achieveRl = null;
    target.achieveTitleContent = null;
    target.thermometerView = null;

    // The binder then holds no reference to the card.
    this.target = null;
  }
}

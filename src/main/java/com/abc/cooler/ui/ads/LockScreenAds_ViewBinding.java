/*
 * Binds seven views of a LockScreenAds by resource id into its fields when constructed, and nulls
 * the same fields on unbind so the target no longer holds them. The constructor runs first; unbind
 * may follow once, and a second call throws.
 */
package com.abc.cooler.ui.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cpu.cooler.master.sl7.R;

/**
 * Binds the lock-screen ad's texts and images by id and clears them on unbind.
 */
public class LockScreenAds_ViewBinding<T extends LockScreenAds> implements Unbinder {
  protected T target;

  public LockScreenAds_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when source has no view with the id, so a missing view fails here instead
    // of leaving a null field.
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", TextView.class);
    target.tvAdDesc = Utils.findRequiredViewAsType(source, R.id.tv_ad_desc, "field 'tvAdDesc'", TextView.class);
    target.icScreenlockLogo = Utils.findRequiredViewAsType(source, R.id.tv_screenlock_logo, "field 'icScreenlockLogo'", TextView.class);
    target.icSmall = Utils.findRequiredViewAsType(source, R.id.ic_small, "field 'icSmall'", ImageView.class);
    target.icBigImageBg = Utils.findRequiredViewAsType(source, R.id.ic_big_image_bg, "field 'icBigImageBg'", ImageView.class);
    target.btnClick = Utils.findRequiredViewAsType(source, R.id.btn_click, "field 'btnClick'", TextView.class);
    target.taboolaAdId = Utils.findRequiredViewAsType(source, R.id.taboola_ad_id, "field 'taboolaAdId'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAdTitle = null;
    target.tvAdDesc = null;
    target.icScreenlockLogo = null;
    target.icSmall = null;
    target.icBigImageBg = null;
    target.btnClick = null;
    target.taboolaAdId = null;

    // Dropping target marks this binding as cleared.
    this.target = null;
  }
}

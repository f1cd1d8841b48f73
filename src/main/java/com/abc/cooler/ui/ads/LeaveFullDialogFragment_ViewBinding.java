/*
 * Connects LeaveFullDialogFragment's eleven view fields to the views of the full leave-dialog
 * layout. Only the close icon gets a debounced click listener, which calls the fragment's ok
 * method to dismiss the dialog. Every lookup is required and type-checked, so a missing id or
 * wrong view type throws during construction, and the quoted text names the field. Unbind clears
 * all eleven fields, detaches the close listener and throws if called again.
 */
package com.abc.cooler.ui.ads;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.abc.cooler.ui.customView.BlurImageView;

import cpu.cooler.master.sl7.R;

public class LeaveFullDialogFragment_ViewBinding<T extends LeaveFullDialogFragment> implements
    Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Saved only so unbind can remove the close icon's listener.
     */
    private View viewClose;

    public LeaveFullDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.blurBg = Utils.findRequiredViewAsType(source, R.id.blur_bg, "field 'blurBg'", BlurImageView.class);
        target.adImg = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'adImg'", ImageView.class);
        // The close icon is both a field and the trigger for ok, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'ok'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ok(view);
            }
        });
        target.adIcon = Utils.findRequiredViewAsType(source, R.id.ad_icon, "field 'adIcon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
        target.tipText = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'tipText'", TextView.class);
        target.blurLayout = Utils.findRequiredViewAsType(source, R.id.blur_layout, "field 'blurLayout'", FrameLayout.class);
        target.adLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'adLayout'", RelativeLayout.class);
        // Holds the view that showAd fills with the ad's AdChoices icon.
        target.mTaboola_ad = Utils.findRequiredViewAsType(source, R.id.taboola_ad_id, "field 'mTaboola_ad'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Without this guard, a second call would fail when it reaches the already-null viewClose.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.blurBg = null;
        target.adImg = null;
        target.close = null;
        target.adIcon = null;
        target.title = null;
        target.desc = null;
        target.btn = null;
        target.tipText = null;
        target.blurLayout = null;
        target.adLayout = null;
        target.mTaboola_ad = null;

        // Detaching the listener stops taps from reaching a fragment that has been unbound.
        viewClose.setOnClickListener(null);
        viewClose = null;

        this.target = null;
    }
}

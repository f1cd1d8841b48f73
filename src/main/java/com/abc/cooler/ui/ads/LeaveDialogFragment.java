/*
 * Shows an exit dialog with a native ad that appears once it loads. onCreateView inflates the
 * layout, binds the views, hides the ad container and requests the ad through showAds; when
 * AdManager delivers it, the ad is bound and shown. Cancel dismisses the dialog and preloads an ad
 * for next time, while OK ends the process. onDestroy cancels any pending request for the
 * placement. onStart makes the window full width with a transparent background.
 */
package com.abc.cooler.ui.ads;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.abc.cooler.AdManager;
import com.facebook.ads.NativeAd;

import cpu.cooler.master.sl7.R;

public class LeaveDialogFragment extends DialogFragment {

    @BindView(R.id.ads)
    ScanFinishAds ads;

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Set from the same resource in preloadAds, showAds and onCreateView; onDestroy passes it to
     * cancelPendingAd.
     */
    String placementId;

    public void preloadAds(Context context) {
        placementId = context.getResources().getString(R.string.facebook_ads_placement_id_leave_dialog);
        AdManager.getInstance().preloadAd(placementId);
    }

    public void showAds(Context context) {
        placementId = context.getResources().getString(R.string.facebook_ads_placement_id_leave_dialog);

        AdManager.getInstance().loadAd(placementId, new AdManager.AdLoadListener() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                // The container stays GONE until this callback, so the dialog opens without an
                // empty ad slot.
                ads.bindAd(ad);
                ads.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick
    void cancel(View view) {
        dismiss();
        // Starts a fresh preload after dismissal so a later dialog can show an ad right away.
        preloadAds(getActivity());
    }

    // Exits the app entirely.
    @OnClick
    void ok(View view) {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leave_dialog, container);

        ButterKnife.bind(this, view);

        // Hidden before the request, so only a delivered ad makes the container visible.
        ads.setVisibility(View.GONE);
        showAds(getActivity());

        placementId = getActivity().getResources().getString(R.string.facebook_ads_placement_id_leave_dialog);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().cancelPendingAd(placementId);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            // Width matches the screen and height wraps the content; the transparent background
            // lets the layout's own shape show.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}

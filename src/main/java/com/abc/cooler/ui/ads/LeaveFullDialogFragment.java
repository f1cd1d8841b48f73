/*
 * Shows an exit dialog with a native ad and a blurred copy of its cover image; closing the dialog
 * also finishes the host activity. Unless the install referrer is 1, onCreateView requests the
 * leave ad through showAd and then asks preloadAd to have another ready. showAd fills the text and
 * images, registers the ad layout for clicks and records the time the ad was shown. preloadAd
 * reads that time through AdShownStore for its 24-hour limit. The close icon dismisses the dialog,
 * and onDestroy then cancels any pending request and finishes the activity.
 */
package com.abc.cooler.ui.ads;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.abc.cooler.AdManager;
import com.abc.cooler.AdShownStore;
import com.abc.cooler.RemoteConfig;
import com.abc.cooler.ui.customView.BlurImageView;
import com.abc.cooler.utils.EventTracker;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import cpu.cooler.master.sl7.R;

public class LeaveFullDialogFragment extends DialogFragment {
    @BindView(R.id.blur_bg)
    BlurImageView blurBg;

    @BindView(R.id.ad_img)
    ImageView adImg;

    @BindView(R.id.close)
    ImageView close;

    @BindView(R.id.ad_icon)
    ImageView adIcon;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.desc)
    TextView desc;

    @BindView(R.id.btn)
    Button btn;

    @BindView(R.id.tip_text)
    TextView tipText;

    @BindView(R.id.blur_layout)
    FrameLayout blurLayout;

    @BindView(R.id.ad_layout)
    RelativeLayout adLayout;

    @BindView(R.id.taboola_ad_id)
    ImageView mTaboola_ad;

    Handler handler;

    /**
     * Stays an empty string when the install referrer is 1, because onCreateView then never
     * assigns it.
     */
    String placementId = "";

    // Preloads only when enabled remotely and either the install referrer allows it or a day has passed since the last shown ad.
    public void preloadAd(String placementId) {
        // Example: with install referrer 1 and the last leave ad 20 hours ago, nothing loads; at 24 hours
        // (86,400,000 ms) or later it loads again.
        if (RemoteConfig.getInstance().isEnabled(RemoteConfig.QUIT_DIALOG_ADS_ENABLE) && (
            AdShownStore.getInstance().getInstallReferrer() != 1 || System.currentTimeMillis() - AdShownStore.getInstance()
                .getLastLeaveDialogAdsFullTime() >= 1000 * 60 * 60 * 24)) {
            AdManager.getInstance().preloadAd(placementId);
        }
    }

    public void showAd(String placementId) {
        // The callback writes into bound views, so this must run after ButterKnife.bind in
        // onCreateView.
        AdManager.getInstance().loadAd(placementId, new AdManager.AdLoadListener() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                btn.setText(ad.getAdCallToAction());
                title.setText(ad.getAdHeadline());
                desc.setText(ad.getAdBodyText());

                NativeAd.downloadAndDisplayImage(ad.getAdIcon(), adIcon);

                NativeAd.Image adImage = ad.getAdCoverImage();

                // The same cover image is drawn twice: sharp in adImg and as the blurred
                // background in blurBg.
                NativeAd.downloadAndDisplayImage(adImage, adImg);
                NativeAd.downloadAndDisplayImage(adImage, blurBg);

                // The AdChoices icon is drawn into the mTaboola_ad view.
                NativeAd.downloadAndDisplayImage(ad.getAdChoicesIcon(), mTaboola_ad);

                // Registers the whole ad layout, so a tap anywhere in it counts as an ad click.
                ad.registerViewForInteraction(adLayout);

                // Records when it was shown; preloadAd uses this time for its 24-hour limit with
                // install referrer 1.
                AdShownStore.getInstance().setLastLeaveDialogAdsFullTime(System.currentTimeMillis());

                // This listener only logs clicks; load and error callbacks do nothing.
                ad.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        EventTracker.getInstance().logEvent("ads_leave_app_full_clicked");
                    }
                });
            }
        });
    }

    @OnClick
    void ok(View view) {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full_leave_dialog, container);

        ButterKnife.bind(this, view);

        handler = new Handler();

        // With install referrer 1 no ad is requested and placementId stays an empty string, which
        // onDestroy still passes to cancelPendingAd.
        if (AdShownStore.getInstance().getInstallReferrer() != 1) {
            placementId = getResources().getString(R.string.facebook_ads_placement_id_leave_dialog);
            showAd(placementId);
            // Asks for another ad for the next exit, subject to preloadAd's remote-flag and
            // referrer-or-time checks.
            preloadAd(placementId);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().cancelPendingAd(placementId);
        // Finishing the activity here means that closing this dialog also leaves the home screen.
        getActivity().finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full width, wrapped height and a transparent window background, set once the dialog
            // exists.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}

/*
 * Displays a native ad as a custom layout, named for the lock screen. Each constructor passes its
 * context to initView, which inflates ad_screenlock_big into this view and binds the fields.
 * bindAd copies the ad's text and images into those fields, registers the whole view for ad clicks
 * and logs each click.
 */
package com.abc.cooler.ui.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.cooler.utils.EventTracker;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import cpu.cooler.master.sl7.R;

/**
 * Lock-screen native ad layout; its constructors inflate and bind the views that bindAd fills.
 */
public class LockScreenAds extends LinearLayout {
    /**
     * Saved by initView from whichever constructor ran.
     */
    Context context;

    @BindView(R.id.tv_ad_title)
    TextView tvAdTitle;

    @BindView(R.id.tv_ad_desc)
    TextView tvAdDesc;

    @BindView(R.id.tv_screenlock_logo)
    TextView icScreenlockLogo;

    @BindView(R.id.ic_small)
    ImageView icSmall;

    @BindView(R.id.ic_big_image_bg)
    ImageView icBigImageBg;

    @BindView(R.id.btn_click)
    TextView btnClick;

    @BindView(R.id.taboola_ad_id)
    ImageView taboolaAdId;

    public LockScreenAds(Context context) {
        super(context);
        initView(context);
    }

    public LockScreenAds(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LockScreenAds(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout into this view and binds the fields, whichever constructor made it.
     */
    void initView(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated children to this layout, so
        // ButterKnife.bind(this) can find them.
        inflate(this.context, R.layout.ad_screenlock_big, this);
        ButterKnife.bind(this);
    }

    public void bindAd(NativeAd nativeAd) {
        btnClick.setText(nativeAd.getAdCallToAction());
        tvAdTitle.setText(nativeAd.getAdHeadline());
        tvAdDesc.setText(nativeAd.getAdBodyText());
        // The ad's social-context text goes into the logo text view.
        icScreenlockLogo.setText(nativeAd.getAdSocialContext());

        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), icSmall);
        NativeAd.downloadAndDisplayImage(nativeAd.getAdChoicesIcon(), taboolaAdId);
        NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), icBigImageBg);

        // Registering the whole layout lets a tap anywhere on it count as an ad click.
        nativeAd.registerViewForInteraction(this);

        // Only clicks do something here; each one logs a lock-screen ad event.
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                EventTracker.getInstance().logEvent("ads_lock_screen_bottom_clicked");
            }
        });
    }
}

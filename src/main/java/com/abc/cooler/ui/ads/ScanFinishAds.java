package com.abc.cooler.ui.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.abc.cooler.utils.EventTracker;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import cpu.cooler.master.sl7.R;

/**
 * Native ad card of the finish screen and the leave dialog: icon, title, body, big image,
 * ad-choices mark and action button.
 */
public class ScanFinishAds extends LinearLayout {
    private ImageView adIcon;
    private TextView adTitle;
    private TextView adBody;
    private ImageView adImage;
    private ImageView adChoices;
    private TextView adAction;

    public ScanFinishAds(Context context) {
        super(context);
        initView(context);
    }

    public ScanFinishAds(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ScanFinishAds(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        // A background given in the screen's layout wins over the plain white one.
        if (getBackground() == null) {
            setBackgroundResource(android.R.color.white);
        }
        inflate(context, R.layout.scan_finish_ads, this);
        adIcon = findViewById(R.id.scan_finish_ad_icon);
        adTitle = findViewById(R.id.scan_finish_ad_title);
        adBody = findViewById(R.id.scan_finish_ad_body);
        adImage = findViewById(R.id.scan_finish_ad_image);
        adChoices = findViewById(R.id.scan_finish_ad_choices);
        adAction = findViewById(R.id.scan_finish_ad_action);
    }

    public void bindAd(NativeAd nativeAd) {
        adAction.setText(nativeAd.getAdCallToAction());
        adTitle.setText(nativeAd.getAdHeadline());
        adBody.setText(nativeAd.getAdBodyText());

        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIcon);
        NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), adImage);
        NativeAd.downloadAndDisplayImage(nativeAd.getAdChoicesIcon(), adChoices);

        // The whole card is clickable as the ad, not just the button.
        nativeAd.registerViewForInteraction(this);

        // Only the click callback does anything: it logs an event.
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                EventTracker.getInstance().logEvent("ads_clean_finish_clicked");
            }
        });
    }
}

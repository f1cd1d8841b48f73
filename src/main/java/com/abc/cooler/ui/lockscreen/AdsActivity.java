/*
 * Shows a full-screen native ad passed in through LockScreenAdHolder, taking it out of the holder
 * so only one launch can use it. With no ad waiting, it asks AdManager for one and finishes at
 * once. One second after a load, it relaunches itself in a new task, holding that ad, provided the
 * placement is still enabled and the ad is loaded. With an ad, it fills the views, lets the
 * background take ad clicks, logs the show and records its time. The screen closes when it stops
 * or when close is tapped.
 */
package com.abc.cooler.ui.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.cooler.AdManager;
import com.abc.cooler.AdPlacements;
import com.abc.cooler.AdShownStore;
import com.abc.cooler.utils.EventTracker;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import cpu.cooler.master.sl7.R;

public class AdsActivity extends Activity {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.action)
    Button action;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.taboola_ad_id)
    ImageView mTaboola_ad;
    @BindView(R.id.bg)
    LinearLayout mBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);

        final NativeAd nativeAd = LockScreenAdHolder.getInstance().getAd();
        LockScreenAdHolder.getInstance().setAd(null);
        if (nativeAd == null) {
            AdManager.getInstance().loadAd(AdPlacements.lockScreenFullPlacementId, new AdManager.AdLoadListener() {
                @Override
                public void onAdLoaded(final NativeAd ad) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The check runs after the one-second delay, so disabling the
                            // placement or losing the ad within that time stops the relaunch.
                            if (AdPlacements.getInstance().isAdEnabled(AdPlacements.lockScreenFullPlacementId)
                                    && (ad != null && ad.isAdLoaded())) {
                                // The ad must sit in the holder before startActivity, because the
                                // new instance takes it from there in onCreate.
                                LockScreenAdHolder.getInstance().setAd(ad);
                                Intent intent = new Intent(AdsActivity.this.getApplicationContext(),
                                        AdsActivity.class);
                                // NEW_TASK together with CLEAR_TASK empties the task that the new
                                // instance starts in, so it replaces whatever was there.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                AdsActivity.this.startActivity(intent);
                            }
                        }
                    }, 1000);
                }
            });
            // The activity finishes before any load returns; the callback runs later with this
            // finished instance as its context.
            this.finish();
            return;
        }
        // Binding happens only on the ad path, so the view fields stay unset when the activity
        // leaves early.
        ButterKnife.bind(this);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsActivity.this.finish();
            }
        });

        mBg.setBackgroundResource(R.color.white);
        action.setText(nativeAd.getAdCallToAction());
        title.setText(nativeAd.getAdHeadline());
        desc.setText(nativeAd.getAdBodyText());
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), icon);
        NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), image);
        NativeAd.downloadAndDisplayImage(nativeAd.getAdChoicesIcon(), mTaboola_ad);
        // Taps anywhere in the background container count as interactions with the ad.
        nativeAd.registerViewForInteraction(mBg);

        // Only clicks are tracked; the load and error callbacks do nothing here.
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                EventTracker.getInstance().logEvent("ads_lock_screen_full_clicked");
            }
        });

        EventTracker.getInstance().logEvent("lock_full_ads_show");
        AdShownStore.getInstance().setLastLockScreenAdsFullTime(System.currentTimeMillis());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means the ad screen never comes back once it leaves the foreground.
        finish();
    }
}

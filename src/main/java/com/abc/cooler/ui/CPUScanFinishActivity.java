/*
 * Shows the result screen after a CPU cool-down: a cool-down animation plays first, then fades
 * into a result card and a snow-hill image, and a native ad may appear below. The ad load and the
 * animation run independently and meet through shared state. The cool-down view's GONE visibility
 * tells a late ad to show at once, while the adLoaded flag tells the animation's end handler to
 * show an ad that arrived early. Whichever happens second places the snow hill directly above the
 * ad.
 */
package com.abc.cooler.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.abc.cooler.AdManager;
import com.abc.cooler.RemoteConfig;
import com.abc.cooler.ui.ads.ScanFinishAds;
import com.abc.cooler.ui.customView.CoolDownView;
import com.abc.cooler.ui.customView.ResultCardLayout;
import com.abc.cooler.ui.customView.SettingMenuView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.ads.NativeAd;

import cpu.cooler.master.sl7.R;

public class CPUScanFinishActivity extends Activity {
    Context context;

    @BindView(R.id.main_title_text)
    TextView mainTitleText;

    @BindView(R.id.main_title)
    RelativeLayout titleLayout;

    @BindDrawable(R.drawable.title_bar_button_info)
    Drawable rightBtnDrawable;

    @BindColor(R.color.main_title_ripple_color)
    int rippleColor;

    @BindView(R.id.left_btn_ripple_layout)
    MaterialRippleLayout leftBtnRippleLayout;

    @BindView(R.id.main_title_right_button)
    ImageView mainTitleRightButton;

    @BindView(R.id.main_title_left_button)
    ImageView mainTitleLeftButton;

    @BindView(R.id.cool_down_view)
    CoolDownView coolDownView;

    @BindView(R.id.optimize_summary_text)
    TextView optimizeSummaryText;

    @BindView(R.id.cpu_guard_no_content_btn)
    FrameLayout cpuGuardNoContentBtn;

    @BindView(R.id.setting_menu)
    SettingMenuView settingMenu;

    @BindView(R.id.result_card_layout)
    ResultCardLayout resultCardLayout;

    @BindView(R.id.snow_hill)
    ImageView snowHill;

    @BindView(R.id.scan_finish_ads)
    ScanFinishAds scanFinishAds;

    /**
     * Set only when an ad arrives while the cool-down is still visible; read once when the
     * fade-out ends to decide whether to reveal the ad then.
     */
    boolean adLoaded = false;
    /**
     * Filled from resources in onCreate before loadAds runs, and reused in onDestroy to cancel the
     * same request.
     */
    String placementId = "";

    /**
     * Requests an ad only when the remote flag allows it; with the flag off, the ad view is never
     * made visible and adLoaded stays false.
     */
    private void loadAds() {
        if (RemoteConfig.getInstance().isEnabled(RemoteConfig.FINISH_ADS_ENABLE)) {
            AdManager.getInstance().loadAd(placementId, new AdManager.AdLoadListener() {
                @Override
                public void onAdLoaded(NativeAd ad) {
                    // The ad is bound at once in both branches, so it is ready whenever the view
                    // becomes visible.
                    scanFinishAds.bindAd(ad);
                    // Show the ad now if the cool-down animation is over, otherwise once it ends
                    if (coolDownView.getVisibility() == View.GONE) {
                        Animation anim = AnimationUtils.loadAnimation(context,
                                R.anim.ad_show);
                        scanFinishAds.setVisibility(View.VISIBLE);
                        scanFinishAds.startAnimation(anim);
                        // Fresh layout params replace all earlier rules, so the snow hill stops
                        // aligning to the parent bottom and sits right above the ad.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.ABOVE, scanFinishAds.getId());
                        snowHill.setLayoutParams(params);
                        snowHill.getParent().requestLayout();
                    } else {
                        // The cool-down is still running; onAnimationEnd picks this flag up.
                        adLoaded = true;
                    }
                }
            });
        }
    }

    @OnClick(R.id.main_title_left_button)
    void clickBack(View view) {
        finish();
    }

    @OnClick(R.id.main_title_right_button)
    public void clickRight(View v) {
        settingMenu.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after setContentView because the binding looks them up in the inflated
        // layout; every field used below depends on it.
        setContentView(R.layout.cpu_guard_finish_layout);
        ButterKnife.bind(this);
        context = this;
        // The placement must be known before loadAds, which sends it with the request.
        placementId = context.getResources().getString(R.string.facebook_ads_placement_id_clean_finish);
        // Started before the cool-down listener is set, so the ad may arrive during or after the
        // animation; both orders are handled.
        loadAds();
        leftBtnRippleLayout.setVisibility(View.VISIBLE);
        mainTitleText.setText(R.string.app_name);
        mainTitleRightButton.setImageDrawable(rightBtnDrawable);
        mainTitleRightButton.setVisibility(View.VISIBLE);
        MaterialRippleLayout.on(mainTitleRightButton)
                .rippleColor(rippleColor)
                .rippleAlpha(0.2f)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleDiameterDp(58)
                .create();
        // Must be VISIBLE while the cool-down runs, because the ad callback treats anything but
        // GONE as still animating.
        coolDownView.setVisibility(View.VISIBLE);
        coolDownView.setCoolDownListener(new CoolDownView.CoolDownListener() {
            @Override
            public void onCoolDownStart() {

            }

            @Override
            public void onCoolDownEnd() {
                // Fades the cool-down view out over 600 ms before the result is swapped in.
                Animation anim = new AlphaAnimation(1.0f, 0.0f);
                anim.setDuration(600);
                coolDownView.startAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // GONE marks the cool-down as over; an ad arriving from now on is shown
                        // directly by the loadAds callback.
                        coolDownView.setVisibility(View.GONE);
                        // One 600 ms fade-in is shared by the result card and the snow hill so
                        // they appear together.
                        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                        fadeIn.setDuration(600);
                        resultCardLayout.startAnimation(fadeIn);
                        snowHill.startAnimation(fadeIn);
                        resultCardLayout.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // With no ad yet, the snow hill rests on the parent bottom.
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        snowHill.setLayoutParams(params);
                        snowHill.setVisibility(View.VISIBLE);
                        snowHill.getParent().requestLayout();
                        // An ad that came in during the cool-down is revealed here, moving the
                        // snow hill above it just as the ad callback would.
                        if (adLoaded) {
                            Animation anim = AnimationUtils.loadAnimation(context,
                                    R.anim.ad_show);
                            scanFinishAds.setVisibility(View.VISIBLE);
                            scanFinishAds.startAnimation(anim);
                            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params2.addRule(RelativeLayout.ABOVE, scanFinishAds.getId());
                            snowHill.setLayoutParams(params2);
                            snowHill.getParent().requestLayout();
                        }
                    }
                });
            }
        });
        optimizeSummaryText.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the ad request made under this placement when the screen goes away.
        AdManager.getInstance().cancelPendingAd(placementId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the result text each time the screen comes back to the foreground.
        resultCardLayout.updateResultText();
    }
}

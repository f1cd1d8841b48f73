/*
 * Shows the app's home screen: a live CPU temperature reading, CPU and RAM usage rings, and a
 * button that opens a scan screen. onCreate binds the views, sets up the title bar and the
 * temperature curve, and starts a timer that recomputes usage every 5 seconds. The curve sends
 * readings to onTemperatureChanged, which formats them on the UI thread. onCreate also starts the
 * optional open-app interstitial, the title-bar ad and a preload for the leave dialog.
 * onBackPressed either exits or shows that dialog, using the install referrer, the preloaded ad
 * and a remote flag to decide. onDestroy releases the interstitial and stops the timer.
 */
package com.abc.cooler.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.abc.cooler.AdManager;
import com.abc.cooler.AdPlacements;
import com.abc.cooler.AdShownStore;
import com.abc.cooler.RemoteConfig;
import com.abc.cooler.notification.NotificationHelper;
import com.abc.cooler.ui.ads.LeaveFullDialogFragment;
import com.abc.cooler.ui.customView.MainPageTipView;
import com.abc.cooler.ui.customView.RealTimeCurveView;
import com.abc.cooler.ui.customView.SettingMenuView;
import com.abc.cooler.ui.lockscreen.InfoCycleView;
import com.abc.cooler.utils.CoolDownStore;
import com.abc.cooler.utils.CpuDataManager;
import com.abc.cooler.utils.CpuInfo;
import com.abc.cooler.utils.EventTracker;
import com.abc.cooler.utils.TemperatureFormatter;
import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.appevents.AppEventsLogger;

import cpu.cooler.master.sl7.R;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity implements RealTimeCurveView.CoolerStatusListener {
    /**
     * Set to this activity in onCreate; the resource lookups, system-service calls and temperature
     * formatting use it.
     */
    Context context;

    @BindDrawable(R.drawable.title_bar_button_info)
    Drawable rightBtnDrawable;

    @BindColor(R.color.main_title_ripple_color)
    int rippleColor;

    @BindView(R.id.main_title_text)
    TextView mainTitleText;

    @BindView(R.id.cpu_temp_value)
    TextView cpuTempValue;

    @BindView(R.id.cpu_temp_unit_value)
    TextView cpuTempUnitValue;

    @BindView(R.id.cpu_temp)
    LinearLayout cpuTemp;

    @BindView(R.id.cpu_status_des)
    TextView cpuStatusDes;

    @BindView(R.id.real_time_curve)
    RealTimeCurveView realTimeCurve;

    @BindView(R.id.main_page_tip)
    MainPageTipView mainPageTip;

    @BindView(R.id.btn_detect_overheating)
    Button btnDetectOverheating;

    @BindView(R.id.setting_menu)
    SettingMenuView settingItems;

    @BindView(R.id.main_title_right_button)
    ImageView mainTitleRightButton;

    @BindView(R.id.cpu_usage_npv)
    InfoCycleView cpuUsageNpv;

    @BindView(R.id.ram_usage_npv)
    InfoCycleView ramUsageNpv;

    @BindView(R.id.main_title_ad_button)
    ImageView adButton;

    /**
     * Created once in onCreate and reused by every back press that shows the leave dialog.
     */
    LeaveFullDialogFragment leaveDialog = null;
    /**
     * Starts empty and is filled from resources in onCreate. onBackPressed looks up the preloaded
     * leave ad by this same id, so both must agree.
     */
    String leaveDialogPlacementId = "";

    /**
     * Stays null unless the open-app placement is enabled, which is why onDestroy checks it before
     * destroying.
     */
    private InterstitialAd openAppAd;

    /**
     * Owns the background thread that refreshes usage; onDestroy cancels it.
     */
    Timer refreshTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before setupTitleBar and the ring setup, because both read the bound
        // view fields, which are null until then.
        ButterKnife.bind(this);
        context = this;
        setupTitleBar();

        // Read before the preload below and before any back press, which both need this id.
        leaveDialogPlacementId = getResources().getString(R.string.facebook_ads_placement_id_leave_dialog);

        if (AdPlacements.getInstance().isAdEnabled(AdPlacements.openAppPlacementId)) {
            // loadOpenAppAd shows the interstitial as soon as it finishes loading, so this can
            // cover the home screen right after launch.
            loadOpenAppAd();
        }

        leaveDialog = new LeaveFullDialogFragment();

        // Preloading here lets onBackPressed find a loaded ad later; if none is loaded by then,
        // back simply exits.
        AdManager.getInstance().preloadAd(leaveDialogPlacementId);

        cpuUsageNpv.setInfoTitle(context.getResources().getString(R.string.main_page_cpu_usage_desc));
        ramUsageNpv.setInfoTitle(context.getResources().getString(R.string.main_page_ram_usage_desc));

        // Fills the rings right away on the UI thread, without waiting for the first timer tick to
        // post its update.
        refreshUsage();

        refreshTimer = new Timer();
        // TimerTask runs on the Timer's own thread, first after a delay of 0, then every 5000 ms;
        // only the two number reads happen off the UI thread.
        refreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The usage fraction is scaled to a percent and truncated, for example 0.437
                // becomes 43.
                final int percent = (int)(CpuDataManager.getInstance().getCpuUsage() * 100f);
                // RAM in use is 100 minus the truncated free percent, for example a free ratio of
                // 0.318 gives 31 free and shows 69.
                final int percentRam = 100 - (int)(CpuDataManager.getInstance().getFreeRamRatio() * 100f);

                // Views may only be touched on the main thread, so the computed values are posted
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cpuUsageNpv.setProgress(percent);
                        ramUsageNpv.setProgress(percentRam);
                        cpuUsageNpv.setInnerText(percent + "%");
                        ramUsageNpv.setInnerText(percentRam + "%");
                    }
                });


            }
        }, 0, 5000);

        // Runs after the views are set up; it only logs the event and clears the notification.
        handleNotificationIntent();

        if (AdPlacements.getInstance().isAdEnabled(AdPlacements.mainPageButtonPlacementId)) {
            // The title-bar ad button is filled only when this placement is enabled; otherwise
            // adButton keeps whatever the layout gives it.
            showTitleAd();
        }
    }

    /**
     * Only a launch whose "from" extra is "notification" is logged; it also cancels notification
     * CPU_NOTIFICATION_ID. Any other or missing extra is ignored.
     */
    private void handleNotificationIntent() {
        if ("notification".equals(getIntent().getStringExtra("from"))) {
            EventTracker.getInstance().logEvent("noticlick");
            NotificationManager mgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mgr.cancel(NotificationHelper.CPU_NOTIFICATION_ID);
        }
    }

    private void showTitleAd() {
        // When AdManager delivers the native ad, its icon is drawn into adButton and that button
        // is registered so taps on it count as ad clicks.
        AdManager.getInstance().loadAd(AdPlacements.mainPageButtonPlacementId, new AdManager.AdLoadListener() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adButton);
                nativeAd.registerViewForInteraction(adButton);
            }
        });
    }

    private void showLeaveDialog() {
        // Uses a fixed tag for the fragment; the dialog's onDestroy finishes this activity.
        leaveDialog.show(getFragmentManager(), "LeaveDialogFragment");
    }

    private void loadOpenAppAd() {
        // The interstitial is built from a placement string in resources, while the enabled check
        // in onCreate uses AdPlacements.openAppPlacementId.
        openAppAd = new InterstitialAd(this, getResources().getString(R.string.facebook_ads_placement_id_open_app));
        openAppAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                openAppAd.show();
            }

            // Load failures are ignored and nothing retries, so the home screen simply appears
            // without the interstitial.
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                EventTracker.getInstance().logEvent("ads_open_app_full_clicked");
            }
        });

        // The listener is attached first so the load callback that shows the ad is in place when
        // the request completes.
        openAppAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        if (openAppAd != null) {
            // Null when the open-app placement was disabled.
            openAppAd.destroy();
        }
        if (refreshTimer != null) {
            // Stops the task so it no longer posts updates to the views of a destroyed activity.
            refreshTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Besides the title bar, this starts the temperature curve and subscribes to it, so it runs
     * once from onCreate.
     */
    void setupTitleBar() {
        mainTitleText.setText(R.string.app_name);
        mainTitleText.setVisibility(View.VISIBLE);
        mainTitleRightButton.setImageDrawable(rightBtnDrawable);
        mainTitleRightButton.setVisibility(View.VISIBLE);

        // Both ripples use the same color, alpha 0.2 and a 58 dp diameter.
        MaterialRippleLayout.on(mainTitleRightButton)
            .rippleColor(rippleColor)
            .rippleAlpha(0.2f)
            .rippleOverlay(true)
            .rippleHover(true)
            .rippleDiameterDp(58)
            .create();

        MaterialRippleLayout.on(btnDetectOverheating)
            .rippleColor(rippleColor)
            .rippleAlpha(0.2f)
            .rippleOverlay(true)
            .rippleHover(true)
            .rippleDiameterDp(58)
            .create();

        mainPageTip.updateState();

        realTimeCurve.start();
        // Registers this activity so the curve's readings reach onTemperatureChanged.
        realTimeCurve.setCpuStatusChangeListener(this);
    }

    @Override
    public void onTemperatureChanged(final double temperature) {
        // Called both from the curve's callback and from onResume, so the update is always posted
        // to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String val = TemperatureFormatter.formatTemperatureOneDecimal(context, temperature);
                cpuTempValue.setText(val);
                // The unit is set again with every reading, so a change of unit setting shows on
                // the next update.
                cpuTempUnitValue.setText(TemperatureFormatter.getTemperatureUnit(context));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        mainPageTip.updateState();
        // Shows the current reading at once on resume, without waiting for the curve's next
        // callback.
        onTemperatureChanged(CpuInfo.getInstance().getTemperature());

        // Facebook SDK app-activation logging, called on every resume.
        AppEventsLogger.activateApp(this);

        // Logged on every resume, so returning from another screen counts as a new home-page view.
        EventTracker.getInstance().logEvent("homepageshow");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back exits directly when the install referrer is 1, when no leave ad is loaded yet, or when the
        // remote flag is off; otherwise the leave dialog is shown instead.
        if (AdShownStore.getInstance().getInstallReferrer() == 1 || AdManager.getInstance().getLoadedAd(leaveDialogPlacementId) == null ||
            !RemoteConfig.getInstance().isEnabled(RemoteConfig.QUIT_DIALOG_ADS_ENABLE)) {
            super.onBackPressed();
        } else {
            showLeaveDialog();
        }
    }

    @OnClick
    void clickActionBarSetting(View view) {
        // Only makes the settings menu visible; this method never hides it.
        settingItems.setVisibility(View.VISIBLE);
    }

    /**
     * Wired by the binding class to the detect button and to both usage rings, so all three open
     * the same screen.
     */
    @OnClick
    void clickOverHeating(View view) {
        EventTracker.getInstance().logEvent("homebtnclick");
        // A cooldown still running, for example 30 seconds left, opens the finish screen; at 0 or
        // below a new scan starts.
        if (CoolDownStore.getInstance().getRemainingSeconds() > 0) {
            startActivity(new Intent(this, CPUScanFinishActivity.class));
        } else {
            startActivity(new Intent(this, CpuScanActivity.class));
        }
    }

    /**
     * Same math as the timer task, but it sets the views directly, so it must be called on the UI
     * thread.
     */
    public void refreshUsage() {
        final int percent = (int)(CpuDataManager.getInstance().getCpuUsage() * 100f);
        final int percentRam = 100 - (int)(CpuDataManager.getInstance().getFreeRamRatio() * 100f);
        cpuUsageNpv.setProgress(percent);
        ramUsageNpv.setProgress(percentRam);

        cpuUsageNpv.setInnerText(percent + "%");
        ramUsageNpv.setInnerText(percentRam + "%");
    }
}

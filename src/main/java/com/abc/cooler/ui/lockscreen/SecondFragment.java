/*
 * Lock screen page showing the clock, the date, the charging state and a native ad. When the view
 * is created it binds the views and reads the ad placement id. It then fills the clock and battery
 * lines once and registers one receiver for screen-on and power events and another for time
 * changes, and it may start an ad load. The receivers keep the display current until onDestroyView
 * unregisters them, and onDestroy cancels any pending load for the same placement. Every clock
 * refresh also re-reads the battery state.
 */
package com.abc.cooler.ui.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.cooler.AdManager;
import com.abc.cooler.AdShownStore;
import com.abc.cooler.RemoteConfig;
import com.abc.cooler.utils.EventTracker;
import com.abc.cooler.receiver.PluginReceiver;
import com.abc.cooler.receiver.PowerEventListener;
import com.abc.cooler.ui.ads.LockScreenAds;
import com.facebook.ads.NativeAd;

import cpu.cooler.master.sl7.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SecondFragment extends Fragment implements PowerEventListener {
    /**
     * Created anew in registerReceivers and reports back through onStatusChanged; each
     * registration has to be matched by the unregister in onDestroyView.
     */
    PluginReceiver chargeReceiver;
    /**
     * Filled from a string resource in onCreateView before loadAds uses it, and reused by
     * onDestroy to cancel the same load.
     */
    String placementId = "";
    /**
     * Set in onAttach; the ad callback only animates and logs when it is not null.
     */
    Context context;
    @BindView(R.id.lockscreen_settings)
    ImageView lockscreenSettings;
    @BindView(R.id.lock_screen_current_time)
    TextView lockScreenCurrentTime;
    @BindView(R.id.lock_screen_week_day)
    TextView lockScreenWeekDay;
    @BindView(R.id.Lock_screen_charging_image)
    ImageView LockScreenChargingImage;
    @BindView(R.id.lock_screen_charge_status)
    TextView lockScreenChargeStatus;
    @BindView(R.id.lock_screen_charge_time_left)
    DigitalTimeDisplay lockScreenChargeTimeLeft;
    @BindView(R.id.lock_screen_info_area_view)
    InfoAreaView lockScreenInfoAreaView;
    @BindView(R.id.ads)
    LockScreenAds ads;

    public SecondFragment() {
    }

    private void registerReceivers() {
        this.lockscreenSettings.setVisibility(View.GONE);
        // Filled once right away because the tick broadcast arrives only at minute boundaries.
        this.updateTime();
        this.updateChargeStatus();
        // SCREEN_ON and power connect or disconnect all go to the PluginReceiver, which calls back
        // onStatusChanged.
        IntentFilter chargeIntentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        chargeIntentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        chargeIntentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        this.chargeReceiver = new PluginReceiver();
        this.chargeReceiver.setListener(this);
        this.getActivity().registerReceiver(this.chargeReceiver, chargeIntentFilter);
        IntentFilter timeIntentFilter = new IntentFilter();
        // ACTION_TIME_TICK reaches only receivers registered in code, once per minute, so the
        // clock stays in step while this view exists.
        timeIntentFilter.addAction(Intent.ACTION_TIME_TICK);
        timeIntentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeIntentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        this.getActivity().registerReceiver(this.timeReceiver, timeIntentFilter);
    }

    /**
     * Being a field initialiser, the receiver exists before registerReceivers uses it and is the
     * same object that onDestroyView unregisters.
     */
    private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals(Intent.ACTION_TIME_CHANGED) || action.equals(Intent.ACTION_TIMEZONE_CHANGED) || action.equals(Intent.ACTION_TIME_TICK)) {
                SecondFragment.this.updateTime();
            }

        }
    };


    private void updateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String cTime = sdf.format(new Date());
        this.lockScreenCurrentTime.setText(cTime);
        // Full weekday name, a dot, the short month name and the day of month, in the default
        // locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE.MMM d");
        String currentDate = dateFormat.format(new Date());
        this.lockScreenWeekDay.setText(currentDate);
        this.updateChargeStatus();
    }

    private void updateChargeStatus() {
        IntentFilter intentfilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // A null receiver registers nothing; the call only returns the last sticky battery
        // broadcast.
        Intent batteryStatus = this.getActivity().registerReceiver(null, intentfilter);
        int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Turns the level into the fraction still missing: a level of 40 on a scale of 100 gives
        // 40.0, then 1 − 0.4 = 0.6.
        float level_percent = 100.0F * level / scale;
        level_percent = 1.0F - level_percent / 100.0F;
        // EXTRA_PLUGGED is 0 when running on battery, so all three charging views are hidden.
        if(plugged == 0) {
            this.LockScreenChargingImage.setVisibility(View.INVISIBLE);
            this.lockScreenChargeStatus.setVisibility(View.INVISIBLE);
            this.lockScreenChargeTimeLeft.setVisibility(View.INVISIBLE);
        } else {
            // Rough remaining time in seconds for the missing charge: AC about 2 hours, USB or
            // wireless about 5 hours
            int timeLeft = 0;
            if(plugged == BatteryManager.BATTERY_PLUGGED_AC) {
                // With 0.6 missing on AC, this gives 7200 × 0.6 = 4320 seconds.
                timeLeft = (int) (7200.0F * level_percent);
            } else if(plugged == BatteryManager.BATTERY_PLUGGED_USB || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                // With 0.6 left on USB or wireless, this gives 18000 × 0.6 = 10800 seconds.
                timeLeft = (int) (18000.0F * level_percent);
            }

            this.LockScreenChargingImage.setVisibility(View.VISIBLE);
            this.lockScreenChargeStatus.setVisibility(View.VISIBLE);
            // A full battery gives 0.0 missing and so 0 seconds, and any other plugged type also
            // keeps 0; both cases show the complete text.
            if(timeLeft > 0) {
                this.lockScreenChargeStatus.setText(R.string.battery_info_remaining_charging_time);
                this.lockScreenChargeTimeLeft.setTotalSeconds(timeLeft);
                this.lockScreenChargeTimeLeft.setVisibility(View.VISIBLE);
            } else {
                this.lockScreenChargeStatus.setText(R.string.charging_screen_charging_complete);
                // GONE rather than INVISIBLE frees the countdown's space in the layout.
                this.lockScreenChargeTimeLeft.setVisibility(View.GONE);
            }
        }
    }

    public static SecondFragment newInstance() {
        return new SecondFragment();
    }

    private void loadAds() {
        if(RemoteConfig.getInstance().isEnabled(RemoteConfig.LOCK_SCREEN_ADS_ENABLE)) {
            AdManager.getInstance().loadAd(placementId, new AdManager.AdLoadListener() {
                @Override
                public void onAdLoaded(NativeAd ad) {
                    // The ad goes into the shared holder before it is shown, so it is stored even
                    // when no animation runs.
                    LockScreenAdHolder.getInstance().setAd(ad);
                    SecondFragment.this.ads.bindAd(ad);

                    // Without an attached context the ad is bound but keeps its layout visibility,
                    // with no animations, event or timestamp.
                    if(SecondFragment.this.context != null) {
                        Animation adShowAnimation = AnimationUtils.loadAnimation(SecondFragment.this.context, R.anim.ad_show);
                        SecondFragment.this.ads.setVisibility(View.VISIBLE);
                        SecondFragment.this.ads.startAnimation(adShowAnimation);

                        Animation animation = AnimationUtils.loadAnimation(context,R.anim.lock_info_offset);
                        lockScreenInfoAreaView.startAnimation(animation);

                        EventTracker.getInstance().logEvent("lock_ads_show");
                        AdShownStore.getInstance().setLastLockScreenAdsTime(System.currentTimeMillis());
                    }

                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.lock_screen_layout, container, false);
        // Binding must come before registerReceivers, which writes to the views at once.
        ButterKnife.bind(this, contentView);
        placementId = this.getContext().getResources().getString(R.string.facebook_ads_placement_id_lock_screen);
        this.registerReceivers();

        // Skips loading when the stored install referrer is 1.
        if(AdShownStore.getInstance().getInstallReferrer() != 1 && RemoteConfig.getInstance().isEnabled(RemoteConfig.LOCK_SCREEN_ADS_ENABLE)) {
            this.loadAds();
        }
        return contentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStatusChanged(int level) {
        // The reported level is not used; the status is rebuilt from the sticky battery broadcast
        // instead.
        this.updateChargeStatus();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registrations made in onCreateView, so each created view registers and
        // unregisters both receivers once.
        this.getActivity().unregisterReceiver(this.timeReceiver);
        this.getActivity().unregisterReceiver(this.chargeReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels by the same placement id the load used, after the view is gone.
        AdManager.getInstance().cancelPendingAd(this.placementId);
    }
}

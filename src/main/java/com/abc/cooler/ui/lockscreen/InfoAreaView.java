/*
 * A lock-screen panel of three rings showing CPU usage, battery charge and temperature. After
 * inflating and binding, it titles each ring and calls refreshInfo, which can be called again to
 * update the readings. Temperature and battery are set straight away. The CPU reading is posted
 * through a Handler on the calling thread's looper and applied in a later message.
 */
package com.abc.cooler.ui.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.cooler.utils.CpuDataManager;
import com.abc.cooler.utils.CpuInfo;
import com.abc.cooler.utils.TemperatureFormatter;

import cpu.cooler.master.sl7.R;

public class InfoAreaView extends FrameLayout {

    @BindView(R.id.lock_screen_info_first_cycle_view)
    InfoCycleView lockScreenInfoFirstCycleView;
    @BindView(R.id.lock_screen_info_second_cycle_view)
    InfoCycleView lockScreenInfoSecondCycleView;
    @BindView(R.id.lock_screen_info_third_cycle_view)
    InfoCycleView lockScreenInfoThirdCycleView;

    public InfoAreaView(Context context) {
        super(context);
        initView(context);
    }

    public InfoAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InfoAreaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        inflate(getContext(), R.layout.lock_screen_info_view_area_layout,this);
        // Binds right after inflating, so an area made in code works as well as one from XML.
        ButterKnife.bind(this);
        lockScreenInfoFirstCycleView.setInfoTitle(getContext().getResources().getString(R.string.cpu_state_card_title));
        lockScreenInfoSecondCycleView.setInfoTitle(getContext().getResources().getString(R.string.info_area_battery_title));
        lockScreenInfoThirdCycleView.setInfoTitle(getContext().getResources().getString(R.string.lock_screen_circle_des3));
        refreshInfo();
    }

    public void refreshInfo() {
        //Temperature info
        lockScreenInfoThirdCycleView.setProgress(100);
        // The temperature ring stays full at 100; only its formatted text changes.
        String tempStr = TemperatureFormatter.formatTemperature(getContext(), CpuInfo.getInstance().getTemperature());
        lockScreenInfoThirdCycleView.setInnerText(tempStr);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver for the sticky battery broadcast just returns its last
        // intent, so nothing is left registered.
        Intent batteryStatus = getContext().registerReceiver(null, intentFilter);
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // This uses integer division. Level 45 of scale 100 gives 45, and level 7 of scale 8 gives
        // 87 with the fraction dropped. If both extras are missing they default to -1, which gives
        // 100.
        int percentage = level * 100 / scale;
        String batterStr = percentage + "%";
        lockScreenInfoSecondCycleView.setProgress(percentage);
        lockScreenInfoSecondCycleView.setInnerText(batterStr);
        // Because the CPU figure is read in a later message, this method returns before
        // getCpuUsage runs.
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                float cpuRat = CpuDataManager.getInstance().getCpuUsage();
                // The usage is treated as a fraction: 0.374 becomes 37 after the cast truncates.
                int percent = (int) (cpuRat * 100);
                lockScreenInfoFirstCycleView.setInnerText(percent + "%");
                lockScreenInfoFirstCycleView.setProgress(percent);
            }
        });
    }
}

/*
 * Shows a cooling result card that first counts down the remaining seconds kept in CoolDownStore,
 * once a second from a Timer, and then shows how far the CPU temperature fell. Timer ticks post
 * their work to the UI thread of the Activity the card was created with; only the card held in the
 * static countingCard decrements the shared count, and any other card mirrors it. When the count
 * reaches 0 the timer is cancelled, the thermometer animation is finished and the static drop is
 * computed, which updateResultText formats in the current unit.
 */
package com.abc.cooler.ui.customView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.cooler.AdShownStore;
import com.abc.cooler.utils.CoolDownStore;
import com.abc.cooler.utils.CpuInfo;
import com.abc.cooler.utils.TemperatureFormatter;

import cpu.cooler.master.sl7.R;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 降温结果卡片
 */
public class ResultCardLayout extends LinearLayout {
    Context context;
    @BindView(R.id.titleContent)
    LinearLayout titleContent;
    /**
     * 显示倒计时秒数或降温度数
     */
    @BindView(R.id.achieveTitleNum)
    TextView achieveTitleNum;
    /**
     * 显示单位
     */
    @BindView(R.id.achieveTitleUnit)
    TextView achieveTitleUnit;
    /**
     * 显示降温状态文字
     */
    @BindView(R.id.achieveContent)
    TextView achieveContent;
    @BindView(R.id.achieveNoTitleContent)
    TextView achieveNoTitleContent;
    @BindView(R.id.achieveRl)
    RelativeLayout achieveRl;
    @BindView(R.id.achieveTitleContent)
    RelativeLayout achieveTitleContent;
    @BindView(R.id.thermometerView)
    ThermometerView thermometerView;

    Timer countdownTimer;

    /**
     * Set once the countdown ends; until then updateResultText leaves the seconds on screen.
     */
    boolean finished = false;

    /**
     * Shared by all cards and kept after they are gone; 4.4 until a countdown ends.
     */
    private static float tempDrop = 4.4f;

    /**
     * The one card that counts the shared seconds down; any other card only shows them.
     */
    private static ResultCardLayout countingCard;

    public ResultCardLayout(Context context) {
        super(context);
        init(context);
    }

    public ResultCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ResultCardLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 更新降温结果（温度及单位）
     */
    public void updateResultText() {
        // Example: a drop of 4.4 shows as 4.4 in Celsius and as 7.9 (from 7.92) in Fahrenheit.
        if (finished) {
            // A drop is a difference of temperatures: in Fahrenheit it is scaled, without the 32.
            achieveTitleNum.setText(String.format("%1$,.1f", TemperatureFormatter.isCelsius() ? tempDrop : tempDrop * 9 / 5));
            achieveTitleUnit.setText(TemperatureFormatter.getTemperatureUnit(context));
        }
    }

    /**
     * The context must be an Activity, since the timer casts it to post work to the UI thread.
     */
    void init(Context context) {
        this.context = context;
        inflate(this.context, R.layout.result_card_layout_title_one, this);
        ButterKnife.bind(this);
        thermometerView.setAnimationEnabled(true);
        achieveContent.setText(getResources().getString(R.string.cooler_temp_down_title));
        achieveTitleNum.setText(CoolDownStore.getInstance().getRemainingSeconds() + "");
        achieveTitleUnit.setText("s");

        // The newest card takes over the counting, so an older card that is still shown only
        // mirrors the count.
        countingCard = this;
        countdownTimer = new Timer();
        // A delay of 0 runs the first tick at once, so the shown count drops by one right after
        // the card appears, then once a second.
        countdownTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The count is read on the timer thread but decremented on the UI thread, and
                // only while above 0, as ticks may queue before the decrement runs.
                if (CoolDownStore.getInstance().getRemainingSeconds() > 0) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int currentNum = CoolDownStore.getInstance().getRemainingSeconds();
                            if (countingCard == null) {
                                countingCard = ResultCardLayout.this;
                            }
                            if (countingCard == ResultCardLayout.this && currentNum > 0) {
                                currentNum--;
                            }
                            CoolDownStore.getInstance().setRemainingSeconds(currentNum);
                            achieveTitleNum.setText(CoolDownStore.getInstance().getRemainingSeconds() + "");
                        }
                    });
                } else {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countdownTimer.cancel();
                            thermometerView.finishAnimation();
                            //这里是描述结束的部分
                            String content = context.getResources().getString(R.string.cooler_temp_has_down);
                            // Fills the string's format argument with an empty string.
                            content = String.format(content, "");

                            achieveContent.setText(content);

                            finished = true;
                            // The stored temperature from before cleaning minus the current
                            // reading.
                            tempDrop = AdShownStore.getInstance().getCpuTempBeforeClean() - CpuInfo.getInstance().getTemperature();

                            //如果降温不超过1度，随机取1.0到1.9之间的值
                            if (tempDrop <= 1) {
                                // Example: nextInt giving 4 makes (10 + 4) / 10 = 1.4.
                                tempDrop = (float) (10 + new Random().nextInt(10)) / 10;
                            }
                            updateResultText();
                        }
                    });
                }
            }
        }, 0, 1000);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The count lives in CoolDownStore: a card that is gone stops counting it down, or a
        // card shown again would count it down twice as fast. A card still shown takes over.
        countdownTimer.cancel();
        if (countingCard == this) {
            countingCard = null;
        }
    }
}

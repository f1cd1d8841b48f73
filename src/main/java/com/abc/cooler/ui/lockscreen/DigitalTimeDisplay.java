/*
 * A compound view that inflates an hours-and-minutes layout into itself and shows a duration.
 * setTotalSeconds splits seconds into whole hours and leftover minutes, dropping the remaining
 * seconds, and hands both to setHoursMinutes. setHoursMinutes caps the values and writes the two
 * numbers. Taps on the whole view go to the public clickListener, with this display as the source.
 */
package com.abc.cooler.ui.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cpu.cooler.master.sl7.R;

public class DigitalTimeDisplay extends LinearLayout implements View.OnClickListener{
    @BindView(R.id.digital_time_text_hours)
    TextView digitalTimeTextHours;
    @BindView(R.id.digital_time_text_hours_lable)
    TextView digitalTimeTextHoursLable;
    @BindView(R.id.digital_time_text_minutes)
    TextView digitalTimeTextMinutes;
    @BindView(R.id.digital_time_text_minutes_lable)
    TextView digitalTimeTextMinutesLable;

    /**
     * May stay null; taps are then ignored.
     */
    public View.OnClickListener clickListener;

    public DigitalTimeDisplay(Context context) {
        super(context);
        initView(context);
    }

    public DigitalTimeDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DigitalTimeDisplay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(getContext(), R.layout.lock_screen_digital_time_display, this);
        // Binds right after inflating, so a display made in code works as well as one from XML.
        ButterKnife.bind(this);
        setOnClickListener(this);
        setClickable(true);
        setFocusable(true);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    public void setTotalSeconds(int totalSeconds) {
        int hrs = 0;
        int min = 0;
        // 7384 seconds gives 2 hours with 184 seconds left, then 3 minutes, and the last 4 seconds
        // are dropped. Negative input passes neither check and shows 0 and 0.
        if (totalSeconds >= 3600) {
            hrs = totalSeconds / 3600;
            totalSeconds = totalSeconds - (hrs * 3600);
        }
        if (totalSeconds >= 60) {
            min = totalSeconds / 60;
        }
        setHoursMinutes(hrs,min);
    }
    public void setHoursMinutes(int hrs,int min) {
        // hours are capped at 999; from 100 hours on the minutes show 0
        if (hrs >999) {
            hrs = 999;
        }
        if (hrs >=100) {
            min = 0;
        }
        // Values are written without padding, so 5 minutes shows as 5, not 05.
        digitalTimeTextHours.setText(String.valueOf(hrs));
        digitalTimeTextMinutes.setText(String.valueOf(min));
   }
}

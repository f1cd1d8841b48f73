/*
 * Shows a one-line tip with an icon and an optional arrow, in one of three states: 1 charging, 2
 * lock-screen guide, 3 cool-down. updateState chooses the state from the lock-screen flag in
 * AdShownStore and the plugged extra of the sticky battery broadcast. refreshState then applies
 * the text, icon, arrow and clickability for that state. setState sets a state directly. The click
 * listener always opens the lock-screen settings screen, but refreshState leaves the view
 * clickable only in state 2.
 */
package com.abc.cooler.ui.customView;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abc.cooler.AdShownStore;
import com.abc.cooler.ui.setting.SettingLockScreen;

import cpu.cooler.master.sl7.R;

public class MainPageTipView extends RelativeLayout {
    private Context context;
    /**
     * Current tip: 1 charging, 2 lock-screen guide, 3 cool-down. Other values leave the views
     * unchanged when refreshed.
     */
    private int state;
    private TextView tipText;
    private ImageView tipIcon;
    private ImageView rightArrow;

    public MainPageTipView(Context context) {
        super(context);
        init(context);

    }

    public MainPageTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MainPageTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Starts on state 2, the lock-screen guide. The child views are bound right after they
        // are inflated, so a tip view made in code works as well as one inflated from XML.
        state = 2;
        inflate(this.context, R.layout.main_page_tip_view, this);
        // init never calls refreshState, so the views show the layout's own content until
        // updateState or setState runs.
        bindViews();
    }

    private void bindViews() {
        tipIcon = findViewById(R.id.tip_icon);
        tipText = findViewById(R.id.tip_tv);
        rightArrow = findViewById(R.id.right_arrow);

        // Setting a click listener also makes the view clickable, and refreshState then turns
        // clicking off for states 1 and 3.
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, SettingLockScreen.class));
            }
        });
    }

    private void refreshState() {
        // Values outside 1 to 3 match no case, so the text, icon, arrow and click state stay as
        // they were.
        switch (state) {
            case 1:
                tipText.setText(R.string.main_page_tip_charging);
                tipIcon.setBackgroundResource(R.drawable.main_page_tip_icon_charge);
                rightArrow.setVisibility(GONE);
                this.setClickable(false);
                break;
            case 2:
                tipText.setText(R.string.main_page_tip_guide_lock_screen);
                tipIcon.setBackgroundResource(R.drawable.main_page_tip_icon_lockscreen);
                rightArrow.setVisibility(VISIBLE);
                this.setClickable(true);
                break;
            case 3:
                tipText.setText(R.string.main_page_tip_cool_down);
                tipIcon.setBackgroundResource(R.drawable.main_page_tip_icon_tip);
                rightArrow.setVisibility(GONE);
                this.setClickable(false);
                break;
        }
    }

    public void updateState() {
        // When the lock screen is off, the guide is shown whatever the charging state.
        if (!AdShownStore.getInstance().isShowLockScreen()) {
            state = 2;
        } else if (getContext().registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED)).getIntExtra(BatteryManager
                .EXTRA_PLUGGED, -1) == 0) {
            // Registering a null receiver returns the sticky battery intent. A plugged value of 0
            // means running on battery, so the cool-down tip shows. Any nonzero value, including
            // the -1 default when the extra is absent, counts as charging.
            state = 3;
        } else {
            state = 1;
        }

        refreshState();
    }

    public int getState() {
        return state;
    }

    /**
     * Skips the lock-screen and battery checks, so the given value is shown until the next
     * updateState call.
     */
    public void setState(int state) {
        this.state = state;
        refreshState();
    }
}

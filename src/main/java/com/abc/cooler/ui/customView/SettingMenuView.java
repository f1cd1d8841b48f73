package com.abc.cooler.ui.customView;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.abc.cooler.ui.setting.AboutActivity;
import com.abc.cooler.ui.setting.SettingLockScreen;
import com.abc.cooler.ui.setting.SettingsActivity;

import cpu.cooler.master.sl7.R;

/**
 * Full-screen menu overlay, hidden until the title bar's right button shows it. Each entry hides
 * the menu and opens its screen; a tap on the dimmed background outside the panel hides it.
 */
public class SettingMenuView extends FrameLayout {

    public SettingMenuView(Context context) {
        super(context);
        init(context);
    }

    public SettingMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.setting_menu_view, this);

        // The panel is clickable in the layout, so only taps outside it reach the background.
        findViewById(R.id.setting_menu_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });

        bindEntry(R.id.setting_menu_settings, SettingsActivity.class);
        bindEntry(R.id.setting_menu_lock_screen, SettingLockScreen.class);
        bindEntry(R.id.setting_menu_about, AboutActivity.class);
    }

    private void bindEntry(int id, final Class<?> activity) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                getContext().startActivity(new Intent(getContext(), activity));
            }
        });
    }
}

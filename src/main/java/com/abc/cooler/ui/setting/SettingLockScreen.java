/*
 * Shows one lock-screen switch that mirrors a shared flag in AdShownStore. onCreate binds the
 * views, styles the title bar, loads the stored flag into the checkbox and only then registers the
 * activity as its change listener. From then on, each toggle writes the new state straight back to
 * the store. The back button closes the screen.
 */
package com.abc.cooler.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.abc.cooler.AdShownStore;
import com.balysv.materialripple.MaterialRippleLayout;

import cpu.cooler.master.sl7.R;

public class SettingLockScreen extends Activity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.main_title_text)
    TextView mainTitleText;
    @BindView(R.id.main_title)
    RelativeLayout titleLayout;
    @BindView(R.id.left_btn_ripple_layout)
    MaterialRippleLayout leftBtnRippleLayout;
    @BindView(R.id.btn_switch)
    CheckBox btnSwitch;

    @OnClick(R.id.main_title_left_button)
    void clickBack(View view) {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_lock_screen);
        ButterKnife.bind(this);

        leftBtnRippleLayout.setVisibility(View.VISIBLE);
        titleLayout.setBackgroundResource(R.color.about_title_color);
        mainTitleText.setText(R.string.smart_locker_title);

        btnSwitch.setChecked(AdShownStore.getInstance().isShowLockScreen());
        // Registered after setChecked, so loading the stored value does not write that same value
        // back to the store.
        btnSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes every toggle at once, so no save step is needed when the screen closes.
        AdShownStore.getInstance().setShowLockScreen(isChecked);
    }
}

/*
 * Builds a settings list with two switch rows, temperature unit and cool-down reminder, each
 * mirroring a flag in AdShownStore. Both rows are created in onCreate inside the bound container.
 * Tapping a row flips its switch, and the switch listener writes the new state to the store and
 * then calls that row's refresh method, which rereads the store to set the check and, for
 * temperature, the label. onResume refreshes both rows so they match the store each time the
 * screen comes back.
 */
package com.abc.cooler.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.abc.cooler.AdShownStore;
import com.abc.cooler.ui.customView.SettingItemView;
import com.balysv.materialripple.MaterialRippleLayout;

import cpu.cooler.master.sl7.R;

public class SettingsActivity extends Activity {
    @BindView(R.id.main_title_text)
    TextView mainTitleText;
    @BindView(R.id.main_title)
    RelativeLayout titleLayout;
    @BindView(R.id.left_btn_ripple_layout)
    MaterialRippleLayout leftBtnRippleLayout;
    @BindView(R.id.setting_items)
    LinearLayout settingItems;

    @BindString(R.string.celsius)
    String celsius;

    @BindString(R.string.fahrenheit)
    String fahrenheit;

    /**
     * Both rows are created in onCreate; the refresh methods and click handlers use them, so none
     * of these may run before that.
     */
    SettingItemView celsiusItem;
    SettingItemView coolDownItem;

    @OnClick(R.id.main_title_left_button)
    void clickBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_settings);
        ButterKnife.bind(this);

        leftBtnRippleLayout.setVisibility(View.VISIBLE);
        titleLayout.setBackgroundResource(R.color.about_title_color);
        mainTitleText.setText(R.string.settings_page_title);
        celsiusItem = SettingItemView.create(settingItems, true, R.string.celsius_fahrenheit_title, new SettingItemView.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(boolean isPanelChanged, boolean isChecked) {
                AdShownStore.getInstance().setCelsius(isChecked);
                // Rereading the store updates the label: unchecking stores false, so the row then
                // reads fahrenheit.
                refreshTemperatureItem();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row click only flips the switch and does not write to the store itself.
                celsiusItem.setChecked(!celsiusItem.isChecked());
            }
        });
        coolDownItem = SettingItemView.create(settingItems, true, R.string.cpu_cool_down_remind_txt, new SettingItemView.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(boolean isPanelChanged, boolean isChecked) {
                AdShownStore.getInstance().setShowNotification(isChecked);
                refreshCoolDownItem();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coolDownItem.setChecked(!coolDownItem.isChecked());
            }
        });
    }

    /**
     * Refreshing here picks up store values that changed while the screen was away.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshTemperatureItem();
        refreshCoolDownItem();
    }

    /**
     * A stored true means checked with the celsius label; false means unchecked with the
     * fahrenheit label.
     */
    private void refreshTemperatureItem() {
        if (AdShownStore.getInstance().isCelsius()) {
            celsiusItem.setDescription(R.string.celsius);
            celsiusItem.setChecked(true);
        } else {
            celsiusItem.setDescription(R.string.fahrenheit);
            celsiusItem.setChecked(false);
        }
    }

    private void refreshCoolDownItem() {
        if (AdShownStore.getInstance().isShowNotification()) {
            coolDownItem.setChecked(true);
        } else {
            coolDownItem.setChecked(false);
        }
    }
}

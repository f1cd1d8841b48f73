/*
 * Shows an about screen: it inflates the layout, binds its views, shows the back button, recolors
 * the title bar, sets the page title and fills the version field with the installed package's
 * version name. The back button's click handler closes the screen.
 */
package com.abc.cooler.ui.setting;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.balysv.materialripple.MaterialRippleLayout;

import cpu.cooler.master.sl7.R;

public class AboutActivity extends Activity {

    @BindView(R.id.main_title_text)
    TextView mainTitleText;
    @BindView(R.id.main_title)
    RelativeLayout titleLayout;
    @BindView(R.id.left_btn_ripple_layout)
    MaterialRippleLayout leftBtnRippleLayout;
    @BindView(R.id.about_title)
    TextView aboutTitle;
    @BindView(R.id.about_version)
    TextView aboutVersion;

    @OnClick(R.id.main_title_left_button)
    void clickBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_about);
        // Must run after setContentView, because binding looks up views in the inflated layout;
        // the bound fields are null until then.
        ButterKnife.bind(this);

        leftBtnRippleLayout.setVisibility(View.VISIBLE);
        titleLayout.setBackgroundResource(R.color.about_title_color);
        mainTitleText.setText(R.string.about_page_title);
        // If the package lookup fails, only a stack trace is printed and the version field keeps
        // whatever text the layout gives it.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            aboutVersion.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

}

/*
 * Lists the processes from the latest scan, sorted by highest usage, behind a one-time scan
 * animation, and lets the user kill the checked ones. After the intro and slide animations finish,
 * an empty list jumps straight to CPUScanFinishActivity; otherwise the list replaces the scan
 * view. Pressing cool-down kills checked processes, slides their visible rows away in a stagger
 * and records the pre-clean temperature. 900 ms later it records the clean time, sets a 30-second
 * cool-down and opens the finish screen. The back button stays disabled until the scan animation
 * is done.
 */
package com.abc.cooler.ui;

import android.animation.Animator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.abc.cooler.AdShownStore;
import com.abc.cooler.service.history.ScanHistory;
import com.abc.cooler.ui.customView.CpuCoolDownView;
import com.abc.cooler.ui.customView.CpuScanSlideLayout;
import com.abc.cooler.ui.customView.SettingMenuView;
import com.abc.cooler.ui.customView.adapter.CpuListAdapter;
import com.abc.cooler.ui.customView.model.CpuInfo;
import com.abc.cooler.utils.CoolDownStore;
import com.abc.cooler.utils.DensityUtil;
import com.abc.cooler.utils.EventTracker;
import com.balysv.materialripple.MaterialRippleLayout;

import cpu.cooler.master.sl7.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CpuScanActivity extends Activity{
    Context context;

    @BindView(R.id.main_title_right_button)
    ImageView mainTitleRightButton;

    @BindView(R.id.left_btn_ripple_layout)
    MaterialRippleLayout leftBtnRippleLayout;

    @BindView(R.id.scan_view_content)
    LinearLayout scanViewContent;

    @BindView(R.id.scan_view)
    RelativeLayout scanView;

    @BindView(R.id.cpu_scan_text)
    TextView cpuScanText;

    @BindView(R.id.cpu_all_content)
    CpuScanSlideLayout cpuAllContent;

    @BindView(R.id.cpu_list)
    ListView cpuList;

    @BindView(R.id.btn_cool_down)
    Button BtnCoolDown;

    @BindView(R.id.main_title_text)
    TextView mainTitleText;

    @BindDrawable(R.drawable.title_bar_button_info)
    Drawable rightBtnDrawable;

    @BindColor(R.color.main_title_ripple_color)
    int rippleColor;

    @BindView(R.id.setting_menu)
    SettingMenuView settingMenu;

    @BindView(R.id.main_title)
    RelativeLayout titleLayout;

    /**
     * Built in onCreate over the sorted scan list; its count and items are read after the
     * animation and on cool-down.
     */
    CpuListAdapter adapter;
    boolean scanStarted;
    /**
     * Guards startScanAnimation, which onResume calls on every resume, so the animation and its
     * added view happen only once per activity instance.
     */
    boolean scanAnimationStarted = false;

    private void startScanAnimation() {
        if (!scanAnimationStarted) {
            scanAnimationStarted = true;
        } else {
            return;
        }
        final CpuCoolDownView cpuCoolDownView = new CpuCoolDownView(getApplicationContext(), null);
        scanViewContent.addView(cpuCoolDownView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Posting defers playIntro to a later pass of the UI thread, after the view has been added
        // to the container.
        cpuCoolDownView.post(new Runnable() {
            @Override
            public void run() {
                cpuCoolDownView.playIntro(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Intro done: the scan label is hidden and the container plays its own
                        // exit animation.
                        cpuScanText.setVisibility(View.GONE);
                        Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.cpu_scan_view_anim);
                        ani.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Back becomes usable only now, matching the disable in onCreate.
                                leftBtnRippleLayout.setEnabled(true);
                                // No processes to show: the same bookkeeping as a finished
                                // cool-down runs, without the 900 ms wait, and the finish screen
                                // opens.
                                if (adapter.getCount() == 0) {
                                    AdShownStore.getInstance().setCpuLastClean(System.currentTimeMillis());
                                    CoolDownStore.getInstance().setRemainingSeconds(30);
                                    context.startActivity(new Intent(context, CPUScanFinishActivity.class));
                                    finish();
                                } else {
                                    scanView.setVisibility(View.GONE);
                                    cpuAllContent.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        scanViewContent.startAnimation(ani);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        });
    }

    /**
     * Kills each checked process and animates its row away; rows are read by adapter position.
     */
    public void killCheckedProcesses() {
        int animateDelay = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            CpuInfo info = (CpuInfo) adapter.getItem(i);
            if (!info.checked) continue;

            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            am.killBackgroundProcesses(info.name);
            android.os.Process.killProcess(info.pid);

            // ListView only holds views for visible rows, so the child index is the position minus
            // the first visible one; e.g. position 7 with row 4 first visible gives child 3.
            // Off-screen rows give null and are killed without animation.
            View childview = cpuList.getChildAt(i - cpuList.getFirstVisiblePosition());
            AnimationSet animationSet = new AnimationSet(this, null);
            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
            // Slides the row left by a full screen width while it fades to transparent.
            TranslateAnimation translate = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, - DensityUtil.getScreenWidth(this), Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
            animationSet.addAnimation(alpha);
            animationSet.addAnimation(translate);
            // Fill-after keeps the row hidden at its end position instead of snapping back.
            animationSet.setFillAfter(true);
            animationSet.setDuration(150);
            // Only checked rows advance the counter, so the first killed row starts at 0 ms, the
            // second at 100 ms and the third at 200 ms, each lasting 150 ms.
            animationSet.setStartOffset(animateDelay++ * 100);
            if (childview != null) {
                childview.startAnimation(animationSet);
            }
        }
    }

    @OnClick(R.id.main_title_left_button)
    void clickBack(View view){
        finish();
    }

    @OnClick(R.id.btn_cool_down)
    public void clickCoolDown(View v) {
        EventTracker.getInstance().logEvent("cooldownclick");
        killCheckedProcesses();
        // The list is locked so checks cannot change while the switch to the finish screen is
        // pending.
        cpuList.setEnabled(false);
        // The temperature is taken right after the kills, before the delay, as the before-clean
        // value.
        AdShownStore.getInstance().setCpuTempBeforeClean(com.abc.cooler.utils.CpuInfo.getInstance().getTemperature());
        BtnCoolDown.setVisibility(View.GONE);
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                AdShownStore.getInstance().setCpuLastClean(System.currentTimeMillis());
                CoolDownStore.getInstance().setRemainingSeconds(30);
                context.startActivity(new Intent(context, CPUScanFinishActivity.class));
                finish();
            }
        };
        // The 900 ms wait lets the row animations play; with k checked rows the last ends at
        // (k-1)*100+150 ms, so up to 8 rows finish, the 8th at 850 ms.
        handler.postDelayed(r, 900);
    }

    @OnClick(R.id.main_title_right_button)
    public void clickRight(View v) {
        settingMenu.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        scanStarted = false;
        setContentView(R.layout.cpu_guard_activity);
        ButterKnife.bind(this);
        leftBtnRippleLayout.setVisibility(View.VISIBLE);
        // Back is disabled until the scan animation ends.
        leftBtnRippleLayout.setEnabled(false);
        mainTitleText.setText(R.string.app_name);
        mainTitleRightButton.setImageDrawable(rightBtnDrawable);
        mainTitleRightButton.setVisibility(View.VISIBLE);
        MaterialRippleLayout.on(mainTitleRightButton)
                .rippleColor(rippleColor)
                .rippleAlpha(0.2f)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleDiameterDp(58)
                .create();
        // Sorting happens in place on the list ScanHistory holds, so its stored latest list is
        // reordered as well.
        ArrayList<CpuInfo> tmpInfos = ScanHistory.getInstance().getLatest();
        // Highest usage first
        Collections.sort(tmpInfos, new Comparator<CpuInfo>() {
            @Override
            public int compare(CpuInfo l, CpuInfo r) {
                // Arguments are reversed for descending order: usages 12.5 and 30 put 30 first.
                return Float.compare(r.usage, l.usage);
            }
        });
        adapter = new CpuListAdapter(this, tmpInfos);
        cpuList.setAdapter(adapter);
    }

    @Override
    protected void onResume(){
        super.onResume();
        startScanAnimation();
        // Temperature refreshes on every resume, unlike the guarded animation.
        cpuAllContent.updateTemperature();
    }
}

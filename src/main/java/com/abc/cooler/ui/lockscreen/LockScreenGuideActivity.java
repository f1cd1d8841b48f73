/*
 * Full-screen two-page pager that opens on page 1, the lock screen content, and closes when the
 * user swipes to the blank page 0, logging an unlock event first. Views are bound in
 * onContentChanged, which setContentView in onCreate triggers, so the pager exists before its
 * adapter and listener are attached. finish schedules the full-screen ad activity one second later
 * when that placement is enabled.
 */
package com.abc.cooler.ui.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.cooler.AdManager;
import com.abc.cooler.AdPlacements;
import com.abc.cooler.utils.EventTracker;

import cpu.cooler.master.sl7.R;

public class LockScreenGuideActivity extends AppCompatActivity {
    @BindView(R.id.vpPager)
    ViewPager vpPager;
    Context activity;
    /**
     * Starts empty and nothing in this class assigns it, so every scroll callback passes an empty
     * placement to preloadAd.
     */
    String adPlacement = "";

    public LockScreenGuideActivity() {
    }

    /**
     * Runs inside setContentView, so this is the earliest point where the layout's views exist;
     * bind must come before the pager is used below.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        this.activity = this;
        this.hideSystemUi();
        ButterKnife.bind(this);
        if(AdPlacements.getInstance().isAdEnabled(AdPlacements.lockScreenFullPlacementId)) {
            AdManager.getInstance().preloadAd(AdPlacements.lockScreenFullPlacementId);
        }
        this.vpPager.setAdapter(new LockScreenGuideActivity.GuidePagerAdapter(this.getSupportFragmentManager()));
        // Starting on page 1 puts the blank page 0 to its left, so the user swipes toward it to
        // leave.
        this.vpPager.setCurrentItem(1);
        this.vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                // Only page 0 ends the guide; settling back on page 1 does nothing.
                if(position == 0) {
                    EventTracker.getInstance().logEvent("lockeropen");
                    LockScreenGuideActivity.this.finish();
                }

            }

            // Runs on every scroll step, so preloadAd may be called many times in one swipe.
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                AdManager.getInstance().preloadAd(LockScreenGuideActivity.this.adPlacement);
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Created with the activity on the main thread, so posted runnables run on the main looper,
     * and nothing here removes them when the activity finishes.
     */
    Handler handler = new Handler();

    @Override
    public void finish() {

        // Open the exit ad shortly after the guide has closed
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(AdPlacements.getInstance().isAdEnabled(AdPlacements.lockScreenFullPlacementId)) {
                    Intent intent = new Intent(LockScreenGuideActivity.this.activity, AdsActivity.class);
                    // CLEAR_TASK only takes effect together with NEW_TASK; combined, they start
                    // the ad activity as the only activity in its task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }

        },1000);

        super.finish();
    }

    public void hideSystemUi() {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // SYSTEM_UI_FLAG_IMMERSIVE exists only from KitKat, so older versions just hide the
        // navigation bar, which comes back on the next touch.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.lock_screen_pager);
    }

    protected void onResume() {
        super.onResume();
    }

    public static class GuidePagerAdapter extends FragmentPagerAdapter {
        public GuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Only positions 0 and 1 produce a page; any other position returns null, which getCount
         * keeps the pager from asking for.
         */
        public Fragment getItem(int position) {
            Fragment f = null;

            switch(position) {
                case 0:
                    f = LockScreenEmptyFragment.newInstance();
                    break;
                case 1:
                    f = SecondFragment.newInstance();
            }

            return f;
        }

        public int getCount() {
            return 2;
        }
    }
}

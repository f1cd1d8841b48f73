/*
 * Tests CpuScanActivity. After its intro the scan lists the running apps from the latest scan,
 * each with a label, icon, level and check box, ordered by CPU share. It also covers the level
 * bar's five segment images, the jump to the finish screen when no app is found, and the cool-down
 * button: it kills the checked processes, stores the pre-clean temperature and starts a 30-second
 * cool-down before opening CPUScanFinishActivity. Running apps get pids from Host.FIRST_PID upward
 * in the order given, which killed() relies on.
 */
package com.abc.cooler.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.abc.cooler.AdShownStore;
import com.abc.cooler.AppTestCase;
import com.abc.cooler.Host;
import com.abc.cooler.service.history.ScanHistory;
import com.abc.cooler.ui.customView.CpuGuardProgressBar;
import com.abc.cooler.ui.customView.model.CpuInfo;
import com.abc.cooler.utils.CoolDownStore;

import cpu.cooler.master.sl7.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScanTest extends AppTestCase {

    @Test
    public void afterTheIntroTheScanListsTheRunningAppsWithLabelIconLevelAndCheck() {
        Host.setBattery(50, 0, 452);
        // Here the apps take FIRST_PID and FIRST_PID + 1.
        Host.setRunningApps("com.example.game", "com.example.chat");
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        // Only the game is installed with a label, so its row shows "Space Game" while chat shows
        // its bare package name.
        game.applicationInfo.nonLocalizedLabel = "Space Game";
        shadowOf(Host.app().getPackageManager()).installPackage(game);
        Host.startServices();
        Host.run(Duration.ofSeconds(1));

        CpuScanActivity scan = launchScan();

        // After launch the intro is gone: one child in scan_view_content and scan_view hidden.
        assertEquals(1, ((ViewGroup) scan.findViewById(R.id.scan_view_content)).getChildCount());
        assertEquals(View.GONE, scan.findViewById(R.id.scan_view).getVisibility());
        assertTrue(scan.findViewById(R.id.left_btn_ripple_layout).isEnabled());
        // 452 tenths shows as 45°C in whole degrees; both apps have a share of 0 and show level 1.
        assertEquals(Arrays.asList("45°C", "°C", "Apps using the CPU are listed below",
                        "Space Game", "Level", "1", "com.example.chat", "Level", "1", "Cool down"),
                Host.texts(scan.findViewById(R.id.cpu_all_content)));
        // Even the row for the uninstalled chat package gets an icon, and rows start checked.
        View row = ((ListView) scan.findViewById(R.id.cpu_list)).getChildAt(1);
        assertNotNull(((ImageView) row.findViewById(R.id.cpu_icon)).getDrawable());
        assertTrue(((CheckBox) row.findViewById(R.id.cpu_checkbox)).isChecked());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void appsShowHighestCpuFirstWithALevelPerThreshold() {
        // Shares 36, 35, 25, 15 and 5 show levels 5, 4, 3, 2 and 1, highest share first.
        ScanHistory.getInstance().recordScan(new ArrayList<>(Arrays.asList(app("com.example.u15", 15),
                app("com.example.u36", 36), app("com.example.u5", 5), app("com.example.u35", 35),
                app("com.example.u25", 25))));

        CpuScanActivity scan = launchScan();

        assertEquals(Arrays.asList("com.example.u36", "Level", "5", "com.example.u35", "Level", "4",
                        "com.example.u25", "Level", "3", "com.example.u15", "Level", "2",
                        "com.example.u5", "Level", "1"),
                Host.texts(scan.findViewById(R.id.cpu_list)));
    }

    @Test
    public void levelBarColoursItsFiveSegmentsByTheLevel() {
        // Inflated from the list item layout, as the list would create it.
        CpuGuardProgressBar bar = LayoutInflater.from(Host.app()).inflate(R.layout.cpu_guar_list_item, null)
                .findViewById(R.id.percent_bar);
        String darkBlue = "first_dark_blue middle_dark_blue middle_dark_blue middle_dark_blue last_dark_blue";
        // Level 0 is all dark blue; level 2 lights two blue; level 4 lights four red with the last
        // dark red; level 5 is all red.
        assertEquals(darkBlue, segments(bar, 0));
        assertEquals("first_blue middle_blue middle_dark_blue middle_dark_blue last_dark_blue", segments(bar, 2));
        assertEquals("first_red middle_red middle_red middle_red last_dark_red", segments(bar, 4));
        assertEquals("first_red middle_red middle_red middle_red last_red", segments(bar, 5));
        // A bar made in code binds its segments as well.
        assertEquals("first_blue middle_blue middle_dark_blue middle_dark_blue last_dark_blue",
                segments(new CpuGuardProgressBar(Host.app()), 2));
    }

    @Test
    public void withNoAppsTheScanGoesStraightToTheFinishScreenAndStartsTheCoolDown() {
        Host.setBattery(50, 0, 452);
        Host.startServices();
        Host.run(Duration.ofSeconds(1));
        long start = System.currentTimeMillis();

        CpuScanActivity scan = launchScan();

        // With no running apps the activity finishes itself during launch, starts the finish
        // screen, sets 30 seconds and stamps the clean time.
        assertTrue(scan.isFinishing());
        assertEquals(CPUScanFinishActivity.class.getName(),
                shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(30, CoolDownStore.getInstance().getRemainingSeconds());
        assertTrue(AdShownStore.getInstance().getCpuLastClean() >= start);
    }

    @Test
    public void coolDownEndsTheCheckedAppsThenOpensTheFinishScreen() {
        Host.setBattery(50, 0, 452);
        Host.setRunningApps("com.example.game", "com.example.chat", "com.example.mail");
        Host.startServices();
        Host.run(Duration.ofSeconds(1));
        CpuScanActivity scan = launchScan();
        // Unchecks the second row, chat at FIRST_PID + 1, which is why only game and mail are
        // killed.
        tapLeftArea(((ListView) scan.findViewById(R.id.cpu_list)).getChildAt(1));
        long start = System.currentTimeMillis();

        scan.findViewById(R.id.btn_cool_down).performClick();

        assertEquals(Arrays.asList(true, false, true), killed(3));
        ActivityManager activityManager = (ActivityManager) Host.app().getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow keeps the last package passed to killBackgroundProcesses: mail, the last
        // checked app.
        assertEquals("com.example.mail", shadowOf(activityManager).getBackgroundPackage());
        // 452 tenths is stored as 45.2 before the clean.
        assertEquals(45.2, AdShownStore.getInstance().getCpuTempBeforeClean(), 0.01);
        assertEquals(View.GONE, scan.findViewById(R.id.btn_cool_down).getVisibility());
        // The finish screen waits for the rows to clear; after a further 900 ms it starts and the
        // scan finishes.
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
        Host.run(Duration.ofMillis(900));
        assertEquals(CPUScanFinishActivity.class.getName(),
                shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(scan.isFinishing());
        assertEquals(30, CoolDownStore.getInstance().getRemainingSeconds());
        assertTrue(AdShownStore.getInstance().getCpuLastClean() >= start);
    }

    @Test
    public void coolDownEndsCheckedAppsOutOfSightAndKeepsAnUncheckAcrossScrolling() {
        Host.setBattery(50, 0, 452);
        String[] packages = new String[8];
        for (int i = 0; i < packages.length; i++) {
            packages[i] = "com.example.app" + i;
        }
        Host.setRunningApps(packages);
        Host.startServices();
        Host.run(Duration.ofSeconds(1));
        CpuScanActivity scan = launchScan();
        ListView list = scan.findViewById(R.id.cpu_list);
        // The first row is unchecked, then scrolling down, up and down again recycles rows; the
        // uncheck must survive.
        tapLeftArea(list.getChildAt(0));
        scroll(list, 600);
        scroll(list, -600);
        scroll(list, 600);

        scan.findViewById(R.id.btn_cool_down).performClick();

        // Only app0 is spared, including apps whose rows are out of sight when the button is
        // pressed.
        assertEquals(Arrays.asList(false, true, true, true, true, true, true, true), killed(8));
        // the rows in sight, the last four, slide away
        assertEquals(4, list.getFirstVisiblePosition());
        for (int i = 0; i < list.getChildCount(); i++) {
            assertNotNull(list.getChildAt(i).getAnimation());
        }
    }

    private static CpuScanActivity launchScan() {
        return (CpuScanActivity) Host.launch(new Intent(Host.app(), CpuScanActivity.class));
    }

    private static CpuInfo app(String name, int usage) {
        return new CpuInfo(name, Host.FIRST_PID, usage);
    }

    /** A tap on the row's left area, which its ripple layout hands to its child. */
    private static void tapLeftArea(View row) {
        ((ViewGroup) row.findViewById(R.id.left_btn_ripple_layout)).getChildAt(0).performClick();
    }

    private static void scroll(ListView list, int pixels) {
        // Ten steps with the looper idled after each, so layout and row recycling keep up.
        for (int i = 0; i < 10; i++) {
            list.scrollListBy(pixels / 10);
            Host.idleMain();
        }
    }

    private static List<Boolean> killed(int count) {
        List<Boolean> killed = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Index i holds the app at FIRST_PID + i, matching the order passed to setRunningApps.
            killed.add(ShadowProcess.wasKilled(Host.FIRST_PID + i));
        }
        return killed;
    }

    private static String segments(CpuGuardProgressBar bar, int level) {
        // Sets the level, then maps each segment's drawable resource to its entry name without the
        // shared prefix, joined by spaces.
        bar.setProgress(level);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            int id = shadowOf(((ImageView) bar.getChildAt(i)).getDrawable()).getCreatedFromResId();
            names.append(i == 0 ? "" : " ").append(Host.app().getResources().getResourceEntryName(id)
                    .replace("cpu_guard_progress_bar_", ""));
        }
        return names.toString();
    }
}

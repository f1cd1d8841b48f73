/*
 * Runs a repeating sampler on the worker thread from ThreadManager. Each pass reads the battery
 * temperature from the sticky battery broadcast, the whole-CPU load from /proc/stat, the
 * available-memory ratio from ActivityManager, and a CPU share from /proc/<pid>/stat for every
 * running app process but this one. Load and shares are deltas against the previous pass, so the
 * first pass reports 0 for both. The results are posted to the main handler, which feeds
 * TemperatureHistory, CpuDataManager and ScanHistory. Sampling starts in onCreate and stops in
 * onDestroy through the volatile running flag.
 */
package com.abc.cooler.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.IBinder;

import com.abc.cooler.service.history.ScanHistory;
import com.abc.cooler.service.history.TemperatureHistory;
import com.abc.cooler.thread.ThreadManager;
import com.abc.cooler.ui.customView.model.CpuInfo;
import com.abc.cooler.utils.CpuDataManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Samples the temperature, CPU load, free RAM and running apps every 3 s on the worker thread,
 * and hands the results on on the main thread.
 */
public class ServiceReader extends Service {

    /**
     * The delay is posted only after sample() returns, so this is the gap between passes, not a
     * fixed rate.
     */
    static final long INTERVAL_MS = 3000;

    private Handler worker;
    /**
     * Written on the main thread in onCreate and onDestroy and read on the worker, hence volatile.
     */
    private volatile boolean running;

    // Previous /proc/stat totals, -1 until the first reading.
    private long lastTotal = -1;
    /**
     * Idle plus iowait from the same reading as lastTotal.
     */
    private long lastIdle;
    // Previous utime + stime per pid.
    private Map<Integer, Long> lastProcessTimes = new HashMap<>();

    private final Runnable sampler = new Runnable() {
        @Override
        public void run() {
            // Checked both before and after sampling, so a stop that lands during sample() posts
            // no further pass; removeCallbacks alone only drops a pass that has not begun.
            if (!running) {
                return;
            }
            sample();
            if (running) {
                worker.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The worker may not exist yet, and initialize must run on the main thread, where onCreate
        // runs.
        if (ThreadManager.getWorkerHandler() == null) {
            ThreadManager.initialize(getApplicationContext());
        }
        worker = ThreadManager.getWorkerHandler();
        running = true;
        worker.post(sampler);
    }

    @Override
    public void onDestroy() {
        // Cleared before removing callbacks, so a pass already running sees it and does not repost
        // itself.
        running = false;
        worker.removeCallbacks(sampler);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void sample() {
        // Battery temperature, in tenths of a degree.
        Float temperature = null;
        // With a null receiver this only returns the last sticky battery intent; no receiver stays
        // registered.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null && battery.hasExtra(BatteryManager.EXTRA_TEMPERATURE)) {
            // For example, 352 becomes 35.2 degrees.
            temperature = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        }

        // CPU load from the /proc/stat deltas.
        long totalDelta = 0;
        float cpuUsage = 0;
        long[] times = parseCpuLine(readFirstCpuLine());
        if (times != null) {
            // The first reading only stores a baseline, leaving cpuUsage and totalDelta at 0.
            if (lastTotal >= 0) {
                totalDelta = times[0] - lastTotal;
                long idleDelta = times[1] - lastIdle;
                if (totalDelta > 0) {
                    // For example, a total delta of 1000 with an idle delta of 750 gives 1 - 0.75
                    // = 0.25, clamped to 0..1.
                    cpuUsage = Math.max(0f, Math.min(1f, 1f - (float) idleDelta / totalDelta));
                }
            }
            lastTotal = times[0];
            lastIdle = times[1];
        }

        // Free RAM ratio.
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // 0 when totalMem is reported as 0, avoiding a division by zero.
        float freeRam = memoryInfo.totalMem > 0 ? (float) memoryInfo.availMem / memoryInfo.totalMem : 0f;

        // Running apps other than this one, with their CPU share.
        ArrayList<CpuInfo> infos = new ArrayList<>();
        Map<Integer, Long> processTimes = new HashMap<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // This app is left out, matched by pid or by package name.
                if (process.pid == android.os.Process.myPid() || getPackageName().equals(process.processName)) {
                    continue;
                }
                // An unreadable stat gives -1; that pid gets share 0 and is not kept as a
                // baseline.
                long time = parseProcessTime(readFile("/proc/" + process.pid + "/stat"));
                Long previous = lastProcessTimes.get(process.pid);
                int share = 0;
                if (time >= 0) {
                    processTimes.put(process.pid, time);
                    if (previous != null) {
                        // The share is measured against the whole-CPU delta; 30 of 1000 jiffies
                        // gives 3.
                        share = cpuShare(time - previous, totalDelta);
                    }
                }
                infos.add(new CpuInfo(process.processName, process.pid, share));
            }
        }
        // Pids no longer running are dropped.
        lastProcessTimes = processTimes;

        // The finals are copies for the posted Runnable; the list is not touched again on the
        // worker.
        final Float temp = temperature;
        final float usage = cpuUsage;
        final float ram = freeRam;
        final ArrayList<CpuInfo> list = infos;
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (temp != null) {
                    TemperatureHistory.getInstance().addValue(temp);
                }
                CpuDataManager.getInstance().setCpuUsage(usage);
                CpuDataManager.getInstance().setFreeRamRatio(ram);
                ScanHistory.getInstance().recordScan(list);
            }
        });
    }

    /**
     * A process's CPU share in percent: 0 when there is no total delta, else rounded and kept
     * within 0..100.
     */
    static int cpuShare(long processDelta, long totalDelta) {
        // This includes the first pass, where totalDelta is still 0.
        if (totalDelta <= 0) {
            return 0;
        }
        // For example, 5 of 1000 gives 0.5, which rounds up to 1.
        long percent = Math.round(processDelta * 100.0 / totalDelta);
        return (int) Math.max(0, Math.min(100, percent));
    }

    /**
     * From the "cpu " line of /proc/stat: {total, idle + iowait}, or null when it can't be read.
     */
    static long[] parseCpuLine(String line) {
        if (line == null || !line.startsWith("cpu ")) {
            return null;
        }
        // The remaining fields are user, nice, system, idle, iowait and so on.
        String[] parts = line.substring(4).trim().split("\\s+");
        if (parts.length < 4) {
            return null;
        }
        try {
            long total = 0;
            // The total sums every field, idle included, so idle is a part of it.
            for (String part : parts) {
                total += Long.parseLong(part);
            }
            // parts[3] is idle and parts[4], when present, is iowait.
            long idle = Long.parseLong(parts[3]);
            if (parts.length > 4) {
                idle += Long.parseLong(parts[4]);
            }
            return new long[]{total, idle};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * utime + stime (fields 14 and 15) from a /proc/<pid>/stat text, or -1 when it can't be read.
     * Fields are counted after the closing ')' of the name, which may hold spaces.
     */
    static long parseProcessTime(String stat) {
        if (stat == null) {
            return -1;
        }
        // The last ')' is used because the name itself may contain ')'.
        int end = stat.lastIndexOf(')');
        if (end < 0) {
            return -1;
        }
        // The first field after ')' is field 3 (the state).
        String[] parts = stat.substring(end + 1).trim().split("\\s+");
        // Index 12 must exist, since it holds field 15.
        if (parts.length < 13) {
            return -1;
        }
        try {
            // parts[0] is field 3, so parts[11] and parts[12] are fields 14 and 15.
            return Long.parseLong(parts[11]) + Long.parseLong(parts[12]);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String readFirstCpuLine() {
        BufferedReader reader = null;
        try {
            // Lines are read until the aggregate "cpu " line; per-core lines start with "cpu" plus
            // a digit.
            reader = new BufferedReader(new FileReader("/proc/stat"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("cpu ")) {
                    return line;
                }
            }
        } catch (IOException e) {
            // Unreadable: no load this time.
        } finally {
            close(reader);
        }
        return null;
    }

    private static String readFile(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            // Only the first line is read, which is all the caller parses.
            return reader.readLine();
        } catch (IOException e) {
            return null;
        } finally {
            close(reader);
        }
    }

    private static void close(BufferedReader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                // Nothing to do.
            }
        }
    }
}

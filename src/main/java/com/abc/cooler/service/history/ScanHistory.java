/*
 * Keeps one app-wide record of CPU scan results: the latest list for readers, plus a queue of at
 * most the five most recent lists, with the oldest dropped first.
 */
package com.abc.cooler.service.history;

import com.abc.cooler.ui.customView.model.CpuInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class ScanHistory {
    private static ScanHistory instance = new ScanHistory();
    ArrayList<CpuInfo> latest = new ArrayList<>();

    Queue<ArrayList<CpuInfo>> history = new LinkedList<>();

    private ScanHistory() {
    }

    public static ScanHistory getInstance() {
        return instance;
    }

    public void recordScan(ArrayList<CpuInfo> cpuInfos) {
        // Stored by reference, so in-place changes by callers, such as sorting, alter this list
        // too.
        latest = cpuInfos;
        if (history.size() >= 5) {
            history.remove();
        }
        history.add(cpuInfos);
    }

    public ArrayList<CpuInfo> getLatest() {
        return latest;
    }
}

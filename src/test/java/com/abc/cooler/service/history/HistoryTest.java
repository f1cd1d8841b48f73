/*
 * Checks the two bounded histories: TemperatureHistory keeps the five most recent readings and
 * averages them, and ScanHistory keeps the five most recent scans plus the last one recorded.
 */
package com.abc.cooler.service.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.abc.cooler.AppTestCase;
import com.abc.cooler.ui.customView.model.CpuInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HistoryTest extends AppTestCase {

    @Test
    public void temperatureHistoryKeepsTheLastFiveAndAveragesThem() {
        TemperatureHistory history = TemperatureHistory.getInstance();
        // With no values yet the average is 0.
        assertEquals(0, history.average(), 0);
        // Six values, 40 to 45: the oldest is dropped, leaving 41 to 45, whose mean is 43.
        for (float value = 40; value <= 45; value++) {
            history.addValue(value);
        }
        assertEquals(Arrays.asList(41f, 42f, 43f, 44f, 45f), history.getValues());
        assertEquals(43, history.average(), 0.001);
    }

    @Test
    public void scanHistoryKeepsTheLastFiveScansAndTheLatest() {
        ScanHistory history = ScanHistory.getInstance();
        List<ArrayList<CpuInfo>> scans = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            scans.add(new ArrayList<>(Arrays.asList(new CpuInfo("com.example.app", 100 + i, i))));
            history.recordScan(scans.get(i));
        }
        // After six scans the first has fallen out, and the history holds scans 1 to 5 in the
        // order recorded.
        assertEquals(scans.subList(1, 6), new ArrayList<>(history.history));
        // getLatest returns the very list recorded last, not an equal copy.
        assertSame(scans.get(5), history.getLatest());
    }
}

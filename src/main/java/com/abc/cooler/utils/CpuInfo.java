package com.abc.cooler.utils;

import com.abc.cooler.service.history.TemperatureHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * The CPU temperature as the app shows it, taken from TemperatureHistory.
 */
public class CpuInfo {
    private static CpuInfo instance = new CpuInfo();

    private CpuInfo() {
    }

    public static CpuInfo getInstance() {
        return instance;
    }

    /**
     * The temperature in Celsius: the average of the last five readings, 0 with none.
     */
    public float getTemperature() {
        return TemperatureHistory.getInstance().average();
    }

    /**
     * The readings, oldest first. A single reading is returned twice, because the curve view
     * reads the second-to-last entry; with none the list is empty.
     */
    public List<Double> getTemperatureHistory() {
        List<Double> result = new ArrayList<>();
        for (Float value : TemperatureHistory.getInstance().getValues()) {
            result.add(value.doubleValue());
        }
        if (result.size() == 1) {
            result.add(result.get(0));
        }
        return result;
    }
}

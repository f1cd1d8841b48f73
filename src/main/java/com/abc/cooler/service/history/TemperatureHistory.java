/*
 * Keeps one app-wide window of the five most recent temperature readings; adding a sixth evicts
 * the oldest, and callers can read the mean or a copy.
 */
package com.abc.cooler.service.history;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class TemperatureHistory {
    private static TemperatureHistory instance = new TemperatureHistory();

    Queue<Float> values = new LinkedList<>();

    private TemperatureHistory() {
    }

    public static TemperatureHistory getInstance() {
        return instance;
    }

    public void addValue(Float value) {
        if (values.size() >= 5) {
            values.remove();
        }
        values.add(value);
    }

    public float average() {
        float sum = 0.0f;
        for (Float value : values) {
            sum += value;
        }
        // An empty window returns 0 rather than dividing by zero; for readings 40, 42 and 44 the
        // sum 126 over 3 gives 42.
        return values.size() > 0 ? (sum / values.size()) : 0;
    }

    public List<Float> getValues() {
        // A copy, oldest first, so callers cannot change the history.
        return new ArrayList<>(values);
    }
}

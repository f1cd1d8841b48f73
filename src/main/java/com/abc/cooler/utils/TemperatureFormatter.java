/*
 * Converts Celsius readings to the unit chosen in AdShownStore and formats them as text. The unit
 * label comes from string resources.
 */
package com.abc.cooler.utils;

import android.content.Context;

import com.abc.cooler.AdShownStore;

import cpu.cooler.master.sl7.R;

public class TemperatureFormatter {

    public static double convertTemperature(double celsius) {

        boolean isCelsius = isCelsius();
        // Fahrenheit is C × 9 / 5 + 32; for example, 40 °C gives 104.
        if (!isCelsius) {
            // convert
            return (celsius * 9) / 5 + 32;
        }
        return celsius;
    }

    public static String getTemperatureUnit(Context context) {

        boolean isCelsius = isCelsius();
        if (isCelsius) {
            return context.getResources().getString(R.string.celsius);
        } else {
            return context.getResources().getString(R.string.fahrenheit);
        }
    }

    public static String formatTemperature(Context context, double celsius) {

        double convertedValue = convertTemperature(celsius);
        String unit = getTemperatureUnit(context);

        // Rounds to a whole number with grouping separators; for example, 36.6 °C in Celsius mode
        // shows as 37 followed by the Celsius label.
        return String.format("%1$,.0f", convertedValue) + unit;
    }

    public static boolean isCelsius() {

        return AdShownStore.getInstance().isCelsius();
    }

    public static String formatTemperatureOneDecimal(Context context, double celsius) {
        double convertedValue = convertTemperature(celsius);

        // Keeps one decimal and adds no unit label, unlike formatTemperature; for example, 36.64
        // gives 36.6.
        return String.format("%1$,.1f", convertedValue);
    }
}

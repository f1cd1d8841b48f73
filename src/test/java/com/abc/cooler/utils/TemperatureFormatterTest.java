/*
 * Checks the temperature formatter in both units: whole degrees with the unit sign, a one-decimal
 * value without it, and the bare unit. Celsius is the store's default, and the second test
 * switches the store to Fahrenheit first.
 */
package com.abc.cooler.utils;

import static org.junit.Assert.assertEquals;

import com.abc.cooler.AdShownStore;
import com.abc.cooler.AppTestCase;
import com.abc.cooler.Host;

import org.junit.Test;

public class TemperatureFormatterTest extends AppTestCase {

    @Test
    public void celsiusKeepsTheValueRoundedWithItsUnit() {
        assertEquals("37°C", TemperatureFormatter.formatTemperature(Host.app(), 36.6));
        // 41.26 rounds to one decimal, giving "41.3".
        assertEquals("41.3", TemperatureFormatter.formatTemperatureOneDecimal(Host.app(), 41.26));
    }

    @Test
    public void fahrenheitConvertsWithItsUnit() {
        AdShownStore.getInstance().setCelsius(false);

        assertEquals("104°F", TemperatureFormatter.formatTemperature(Host.app(), 40));
        // 37 °C × 1.8 + 32 gives exactly 98.6 °F.
        assertEquals("98.6", TemperatureFormatter.formatTemperatureOneDecimal(Host.app(), 37));
        assertEquals("°F", TemperatureFormatter.getTemperatureUnit(Host.app()));
    }
}

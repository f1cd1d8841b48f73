package com.abc.cooler.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.abc.cooler.AppTestCase;
import com.abc.cooler.Host;
import com.abc.cooler.utils.CpuInfo;

import cpu.cooler.master.sl7.R;

import org.junit.Test;

import java.time.Duration;

public class HomeScreenTest extends AppTestCase {

    @Test
    public void homeScreenShowsTheReadings() {
        Host.setBattery(50, 0, 412);
        Host.setMemory(1L << 30, 4L << 30);
        Host.startServices();
        Host.run(Duration.ofSeconds(4));

        MainActivity home = (MainActivity) Host.launch(new Intent(Host.app(), MainActivity.class));

        assertEquals(41.2, CpuInfo.getInstance().getTemperature(), 0.01);
        assertEquals("41.2", ((TextView) home.findViewById(R.id.cpu_temp_value)).getText().toString());
        assertEquals("°C", ((TextView) home.findViewById(R.id.cpu_temp_unit_value)).getText().toString());
        assertTrue(Host.texts(home.findViewById(R.id.ram_usage_npv)).contains("75%"));
        assertTrue(home.findViewById(R.id.real_time_curve).isShown());
    }
}

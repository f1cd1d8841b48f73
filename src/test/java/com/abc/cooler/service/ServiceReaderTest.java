/*
 * Checks that ServiceReader samples battery temperature, memory and running apps every three
 * seconds into CpuInfo, CpuDataManager, ScanHistory and TemperatureHistory, and that sampling
 * stops once the service is destroyed. A second test covers its static helpers, which parse
 * /proc/stat cpu lines and /proc/<pid>/stat process lines and turn their times into a percentage.
 */
package com.abc.cooler.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Service;

import com.abc.cooler.AppTestCase;
import com.abc.cooler.Host;
import com.abc.cooler.service.history.ScanHistory;
import com.abc.cooler.service.history.TemperatureHistory;
import com.abc.cooler.utils.CpuDataManager;
import com.abc.cooler.utils.CpuInfo;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServiceReaderTest extends AppTestCase {

    @Test
    public void readingsAreSampledEveryThreeSecondsAndHandedOnUntilTheServiceIsDestroyed() {
        // Samples fall at 0, 3 and 6 seconds: 40.0, 40.0, then 46.0 after the change below. The
        // asserted 42.0 equals their mean: (40 + 40 + 46) / 3.
        Host.setBattery(50, 0, 400);
        // 1 GiB free of 4 GiB gives the 0.25 free ratio asserted below.
        Host.setMemory(1L << 30, 4L << 30);
        // The app's own package is listed first and takes FIRST_PID, but it is absent from
        // ScanHistory; the other two apps keep the next pids in the order given.
        Host.setRunningApps(Host.app().getPackageName(), "com.example.game", "com.example.chat");
        List<Service> services = Host.startServices();
        Host.run(Duration.ofMillis(3500));
        Host.setBattery(50, 0, 460);
        Host.run(Duration.ofSeconds(3));

        assertEquals(42.0, CpuInfo.getInstance().getTemperature(), 0.01);
        assertEquals(0.25, CpuDataManager.getInstance().getFreeRamRatio(), 0.001);
        float load = CpuDataManager.getInstance().getCpuUsage();
        assertTrue(load >= 0 && load <= 1);
        List<String> apps = new ArrayList<>();
        for (com.abc.cooler.ui.customView.model.CpuInfo app : ScanHistory.getInstance().getLatest()) {
            apps.add(app.name + " " + app.pid + " " + app.usage);
        }
        // Pids that no process here has: no CPU time, share 0.
        assertEquals(Arrays.asList("com.example.game " + (Host.FIRST_PID + 1) + " 0.0",
                "com.example.chat " + (Host.FIRST_PID + 2) + " 0.0"), apps);

        for (Service service : services) {
            if (service instanceof ServiceReader) {
                service.onDestroy();
            }
        }
        // Nine more seconds would hold three further samples if the cycle still ran; the history
        // keeps only the three taken before onDestroy.
        Host.run(Duration.ofSeconds(9));
        assertEquals(3, TemperatureHistory.getInstance().getValues().size());
    }

    @Test
    public void cpuShareIsTheRoundedPercentOfTheTotalTimeFromProcStat() {
        // 25 of 200 is 12.5%, rounded to 13; 300 of 200 is capped at 100; a negative time or a
        // zero total gives 0.
        assertEquals(13, ServiceReader.cpuShare(25, 200));
        assertEquals(100, ServiceReader.cpuShare(300, 200));
        assertEquals(0, ServiceReader.cpuShare(-5, 200));
        assertEquals(0, ServiceReader.cpuShare(5, 0));

        // total of all fields, idle + iowait
        assertArrayEquals(new long[] {630, 450},
                ServiceReader.parseCpuLine("cpu  100 20 30 400 50 10 5 15 0 0"));
        // Only the aggregate "cpu " line parses: a per-core line and null both give null.
        assertNull(ServiceReader.parseCpuLine("cpu0 100 20 30 400"));
        assertNull(ServiceReader.parseCpuLine(null));
        // utime + stime, fields 14 and 15, counted after a name holding spaces and a ')'
        assertEquals(150, ServiceReader.parseProcessTime(
                "42 (my app) x) S 1 42 42 0 -1 4194560 100 0 0 0 120 30 0 0 20 0 1 0 5 1000 50"));
        assertEquals(-1, ServiceReader.parseProcessTime(null));
    }
}

package com.abc.cooler;

import android.os.HandlerThread;

import com.abc.cooler.service.history.ScanHistory;
import com.abc.cooler.service.history.TemperatureHistory;
import com.abc.cooler.thread.ThreadManager;
import com.abc.cooler.ui.lockscreen.LockScreenAdHolder;
import com.abc.cooler.utils.CoolDownStore;
import com.abc.cooler.utils.CpuDataManager;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Base of the app's tests. Robolectric creates a new PhoneCoolerApp for each test but keeps the
 * classes, so the app's process-wide singletons are put back as a new process has them after
 * each test, before the next test's app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @After
    public void newProcess() throws Exception {
        setStatic(AdShownStore.class, "instance", null);
        // A debounced click re-enables clicks through a post that a test may leave unrun.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        for (Class<?> type : new Class<?>[] {AdManager.class, TemperatureHistory.class, ScanHistory.class,
                CpuDataManager.class, CoolDownStore.class, LockScreenAdHolder.class}) {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            setStatic(type, "instance", constructor.newInstance());
        }
        HandlerThread worker = (HandlerThread) getStatic(ThreadManager.class, "workerThread");
        if (worker != null) {
            worker.quit();
        }
        for (String name : new String[] {"mainHandler", "workerThread", "workerHandler"}) {
            setStatic(ThreadManager.class, name, null);
        }
    }

    private static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}

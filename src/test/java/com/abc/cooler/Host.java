package com.abc.cooler;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abc.cooler.thread.ThreadManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The part that Android plays on a phone, done through Robolectric for the start and the tests:
 * the sticky battery broadcast, creating the services that the app started, launching the
 * activities that it started, and letting the loopers run.
 */
public final class Host {

    private Host() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Sends the sticky ACTION_BATTERY_CHANGED that a phone always has. */
    public static void setBattery(int level, int plugged, int temperatureTenths) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, level);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        battery.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
        battery.putExtra(BatteryManager.EXTRA_VOLTAGE, 4000);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, temperatureTenths);
        app().sendStickyBroadcast(battery);
        idleMain();
    }

    /** Sets the memory that ActivityManager reports, in bytes. */
    public static void setMemory(long available, long total) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = available;
        memory.totalMem = total;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    /** Creates and starts each service that the app asked to start, as Android would. */
    public static List<Service> startServices() {
        List<Service> services = new ArrayList<>();
        ShadowApplication shadow = shadowOf(app());
        Intent intent;
        while ((intent = shadow.getNextStartedService()) != null) {
            services.add(Robolectric.buildService(classOf(intent, Service.class), intent)
                    .create().startCommand(0, 1).get());
        }
        idleMain();
        return services;
    }

    /** Launches the activity that the app started last, or null when it started none. */
    public static Activity launchStarted() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : launch(intent);
    }

    public static Activity launch(Intent intent) {
        Activity activity = Robolectric.buildActivity(classOf(intent, Activity.class), intent).setup().get();
        idleMain();
        return activity;
    }

    /** Lets the main looper and the app's worker run for the given time of the app's clock. */
    public static void run(Duration time) {
        for (long ms = 0; ms < time.toMillis(); ms += 100) {
            Looper worker = ThreadManager.getWorkerHandler() == null ? null : ThreadManager.getWorkerHandler().getLooper();
            if (worker != null) {
                shadowOf(worker).idle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible text views below the view, in drawing order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<? extends T> classOf(Intent intent, Class<T> type) {
        try {
            return (Class<? extends T>) Class.forName(intent.getComponent().getClassName()).asSubclass(type);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first pid that setRunningApps gives: above the kernel's largest pid (2^22), so no real process has it. */
    public static final int FIRST_PID = 4200001;

    /** Sets the app processes that ActivityManager reports as running, one a package, pids FIRST_PID on. */
    public static void setRunningApps(String... packages) {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (int i = 0; i < packages.length; i++) {
            processes.add(new ActivityManager.RunningAppProcessInfo(packages[i], FIRST_PID + i, new String[] {packages[i]}));
        }
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }
}

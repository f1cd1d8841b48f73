/*
 * Checks what the app's start leaves in place before any service runs: the worker handler, the
 * stores, placement ids read from string resources, AdManager holding the application, and every
 * remote ad switch on by default. Host.startServices then creates the services the app asked to
 * start. Exactly two are expected, the lock-screen service first and ServiceReader second.
 */
package com.abc.cooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Service;

import com.abc.cooler.service.LockScreenService;
import com.abc.cooler.service.ServiceReader;
import com.abc.cooler.thread.ThreadManager;

import cpu.cooler.master.sl7.R;

import org.junit.Test;

import java.util.List;

public class AppStartTest extends AppTestCase {

    @Test
    public void startSetsUpTheAppAndStartsBothServices() {
        assertNotNull(ThreadManager.getWorkerHandler());
        assertNotNull(AdShownStore.getInstance());
        assertEquals(Host.app().getString(R.string.facebook_ads_placement_id_leave_dialog), AdPlacements.leaveDialogPlacementId);
        assertNotNull(AdPlacements.getInstance());
        // assertSame requires AdManager to hold the application object itself, not another
        // context.
        assertSame(Host.app(), AdManager.getInstance().context);
        for (String key : new String[] {RemoteConfig.LOCK_SCREEN_ADS_ENABLE, RemoteConfig.LOCK_SCREEN_ADS_FULL_ENABLE,
                RemoteConfig.NOTIFICATION_ADS_ENABLE, RemoteConfig.QUIT_DIALOG_ADS_ENABLE, RemoteConfig.STARTUP_ADS_ENABLE,
                RemoteConfig.MAIN_PAGE_BUTTON_ADS_ENABLE, RemoteConfig.FINISH_ADS_ENABLE}) {
            assertTrue(key, RemoteConfig.getInstance().isEnabled(key));
        }

        List<Service> services = Host.startServices();

        // Host.startServices lists the services in the order getNextStartedService hands out their
        // intents.
        assertEquals(2, services.size());
        assertTrue(services.get(0) instanceof LockScreenService);
        assertTrue(services.get(1) instanceof ServiceReader);
    }
}

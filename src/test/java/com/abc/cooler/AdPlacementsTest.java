/*
 * Checks how AdPlacements decides whether a placement may show ads. It uses two inputs: the stored
 * install referrer, which is read when init runs, and one remote-config switch per listed
 * placement. switches() pairs each placement id with its switch key. The second test sets one
 * switch at a time to "false" in the remote-config defaults map, which it reaches by reflection.
 * It then expects only that placement to turn off, and it sets the switch back to "true" in a
 * finally block so later rounds and tests see it on.
 */
package com.abc.cooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Map;

public class AdPlacementsTest extends AppTestCase {

    /** Each listed placement with its remote switch; the ids are read at the app's start. */
    private static String[][] switches() {
        return new String[][] {
            {AdPlacements.lockScreenPlacementId, RemoteConfig.LOCK_SCREEN_ADS_ENABLE},
            {AdPlacements.lockScreenFullPlacementId, RemoteConfig.LOCK_SCREEN_ADS_FULL_ENABLE},
            {AdPlacements.notificationPlacementId, RemoteConfig.NOTIFICATION_ADS_ENABLE},
            {AdPlacements.leaveDialogPlacementId, RemoteConfig.QUIT_DIALOG_ADS_ENABLE},
            {AdPlacements.cleanFinishPlacementId, RemoteConfig.FINISH_ADS_ENABLE},
            {AdPlacements.openAppPlacementId, RemoteConfig.STARTUP_ADS_ENABLE},
            {AdPlacements.mainPageButtonPlacementId, RemoteConfig.MAIN_PAGE_BUTTON_ADS_ENABLE}};
    }

    @Test
    public void referrerOneTurnsEveryListedPlacementOffButCleanFinishAndLeavesUnlistedIdsOn() {
        AdShownStore.getInstance().setInstallReferrer(1);
        AdPlacements.init(Host.app()); // as the next start of the app reads it

        for (String[] placement : switches()) {
            // The expected value is true only for the clean-finish placement; the id serves as the
            // failure message.
            assertEquals(placement[0], placement[0].equals(AdPlacements.cleanFinishPlacementId),
                    AdPlacements.getInstance().isAdEnabled(placement[0]));
        }
        // An id missing from switches() stays enabled whatever the referrer.
        assertTrue(AdPlacements.getInstance().isAdEnabled("placement_elsewhere"));
    }

    @Test
    public void eachListedPlacementFollowsItsOwnRemoteSwitch() throws Exception {
        // No init is called after a switch changes: the test expects isAdEnabled to read the
        // switch on each call.
        Map<String, String> remote = remoteValues();
        String[][] switches = switches();
        for (String[] off : switches) {
            remote.put(off[1], "false");
            try {
                for (String[] placement : switches) {
                    // placement != off compares array identity, so only the row just switched off
                    // is expected to be false.
                    assertEquals(off[1] + " " + placement[0], placement != off,
                            AdPlacements.getInstance().isAdEnabled(placement[0]));
                }
            } finally {
                remote.put(off[1], "true");
            }
        }
    }

    /** The values remote config holds: there is no config server here to change them. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> remoteValues() throws Exception {
        // The field named defaults on the firebaseConfig object's class is cast to a String map
        // and written into directly.
        Field values = RemoteConfig.getInstance().firebaseConfig.getClass().getDeclaredField("defaults");
        values.setAccessible(true);
        return (Map<String, String>) values.get(RemoteConfig.getInstance().firebaseConfig);
    }
}

/*
 * Checks the app's receivers for boot and for the Play install referrer by sending their
 * broadcasts and then reading which services and activities were started. startApp plays a phone's
 * start: the battery broadcast, the services the app requested, then one second of looper time.
 * The tests expect only an organic Google referrer to store 1. That value turns every placement
 * but clean-finish off and stops screen-off from opening the lock screen; any other referrer
 * leaves 0. The last test pins how parseQuery splits and decodes a query, and how it fails when a
 * pair lacks "=".
 */
package com.abc.cooler.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.abc.cooler.AdPlacements;
import com.abc.cooler.AdShownStore;
import com.abc.cooler.AppTestCase;
import com.abc.cooler.Host;
import com.abc.cooler.service.LockScreenService;
import com.abc.cooler.service.ServiceReader;
import com.abc.cooler.ui.lockscreen.LockScreenGuideActivity;

import org.junit.Test;

import java.time.Duration;

public class BootAndInstallReferrerTest extends AppTestCase {

    private static void startApp() {
        Host.setBattery(60, 0, 380);
        Host.startServices();
        Host.run(Duration.ofSeconds(1));
    }

    private static void installReferrer(String referrer) {
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer);
        // setPackage limits delivery to this app's receivers.
        Host.app().sendBroadcast(intent.setPackage(Host.app().getPackageName()));
        Host.idleMain();
    }

    private static String nextStartedClass() {
        // Each call consumes one started activity; null means none is left.
        Intent intent = shadowOf(Host.app()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void bootStartsBothServicesAndTheLockScreen() {
        startApp();
        Host.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Host.idleMain();

        // Host.startServices already consumed the services requested at start, so these two
        // intents come from the boot broadcast.
        assertEquals(LockScreenService.class.getName(), shadowOf(Host.app()).getNextStartedService().getComponent().getClassName());
        assertEquals(ServiceReader.class.getName(), shadowOf(Host.app()).getNextStartedService().getComponent().getClassName());
        assertEquals(LockScreenGuideActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void organicPlayInstallTurnsThePlacementsAndTheLockScreenOff() {
        startApp();
        installReferrer("utm_source=google-play&utm_medium=organic");
        assertEquals(1, AdShownStore.getInstance().getInstallReferrer());

        // init rereads the stored referrer, as the next start of the app would.
        AdPlacements.init(Host.app());
        AdPlacements placements = AdPlacements.getInstance();
        for (String placement : new String[] {AdPlacements.lockScreenPlacementId, AdPlacements.lockScreenFullPlacementId,
                AdPlacements.notificationPlacementId, AdPlacements.leaveDialogPlacementId,
                AdPlacements.openAppPlacementId, AdPlacements.mainPageButtonPlacementId}) {
            assertFalse(placement, placements.isAdEnabled(placement));
        }
        assertTrue(placements.isAdEnabled(AdPlacements.cleanFinishPlacementId));
        // With referrer 1 stored, the screen-off broadcast must start no lock-screen activity.
        Host.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Host.idleMain();
        assertNull(nextStartedClass());
    }

    @Test
    public void onlyAnOrganicGoogleReferrerIsStored() {
        startApp();
        // A bare key, a non-Google source, a paid medium and a missing medium must each leave the
        // stored value at 0.
        for (String referrer : new String[] {"utm_source", "utm_source=facebook&utm_medium=organic",
                "utm_source=google-play&utm_medium=cpc", "utm_source=google-play"}) {
            installReferrer(referrer);
            assertEquals(referrer, 0, AdShownStore.getInstance().getInstallReferrer());
        }
        // Key order does not matter, and a source of plain google counts as well as google-play.
        installReferrer("utm_medium=organic&utm_source=google");
        assertEquals(1, AdShownStore.getInstance().getInstallReferrer());
    }

    @Test
    public void parseQuerySplitsDecodesAndKeepsTheLastOfARepeatedKey() throws Exception {
        // Both + and %20 decode to a space, so the key "a b" occurs twice and keeps its last
        // value, 2; %3D decodes to "=", so c's value is x=y.
        assertEquals("{a b=2, c=x=y}", OrganicInstallReceiver.parseQuery("a+b=1&c=x%3Dy&a%20b=2").toString());
        // The empty string counts as one empty pair, so it fails the same way as the trailing b.
        for (String malformed : new String[] {"", "a=1&b"}) {
            try {
                OrganicInstallReceiver.parseQuery(malformed);
                fail(malformed);
            } catch (StringIndexOutOfBoundsException expectedFailure) {
                // no "=" in a pair
            }
        }
    }
}

/*
 * Checks AdManager's per-placement native-ad cache through its public calls, with Host.idleMain
 * letting the main looper run the posted work, such as a pending load completing. The tests expect
 * three things: a preload fills the cache only after the looper runs; a loaded ad goes to the
 * newest listener once and then leaves the cache; and an error leaves no ad and makes no delivery.
 * AppTestCase replaces the AdManager singleton after each test, so no cache carries over.
 */
package com.abc.cooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdManagerTest extends AppTestCase {

    private static final String PLACEMENT = "placement_test";

    private final AdManager ads = AdManager.getInstance();
    private final List<NativeAd> received = new ArrayList<>();

    @Test
    public void aPlacementIsPreloadedOnceAndGetLoadedAdKeepsIt() {
        ads.preloadAd(PLACEMENT);
        assertNull(ads.getLoadedAd(PLACEMENT));
        Host.idleMain();
        NativeAd loaded = ads.getLoadedAd(PLACEMENT);
        assertNotNull(loaded);

        // A second preload while an ad is cached must keep that same ad, as assertSame checks.
        ads.preloadAd(PLACEMENT);
        Host.idleMain();

        assertSame(loaded, ads.getLoadedAd(PLACEMENT));
    }

    @Test
    public void loadAdHandsALoadedAdToTheListenerOnceAndForgetsIt() {
        ads.preloadAd(PLACEMENT);
        Host.idleMain();
        NativeAd preloaded = ads.getLoadedAd(PLACEMENT);

        // With an ad cached, the listener gets it at once, before the looper runs.
        ads.loadAd(PLACEMENT, received::add);
        assertEquals(Collections.singletonList(preloaded), received);
        assertNull(ads.getLoadedAd(PLACEMENT));

        // With the cache now empty, the listener gets a fresh ad only once the looper runs.
        ads.loadAd(PLACEMENT, received::add);
        Host.idleMain();
        assertEquals(2, received.size());
        assertNotSame(preloaded, received.get(1));
        assertNull(ads.getLoadedAd(PLACEMENT));

        // The later preload must not reach the earlier listener again, so the count stays at two.
        ads.preloadAd(PLACEMENT);
        Host.idleMain();
        assertEquals(2, received.size());
    }

    @Test
    public void aNewerListenerReplacesAnOlderOne() {
        List<NativeAd> older = new ArrayList<>();
        ads.loadAd(PLACEMENT, older::add);
        // Only the last listener for a placement is expected to receive the ad.
        ads.loadAd(PLACEMENT, received::add);
        Host.idleMain();

        assertTrue(older.isEmpty());
        assertEquals(1, received.size());
    }

    @Test
    public void anErrorDropsTheAd() {
        ads.loadAd(PLACEMENT, received::add);
        // onError is called before the looper runs, so the failure arrives while the load is still
        // pending.
        ads.onError(new NativeAd(Host.app(), PLACEMENT), new AdError("No fill"));
        Host.idleMain();

        assertTrue(received.isEmpty());
        assertNull(ads.getLoadedAd(PLACEMENT));
    }
}

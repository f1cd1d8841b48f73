/*
 * Singleton that preloads Facebook native ads by placement id and hands each loaded ad to at most
 * one waiting listener. preloadAd creates an ad and starts its load; loadAd either delivers an
 * already loaded ad at once or parks the listener until onAdLoaded fires. A delivered ad is
 * removed from the map, so each ad instance is consumed once. setContext must run before the first
 * preload, because new ads are built with the stored context. Both maps are plain HashMaps with no
 * locking.
 */
package com.abc.cooler;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class AdManager implements AdListener {
	static private AdManager instance = new AdManager();

	/**
	 * Ads started but not yet consumed, keyed by placement id; an entry means a load is in flight
	 * or finished.
	 */
	Map<String, NativeAd> nativeAds = null;
	/**
	 * One listener per placement; a later loadAd for the same id replaces the earlier one.
	 */
	Map<String, AdLoadListener> pendingCallbacks = null;
	Context context = null;
	
	private AdManager() {
		nativeAds = new HashMap<String, NativeAd>();
		pendingCallbacks = new HashMap<String, AdLoadListener>();
	}
	
	public static AdManager getInstance() {
		return instance;
	}
	
	// logging is disabled
	private void log(String log) {
    }

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void onAdLoaded(Ad ad) {
        log("Ads onAdLoaded:"+ad.getPlacementId());
        String placementId = ad.getPlacementId();
        // A loaded ad with no waiting listener stays in nativeAds, where a later loadAd or
        // getLoadedAd can pick it up.
        if (nativeAds.containsKey(placementId)) {
            NativeAd nativeAd = nativeAds.get(placementId);
            if (pendingCallbacks.containsKey(placementId)) {
                if (pendingCallbacks.get(placementId) != null) {
                    pendingCallbacks.get(placementId).onAdLoaded(nativeAd);
                    pendingCallbacks.remove(placementId);
                    nativeAds.remove(placementId);
                }
            }
        }
	}

	@Override
	public void onError(Ad ad, AdError error) {
        log("Ads onError:" + ad.getPlacementId());
        String placementId = ad.getPlacementId();
        // Dropping the failed ad lets the next preloadAd or loadAd start a fresh request; any
        // listener pending for the id is left in place.
        nativeAds.remove(placementId);
	}
	public void preloadAd(String placementId) {
        // A repeat preload for an id that is already tracked does nothing, so duplicate requests
        // share one ad.
        if (nativeAds.containsKey(placementId)) {
            log("preLoadAds ing :" + placementId);
        } else {
            NativeAd nativeAd = new NativeAd(this.context, placementId);
            nativeAd.loadAd(EnumSet.of(NativeAd.MediaCacheFlag.ICON, NativeAd.MediaCacheFlag.IMAGE));
            // Listener registration happens before the map insert.
            nativeAd.setAdListener(AdManager.this);
            nativeAds.put(placementId, nativeAd);
        }
	}
	public void loadAd(String placementId,AdLoadListener listener) {

        if (nativeAds.containsKey(placementId)) {
            NativeAd nativeAd = nativeAds.get(placementId);
            // A loaded ad is delivered synchronously and removed; otherwise the listener waits for
            // onAdLoaded.
            if (nativeAd.isAdLoaded()) {
                listener.onAdLoaded(nativeAd);
                pendingCallbacks.remove(placementId);
                nativeAds.remove(placementId);
            } else {
                pendingCallbacks.put(placementId,listener);
            }
        } else {
            preloadAd(placementId);
            pendingCallbacks.put(placementId,listener);
        }
	}



	/**
	 * Returns the ad without removing it, so a later loadAd can still deliver it; null when the id
	 * is untracked or still loading.
	 */
	public NativeAd getLoadedAd(String placementId) {
		NativeAd nativeAd = null;
        if (nativeAds.containsKey(placementId)) {
            nativeAd = nativeAds.get(placementId);
            if (nativeAd.isAdLoaded()) {
                return nativeAd;
            }
        }

		return null;
	}
	
	@Override
	public void onAdClicked(Ad ad) {
        log("Ads onAdClicked:" + ad.getPlacementId());

	}
	/**
	 * Only the listener is dropped; the ad keeps loading and stays in nativeAds.
	 */
	public void cancelPendingAd(String placementId) {
        if (pendingCallbacks.containsKey(placementId)) {
            pendingCallbacks.remove(placementId);
        }
	}

    public interface AdLoadListener {
        void onAdLoaded(NativeAd ad);
    }
}

// Stand-in for the ad SDK's ad: the common view of a native or interstitial ad (no ad server here).
package com.facebook.ads;

public interface Ad {
    /** The placement id the ad was made for. */
    String getPlacementId();
}

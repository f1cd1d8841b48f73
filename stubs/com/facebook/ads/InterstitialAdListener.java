// Stand-in for the ad SDK's interstitial ad listener: adds the displayed and dismissed callbacks.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    /** The interstitial was displayed. */
    void onInterstitialDisplayed(Ad ad);

    /** The interstitial was dismissed. */
    void onInterstitialDismissed(Ad ad);
}

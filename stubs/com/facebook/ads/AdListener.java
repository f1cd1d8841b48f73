// Stand-in for the ad SDK's ad listener: load, error and click callbacks, called on the main thread.
package com.facebook.ads;

public interface AdListener {
    /** The ad has loaded. */
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    /** The ad was clicked. */
    void onAdClicked(Ad ad);
}

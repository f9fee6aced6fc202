// Stand-in for Facebook Audience Network (an ad service, not rebuilt): the callbacks of an
// interstitial.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onInterstitialDismissed(Ad ad);

    void onLoggingImpression(Ad ad);

    void onAdClicked(Ad ad);

    void onAdLoaded(Ad ad);
}

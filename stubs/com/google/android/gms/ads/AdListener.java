// Stand-in for Google Mobile Ads (an ad service, not rebuilt): the callbacks of an interstitial.
package com.google.android.gms.ads;

public interface AdListener {
    void onAdLoaded();

    void onAdClosed();

    void onAdFailedToLoad(int errorCode);

    void onAdLeftApplication();

    void onAdOpened();
}

// Stand-in for Facebook Audience Network (an ad service, not rebuilt). A load answers its listener
// on the main looper: loaded, or an error when there is no placement id. show shows a loaded ad
// once and logs it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    listener.onError(InterstitialAd.this, new AdError("No placement id"));
                } else {
                    loaded = true;
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Only logs, never calling onInterstitialDisplayed or onInterstitialDismissed as Audience
     * Network does.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("InterstitialAd", "shown " + placementId);
        }
    }

    public void destroy() {
        loaded = false;
    }
}

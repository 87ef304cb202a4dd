// Stand-in for the TopOn ad SDK's ATInterstitial (not the real SDK): load() readies one ad,
// show() shows and closes it through the listener and leaves nothing ready.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private ATAdInfo readyAd;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (placementId == null || placementId.isEmpty()) {
            listener.onInterstitialAdLoadFail(new AdError("empty placement id"));
            return;
        }
        readyAd = new ATAdInfo(8, placementId + "_source");
        listener.onInterstitialAdLoaded();
    }

    public boolean isAdReady() {
        return readyAd != null;
    }

    public void show(Activity activity) {
        ATAdInfo ad = readyAd;
        readyAd = null;
        listener.onInterstitialAdShow(ad);
        listener.onInterstitialAdClose(ad);
    }
}

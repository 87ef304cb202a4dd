// Stand-in for the TopOn ad SDK's ATSplashAd (not the real SDK): loads and shows in its
// constructor, a plain placeholder view in the container, then dismisses it after some seconds.
package com.anythink.splashad.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;

public class ATSplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ATSplashAd(Activity activity, ViewGroup container, String placementId,
                      ATMediationRequestInfo requestInfo, final ATSplashAdListener listener) {
        if (placementId == null || placementId.isEmpty()) {
            listener.onNoAdError(new AdError("no ad for an empty placement id"));
            return;
        }
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(0xFF2E7D32);
        container.addView(placeholder);
        final ATAdInfo ad = new ATAdInfo(15, placementId + "_source");
        listener.onAdLoaded();
        listener.onAdShow(ad);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismiss(ad);
            }
        }, 3000);
    }

    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
    }
}

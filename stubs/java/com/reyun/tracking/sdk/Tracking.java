// Stand-in for the Reyun tracking SDK (not the real SDK): logs what it gets.
package com.reyun.tracking.sdk;

import android.util.Log;

public class Tracking {
    public static void setAdShow(String adPlatform, String adId, String fill) {
        Log.d("Tracking", "setAdShow " + adPlatform + " " + adId + " " + fill);
    }

    public static void setAdClick(String adPlatform, String adId) {
        Log.d("Tracking", "setAdClick " + adPlatform + " " + adId);
    }
}

package demo.topon;

import android.app.Activity;
import android.content.Intent;

import demo.wxapi.WxRegApi;

public class AdManager {
    // Set by the game; gets "success", "noFinish" or "failed" for each reward video.
    public static WxRegApi.CallBack videoAdCallback;
    // Set when the game comes back from one of our own ads or from the splash itself.
    private static boolean splashReset = false;

    public static void showSplashAd(Activity activity) {
        if (!splashReset) {
            activity.startActivity(new Intent(activity, SplashAdShowActivity.class));
        }
        splashReset = false;
    }

    public static void resetShowSplashAd() {
        splashReset = true;
    }
}

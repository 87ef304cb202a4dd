/*
 * Hosts the Unity game view and prepares the platform side when it is created. It stores itself
 * and the device ids in static fields that PlatformManager and UploadData read. It then calls
 * WxRegApi's regToWx, loads the reward video and window ad, and starts the splash. onCreate and
 * onRestart both go through AdManager.showSplashAd, which can skip one launch.
 */
package com.tlgq.hr;

import android.app.Activity;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import demo.topon.AdManager;
import demo.topon.RewardVideoAd;
import demo.topon.WindowAD;
import demo.wxapi.WxRegApi;

public class UnityPlayerActivity extends Activity {
    /**
     * Null until onCreate runs; PlatformManager dereferences it, so messages to Unity need this
     * activity created first.
     */
    public static UnityPlayerActivity m_mainActivity;
    public static String imeis = "";
    public static String oaids = "";
    public static String androids = "";
    public static String mac = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_mainActivity = this;
        setContentView(new UnityPlayer(this));

        androids = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            // Without the phone-state permission this throws, and imeis keeps its old value ("" at
            // first).
            imeis = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            Log.d("test", "no device id: " + e);
        }
        mac = ((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getConnectionInfo().getMacAddress();

        WxRegApi.getInstance(this).regToWx();
        RewardVideoAd.getInstance().loadRewardVideoAd();
        WindowAD.getInstance().loadWindowsAd();
        AdManager.showSplashAd(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Skipped once if AdManager.resetShowSplashAd was called since the last showSplashAd.
        AdManager.showSplashAd(this);
    }
}

/*
 * Wraps one interstitial ad in a lazily created singleton. loadWindowsAd creates the ad, attaches
 * a listener and starts loading, and it must run before ShowWindowAd. ShowWindowAd shows a ready
 * ad; if none is ready it only starts a load, so nothing appears on that call. On close, the
 * listener sends "windowVideoClose" to the Unity object named by the UNITY_OBJECT string resource,
 * calls AdManager.resetShowSplashAd and reloads.
 */
package demo.topon;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.tlgq.hr.R;
import com.tlgq.hr.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import demo.gameString;

public class WindowAD {
    private ATInterstitial mWindowAd;
    private static WindowAD m_windowAd;
    public static WindowAD getInstance(){

        if(m_windowAd == null){
            m_windowAd = new WindowAD();

        }
        return m_windowAd;
    }

    public void ShowWindowAd(){
        // When no ad is ready, the game gets no callback, unlike the rewarded path, so the caller
        // has to try again later.
        if(mWindowAd.isAdReady()){
            mWindowAd.show(UnityPlayerActivity.m_mainActivity);
        }else {
            mWindowAd.load();
        }
    }

    public void loadWindowsAd(){
        mWindowAd = new ATInterstitial(UnityPlayerActivity.m_mainActivity, gameString.topon_windowADId);
        mWindowAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {

            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.d("test","onInterstitialAdLoadFail: windowad");
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                UnityPlayer.UnitySendMessage(UnityPlayerActivity.m_mainActivity.getString(R.string.UNITY_OBJECT), "windowVideoClose","");
                AdManager.resetShowSplashAd();
                // Reloading after each close keeps an ad cached for the next ShowWindowAd.
                mWindowAd.load();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.d("test","onInterstitialAdVideoError: windowad");
            }
        });
        mWindowAd.load();
    }

}

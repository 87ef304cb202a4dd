/*
 * Wraps one rewarded-video ad from the AnyThink SDK in a lazily created singleton.
 * loadRewardVideoAd creates the ad, attaches the listener and starts the first load, and it must
 * run before showRewardVideoAd. showRewardVideoAd runs on the main activity's UI thread and
 * records the top ready ad's network name and source id, which the listener later sends with show
 * and click tracking. Results reach the game through AdManager.videoAdCallback as "success",
 * "noFinish" or "failed", and each close starts a reload for the next show.
 */
package demo.topon;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.reyun.tracking.sdk.Tracking;
import com.tlgq.hr.UnityPlayerActivity;

import demo.UploadData;
import demo.gameString;

public class RewardVideoAd {
    private ATRewardVideoAd mRewardVideoAd;
    /**
     * Set by showRewardVideoAd from the top ad info and used in tracking; the close handler
     * empties it, but AD_Adsource_id keeps its last value.
     */
    private String AdNetwork_Name = "";
    private String AD_Adsource_id = "";
    private static RewardVideoAd m_rewardVideoAd;
    /**
     * Starts false and becomes true only in onReward.
     */
    private boolean isPlayFinish = false;

    /**
     * Creates the instance on the first call and returns that same one afterwards; it holds no ad
     * until loadRewardVideoAd runs.
     */
    public static RewardVideoAd getInstance(){
        if(m_rewardVideoAd == null){
            m_rewardVideoAd = new RewardVideoAd();
        }
        return m_rewardVideoAd;
    }

    public void showRewardVideoAd(){
        UnityPlayerActivity.m_mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // With no ad ready, the game is told "failed" at once and a new load starts,
                    // so a later call may succeed.
                    if(mRewardVideoAd.isAdReady()){
                        // When there is no top ad info, the guard leaves the name and id from the
                        // previous show in place.
                        if (mRewardVideoAd.checkAdStatus() != null && mRewardVideoAd.checkAdStatus().getATTopAdInfo() != null) {
                            // Example: firm id 15 becomes "csj", and an id the switch does not
                            // list becomes "".
                            AdNetwork_Name = getAdNetwork_Name(mRewardVideoAd.checkAdStatus().getATTopAdInfo().getNetworkFirmId());
                            AD_Adsource_id = mRewardVideoAd.checkAdStatus().getATTopAdInfo().getAdsourceId();
                        }
                        Log.d("test","onRewardedVideoAdPlayStart: "+AdNetwork_Name+"/"+AD_Adsource_id);
                        mRewardVideoAd.show(UnityPlayerActivity.m_mainActivity);
                    }else{
                        Log.d("test","请先加载奖励视频广告");
                        try {
                            // This inner catch keeps a missing callback from skipping the load on
                            // the next line.
                            AdManager.videoAdCallback.func("failed");
                        } catch (NullPointerException e){
                            e.printStackTrace();
                        }
                        mRewardVideoAd.load();
                    }

                } catch (NullPointerException e){
                    // Reached when mRewardVideoAd is still null because loadRewardVideoAd has not
                    // run, or when the callback is null; if the ad is null, load() throws again
                    // and the inner catch swallows it.
                    e.printStackTrace();
                    try {
                        AdManager.videoAdCallback.func("failed");
                        mRewardVideoAd.load();
                    } catch (NullPointerException e1){
                        e1.printStackTrace();
                    }
                }
            }
        });


    }

    public void loadRewardVideoAd(){
        // Each call replaces the ad object and its listener with new ones.
        mRewardVideoAd = new ATRewardVideoAd(UnityPlayerActivity.m_mainActivity, gameString.topon_rewardVideoId);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.d("test_RewardVideoAd", "onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.d("test","onRewardedVideoAdFailed: "+adError);
                try {
                    // Load failures go to the shared callback as "failed" even when no show is
                    // waiting.
                    AdManager.videoAdCallback.func("failed");
                } catch (NullPointerException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                // Uploads the device identifiers held by UnityPlayerActivity, then reports the
                // show with the name and id captured by the last showRewardVideoAd.
                UploadData.NewUserPlayVideo(UnityPlayerActivity.imeis,UnityPlayerActivity.oaids,UnityPlayerActivity.androids,UnityPlayerActivity.mac);
                UploadData.ShareUserVideo();
                Tracking.setAdShow(AdNetwork_Name, AD_Adsource_id, "1");
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                Log.d("test","onRewardedVideoAdPlayEnd: ");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                Log.d("test","onRewardedVideoAdPlayFailed: "+adError);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                Log.d("test","onRewardedVideoAdClosed: "+atAdInfo);
                // onReward sets isPlayFinish. After reporting, the close clears it, so every close
                // reports "noFinish" unless its own reward arrived first.
                String state = "success";
                if(!isPlayFinish){
                    state = "noFinish";
                }
                try {
                    AdManager.videoAdCallback.func(state);
                } catch (NullPointerException e){
                    e.printStackTrace();
                    // If the callback threw, this retries with "failed", but only when the
                    // callback is set.
                    if (AdManager.videoAdCallback != null) AdManager.videoAdCallback.func("failed");
                }
                isPlayFinish = false;
                UploadData.NewUserVideo(UnityPlayerActivity.imeis,UnityPlayerActivity.oaids,UnityPlayerActivity.androids,UnityPlayerActivity.mac);
                AdManager.resetShowSplashAd();
                AdNetwork_Name = "";
                // Reloads at once so the next showRewardVideoAd finds an ad ready.
                mRewardVideoAd.load();
                Log.d("test", "onRewardedVideoAdClosed: " + mRewardVideoAd.checkAdStatus().getATTopAdInfo());
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                Log.d("test","onReward: ");
                isPlayFinish = true;
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                Log.d("test","onRewardedVideoAdPlayClicked: ");
                // Uses the name captured at show time; after a close it stays empty until the next
                // show.
                Tracking.setAdClick(AdNetwork_Name, AD_Adsource_id);
            }
        });
        mRewardVideoAd.load();
    }

    /**
     * Maps an SDK network firm id to the short name sent to tracking; any id not listed, such as
     * 7, returns "".
     */
    String getAdNetwork_Name(int nwFirmID) {
        String str = "";
        switch (nwFirmID) {
            case 6:
                str = "mintegral";
                break;
            case 8:
                str = "gdt";
                break;
            case 15:
                str = "csj";
                break;
            case 17:
                str = "oneway";
                break;
            case 28:
                str = "ks";
                break;
            case 29:
                str = "sigmob";
                break;
        }
        return str;
    }
}

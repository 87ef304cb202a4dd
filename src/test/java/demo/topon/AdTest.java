/*
 * Starts the game before each test, which loads the shared RewardVideoAd and WindowAD, and
 * collects reward results through AdManager.videoAdCallback. The tests cover played, never-loaded
 * and closed-without-reward videos, the Tracking line for each shown ad, network names and the
 * interstitial close message to Unity.
 */
package demo.topon;

import static org.junit.Assert.assertEquals;

import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.tlgq.hr.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private final List<String> results = new ArrayList<>();

    @Before
    public void startGame() {
        Robolectric.setupActivity(UnityPlayerActivity.class);
        // Each test gets a fresh results list, since JUnit makes a new instance per test.
        AdManager.videoAdCallback = results::add;
    }

    @Test
    public void rewardVideoPlayedToItsEndReportsSuccessAndTracksTheAd() {
        RewardVideoAd.getInstance().showRewardVideoAd();
        // The second show succeeds only if an ad is loaded again after each close, because
        // ATRewardVideoAd here leaves none ready after show.
        RewardVideoAd.getInstance().showRewardVideoAd();
        assertEquals(List.of("success", "success"), results);
        // Ads from ATRewardVideoAd here carry firm id 15 and the placement id plus "_source"; the
        // test expects the name csj, that id and a fill of 1.
        assertEquals("setAdShow csj YOUR_REWARD_VIDEO_ID_source 1", ShadowLog.getLogsForTag("Tracking").get(0).msg);
        assertEquals("setAdShow csj YOUR_REWARD_VIDEO_ID_source 1", ShadowLog.getLogsForTag("Tracking").get(1).msg);
    }

    @Test
    public void rewardVideoShownBeforeAnyLoadReportsFailed() {
        new RewardVideoAd().showRewardVideoAd();
        assertEquals(List.of("failed"), results);
    }

    @Test
    public void firstCloseWithoutRewardReportsNoFinishAndCloseWithoutCallbackGoesOn() {
        RewardVideoAd rewardVideoAd = new RewardVideoAd();
        rewardVideoAd.loadRewardVideoAd();
        // Reflection reaches the private ad and the listener RewardVideoAd set on it, so a close
        // can be fired with no reward before it.
        Object ad = ReflectionHelpers.getField(rewardVideoAd, "mRewardVideoAd");
        ATRewardVideoListener listener = ReflectionHelpers.getField(ad, "listener");
        listener.onRewardedVideoAdClosed(null);
        assertEquals(List.of("noFinish"), results);
        AdManager.videoAdCallback = null;
        // With no callback set, a close must not throw; the test passes just by returning.
        listener.onRewardedVideoAdClosed(null);
    }

    @Test
    public void networkNameOfListedAndUnlistedFirm() {
        assertEquals("sigmob", RewardVideoAd.getInstance().getAdNetwork_Name(29));
        // A firm id that is not in the lookup gives an empty string, not null.
        assertEquals("", RewardVideoAd.getInstance().getAdNetwork_Name(99));
    }

    @Test
    public void interstitialCloseReachesUnityAndReloads() {
        WindowAD.getInstance().ShowWindowAd();
        WindowAD.getInstance().ShowWindowAd();
        assertEquals(2, ShadowLog.getLogsForTag("UnityPlayer").size());
        assertEquals("PlatformManager.windowVideoClose()", ShadowLog.getLogsForTag("UnityPlayer").get(1).msg);
    }
}

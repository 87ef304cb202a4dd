/*
 * Makes the platform calls in the order a game would and prints the results instead of asserting
 * them. It prints the first activity started, each reward video result, the WeChat login code and
 * every message sent to Unity.
 */
package demo;

import com.tlgq.hr.UnityPlayerActivity;

import demo.topon.AdManager;
import demo.topon.RewardVideoAd;
import demo.topon.WindowAD;
import demo.wxapi.WxRegApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the game shell and does the game's part; run with the upload server stand-in running.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() throws Exception {
        UnityPlayerActivity game = Robolectric.setupActivity(UnityPlayerActivity.class);
        System.out.println("started: " + shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // Set before showing, since the reward video reports its result only through this
        // callback.
        AdManager.videoAdCallback = code -> System.out.println("reward video: " + code);
        RewardVideoAd.getInstance().showRewardVideoAd();
        WindowAD.getInstance().ShowWindowAd();
        WxRegApi.getInstance(game).wxLogin(code -> System.out.println("login code: " + code));
        WxRegApi.getInstance(game).wxShare("10001");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            System.out.println("to Unity: " + item.msg);
        }
        // Keeps the test alive for two seconds so background work started during play, such as
        // UploadData's threads, can finish and log.
        Thread.sleep(2000);
    }
}

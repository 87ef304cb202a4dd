/*
 * Tests SplashAdShowActivity with time driven by the main looper. The splash shows the ad with a
 * countdown and leaves on a skip click. A splash that ends by itself must suppress only the game's
 * next splash.
 */
package demo.topon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tlgq.hr.R;
import com.tlgq.hr.UnityPlayerActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SplashAdShowActivityTest {
    @Before
    public void clearSplashFlag() {
        ReflectionHelpers.setStaticField(AdManager.class, "splashReset", false);
    }

    @Test
    public void splashShowsTheAdWithCountdownAndLeavesOnSkipClick() {
        SplashAdShowActivity splash = Robolectric.setupActivity(SplashAdShowActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_ad_container)).getChildCount());
        TextView skip = splash.findViewById(R.id.splash_ad_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // A digit from 1 to 5, then " | " and the skip label.
        assertTrue(skip.getText().toString().matches("[1-5] \\| 跳过"));
        skip.performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void countdownEndingAfterDismissKeepsTheNextSplash() {
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Takes the splash started by the game's onCreate, so the later checks see only what
        // restarts start.
        shadowOf(game.get()).getNextStartedActivity();
        game.pause().stop();
        ActivityController<SplashAdShowActivity> splash = Robolectric.buildActivity(SplashAdShowActivity.class).setup();
        // ATSplashAd posts its dismiss 3000 ms after it is built, so three seconds end the ad and
        // the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy();
        game.restart().start().resume();
        // Leaving the splash is expected to have set the flag, so showSplashAd skips once and
        // clears it.
        assertNull(shadowOf(game.get()).getNextStartedActivity());
        // Lets a countdown that is still running after the dismiss run out while the game is in
        // front.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        game.pause().stop().restart().start().resume();
        // That late end must not set the flag again, so this restart starts the splash.
        assertEquals(SplashAdShowActivity.class.getName(), shadowOf(game.get()).getNextStartedActivity().getComponent().getClassName());
    }
}

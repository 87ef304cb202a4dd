/*
 * Checks three things about starting UnityPlayerActivity. It is recorded in m_mainActivity, a
 * UnityPlayer is the first child of the content view, and SplashAdShowActivity is started.
 */
package com.tlgq.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import demo.topon.AdManager;
import demo.topon.SplashAdShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    @Test
    public void startHostsTheGameAndShowsTheSplash() {
        // splashReset is static and an earlier test can leave it true, which would make
        // showSplashAd skip the launch this test expects.
        ReflectionHelpers.setStaticField(AdManager.class, "splashReset", false);
        UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
        assertEquals(activity, UnityPlayerActivity.m_mainActivity);
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        assertEquals(SplashAdShowActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Sends msg to logToLaya on the Unity object named by the UNITY_OBJECT string, and needs
 * UnityPlayerActivity.m_mainActivity set first.
 */
package demo;

import com.tlgq.hr.R;
import com.tlgq.hr.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

public class PlatformManager {
    public static void logToLaya(String msg) {
        UnityPlayer.UnitySendMessage(UnityPlayerActivity.m_mainActivity.getString(R.string.UNITY_OBJECT), "logToLaya", msg);
    }
}

// Stand-in for Unity's UnityPlayer (not the Unity engine): an empty game view; messages to the game are logged.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String object, String method, String arg) {
        Log.d("UnityPlayer", object + "." + method + "(" + arg + ")");
    }
}

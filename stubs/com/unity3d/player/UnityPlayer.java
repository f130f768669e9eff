package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine, which is not here: each message to the game is logged with its
 * object, method and parameter, so that a run shows what the game receives.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String parameter) {
        Log.i("Unity", gameObject + "." + method + "(" + parameter + ")");
    }
}

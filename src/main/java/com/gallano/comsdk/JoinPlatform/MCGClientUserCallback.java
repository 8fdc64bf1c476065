/*
 * Sends results back to the Unity engine. Each method passes msg unchanged to
 * UnityPlayer.UnitySendMessage, with a fixed receiver name and a method name equal to its own. A
 * message reaches the engine only if an object of that name there defines a method with that name.
 */
package com.gallano.comsdk.JoinPlatform;

import com.unity3d.player.UnityPlayer;

/**
 * Answers the engine: each call sends its message to the engine's receiving object, under a
 * method of the same name.
 */
public class MCGClientUserCallback {
    /**
     * Must match the receiving object's name on the engine side; a rename on either side alone
     * stops every message.
     */
    private static final String RECEIVER = "MCGClientUserCallback";

    public static void initSuccessCallback(String msg) {
        UnityPlayer.UnitySendMessage(RECEIVER, "initSuccessCallback", msg);
    }

    public static void initFailCallback(String msg) {
        UnityPlayer.UnitySendMessage(RECEIVER, "initFailCallback", msg);
    }

    public static void loginSuccessCallback(String msg) {
        UnityPlayer.UnitySendMessage(RECEIVER, "loginSuccessCallback", msg);
    }

    public static void loginFailCallback(String msg) {
        UnityPlayer.UnitySendMessage(RECEIVER, "loginFailCallback", msg);
    }

    public static void accountSwitchSuccessCallback(String msg) {
        UnityPlayer.UnitySendMessage(RECEIVER, "accountSwitchSuccessCallback", msg);
    }

    public static void logoutSuccessCallback(String msg) {
        UnityPlayer.UnitySendMessage(RECEIVER, "logoutSuccessCallback", msg);
    }

    public static void logoutFailCallback(String msg) {
        UnityPlayer.UnitySendMessage(RECEIVER, "logoutFailCallback", msg);
    }
}

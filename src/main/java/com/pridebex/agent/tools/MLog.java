package com.pridebex.agent.tools;

import android.util.Log;

/**
 * The agent's log; quiet unless LingliuSdk.setDebug turned it on.
 */
public class MLog {
    private static final String TAG = "ASDK";
    static boolean isDebug;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }
}

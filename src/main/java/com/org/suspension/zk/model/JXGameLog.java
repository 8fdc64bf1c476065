/*
 * Logs a message at error level under the fixed JXGameLog tag.
 */
package com.org.suspension.zk.model;

import android.util.Log;

public class JXGameLog {
    private static final String TAG = "JXGameLog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

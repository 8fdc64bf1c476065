/*
 * Eagerly built singleton that runs a Runnable later on the main thread by posting it to a Handler
 * bound to the main Looper.
 */
package com.bririnix.gamesdk.component.base.utils;

import android.os.Handler;
import android.os.Looper;

public class ExecutorsUtil {
    private static final ExecutorsUtil INSTANCE = new ExecutorsUtil();

    public static ExecutorsUtil getInstance() {
        return INSTANCE;
    }

    public void postToMainThread(Runnable runnable) {
        // Callable from any thread; each call builds a new Handler.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

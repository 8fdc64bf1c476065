package com.pridebex.agent.sdk;

import android.app.Application;

import com.pridebex.agent.othersdk.MIGAMESDK;

/**
 * The agent's Application base: keeps the app in context for MIGAMESDK and the panel, and holds
 * the game's arguments.
 */
public class MyApplication extends Application {
    public static MyApplication context;
    private final GameArgs gameArgs = new GameArgs();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before MIGAMESDK is first touched: its class reads context when it loads.
        context = this;
        MIGAMESDK.applicationOnCreate(this);
    }

    public static MyApplication getAppContext() {
        return context;
    }

    public GameArgs getGameArgs() {
        return gameArgs;
    }
}

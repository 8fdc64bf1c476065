/*
 * Loads gamesdk.properties from the app's assets once, on the first getInstance call, into a
 * Properties object that the getters read. MCSDK reads the same object directly through the
 * package-private settings field. If the file cannot be opened or read (IOException), the error is
 * logged and settings stays empty, so every getter returns null or false. The two flags count as
 * true only when their value is exactly "1".
 */
package com.bririnix.gamesdk.api;

import com.bririnix.gamesdk.component.base.utils.LogUtil;
import com.pridebex.agent.sdk.MyApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK's settings file in assets: the channel class, the game's settings and the channel's.
 */
public class GameInfoSetting {
    private static final String SETTINGS_FILE = "gamesdk.properties";
    private static GameInfoSetting sInstance;
    /**
     * Package-private so MCSDK can read the "channel" key and hand the whole set to ChannelBean.
     */
    final Properties settings = new Properties();

    private GameInfoSetting() {
        try {
            InputStream in = MyApplication.getAppContext().getAssets().open(SETTINGS_FILE);
            try {
                settings.load(in);
            } finally {
                // Closed in finally so the stream is released even when load throws.
                in.close();
            }
        } catch (IOException e) {
            LogUtil.e("GameInfoSetting", "cannot read " + SETTINGS_FILE + ": " + e);
        }
    }

    /**
     * Synchronized so two threads that arrive first cannot each build an instance and load the
     * file twice.
     */
    public static synchronized GameInfoSetting getInstance() {
        if (sInstance == null) {
            sInstance = new GameInfoSetting();
        }
        return sInstance;
    }

    public String getGameId() {
        return settings.getProperty("game_id");
    }

    public String getGameChannelId() {
        return settings.getProperty("channel_id");
    }

    public boolean isRelease() {
        // Values such as "true" or "yes" give false; only "1" counts.
        return "1".equals(settings.getProperty("release"));
    }

    public boolean isHadAcceptAgreement() {
        return "1".equals(settings.getProperty("accept_agreement"));
    }
}

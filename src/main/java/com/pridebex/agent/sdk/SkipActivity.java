package com.pridebex.agent.sdk;

public class SkipActivity {

    /**
     * The last role data the game reported (LingliuSdk.outInGame), as JSON text; paySDK reads it.
     */
    public static String userInfo;
}

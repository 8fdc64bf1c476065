package com.bririnix.gamesdk.component.base.parse.channel;

import java.util.Properties;

/**
 * The channel's settings, read from the SDK's settings file.
 */
public class ChannelBean {
    private final Properties settings;

    public ChannelBean(Properties settings) {
        this.settings = settings;
    }

    public String getValue(String key) {
        return settings.getProperty(key);
    }
}

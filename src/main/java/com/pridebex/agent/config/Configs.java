package com.pridebex.agent.config;

public class Configs {

    /**
     * The agent's folder under external storage.
     */
    public static final String ASDK = "ASDK";
}

package com.gallano.comsdk.user;

/**
 * The player of the last login or account switch.
 */
public class SDKDataManager {
    public static String SdkPlayerId = "";
    public static String SdkToken = "";
}

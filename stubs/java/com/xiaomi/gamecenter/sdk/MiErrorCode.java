/*
 * Stand-in for the game-center SDK (sign-in and billing), which cannot be had here: only the
 * members that MIGAMESDK calls.
 */
package com.xiaomi.gamecenter.sdk;

public class MiErrorCode {
    public static final int MI_LOGIN_SUCCESS = 0;
    public static final int MI_LOGIN_CANCEL = -1;
    public static final int MI_ERROR_ACTION_EXECUTED = -2;
    public static final int MI_PAY_FAILURE = -3;
}

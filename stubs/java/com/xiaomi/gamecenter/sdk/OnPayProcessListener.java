/*
 * Stand-in for the game-center SDK (sign-in and billing), which cannot be had here: only the
 * members that MIGAMESDK calls.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {

    void finishPayProcess(int code);
}

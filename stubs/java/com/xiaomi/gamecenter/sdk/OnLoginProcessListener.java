/*
 * Stand-in for the game-center SDK (sign-in and billing), which cannot be had here: only the
 * members that MIGAMESDK calls.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {

    void finishLoginProcess(int code, MiAccountInfo accountInfo);
}

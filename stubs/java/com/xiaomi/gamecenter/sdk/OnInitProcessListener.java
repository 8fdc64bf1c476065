/*
 * Stand-in for the game-center SDK (sign-in and billing), which cannot be had here: only the
 * members that MIGAMESDK calls.
 */
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {

    void onMiSplashEnd();

    void finishInitProcess(List<String> loginMethods, int gameConfig);
}

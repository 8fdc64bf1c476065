/*
 * Contract between the game engine and a platform's user bridge: SDK init, login with or without
 * JSON data, logout, account switch, role data, exit, and queries for the ids, session and login
 * state. It also covers Activity lifecycle and system callbacks without an Activity argument, plus
 * toolbar show and hide. Every member is abstract except onCreateWithBundle.
 */
package com.gallano.comsdk.JoinPlatform;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

/**
 * What the game engine calls on the platform's user bridge.
 */
public abstract class AbUserPlatform {

    public abstract void initSDK();

    /**
     * Does nothing unless a subclass overrides it; it is the one member with a body.
     */
    public void onCreateWithBundle(Bundle savedInstanceState) {
    }

    public abstract void login();

    /**
     * JSONObject here is fastjson's class, not org.json's.
     */
    public abstract void login(JSONObject JsonData);

    public abstract void logout();

    public abstract void accountSwitch();

    /**
     * Takes the role data as a fastjson JSONObject, unlike MCSDK.submitRoleInfo, which takes a map
     * of strings.
     */
    public abstract void SubmitData(JSONObject JsonData);

    public abstract String extFunc(String sdkExt, JSONObject JsonExt);

    public abstract String getGameChannelId();

    public abstract String getSessionId();

    public abstract String getUserId();

    public abstract String getGameId();

    public abstract void exit();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onDestroy();

    public abstract void onNewIntent(Intent intent);

    public abstract void onRestoreInstanceState(Bundle savedInstanceState);

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onStop();

    public abstract void onStart();

    public abstract void onRestart();

    public abstract boolean isLogined();

    public abstract void onCreate();

    public abstract void onWindowFocusChanged(boolean hasFocus);

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void showToolBar();

    public abstract void hideToolbar();

    public abstract void pause();
}

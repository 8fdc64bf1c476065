/*
 * Stand-in for the game-center SDK (sign-in and billing), which cannot be had here: only the
 * members that MIGAMESDK calls.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.UUID;

/**
 * Signs in with an account made up for each login, answers every payment unpaid, and asks before
 * exit with a plain dialog. Each call is logged under the tag "MiCommplatform".
 */
public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private final SecureRandom random = new SecureRandom();
    /** What every payment answers: unpaid. */
    private int payCode = MiErrorCode.MI_PAY_FAILURE;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        Log.i(TAG, "Init " + appInfo.getAppId());
        listener.finishInitProcess(Collections.<String>emptyList(), 0);
    }

    public void onMainActivityCreate(Activity activity) {
        Log.i(TAG, "onMainActivityCreate " + activity.getClass().getSimpleName());
    }

    public void onMainActivityDestory() {
        Log.i(TAG, "onMainActivityDestory");
    }

    public void onUserAgreed(Activity activity) {
        Log.i(TAG, "onUserAgreed");
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        long uid = 1 + (random.nextLong() & Long.MAX_VALUE) % 9999999999L;
        MiAccountInfo account = new MiAccountInfo(uid, UUID.randomUUID().toString(), "player" + uid);
        Log.i(TAG, "miLogin " + uid);
        listener.finishLoginProcess(MiErrorCode.MI_LOGIN_SUCCESS, account);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        Log.i(TAG, "miUniPay " + buyInfo + " -> " + payCode);
        listener.finishPayProcess(payCode);
    }

    public void submitRoleData(Activity activity, RoleData roleData) {
        Log.i(TAG, "submitRoleData role=" + roleData.roleId + " name=" + roleData.roleName + " level="
                + roleData.level + " server=" + roleData.serverId + " " + roleData.serverName + " zone="
                + roleData.zoneId + " " + roleData.zoneName);
    }

    public void miAppExit(Activity activity, final OnExitProcessListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.finishExitProcess();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}

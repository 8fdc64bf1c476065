/*
 * Runs one scripted session through SDKImplementUser. The player activity passes each lifecycle
 * step to it, and the test then logs in, submits a role, reads settings, logs out and exits. After
 * each step, show prints what reached the engine's log tag and then clears that log, so each
 * printed block lists only that step's messages.
 */
package com.gallano.comsdk;

import static com.bririnix.gamesdk.TestSupport.runStartedServices;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.gallano.comsdk.user.SDKImplementUser;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The program's start: plays the game engine, the host that this SDK bundle runs in, under
 * Robolectric with the app started from its manifest. Its player activity drives the engine
 * bridge as a game does and prints what reaches the engine. Not part of the plain test run:
 * mvn -q test -Dtest=EngineExample
 */
@RunWith(RobolectricTestRunner.class)
public class EngineExample {

    /** Stands for the engine's player activity. */
    public static class PlayerActivity extends Activity {
        final SDKImplementUser user = new SDKImplementUser();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // currentActivity is set before the create hook runs, so the engine's current activity
            // is already this one when the SDK starts.
            UnityPlayer.currentActivity = this;
            user.onCreateWithBundle(savedInstanceState);
        }

        @Override
        protected void onStart() {
            super.onStart();
            user.onStart();
        }

        @Override
        protected void onResume() {
            super.onResume();
            user.onResume();
        }

        @Override
        protected void onPause() {
            // Pause, stop and destroy call the user before the framework step, the reverse of
            // create, start and resume, which call it after.
            user.onPause();
            super.onPause();
        }

        @Override
        protected void onStop() {
            user.onStop();
            super.onStop();
        }

        @Override
        protected void onDestroy() {
            user.onDestroy();
            super.onDestroy();
        }
    }

    private static void show(String step) {
        System.out.println("game  > " + step);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            System.out.println("engine< " + item.msg);
        }
        ShadowLog.clear();
    }

    @Test
    public void run() {
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        SDKImplementUser user = player.user;
        show("start");

        user.login();
        // Login answers through the agent's service, which only runs here, so this call must come
        // before show.
        runStartedServices();
        show("login");
        // userId and sessionId are read only after the login answer has been delivered.
        System.out.println("        userId=" + user.getUserId() + " sessionId=" + user.getSessionId());

        JSONObject role = new JSONObject();
        role.put("Data_Type", "Enter_Server");
        role.put("Role_Id", "10001");
        role.put("Role_Name", "Hero");
        role.put("Role_Level", "12");
        role.put("Role_Balance", "300");
        role.put("VIP_Level", "1");
        role.put("Family_Name", "Guild");
        role.put("Role_CreateTime", "1765000000");
        role.put("Role_UpLv_Time", "1765003600");
        role.put("Server_Id", "1");
        role.put("Server_Name", "Server 1");
        role.put("Curr_Time", "1765007200");
        // Enter_Server is one of the four data types SubmitData reports; it ignores other types.
        user.SubmitData(role);
        show("submit role " + role.getString("Role_Name"));

        // extFunc answers "1" for this key.
        System.out.println("game  > agreement accepted: "
                + user.extFunc("shieldUserPrivateProtocolAutoPopup", new JSONObject())
                + ", channel " + user.getGameChannelId() + ", game " + user.getGameId());

        user.logout();
        show("logout");

        user.exit();
        // The exit ends with the quit dialog still open, since nothing answers it here.
        System.out.println("game  > exit: quit dialog showing "
                + ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}

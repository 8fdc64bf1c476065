/*
 * Unit tests for SDKImplementUser. They read what reached the engine from the UnityPlayer log tag
 * and what the channel reported from the Channel tag. Each test starts with a fresh Robolectric
 * activity set as the engine's current activity and with the user's create hook run, and that hook
 * already logs the init message. Log text builds up within a test, so checks use endsWith or count
 * lines.
 */
package com.gallano.comsdk.user;

import static com.bririnix.gamesdk.TestSupport.logOf;
import static com.bririnix.gamesdk.TestSupport.runStartedServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.bririnix.gamesdk.TestSupport.Recorder;
import com.bririnix.gamesdk.api.MCSDK;
import com.pridebex.agent.sdk.MyApplication;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SDKImplementUserTest {
    private final SDKImplementUser user = new SDKImplementUser();

    @Before
    public void start() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        user.onCreateWithBundle(null);
    }

    private static String engine() {
        return logOf("UnityPlayer");
    }

    private static JSONObject role(String dataType) {
        JSONObject role = new JSONObject();
        role.put("Data_Type", dataType);
        for (String key : new String[] {"Role_Id", "Role_Name", "Role_Level", "Role_Balance", "VIP_Level",
                "Family_Name", "Role_CreateTime", "Role_UpLv_Time", "Server_Id", "Server_Name", "Curr_Time"}) {
            // Each value is its key plus the data type, such as Role_Id-Create_Role, so a report
            // line shows which call produced it.
            role.put(key, key + "-" + dataType);
        }
        return role;
    }

    @Test
    public void initReachesTheEngine() {
        // The whole engine log is exactly one init line, so the create hook reports init once and
        // nothing else.
        assertEquals("MCGClientUserCallback.initSuccessCallback: initSuccess\n", engine());
    }

    @Test
    public void bothLoginsGiveThePlayerAndItsSession() {
        user.login();
        runStartedServices();
        // Both login forms run their services before the next step; the endsWith check needs two
        // success lines in a row, one per form.
        user.login(new JSONObject());
        runStartedServices();

        assertTrue(engine().endsWith("loginSuccessCallback: 登陆成功\nMCGClientUserCallback.loginSuccessCallback: 登陆成功\n"));
        String accountId = MyApplication.getAppContext().getGameArgs().getAccount_id();
        assertEquals(accountId, user.getUserId());
        // The session id wraps the token: with SdkToken "abc" it reads "1001|abc|0".
        assertEquals("1001|" + SDKDataManager.SdkToken + "|0", user.getSessionId());
        // A non-empty token keeps the format check from passing on "1001||0".
        assertTrue(SDKDataManager.SdkToken.length() > 0);
    }

    @Test
    public void logoutAndAccountSwitchReportLogout() {
        user.logout();
        user.accountSwitch();
        // logout and accountSwitch each add one logout line.
        assertTrue(engine().endsWith("logoutSuccessCallback: 注销账号成功\nMCGClientUserCallback.logoutSuccessCallback: 注销账号成功\n"));
    }

    @Test
    public void submitDataReportsTheFourTypesAndIgnoresOthers() {
        String[] types = {"Create_Role", "Role_Level_Up", "Enter_Server", "Choose_Server"};
        for (int i = 0; i < types.length; i++) {
            user.SubmitData(role(types[i]));
            String report = logOf("Channel");
            // The Channel log grows over the loop, so the check after step i sees all earlier
            // lines. The index is the reported code, from Create_Role 0 through Choose_Server 3.
            assertTrue(report, report.contains("dataType=" + i) && report.contains("roleId=Role_Id-" + types[i]));
        }
        user.SubmitData(role("Logout"));
        // There are still four lines after Logout, so that type adds no report; split drops the
        // empty piece after the last newline.
        assertEquals(4, logOf("Channel").split("\n").length);
    }

    @Test
    public void rolePowerIsTakenWhenGivenAndZeroOtherwise() {
        user.SubmitData(role("Create_Role"));
        // Without Role_Power the report shows 0; with the number 9000 it shows 9000.
        assertTrue(logOf("Channel").contains("rolePower=0"));
        JSONObject strong = role("Role_Level_Up");
        strong.put("Role_Power", 9000);
        user.SubmitData(strong);
        assertTrue(logOf("Channel").contains("rolePower=9000"));
    }

    @Test
    public void settingsAnswerTheEngine() {
        assertEquals("1", user.extFunc("shieldUserPrivateProtocolAutoPopup", new JSONObject()));
        assertEquals("", user.extFunc("somethingElse", new JSONObject()));
        assertEquals("changmeng", user.getGameChannelId());
        assertEquals("1001", user.getGameId());
    }

    @Test
    public void exitShowsTheChannelQuitDialog() {
        user.exit();
        assertEquals("Exit the game?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Showing the channel's quit box does not by itself finish the activity.
        assertFalse(UnityPlayer.currentActivity.isFinishing());
    }

    @Test
    public void localExitDialogConfirmFinishesTheGameAndCancelKeepsIt() {
        // A channel whose launch callback has not run answers exit with its local dialog.
        Recorder game = new Recorder();
        MCSDK.getInstance().init(UnityPlayer.currentActivity, game, game);
        user.exit();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UnityPlayer.currentActivity.isFinishing());

        user.exit();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the local dialog finishes the engine's current activity; cancelling above
        // left it running.
        assertTrue(UnityPlayer.currentActivity.isFinishing());
    }
}

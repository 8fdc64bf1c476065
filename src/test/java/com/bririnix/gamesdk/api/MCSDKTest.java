/*
 * Drives the MCSDK singleton under Robolectric. Each test builds a new activity and inits the SDK
 * with one Recorder as its listeners, then checks what reached the agent and what the Recorder was
 * told; the agent side means the game arguments, role JSON and MiCommplatform's log. Answers that
 * pass through the agent's service appear only after runStartedServices. The pay code on
 * MiCommplatform's shared instance is reset to unpaid after every test.
 */
package com.bririnix.gamesdk.api;

import static com.bririnix.gamesdk.TestSupport.logOf;
import static com.bririnix.gamesdk.TestSupport.runStartedServices;
import static com.bririnix.gamesdk.TestSupport.setGameCenterPaid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import com.bririnix.gamesdk.TestSupport.Recorder;
import com.bririnix.gamesdk.api.bean.info.AccountEventResult;
import com.bririnix.gamesdk.api.bean.params.GameRoleParams;
import com.bririnix.gamesdk.channel.changmeng.ChangmengCallBack;
import com.bririnix.gamesdk.channel.changmeng.ChangmengChannelSDK;
import com.org.suspension.zk.model.JXActivityUtils;
import com.pridebex.agent.sdk.MyApplication;
import com.pridebex.agent.sdk.SkipActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MCSDKTest {
    private Activity activity;
    private final MCSDK sdk = MCSDK.getInstance();
    private final Recorder game = new Recorder();

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Passing the same Recorder twice puts init and account answers in one said log, in the
        // order they came.
        sdk.init(activity, game, game);
    }

    @After
    public void tearDown() throws Exception {
        setGameCenterPaid(false);
    }

    private AccountEventResult login() {
        sdk.onCreate(activity, null);
        sdk.login(activity);
        // The login answer is delivered only while the started services run, so game.event is read
        // after this call, not after login.
        runStartedServices();
        return game.event;
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startReachesTheAgentAndReportsInit() {
        sdk.onCreate(activity, null);
        // The single "init;" comes from sdk.init in start, as exitBeforeLaunchUsesTheLocalDialog
        // shows without onCreate; onCreate adds no answer.
        assertEquals("init;", game.said.toString());
        assertEquals("10", MyApplication.getAppContext().getGameArgs().getPublisher());
        assertEquals("20", MyApplication.getAppContext().getGameArgs().getGameno());
        assertEquals(activity, JXActivityUtils.getInstance().getGameActivity());
        assertTrue(logOf("MiCommplatform").contains("onMainActivityCreate"));
    }

    @Test
    public void loginSendsThePlayerAndOrderInfoAndAFailedLoginTellsTheListener() throws Exception {
        AccountEventResult result = login();
        assertEquals(1000, result.getEventType());
        assertEquals(MyApplication.getAppContext().getGameArgs().getAccount_id(), result.getPlayerInfo().getPlayerId());
        // The order info is JSON text whose accountid and sessionid must equal the logged-in
        // player's id and token.
        JSONObject order = new JSONObject(sdk.getChannelServiceCreateOrderInfo());
        assertEquals(result.getPlayerInfo().getPlayerId(), order.getString("accountid"));
        assertEquals(result.getPlayerInfo().getToken(), order.getString("sessionid"));

        // A separate channel with its own Recorder tests the failing login callback without
        // disturbing the logged-in SDK; the answer is posted to the main looper, hence the idle
        // before checking.
        ChangmengChannelSDK channel = new ChangmengChannelSDK();
        Recorder listener = new Recorder();
        channel.mLoginCallbackListener = listener;
        new ChangmengCallBack(activity, channel).loginback("s", "a", "1", "n");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("failure;", listener.said.toString());
    }

    @Test
    public void logoutSendsLogoutAndSwitchSendsTheNewPlayer() {
        AccountEventResult first = login();
        sdk.logout(activity);
        assertEquals(1006, game.event.getEventType());

        // Switching also answers through the agent's service, and the new player must get a
        // different id from the first login.
        sdk.switchAccount(activity);
        runStartedServices();
        assertEquals(1003, game.event.getEventType());
        assertNotEquals(first.getPlayerInfo().getPlayerId(), game.event.getPlayerInfo().getPlayerId());
    }

    @Test
    public void payReachesTheAgentAndTellsTheListenerWhetherItWasPaid() throws Exception {
        login();
        sdk.submitRoleInfo(activity, new GameRoleParams("2"));
        Recorder listener = new Recorder();
        sdk.pay(activity, "{\"unionPayParams\":\"{}\"}", listener);
        // An empty unionPayParams object makes no miUniPay call, and the listener hears nothing
        // from it.
        assertFalse(logOf("MiCommplatform").contains("miUniPay"));

        String params = "{\"customorderid\":\"o9\",\"url\":\"u\",\"sum\":\"12\",\"desc\":\"d\",\"callBackData\":\"c\"}";
        sdk.pay(activity, new JSONObject().put("unionPayParams", params).toString(), listener);
        runStartedServices();
        assertEquals("failure;", listener.said.toString());

        setGameCenterPaid(true);
        sdk.pay(activity, new JSONObject().put("unionPayParams", params).toString(), listener);
        runStartedServices();
        // The trailing space keeps a logged amount such as 120 from matching the sum 12.
        assertTrue(logOf("MiCommplatform").contains("amount=12 "));
        // said builds up over both pays: "failure;" from the unpaid one, then "success null;"
        // because the paid answer reaches onSuccess with a null result.
        assertEquals("failure;success null;", listener.said.toString());
    }

    @Test
    public void exitUsesTheAgentQuitBoxOnceLaunched() {
        sdk.onCreate(activity, null);
        sdk.exit(activity, game);
        // Once onCreate has run, exit goes to the agent's quit box instead of the local dialog.
        assertEquals("Exit the game?", dialogMessage());
    }

    @Test
    public void exitBeforeLaunchUsesTheLocalDialog() {
        sdk.exit(activity, game);
        assertEquals("确定退出游戏吗？", dialogMessage());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("init;cancel;", game.said.toString());

        sdk.exit(activity, game);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("init;cancel;exit;", game.said.toString());
        // Confirming the local dialog reports exit and then leaves the agent's quit box as the
        // latest dialog.
        assertEquals("Exit the game?", dialogMessage());
    }

    @Test
    public void roleDataReachesTheAgentUnderItsOwnKeys() throws Exception {
        GameRoleParams role = new GameRoleParams("1");
        role.setServerId("s7");
        role.setServerName("Seven");
        role.setRoleId("r7");
        role.setSavedBalance("300");
        role.setPartyName("Guild");
        role.setVipLevel("3");
        role.setRoleLevel("40");
        role.setRoleName("Mage");
        sdk.submitRoleInfo(activity, role);

        // Each field goes under the agent's key; for example savedBalance 300 becomes ingot and
        // roleId r7 becomes playerId. The whole text is compared, so the key order is fixed as
        // well.
        assertEquals("{\"ingot\":\"300\",\"playerId\":\"r7\",\"factionName\":\"Guild\",\"vipLevel\":\"3\","
                + "\"serverName\":\"Seven\",\"playerLevel\":\"40\",\"serverId\":\"s7\",\"playerName\":\"Mage\"}",
                SkipActivity.userInfo);
    }

    @Test
    public void lifecycleReachesTheAgent() {
        sdk.onCreate(activity, null);
        sdk.onDestroy(activity);
        assertTrue(logOf("MiCommplatform").contains("onMainActivityDestory"));
    }
}

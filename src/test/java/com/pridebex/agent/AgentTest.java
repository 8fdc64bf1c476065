package com.pridebex.agent;

import static com.bririnix.gamesdk.TestSupport.logOf;
import static com.bririnix.gamesdk.TestSupport.runStartedServices;
import static com.bririnix.gamesdk.TestSupport.setGameCenterPaid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.view.ViewGroup;

import com.bririnix.gamesdk.TestSupport.Recorder;
import com.bririnix.gamesdk.channel.application.ChannelApplication;
import com.bririnix.gamesdk.channel.changmeng.ChangmengCallBack;
import com.bririnix.gamesdk.channel.changmeng.ChangmengChannelSDK;
import com.pridebex.agent.aidl.CallBackListener;
import com.pridebex.agent.aidl.LingliuSdk;
import com.pridebex.agent.aidl.SdkCallBack;
import com.pridebex.agent.othersdk.MIGAMESDK;
import com.pridebex.agent.sdk.ChargeActivity;
import com.pridebex.agent.sdk.MyApplication;
import com.pridebex.agent.sdk.SkipActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AgentTest {
    private static final String ROLE = "{\"ingot\":\"50\",\"playerId\":\"r1\",\"vipLevel\":\"2\",\"serverName\":\"S1\","
            + "\"playerLevel\":\"30\",\"serverId\":\"s1\",\"playerName\":\"Hero\",\"factionName\":\"G\"}";
    private Activity activity;
    private LingliuSdk sdk;
    private final StringBuilder results = new StringBuilder();

    /** Records what reaches the channel's callback. */
    private final SdkCallBack recorder = new SdkCallBack() {
        @Override
        public void initback(String result) {
            results.append("init ").append(result).append('\n');
        }

        @Override
        public void loginback(String sessionId, String accountId, String code, String nick) {
            results.append("login ").append(code).append('\n');
        }

        @Override
        public void payback(String msg, String code, String orderNo, String extra, String money, String trxNo) {
            results.append("pay ").append(code).append(' ').append(orderNo).append(' ').append(money).append('\n');
        }

        @Override
        public void queryback(String status, String account, String trxNo, String money) {
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = LingliuSdk.getInstance(activity);
        sdk.callBack(recorder, "gk1001");
    }

    @After
    public void tearDown() throws Exception {
        setGameCenterPaid(false);
    }

    @Test
    public void appStartsAndLaunchCheckAndInitReachTheChannel() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ChannelApplication);
        assertTrue(logOf("MiCommplatform").contains("Init YOUR_MI_APP_ID"));
        final boolean[] exitBox = new boolean[1];
        sdk.outInitLaunch(activity, false, new CallBackListener() {
            @Override
            public void callback(int code, boolean isHasExitBox) {
                exitBox[0] = code == 0 && isHasExitBox;
            }
        });
        assertTrue(exitBox[0]);

        results.setLength(0);
        sdk.init("10", "20", "gk1001", "Demo");
        assertEquals("10", MyApplication.getAppContext().getGameArgs().getPublisher());
        assertEquals("20", MyApplication.getAppContext().getGameArgs().getGameno());
        assertEquals("init 0\n", results.toString());
    }

    @Test
    public void loginReachesTheChannelCallbackWithTheMadeUpAccount() throws Exception {
        ChangmengChannelSDK channel = new ChangmengChannelSDK();
        Recorder listener = new Recorder();
        channel.mLoginCallbackListener = listener;
        sdk.callBack(new ChangmengCallBack(activity, channel), "gk1001");
        sdk.login(activity, "", "gk1001");
        runStartedServices();

        String accountId = MyApplication.getAppContext().getGameArgs().getAccount_id();
        assertTrue(logOf("MiCommplatform").contains("miLogin " + accountId));
        assertEquals(accountId, channel.mUserInfo.getString("accountid"));
        assertFalse(channel.mUserInfo.getString("sessionid").isEmpty());
        assertEquals("success " + channel.mUserInfo + ";", listener.said.toString());
    }

    @Test
    public void payThroughTheGameCenterReportsUnpaidAsOneAndPaidAsZero() throws Exception {
        sdk.init("10", "20", "gk1001", "Demo");
        sdk.outInGame(ROLE);
        sdk.pay(activity, "order-1", "http://pay.example/o1", "6", "gems", "cb", "gk1001");
        runStartedServices();
        assertTrue(results.toString().contains("pay 1 order-1 6"));

        setGameCenterPaid(true);
        sdk.pay(activity, "order-2", "http://pay.example/o2", "6", "gems", "cb", "gk1001");
        runStartedServices();
        assertTrue(results.toString().contains("pay 0 order-2 6"));
    }

    @Test
    public void amountIsTruncatedToWholeUnitsAndANonNumberPaysZero() {
        sdk.init("10", "20", "gk1001", "Demo");
        sdk.outInGame(ROLE);
        sdk.pay(activity, "order-3", "", "6.99", "gems", "cb", "gk1001");
        assertTrue(logOf("MiCommplatform").contains("amount=6 "));
        sdk.pay(activity, "order-4", "", "six", "gems", "cb", "gk1001");
        assertTrue(logOf("MiCommplatform").contains("amount=0 "));
    }

    @Test
    public void payMethodZeroOpensTheChargePageOnTheOrderUrl() {
        Intent order = new Intent().putExtra("url", "http://pay.example/o5");
        MIGAMESDK.paySDK(activity, order, "u1", "6", "0", "", "");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), started.getComponent().getClassName());
        ChargeActivity page = Robolectric.buildActivity(ChargeActivity.class, started).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://pay.example/o5", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void roleDataReachesTheGameCenterAndIsKeptForPay() throws Exception {
        sdk.login(activity, "", "gk1001");
        sdk.outInGame(ROLE);
        assertEquals(ROLE, SkipActivity.userInfo);
        assertTrue(logOf("MiCommplatform").contains("submitRoleData role=r1 name=Hero level=30 server=s1 S1 zone=1 1大区"));
    }

    @Test
    public void roleDataBeforeAnyActivityIsKnownIsNotSubmitted() throws Exception {
        Field mact = MIGAMESDK.class.getDeclaredField("mact");
        mact.setAccessible(true);
        mact.set(null, null);
        MIGAMESDK.submitData(ROLE);
        assertFalse(logOf("MiCommplatform").contains("submitRoleData"));
    }

    @Test
    public void quitShowsTheGameCenterExitDialog() {
        sdk.outQuit(activity);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Exit the game?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}

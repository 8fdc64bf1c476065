/*
 * Singleton front door of the SDK. init must run first: it stores the game's account listener,
 * creates the Channel subclass named by the "channel" setting through reflection, gives it its
 * settings, then runs its init. Every later call is forwarded to that channel, which stays null
 * until init creates it. Account answers from the channel pass through accountListener, which
 * parses the login JSON into a Player and reports one event code to the game. Pay results go
 * straight to the game's own listener, and exit answers become the exit listener's two callbacks.
 */
package com.bririnix.gamesdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bririnix.gamesdk.api.bean.info.AccountEventResult;
import com.bririnix.gamesdk.api.bean.info.Player;
import com.bririnix.gamesdk.api.bean.params.GameRoleParams;
import com.bririnix.gamesdk.api.listener.AccountCallBackListener;
import com.bririnix.gamesdk.api.listener.ExitCallBackListener;
import com.bririnix.gamesdk.api.listener.InitCallBackLister;
import com.bririnix.gamesdk.component.base.interfaces.CallBackListener;
import com.bririnix.gamesdk.component.base.parse.channel.Channel;
import com.bririnix.gamesdk.component.base.parse.channel.ChannelBean;
import com.bririnix.gamesdk.component.base.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK that the game calls. init loads the channel named in the settings file; every call and
 * lifecycle event goes to that channel, and its answers come back as the game's events.
 */
public class MCSDK {
    private static final String TAG = "MCSDK";
    /**
     * Each action has a success code and a failure code one apart; accountListener is given the
     * pair that belongs to the call.
     */
    private static final int LOGIN_SUCCESS = 1000;
    private static final int LOGIN_FAILURE = 1001;
    private static final int SWITCH_SUCCESS = 1003;
    private static final int SWITCH_FAILURE = 1004;
    private static final int LOGOUT_SUCCESS = 1006;
    private static final int LOGOUT_FAILURE = 1007;
    private static MCSDK sInstance;

    /**
     * Null until init creates it, and every forwarding method below dereferences it.
     */
    private Channel channel;
    /**
     * Stored before the channel is created, so it is already set even when creation fails.
     */
    private AccountCallBackListener accountCallBackListener;

    public static synchronized MCSDK getInstance() {
        if (sInstance == null) {
            sInstance = new MCSDK();
        }
        return sInstance;
    }

    public void init(Activity activity, AccountCallBackListener accountListener, final InitCallBackLister initListener) {
        accountCallBackListener = accountListener;
        GameInfoSetting setting = GameInfoSetting.getInstance();
        // Holds a fully qualified class name; when the key is missing, Class.forName(null) throws
        // NullPointerException, which the catch below turns into an init failure.
        String channelClass = setting.settings.getProperty("channel");
        try {
            // Needs an accessible no-argument constructor; a class that is not a Channel fails the
            // cast with ClassCastException, which is caught the same way.
            channel = (Channel) Class.forName(channelClass).newInstance();
        } catch (Exception e) {
            LogUtil.e(TAG, "cannot create channel " + channelClass + ": " + e);
            // Code -1 marks a failure to create the channel, as opposed to a failure the channel
            // reports itself.
            initListener.onFailure(-1, "cannot create channel " + channelClass);
            return;
        }
        // Runs before init so the channel already has its settings when init starts; ChannelBean
        // wraps the same Properties object.
        channel.initChannel(new ChannelBean(setting.settings));
        channel.init(activity, new CallBackListener() {
            @Override
            public void onSuccess(Object result) {
                // The channel's result object is dropped; the game only learns that init
                // succeeded.
                initListener.onSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                initListener.onFailure(code, msg);
            }
        });
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        channel.onCreate(activity, savedInstanceState);
    }

    public void login(Activity activity) {
        channel.login(activity, accountListener(LOGIN_SUCCESS, LOGIN_FAILURE));
    }

    /**
     * After the channel reports the switch, logs in again and sends that login as 1003.
     */
    public void switchAccount(final Activity activity) {
        channel.switchAccount(activity, new CallBackListener() {
            @Override
            public void onSuccess(Object result) {
                // The switch answer carries no player, so a fresh login is run and its outcome is
                // reported under 1003 or 1004 instead of 1000 or 1001.
                channel.login(activity, accountListener(SWITCH_SUCCESS, SWITCH_FAILURE));
            }

            @Override
            public void onFailure(int code, String msg) {
                // The channel's code and message are dropped; the game gets 1004 with no player.
                sendAccountEvent(SWITCH_FAILURE, null);
            }
        });
    }

    public void logout(Activity activity) {
        channel.logout(activity, accountListener(LOGOUT_SUCCESS, LOGOUT_FAILURE));
    }

    public void pay(Activity activity, String unionPayInfo, CallBackListener payCallBackListener) {
        channel.pay(activity, unionPayInfo, payCallBackListener);
    }

    public String getChannelServiceCreateOrderInfo() {
        return channel.getChannelServiceCreateOrderInfo();
    }

    public boolean isSupport(int type) {
        return channel.isSupport(type);
    }

    public void exit(Activity activity, final ExitCallBackListener exitListener) {
        channel.exit(activity, new CallBackListener() {
            @Override
            public void onSuccess(Object result) {
                // Success means the channel's exit dialog was confirmed.
                exitListener.onExitDialogSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Any failure, including Channel.channelExitDialogCancel with code 0, becomes a
                // cancel.
                exitListener.onExitDialogCancel();
            }
        });
    }

    public void submitRoleInfo(Activity activity, GameRoleParams params) {
        // The channel receives the params' own map, which the base Channel only logs.
        channel.reportData(activity, params.getRoleData());
    }

    /**
     * Answers with successEvent, carrying the player when the channel sends its login JSON
     * (accountid, sessionid), or with failureEvent.
     */
    private CallBackListener accountListener(final int successEvent, final int failureEvent) {
        return new CallBackListener() {
            @Override
            public void onSuccess(Object result) {
                // A null result, as sent by logoutOnSuccess, still counts as success, with no
                // player.
                Player player = null;
                if (result != null) {
                    try {
                        // Uses toString so a String from loginOnSuccess works, as does any object
                        // whose text is JSON.
                        JSONObject json = new JSONObject(result.toString());
                        // getString throws when either key is missing, which makes it a failure;
                        // {"accountid":"42","sessionid":"s1"} gives Player("42","s1").
                        player = new Player(json.getString("accountid"), json.getString("sessionid"));
                    } catch (JSONException e) {
                        LogUtil.e(TAG, "bad login result " + result + ": " + e);
                        // Text that is not valid JSON is reported as the failure code, not as a
                        // success with no player.
                        sendAccountEvent(failureEvent, null);
                        return;
                    }
                }
                sendAccountEvent(successEvent, player);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The channel's code and message are not passed on; the game sees only the failure
                // code.
                sendAccountEvent(failureEvent, null);
            }
        };
    }

    private void sendAccountEvent(int eventType, Player player) {
        // Needs init to have stored the listener.
        accountCallBackListener.onAccountEventCallBack(new AccountEventResult(eventType, player));
    }

    public void onStart(Activity activity) {
        channel.onStart(activity);
    }

    public void onRestart(Activity activity) {
        channel.onRestart(activity);
    }

    public void onResume(Activity activity) {
        channel.onResume(activity);
    }

    public void onPause(Activity activity) {
        channel.onPause(activity);
    }

    public void onStop(Activity activity) {
        channel.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        channel.onDestroy(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        channel.onNewIntent(activity, intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        channel.onActivityResult(activity, requestCode, resultCode, data);
    }

    // The channel has no hook for the events below.

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }
}

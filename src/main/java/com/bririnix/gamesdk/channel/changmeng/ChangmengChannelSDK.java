/*
 * Adapts the Lingliu agent SDK to the Channel base class. onCreate reads the channel keys, sets
 * debug mode and starts the SDK launch. The launch callback stores whether the SDK offers its own
 * exit box and then calls init. onCreate also registers a ChangmengCallBack, which is the only
 * route by which login and pay results come back here. login and pay store their listeners in
 * public fields before calling the SDK, and the callback later reads those fields and mUserInfo.
 * Each activity lifecycle override calls super first and then forwards to the matching SDK method.
 */
package com.bririnix.gamesdk.channel.changmeng;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.bririnix.gamesdk.component.base.interfaces.CallBackListener;
import com.bririnix.gamesdk.component.base.parse.channel.Channel;
import com.bririnix.gamesdk.component.base.utils.LogUtil;
import com.pridebex.agent.aidl.LingliuSdk;
import com.pridebex.agent.othersdk.ExitCallBack;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangmengChannelSDK extends Channel {
    private static final String TAG = "ChangmengChannelSDK";
    /**
     * Null until ChangmengCallBack records a successful login; after that it holds the sessionid
     * and accountid.
     */
    public JSONObject mUserInfo;
    /**
     * Public so ChangmengCallBack can complete the request; each login or pay call replaces the
     * previous listener.
     */
    public CallBackListener mLoginCallbackListener;
    public CallBackListener mPayCallbackListener;

    /**
     * Stays false until the outInitLaunch callback sets it, and exit() reads it to choose between
     * the SDK's exit box and a local dialog.
     */
    private boolean isHasExitBox;

    /**
     * Keys looked up in the channel bean's configuration values.
     */
    private static final String CPID = "cd";
    private static final String GKID = "gk";
    private static final String GAME_ID = "gd";
    private static final String GAMENAME = "gamename";
    private static final String IS_DEBUG = "is_debug";
    
    @Override
    protected void initChannel() {
        LogUtil.d(TAG, this.getClass().getSimpleName() + " has init");

    }

    @Override
    public void init(Activity activity, CallBackListener initCallBackListener) {
        // Reports success at once; the SDK itself is initialised from the launch callback in
        // onCreate, not here.
        initOnSuccess(initCallBackListener);

    }

    @Override
    public void login(Activity activity, CallBackListener loginCallBackListener) {
        mLoginCallbackListener = loginCallBackListener;
        String gkid = getChannelBean().getValue(GKID);
        LingliuSdk.getInstance(activity).login(activity,"",gkid);
    }

    @Override
    public void switchAccount(Activity activity,
                              CallBackListener switchCallBackListener) {

        // switchAccount and logout behave the same: they ask the SDK to log out and report success
        // straight away, without waiting for the SDK.
        LingliuSdk.getInstance(activity).outLogout(activity);
        logoutOnSuccess(switchCallBackListener);
    }

    @Override
    public void logout(Activity activity, CallBackListener logoutCallBackSuccessListener) {

        LingliuSdk.getInstance(activity).outLogout(activity);
        logoutOnSuccess(logoutCallBackSuccessListener);
    }

    @Override
    public void pay(Activity activity, String unionPayInfo,
                    CallBackListener payCallBackListener) {
        // Stored before parsing, so the listener is replaced even when the order data turns out to
        // be invalid.
        mPayCallbackListener = payCallBackListener;
        try {
            JSONObject unionPayInfoJson = new JSONObject(unionPayInfo);
            // unionPayParams is read as a string and parsed a second time; each of the five keys
            // below must be present or getString throws.
            String unionPayParams = unionPayInfoJson.getString("unionPayParams");
            JSONObject payParamsInfo = new JSONObject(unionPayParams);
            String customorderid = payParamsInfo.getString("customorderid");
            String url = payParamsInfo.getString("url");
            String sum = payParamsInfo.getString("sum");
            String desc = payParamsInfo.getString("desc");
            String callBackData = payParamsInfo.getString("callBackData");

            String gkid = getChannelBean().getValue(GKID);

            LingliuSdk.getInstance(activity).pay(activity,customorderid,url,sum,desc,callBackData,gkid);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void exit(final Activity activity, final CallBackListener exitCallBackListener) {

        // With the SDK's exit box, the boolean it returns decides the result; true means the
        // player confirmed.
        if (isHasExitBox) {
            LingliuSdk.getInstance(activity).outQuitCallBack(activity, new ExitCallBack() {

                @Override
                public void callback(boolean b) {
                    if (b) {
                        channelExitDialogSuccess(exitCallBackListener);
                    } else {
                        channelExitDialogCancel(exitCallBackListener);
                    }
                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示！！！");
            builder.setMessage("确定退出游戏吗？");
            builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The local dialog's confirm button tells the SDK to quit before it reports
                    // exit success.
                    LingliuSdk.getInstance(activity).outQuit(activity);
                    channelExitDialogSuccess(exitCallBackListener);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    channelExitDialogCancel(exitCallBackListener);
                }
            });
            builder.show();
        }

    }

    @Override
    public boolean isSupport(int type) {
        // Claims support for no optional feature, whatever the type.
        return false;
    }

    @Override
    public String getChannelServiceCreateOrderInfo() {
        return mUserInfo.toString();
    }

    @Override
    public void reportData(Activity activity, HashMap<String, String> roleData) {
        // The role keys are renamed for the SDK, e.g. savedBalance becomes ingot, roleId becomes
        // playerId and roleLevel becomes playerLevel. A key missing from roleData gives null, and
        // org.json's put with null leaves that name out.
        super.reportData(activity, roleData);

        String serverId = roleData.get("serverId");
        String serverName = roleData.get("serverName");

        String roleId = roleData.get("roleId");
        String savedBalance = roleData.get("savedBalance");
        String partyName = roleData.get("partyName");
        String vipLevel = roleData.get("vipLevel");
        String roleLevel = roleData.get("roleLevel");
        String roleName = roleData.get("roleName");

        JSONObject data = new JSONObject();
        try {
            data.put("ingot",savedBalance);
            data.put("playerId",roleId);
            data.put("factionName",partyName);
            data.put("vipLevel",vipLevel);
            data.put("serverName",serverName);
            data.put("playerLevel",roleLevel);
            data.put("serverId",serverId);
            data.put("playerName",roleName);
            // The SDK receives the data as a JSON string, not as an object.
            LingliuSdk.getInstance(activity).outInGame(data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);

        final String gkid = getChannelBean().getValue(GKID);
        final String cpid = getChannelBean().getValue(CPID);
        final String gameId = getChannelBean().getValue(GAME_ID);

        final String gamename = getChannelBean().getValue(GAMENAME);
        String isDebug = getChannelBean().getValue(IS_DEBUG);
        boolean screenOrientationLandscape = isLandscape(activity);

        final LingliuSdk llsdk = LingliuSdk.getInstance(activity);
        // Debug mode is on only when the configured value is exactly "1".
        llsdk.setDebug("1".equals(isDebug));
        llsdk.outInitLaunch(activity, screenOrientationLandscape, new com.pridebex.agent.aidl.CallBackListener() {
            @Override
            public void callback(int i, boolean isHasExitBox) {
                // Assigned through the outer reference because the callback parameter has the same
                // name as the field.
                ChangmengChannelSDK.this.isHasExitBox = isHasExitBox;
                // SDK init runs only after the launch reports back, using the three ids and the
                // game name read above.
                llsdk.init(cpid,gameId,gkid,gamename);
            }
        });
        // Registered right after outInitLaunch returns, whether or not the launch callback has run
        // yet.
        llsdk.callBack(new ChangmengCallBack(activity,ChangmengChannelSDK.this),gkid);
        llsdk.outOnCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        LingliuSdk.getInstance(activity).outOnStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        LingliuSdk.getInstance(activity).outRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        LingliuSdk.getInstance(activity).outOnResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        LingliuSdk.getInstance(activity).outOnPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        LingliuSdk.getInstance(activity).outOnStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        LingliuSdk.getInstance(activity).outDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        LingliuSdk.getInstance(activity).outNewIntent(activity,intent);

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        LingliuSdk.getInstance(activity).outActivityResult(activity,requestCode,resultCode,data);
    }


}

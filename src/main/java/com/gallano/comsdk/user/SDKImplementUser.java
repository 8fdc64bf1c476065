/*
 * Adapts MCSDK to the AbUserPlatform interface that the Unity game calls, always passing
 * UnityPlayer.currentActivity as the activity. onCreateWithBundle calls MCSDK init with two
 * listeners, then onCreate. The init and account results are sent back to the game through static
 * MCGClientUserCallback methods. The account listener stores the player id and token in static
 * SDKDataManager fields, which getUserId and getSessionId later read. Role data from the game is
 * mapped to GameRoleParams before it is submitted. Activity lifecycle methods forward to MCSDK.
 */
package com.gallano.comsdk.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.bririnix.gamesdk.api.GameInfoSetting;
import com.bririnix.gamesdk.api.MCSDK;
import com.bririnix.gamesdk.api.bean.info.AccountEventResult;
import com.bririnix.gamesdk.api.bean.info.Player;
import com.bririnix.gamesdk.api.bean.params.GameRoleParams;
import com.bririnix.gamesdk.api.listener.AccountCallBackListener;
import com.bririnix.gamesdk.api.listener.ExitCallBackListener;
import com.bririnix.gamesdk.api.listener.InitCallBackLister;
import com.gallano.comsdk.JoinPlatform.AbUserPlatform;
import com.gallano.comsdk.JoinPlatform.MCGClientUserCallback;
import com.unity3d.player.UnityPlayer;

public class SDKImplementUser extends AbUserPlatform {
    /**
     * Reports the init outcome to the game. A failure message puts its labels, the error code and
     * the error text on separate lines, and the same text is both logged and forwarded.
     */
    private InitCallBackLister mSDKInitCallBackLister = new InitCallBackLister() {
        @Override
        public void onSuccess() {
            MCGClientUserCallback.initSuccessCallback("initSuccess");
            Log.d("MCSDK", "SDK初始化成功");
        }

        @Override
        public void onFailure(int i, String s) {
            String msg = "初始化状态\n错误码:\n" + i + "\n错误信息:\n" + s;
            Log.d("MCSDK", msg);
            MCGClientUserCallback.initFailCallback(msg);
        }
    };

    /**
     * Turns MCSDK account event codes into game callbacks. Only codes 1000 (login) and 1003
     * (switch) store a player id and token. Cancel events and a failed switch are only logged.
     * Logout events leave the stored id and token unchanged.
     */
    private AccountCallBackListener mSDKAccountCallBackListener = new AccountCallBackListener() {
        @Override
        public void onAccountEventCallBack(AccountEventResult accountEventResult) {
            // The player info is read for every event, but it is used only by the 1000 and 1003
            // cases.
            Player playerInfo = accountEventResult.getPlayerInfo();
            int type = accountEventResult.getEventType();
            switch (type) {
                case 1000://登陆成功
                    SDKDataManager.SdkPlayerId = playerInfo.getPlayerId();
                    SDKDataManager.SdkToken = playerInfo.getToken();
                    MCGClientUserCallback.loginSuccessCallback("登陆成功");
                    Log.d("MCSDK", "Login success, playerInfo: " + playerInfo.toString());
                    break;

                case 1001://登陆失败
                    Log.d("MCSDK", "Login failure.");
                    MCGClientUserCallback.loginFailCallback("登录失败");
                    break;

                case 1002://登陆取消
                    Log.d("MCSDK", "Login cancel.");
                    break;

                case 1003://切换账号成功
                    SDKDataManager.SdkPlayerId = playerInfo.getPlayerId();
                    SDKDataManager.SdkToken = playerInfo.getToken();
                    MCGClientUserCallback.accountSwitchSuccessCallback("切换账号成功");
                    Log.d("MCSDK", "switch account success, playerInfo: " + playerInfo.toString());
                    break;

                case 1004://切换账号失败
                    Log.d("MCSDK", "switch account failure.");
                    break;

                case 1005://切换账号取消（或关闭）
                    Log.d("MCSDK", "switch account cancel.");
                    break;

                case 1006://注销账号成功
                    MCGClientUserCallback.logoutSuccessCallback("注销账号成功");
                    Log.d("MCSDK", "logout success.");
                    break;

                case 1007://注销账号失败
                    MCGClientUserCallback.logoutFailCallback("注销账号失败");
                    Log.d("MCSDK", "logout failure.");
                    break;

                case 1008://注销账号取消（或关闭）
                    Log.d("MCSDK", "logout cancel.");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Left empty because SDK initialization happens in onCreateWithBundle.
     */
    @Override
    public void initSDK() {

    }

    @Override
    public void onCreateWithBundle(Bundle savedInstanceState) {
        super.onCreateWithBundle(savedInstanceState);
        // init registers both listeners, so account and init results reach the game only after
        // this method has run.
        MCSDK.getInstance().init(UnityPlayer.currentActivity, mSDKAccountCallBackListener, mSDKInitCallBackLister);
        MCSDK.getInstance().onCreate(UnityPlayer.currentActivity, savedInstanceState);
    }

    @Override
    public void login() {
        MCSDK.getInstance().login(UnityPlayer.currentActivity);
    }

    /**
     * The JSON argument is ignored, and this behaves like login().
     */
    @Override
    public void login(JSONObject JsonData) {
        MCSDK.getInstance().login(UnityPlayer.currentActivity);
    }

    @Override
    public void logout() {
        MCSDK.getInstance().logout(UnityPlayer.currentActivity);
    }

    /**
     * Switching is done only by logging out; MCSDK gets no separate switch call.
     */
    @Override
    public void accountSwitch() {
        logout();
    }

    @Override
    public void SubmitData(JSONObject JsonData) {
        upLoadUserData(JsonData);
    }

    /**
     * Only the key "shieldUserPrivateProtocolAutoPopup" is recognized: it returns "1" if the
     * agreement was accepted and "0" if not. Any other key returns an empty string. A null sdkExt
     * throws NullPointerException.
     */
    @Override
    public String extFunc(String sdkExt, JSONObject JsonExt) {
        if (sdkExt.equals("shieldUserPrivateProtocolAutoPopup"))
            return GameInfoSetting.getInstance().isHadAcceptAgreement() ? "1" : "0";
        return "";
    }

    @Override
    public String getGameChannelId() {
        return GameInfoSetting.getInstance().getGameChannelId();
    }

    /**
     * Joins the game id, the stored token and a release flag with '|'. For example, game id "123",
     * token "abc" and a release build give "123|abc|1".
     */
    @Override
    public String getSessionId() {
        String isRelease;
        if (GameInfoSetting.getInstance().isRelease()) {
            isRelease = "1";
        } else {
            isRelease = "0";
        }

        return GameInfoSetting.getInstance().getGameId() + "|" + SDKDataManager.SdkToken + "|" + isRelease;
    }

    /**
     * Returns the id stored by the most recent 1000 or 1003 account event.
     */
    @Override
    public String getUserId() {
        return SDKDataManager.SdkPlayerId;
    }

    @Override
    public String getGameId() {
        return GameInfoSetting.getInstance().getGameId();
    }

    /**
     * MCSDK decides which of the three exit callbacks runs. Only a confirmed exit finishes the
     * game activity.
     */
    @Override
    public void exit() {
        MCSDK.getInstance().exit(UnityPlayer.currentActivity, new ExitCallBackListener() {
            @Override
            public void onExitDialogSuccess() {   //确定退出回调
                Log.d("MCSDK", "sdk exit");
                UnityPlayer.currentActivity.finish();
                //关闭游戏Activity并退出游戏
            }

            @Override
            public void onExitDialogCancel() {    //取消退出回调
                Log.d("MCSDK", "sdk exit cancel");
            }

            // Called when MCSDK shows no exit dialog of its own, so the game shows one. Its
            // positive button finishes the activity. Its negative button only closes the dialog.
            @Override
            public void onNotExitDialog() {       //自定义游戏退出框
                AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
                builder.setTitle("退出游戏");
                builder.setMessage("模拟游戏内置的退出框");
                builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UnityPlayer.currentActivity.finish();
                        //关闭游戏Activity并退出游戏
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
        });
    }

    //上传用户信息
    private void upLoadUserData(JSONObject JsonData) {
        // Maps Data_Type to the numeric type: Create_Role 0, Role_Level_Up 1, Enter_Server 2,
        // Choose_Server 3. Any other value returns without submitting. Every field read with
        // get(...).toString() must be present, or a NullPointerException is thrown.
        int ext_type = 0;
        String dataType = JsonData.get("Data_Type").toString();    //上传数据类型
        switch (dataType) {
            case "Create_Role":
                ext_type = 0;
                break;
            case "Role_Level_Up":
                ext_type = 1;
                break;
            case "Enter_Server":
                ext_type = 2;
                break;
            case "Choose_Server":
                ext_type = 3;
                break;
            default:
                return;
        }

        // The type is passed as a string, so "Enter_Server" becomes "2".
        GameRoleParams param = new GameRoleParams(ext_type + "");
        param.setRoleId(JsonData.get("Role_Id").toString()); //设置角色Id
        param.setRoleName(JsonData.get("Role_Name").toString()); //设置角色名字
        param.setRoleLevel(JsonData.get("Role_Level").toString()); //设置角色级别
        param.setRoleGender("");                                //设置性别
        // Role_Power is the only optional field; when it is absent it is sent as "0".
        if (JsonData.containsKey("Role_Power"))                             //上传的JSON数据中有Role_Power字段，则使用Role_Power
        {
            param.setRolePower(JsonData.getString("Role_Power"));
        } else {
            param.setRolePower("0");
        }
        param.setSavedBalance(JsonData.get("Role_Balance").toString()); //设置余额
        param.setVipLevel(JsonData.get("VIP_Level").toString()); //VIP等级
        param.setPartyName(JsonData.get("Family_Name").toString()); //帮派名称
        param.setPartyId("");
        param.setPartyRoleId("");
        param.setPartyRoleName("");
        param.setProfessionId("");          //职业ID
        param.setProfessionName("");        //职业名称
        param.setFriendList("无");
        param.setRoleCreateTime(JsonData.get("Role_CreateTime").toString()); //设置角色创建时间
        param.setRoleLevelTime(JsonData.get("Role_UpLv_Time").toString());   //设置角色等级变化时间
        param.setServerId(JsonData.get("Server_Id").toString());             //设置单服的Id
        param.setServerName(JsonData.get("Server_Name").toString());         //设置服务器名

        // The game's current time is carried in the ext field.
        param.setExt(JsonData.get("Curr_Time").toString());

        MCSDK.getInstance().submitRoleInfo(UnityPlayer.currentActivity, param);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MCSDK.getInstance().onActivityResult(UnityPlayer.currentActivity, requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        MCSDK.getInstance().onDestroy(UnityPlayer.currentActivity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        MCSDK.getInstance().onNewIntent(UnityPlayer.currentActivity, intent);
    }

    /**
     * Does nothing, even though onSaveInstanceState forwards to MCSDK.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onPause() {
        MCSDK.getInstance().onPause(UnityPlayer.currentActivity);
    }

    @Override
    public void onResume() {
        MCSDK.getInstance().onResume(UnityPlayer.currentActivity);
    }

    @Override
    public void onStop() {
        MCSDK.getInstance().onStop(UnityPlayer.currentActivity);
    }

    @Override
    public void onStart() {
        MCSDK.getInstance().onStart(UnityPlayer.currentActivity);
    }

    @Override
    public void onRestart() {
        MCSDK.getInstance().onRestart(UnityPlayer.currentActivity);
    }


    /**
     * Always returns false, whatever login events have been received.
     */
    @Override
    public boolean isLogined() {
        return false;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        MCSDK.getInstance().onWindowFocusChanged(UnityPlayer.currentActivity, hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MCSDK.getInstance().onRequestPermissionsResult(UnityPlayer.currentActivity, requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        MCSDK.getInstance().onSaveInstanceState(UnityPlayer.currentActivity, outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        MCSDK.getInstance().onConfigurationChanged(UnityPlayer.currentActivity, newConfig);
    }

    /**
     * The toolbar methods and pause are no-ops for this platform.
     */
    @Override
    public void showToolBar() {

    }

    @Override
    public void hideToolbar() {

    }

    @Override
    public void pause() {

    }
}

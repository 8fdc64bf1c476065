package com.pridebex.agent.aidl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.org.suspension.zk.model.JXActivityUtils;
import com.pridebex.agent.othersdk.ExitCallBack;
import com.pridebex.agent.othersdk.MIGAMESDK;
import com.pridebex.agent.sdk.GameArgs;
import com.pridebex.agent.sdk.MyApplication;
import com.pridebex.agent.sdk.SkipActivity;
import com.pridebex.agent.tools.MLog;

/**
 * The agent SDK that the channel drives. In this build it signs in and pays through MIGAMESDK;
 * results come back through MyRemoteService to the SdkCallBack given to callBack.
 */
public class LingliuSdk {
    /**
     * This build pays through the game-center SDK; "0" would open the agent's own charge page.
     */
    private static final String PAY_METHOD = "1";
    private static LingliuSdk sInstance;

    SdkCallBack sdkCallBack;
    private boolean isInit;

    public static synchronized LingliuSdk getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LingliuSdk();
        }
        return sInstance;
    }

    public void setDebug(boolean debug) {
        MLog.setDebug(debug);
    }

    public void outInitLaunch(Activity activity, boolean isLandscape, CallBackListener callBackListener) {
        MIGAMESDK.InitLaunch(activity, isLandscape, callBackListener);
    }

    public void init(String cpid, String gameId, String gkid, String gameName) {
        MyApplication.getAppContext().getGameArgs().setGame(cpid, gameId, gkid, gameName);
        isInit = true;
        reportInit();
    }

    public void callBack(SdkCallBack callBack, String gkid) {
        sdkCallBack = callBack;
        reportInit();
    }

    /**
     * Tells the channel that the agent is initialised, once both init and the callback are known.
     */
    private void reportInit() {
        if (isInit && sdkCallBack != null) {
            try {
                sdkCallBack.initback("0");
            } catch (RemoteException e) {
                MLog.d("initback failed: " + e);
            }
        }
    }

    public void login(Activity activity, String account, String gkid) {
        MIGAMESDK.loginSDK(activity, new Intent());
    }

    public void outLogout(Activity activity) {
        // MIGAMESDK has no logout: the next login asks the game center again.
        MLog.d("outLogout");
    }

    public void pay(Activity activity, String customorderid, String url, String sum, String desc,
                    String callBackData, String gkid) {
        GameArgs gameArgs = MyApplication.getAppContext().getGameArgs();
        Intent intent = new Intent();
        intent.putExtra("account", sum);
        intent.putExtra("cpid", gameArgs.getPublisher());
        intent.putExtra("gameid", gameArgs.getGameno());
        intent.putExtra("desc", desc);
        intent.putExtra("callBackData", callBackData);
        intent.putExtra("merchantsOrder", customorderid);
        intent.putExtra("url", url);
        MIGAMESDK.paySDK(activity, intent, gameArgs.getAccount_id(), sum, PAY_METHOD, "", "");
    }

    public void outQuitCallBack(Activity activity, ExitCallBack exitCallBack) {
        MIGAMESDK.doSdkQuit(activity, exitCallBack);
    }

    public void outQuit(Activity activity) {
        MIGAMESDK.exit(activity);
    }

    public void outInGame(String userInfo) {
        SkipActivity.userInfo = userInfo;
        MIGAMESDK.submitData(userInfo);
    }

    public void outOnCreate(Activity activity) {
        JXActivityUtils.getInstance().setGameActivity(activity);
        MIGAMESDK.initSDK(activity);
    }

    public void outDestroy(Activity activity) {
        MIGAMESDK.onDestroy(activity);
    }

    // MIGAMESDK has no counterpart for the lifecycle events below.

    public void outOnStart(Activity activity) {
    }

    public void outRestart(Activity activity) {
    }

    public void outOnResume(Activity activity) {
    }

    public void outOnPause(Activity activity) {
    }

    public void outOnStop(Activity activity) {
    }

    public void outNewIntent(Activity activity, Intent intent) {
    }

    public void outActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}

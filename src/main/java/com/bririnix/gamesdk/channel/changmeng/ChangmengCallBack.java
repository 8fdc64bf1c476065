/*
 * Receives the Lingliu SDK's result callbacks and passes them on to the ChangmengChannelSDK that
 * created it. A successful login stores a JSON object holding the session id and account id in
 * mUserInfo, then reports success on the main thread. Payment results go straight to the stored
 * pay listener. Init and query results are only logged. An instance is registered with the SDK in
 * ChangmengChannelSDK.onCreate, and it reads that class's public listener fields at the moment
 * each result arrives.
 */
package com.bririnix.gamesdk.channel.changmeng;

import android.app.Activity;
import android.os.RemoteException;

import com.bririnix.gamesdk.component.base.utils.ExecutorsUtil;
import com.bririnix.gamesdk.component.base.utils.LogUtil;
import com.pridebex.agent.aidl.SdkCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联刘SDK回调通知
 *
 */
public class ChangmengCallBack extends SdkCallBack {
    /**
     * A result code of exactly "0" counts as success in loginback and payback; every other code,
     * including null, takes the failure branch.
     */
    private static final String SUCCESS_STATUS = "0";
    private ChangmengChannelSDK mSdk;
    private Activity mActivity;
    private static final String TAG = "ChangmengChannelSDK";


    public ChangmengCallBack(Activity activity, ChangmengChannelSDK sdk) {
        this.mActivity = activity;
        this.mSdk = sdk;
    }

    @Override
    public void initback(String result) throws RemoteException {
        LogUtil.i(TAG, "初始化成功");
    }

    @Override
    public void loginback(String loginSessionId, String loginAccountId, String code, String nick) throws RemoteException {
        if (SUCCESS_STATUS.equals(code)) {
            final JSONObject json = new JSONObject();
            try {
                json.put("sessionid", loginSessionId);
                json.put("accountid", loginAccountId);
                // Stored before the main-thread post, so getChannelServiceCreateOrderInfo can
                // return this session JSON once a login has succeeded, e.g.
                // {"sessionid":"s1","accountid":"a1"}.
                mSdk.mUserInfo = json;
                ExecutorsUtil.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the runnable runs, so it is whichever listener
                        // the most recent login() call stored.
                        mSdk.loginOnSuccess(json.toString(), mSdk.mLoginCallbackListener);
                    }
                });

            } catch (JSONException e) {
                LogUtil.e(TAG, "生成登录JSON失败");
                e.printStackTrace();
            }
        } else {
            LogUtil.e(TAG, "登录失败");
            // Failures are also posted to the main thread, always with code -1 and a fixed
            // message, whatever code the SDK returned.
            ExecutorsUtil.getInstance().postToMainThread(new Runnable() {
                @Override
                public void run() {
                    mSdk.mLoginCallbackListener.onFailure(-1, "登录失败");
                }
            });
        }
    }

    @Override
    public void payback(String msg, String code, String orderNo, String extra, String money, String trxNo) throws RemoteException {
        if (SUCCESS_STATUS.equals(code)) {
            // Unlike login, payment results are not posted to the main thread; the listener runs
            // on whatever thread delivered payback.
            mSdk.payOnSuccess(mSdk.mPayCallbackListener);
        } else {
            LogUtil.e(TAG, "msg=" + msg);
            // The SDK's own message is passed through as the failure text, with code -1.
            mSdk.mPayCallbackListener.onFailure(-1, msg);
        }
    }

    @Override
    public void queryback(String status, String account, String trxNo, String money) throws RemoteException {
        LogUtil.debug_i(TAG, "queryback ----> " + status + " = " + account + "=" + trxNo + " = " + money);
    }
}

/*
 * Base class for channel plug-ins. MCSDK calls initChannel(ChannelBean) first; it stores the
 * settings and then runs the subclass's no-argument initChannel, so getChannelBean is non-null
 * from that hook onward. Subclasses must implement the account, pay, exit and query methods, while
 * the lifecycle hooks default to doing nothing and reportData defaults to logging. Each success
 * helper passes either null or the login JSON to the listener, which is exactly what MCSDK's
 * listeners expect.
 */
package com.bririnix.gamesdk.component.base.parse.channel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bririnix.gamesdk.component.base.interfaces.CallBackListener;
import com.bririnix.gamesdk.component.base.utils.LogUtil;

import java.util.HashMap;

/**
 * A channel plug-in: MCSDK creates the one named in the settings file and hands it every call and
 * lifecycle event. The channel answers through the helpers at the end.
 */
public abstract class Channel {
    private static final String TAG = "Channel";
    private ChannelBean channelBean;

    /**
     * Final so a subclass cannot skip storing the bean; it overrides the protected no-argument
     * initChannel instead.
     */
    public final void initChannel(ChannelBean channelBean) {
        this.channelBean = channelBean;
        // Runs after the field is set, so the subclass can already read getChannelBean inside it.
        initChannel();
    }

    protected abstract void initChannel();

    public abstract void init(Activity activity, CallBackListener initCallBackListener);

    public abstract void login(Activity activity, CallBackListener loginCallBackListener);

    public abstract void switchAccount(Activity activity, CallBackListener switchCallBackListener);

    public abstract void logout(Activity activity, CallBackListener logoutCallBackSuccessListener);

    public abstract void pay(Activity activity, String unionPayInfo, CallBackListener payCallBackListener);

    public abstract void exit(Activity activity, CallBackListener exitCallBackLister);

    public abstract boolean isSupport(int type);

    public abstract String getChannelServiceCreateOrderInfo();

    public void reportData(Activity activity, HashMap<String, String> roleData) {
        // Logs the map through its toString, for example {dataType=1, roleId=7}.
        LogUtil.d(TAG, "reportData " + roleData);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public ChannelBean getChannelBean() {
        // Null until initChannel(ChannelBean) has run.
        return channelBean;
    }

    public boolean isLandscape(Activity activity) {
        // Portrait or undefined orientation gives false.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void initOnSuccess(CallBackListener listener) {
        // MCSDK's init forwards only the fact of success, so no payload is needed.
        listener.onSuccess(null);
    }

    public void loginOnSuccess(String json, CallBackListener listener) {
        // MCSDK parses this JSON for accountid and sessionid; a null json becomes a success with
        // no player.
        listener.onSuccess(json);
    }

    public void logoutOnSuccess(CallBackListener listener) {
        // Null, so MCSDK reports the logout success with no player.
        listener.onSuccess(null);
    }

    public void payOnSuccess(CallBackListener listener) {
        // MCSDK hands the game's own listener to pay, so the game receives onSuccess(null).
        listener.onSuccess(null);
    }

    public void channelExitDialogSuccess(CallBackListener listener) {
        listener.onSuccess(null);
    }

    public void channelExitDialogCancel(CallBackListener listener) {
        // A cancel travels as a failure with code 0, which MCSDK.exit turns into
        // onExitDialogCancel.
        listener.onFailure(0, "exit cancelled");
    }
}

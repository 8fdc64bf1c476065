package com.bririnix.gamesdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bririnix.gamesdk.api.bean.info.AccountEventResult;
import com.bririnix.gamesdk.api.listener.AccountCallBackListener;
import com.bririnix.gamesdk.api.listener.ExitCallBackListener;
import com.bririnix.gamesdk.api.listener.InitCallBackLister;
import com.bririnix.gamesdk.component.base.interfaces.CallBackListener;
import com.pridebex.agent.aidl.MyRemoteService;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.MiErrorCode;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * What the tests share: running the services the app started (Robolectric does not run them by
 * itself), reading a tag's log, a listener that writes down what it is told, and setting the
 * game-center stand-in to answer paid.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Robolectric.buildService(MyRemoteService.class, intent).create().startCommand(0, 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String logOf(String tag) {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    /** Only tests make the game-center stand-in answer paid (0) instead of unpaid. */
    public static void setGameCenterPaid(boolean paid) throws Exception {
        Field payCode = MiCommplatform.class.getDeclaredField("payCode");
        payCode.setAccessible(true);
        payCode.setInt(MiCommplatform.getInstance(), paid ? 0 : MiErrorCode.MI_PAY_FAILURE);
    }

    /** Writes down each answer of the SDK and its channel, and keeps the last account event. */
    public static class Recorder
            implements AccountCallBackListener, InitCallBackLister, ExitCallBackListener, CallBackListener {
        public final StringBuilder said = new StringBuilder();
        public AccountEventResult event;

        @Override
        public void onAccountEventCallBack(AccountEventResult result) {
            event = result;
            said.append(result.getEventType()).append(';');
        }

        @Override
        public void onSuccess() {
            said.append("init;");
        }

        @Override
        public void onSuccess(Object result) {
            said.append("success ").append(result).append(';');
        }

        @Override
        public void onFailure(int code, String msg) {
            said.append("failure;");
        }

        @Override
        public void onExitDialogSuccess() {
            said.append("exit;");
        }

        @Override
        public void onExitDialogCancel() {
            said.append("cancel;");
        }

        @Override
        public void onNotExitDialog() {
            said.append("own dialog;");
        }
    }
}

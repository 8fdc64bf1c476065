/*
 * Started service that turns each start intent into one SdkCallBack call, then stops itself. A
 * login intent first stores the account id in GameArgs and then reports it. sec_confirmation and
 * pay intents both become payback, with status fixed at "0" for sec_confirmation. Unknown flags
 * cause no call.
 */
package com.pridebex.agent.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.pridebex.agent.sdk.MyApplication;
import com.pridebex.agent.tools.MLog;

/**
 * Takes MIGAMESDK's results, told apart by the "flag" extra, to the SdkCallBack registered
 * through LingliuSdk.callBack.
 */
public class MyRemoteService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so only startService reaches this service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read on every start, so the callback most recently passed to LingliuSdk.callBack is
        // used.
        SdkCallBack callBack = LingliuSdk.getInstance(this).sdkCallBack;
        String flag = intent.getStringExtra("flag");
        try {
            if ("login".equals(flag)) {
                String id = intent.getStringExtra("id");
                // Stored before reporting so that a later LingliuSdk.pay can pass it through
                // getAccount_id.
                MyApplication.getAppContext().getGameArgs().setAccount_id(id);
                // Argument order: session id, account id, status "0", nickname.
                callBack.loginback(intent.getStringExtra("sessionid"), id, "0", intent.getStringExtra("nickname"));
            } else if ("sec_confirmation".equals(flag)) {
                // These keys match the extras that LingliuSdk.pay puts in its intent; "account"
                // holds the sum.
                callBack.payback(intent.getStringExtra("desc"), "0", intent.getStringExtra("merchantsOrder"),
                        intent.getStringExtra("callBackData"), intent.getStringExtra("account"), "");
            } else if ("pay".equals(flag)) {
                // Status, order id and sum come from the pay intent's own extras, unlike the fixed
                // "0" above.
                callBack.payback(intent.getStringExtra("msg"), intent.getStringExtra("status"),
                        intent.getStringExtra("customorderid"), intent.getStringExtra("custominfo"),
                        intent.getStringExtra("sum"), "");
            }
        } catch (RemoteException e) {
            // A failed report is only logged; no retry follows.
            MLog.d("report of " + flag + " failed: " + e);
        }
        // stopSelf(startId) stops the service only if no newer start has arrived since this one.
        stopSelf(startId);
        // NOT_STICKY: if the process is killed, the service is not restarted to replay the intent.
        return START_NOT_STICKY;
    }
}

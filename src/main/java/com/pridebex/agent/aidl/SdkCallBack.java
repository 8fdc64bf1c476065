package com.pridebex.agent.aidl;

import android.os.RemoteException;

/**
 * The channel's receiver for the agent's results; MyRemoteService and LingliuSdk report through
 * the one registered with LingliuSdk.callBack.
 */
public abstract class SdkCallBack {

    public abstract void initback(String result) throws RemoteException;

    public abstract void loginback(String loginSessionId, String loginAccountId, String code, String nick)
            throws RemoteException;

    public abstract void payback(String msg, String code, String orderNo, String extra, String money, String trxNo)
            throws RemoteException;

    public abstract void queryback(String status, String account, String trxNo, String money)
            throws RemoteException;
}

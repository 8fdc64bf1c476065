/*
 * Receives each account event that MCSDK sends, as an AccountEventResult.
 */
package com.bririnix.gamesdk.api.listener;

import com.bririnix.gamesdk.api.bean.info.AccountEventResult;

public interface AccountCallBackListener {

    void onAccountEventCallBack(AccountEventResult accountEventResult);
}

/*
 * MCSDK.init reports here whether channel creation and the channel's init succeeded.
 */
package com.bririnix.gamesdk.api.listener;

public interface InitCallBackLister {

    void onSuccess();

    void onFailure(int code, String msg);
}

package com.bririnix.gamesdk.component.base.interfaces;

/**
 * How a channel answers MCSDK.
 */
public interface CallBackListener {

    void onSuccess(Object result);

    void onFailure(int code, String msg);
}

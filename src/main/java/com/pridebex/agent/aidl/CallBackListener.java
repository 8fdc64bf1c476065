package com.pridebex.agent.aidl;

/**
 * Answer of the launch check: its code and whether the agent shows its own quit box.
 */
public interface CallBackListener {

    void callback(int code, boolean isHasExitBox);
}

package com.pridebex.agent.othersdk;

/**
 * Answer of the agent's quit box: true when the user confirms.
 */
public interface ExitCallBack {

    void callback(boolean b);
}

/*
 * Lets the host application extend the agent SDK's MyApplication while leaving the main-process
 * creation hook empty.
 */
package com.bririnix.gamesdk.channel.application;

import com.bririnix.gamesdk.component.base.interfaces.MultiProcessInterface;
import com.pridebex.agent.sdk.MyApplication;

public class ChannelApplication extends MyApplication implements MultiProcessInterface {

    @Override
    public void onCreateMainApplication() {

    }


}

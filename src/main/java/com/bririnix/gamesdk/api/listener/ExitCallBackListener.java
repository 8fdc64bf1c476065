/*
 * MCSDK.exit calls onExitDialogSuccess on confirmation and onExitDialogCancel otherwise.
 */
package com.bririnix.gamesdk.api.listener;

public interface ExitCallBackListener {

    void onExitDialogSuccess();

    void onExitDialogCancel();

    void onNotExitDialog();
}

/*
 * Stand-in for the WeldeNo channel SDK, which can't be had here: the answer to WeldeNo.init.
 */
package com.weldeno.api;

public interface InitCallBack {
    void initFinished(boolean needUpdate);

    void updateDialogClosed();

    void exit();
}

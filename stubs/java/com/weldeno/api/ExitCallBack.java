/*
 * Stand-in for the WeldeNo channel SDK, which can't be had here: the answer to
 * WeldeNo.handleBackAction when the player confirms leaving.
 */
package com.weldeno.api;

public interface ExitCallBack {
    void exit();
}

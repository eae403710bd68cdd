/*
 * Stand-in for the WeldeNo channel SDK, which can't be had here: the answer to WeldeNo.enterGame.
 */
package com.weldeno.api;

public interface EnterGameCallBack {
    void exit();

    void success();
}

/*
 * Stand-in for the WeldeNo channel SDK, which can't be had here: the answer to WeldeNo.updateLevel.
 */
package com.weldeno.api;

public interface UpdateRoleCallBack {
    void success();

    void failed(String message);
}

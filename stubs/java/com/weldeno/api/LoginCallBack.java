/*
 * Stand-in for the WeldeNo channel SDK, which can't be had here: the answer to WeldeNo.login.
 */
package com.weldeno.api;

public interface LoginCallBack {
    void failed(String message);

    void success(String userName, String userId, String token);

    void exit();
}

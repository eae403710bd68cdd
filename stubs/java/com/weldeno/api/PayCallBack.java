/*
 * Stand-in for the WeldeNo channel SDK, which can't be had here: the answer to WeldeNo.onlinePay.
 */
package com.weldeno.api;

public interface PayCallBack {
    void success(String sdkOrderId);

    void failed(String message);
}

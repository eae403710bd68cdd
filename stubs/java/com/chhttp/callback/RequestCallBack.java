/*
 * Part of a small replacement for the HTTP library that the MW analytics SDK imports under
 * com.chhttp, which no registry serves: the answer to HttpUtils.send, given on the thread that
 * sent the request.
 */
package com.chhttp.callback;

import com.chhttp.ResponseInfo;
import com.chhttp.exception.HttpException;

public abstract class RequestCallBack<T> {
    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}

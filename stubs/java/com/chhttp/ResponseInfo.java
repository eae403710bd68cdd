/*
 * Part of a small replacement for the HTTP library that the MW analytics SDK imports under
 * com.chhttp, which no registry serves: a successful answer and its body.
 */
package com.chhttp;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}

/*
 * Part of a small replacement for the HTTP library that the MW analytics SDK imports under
 * com.chhttp, which no registry serves: the request methods it sends with.
 */
package com.chhttp.client;

public class HttpRequest {
    public enum HttpMethod {
        POST
    }
}

/*
 * Part of a small replacement for the HTTP library that the MW analytics SDK imports under
 * com.chhttp, which no registry serves: sends a form request with HttpURLConnection on a thread of
 * its own and answers on that thread, onSuccess for a 2xx status and onFailure otherwise.
 */
package com.chhttp;

import com.chhttp.callback.RequestCallBack;
import com.chhttp.client.HttpRequest;
import com.chhttp.exception.HttpException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    private final int timeout;

    /** @param timeout connect and read timeout in milliseconds */
    public HttpUtils(int timeout) {
        this.timeout = timeout;
    }

    public <T> void send(final HttpRequest.HttpMethod method, final String url,
            final RequestParams params, final RequestCallBack<T> callBack) {
        new Thread(new Runnable() {
            public void run() {
                request(method, url, params, callBack);
            }
        }, "chhttp-send").start();
    }

    @SuppressWarnings("unchecked")
    private <T> void request(HttpRequest.HttpMethod method, String url, RequestParams params,
            RequestCallBack<T> callBack) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod(method.name());
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(params.toFormBody().getBytes("UTF-8"));
            out.close();
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                String message = "HTTP " + status + " " + connection.getResponseMessage();
                callBack.onFailure(new HttpException(message), message);
                return;
            }
            String body = read(connection.getInputStream());
            callBack.onSuccess(new ResponseInfo<T>((T) body));
        } catch (IOException e) {
            callBack.onFailure(new HttpException(e), e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1;) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}

/*
 * Part of a small replacement for the HTTP library that the MW analytics SDK imports under
 * com.chhttp, which no registry serves: the fields of a form body.
 */
package com.chhttp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<String[]> bodyParameters = new ArrayList<String[]>();

    public void addBodyParameter(String name, String value) {
        bodyParameters.add(new String[] { name, value });
    }

    /** The fields URL-encoded as name=value pairs joined with "&". */
    String toFormBody() throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        for (String[] field : bodyParameters) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(field[0], "UTF-8")).append('=')
                    .append(URLEncoder.encode(field[1] == null ? "" : field[1], "UTF-8"));
        }
        return body.toString();
    }
}

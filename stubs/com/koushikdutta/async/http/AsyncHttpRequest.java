// Stand-in for AndroidAsync (koushikdutta, not served): method, uri, headers, timeout and body of one request.
package com.koushikdutta.async.http;

import android.net.Uri;

import com.koushikdutta.async.http.body.AsyncHttpRequestBody;

import java.util.LinkedHashMap;
import java.util.Map;

public class AsyncHttpRequest {
    final Uri uri;
    final String method;
    final Map<String, String> headers = new LinkedHashMap<>();
    int timeout = 30000;
    AsyncHttpRequestBody body;

    public AsyncHttpRequest(Uri uri, String method) {
        this.uri = uri;
        this.method = method;
    }

    public AsyncHttpRequest setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public AsyncHttpRequest setHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public void setBody(AsyncHttpRequestBody body) {
        this.body = body;
    }
}

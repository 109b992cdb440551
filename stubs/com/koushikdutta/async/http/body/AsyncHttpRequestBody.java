// Stand-in for AndroidAsync (koushikdutta, not served): the body of an AsyncHttpRequest.
package com.koushikdutta.async.http.body;

public interface AsyncHttpRequestBody<T> {
    String getContentType();

    byte[] toBytes();
}

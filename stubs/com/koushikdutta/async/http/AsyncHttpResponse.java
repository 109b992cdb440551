// Stand-in for AndroidAsync (koushikdutta, not served): the status of a finished request.
package com.koushikdutta.async.http;

public interface AsyncHttpResponse {
    int code();
}

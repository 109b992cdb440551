/*
 * Sends an asynchronous JSON request through the shared default AsyncHttpClient, with the response
 * body handed to the caller's StringCallback rather than returned.
 */
package com.samsung.multiscreen.http;

import android.net.Uri;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpRequest;

import java.util.Map;

import org.json.JSONObject;

public class JsonHttpClient {

    /**
     * Converts a Map to an object of type T.
     */
    public static interface MapConverter<T> {
        public T convert(Map<String, Object> map);
    }

    public static void sendJsonRequest(final Uri uri, String method, int timeout, Map<String, Object> body, final AsyncHttpClient.StringCallback callback) {
        AsyncHttpRequest request = new AsyncHttpRequest(uri, method);
        // A timeout of zero or below falls back to 1000 * 30 = 30000.
        request.setTimeout(timeout > 0 ? timeout : 1000 * 30);
        // The JSON content type is set even when no body is attached.
        request.setHeader("Content-Type", "application/json");
        if (body != null) {
            JSONObject json = new JSONObject(body);
            request.setBody(new com.koushikdutta.async.http.body.JSONObjectBody(json));
        }
        AsyncHttpClient.getDefaultInstance().executeString(request, callback);
    }
}

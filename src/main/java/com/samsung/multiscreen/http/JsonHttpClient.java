package com.samsung.multiscreen.http;

import android.net.Uri;

import com.koushikdutta.async.http.c_2;
import com.koushikdutta.async.http.k;

import java.util.Map;

import org.json.JSONObject;

public class JsonHttpClient {

    /**
     * Converts a Map to an object of type T.
     */
    public static interface MapConverter<T> {
        public T convert(Map<String, Object> map);
    }

    public static void sendJsonRequest(final Uri uri, String method, int timeout, Map<String, Object> body, final c_2.f_2 callback) {
        k request = new k(uri, method);
        // A timeout of zero or less is replaced by 30,000 (1000 * 30).
        request.n(timeout > 0 ? timeout : 1000 * 30);
        request.m("Content-Type", "application/json");
        // When body is null, no body is attached. The JSON Content-Type header is still set.
        if (body != null) {
            JSONObject json = new JSONObject(body);
            request.l(new com.koushikdutta.async.http.z.a(json));
        }
        c_2.j().i(request, callback);
    }
}

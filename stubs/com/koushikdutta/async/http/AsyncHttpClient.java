// Stand-in for AndroidAsync (koushikdutta, not served): runs each request on a background thread with HttpURLConnection.
package com.koushikdutta.async.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class AsyncHttpClient {
    private static final AsyncHttpClient DEFAULT = new AsyncHttpClient();

    public static AsyncHttpClient getDefaultInstance() {
        return DEFAULT;
    }

    public abstract static class StringCallback {
        public abstract void onCompleted(Exception e, AsyncHttpResponse source, String result);
    }

    /** Sends the request and hands the response body, read as UTF-8, to the callback. */
    public void executeString(final AsyncHttpRequest request, final StringCallback callback) {
        // Each call here starts its own thread and returns nothing, whereas the library's
        // executeString returns a Future for the response body.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
                    connection.setRequestMethod(request.method);
                    connection.setConnectTimeout(request.timeout);
                    connection.setReadTimeout(request.timeout);
                    for (Map.Entry<String, String> header : request.headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    if (request.body != null) {
                        connection.setDoOutput(true);
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(request.body.toBytes());
                        }
                    }
                    final int code = connection.getResponseCode();
                    InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    if (in != null) {
                        try (InputStream stream = in) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = stream.read(buffer)) > 0; ) {
                                bytes.write(buffer, 0, n);
                            }
                        }
                    }
                    callback.onCompleted(null, new AsyncHttpResponse() {
                        @Override
                        public int code() {
                            return code;
                        }
                    }, new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    callback.onCompleted(e, null, null);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}

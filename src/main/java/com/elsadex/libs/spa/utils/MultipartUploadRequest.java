/*
 * Sends one multipart/form-data POST. The constructor opens and configures the connection, each
 * addFile streams one part straight into the request body, and execute writes the closing
 * boundary, reads the answer and disconnects. The output stream opens lazily on the first addFile,
 * so headers added after that cannot join the request. A non-200 answer is also queued as an error
 * log entry on the given uploader.
 */
package com.elsadex.libs.spa.utils;

import com.elsadex.libs.spa.RetryingUploader;
import com.elsadex.libs.spa.callbacks.ResponseCallback;
import com.elsadex.libs.spa.models.logging.LogEntry;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;

/**
 * Single use, like HttpPostRequest: a multipart/form-data POST of files over TLS. Headers go
 * before the first addFile; execute ends the body, reports 200 as success and anything else as a
 * failure, and leaves exceptions to the caller.
 */
class MultipartUploadRequest {
    private static final String LINE_END = "\r\n";

    /**
     * The boundary separates the parts and must not occur in the file data; the millisecond suffix
     * makes it differ between requests.
     */
    private final String boundary = "SPAUpload" + System.currentTimeMillis();
    private final java.net.HttpURLConnection connection;
    private final RetryingUploader logger;
    /**
     * Null until the first addFile; execute checks it to tell whether any part was written.
     */
    private DataOutputStream body;

    MultipartUploadRequest(String url, RetryingUploader logger) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        this.logger = logger;
        this.connection = (java.net.HttpURLConnection) new URL(url).openConnection();
        // Both timeouts are 60000 ms, one minute for connecting and one minute for each read.
        this.connection.setReadTimeout(60000);
        this.connection.setConnectTimeout(60000);
        this.connection.setRequestMethod("POST");
        this.connection.setUseCaches(false);
        this.connection.setDoOutput(true);
        this.connection.setDoInput(true);
        // Only HTTPS connections get TlsSocketFactory; a plain http URL is sent without it.
        if (connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(new TlsSocketFactory());
        }
        this.connection.addRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        this.connection.addRequestProperty("Accept", "application/json");
    }

    void addHeader(String key, String value) {
        connection.addRequestProperty(key, value);
    }

    void addFile(String fieldName, File file) throws IOException {
        // Opening the output stream commits the request headers, which is why addHeader must come
        // first: HttpURLConnection rejects new request properties once it is connected.
        if (body == null) {
            body = new DataOutputStream(connection.getOutputStream());
        }
        // Guessed from the file name's extension, e.g. photo.jpg gives image/jpeg; an unknown
        // extension gives null, and the part falls back to application/octet-stream.
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
        body.writeBytes("--" + boundary + LINE_END);
        body.writeBytes("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + file.getName() + "\"" + LINE_END);
        body.writeBytes("Content-Type: " + (mimeType != null ? mimeType : "application/octet-stream") + LINE_END + LINE_END);
        try (FileInputStream in = new FileInputStream(file)) {
            // Copies in 8 KB chunks so a large file is never held whole in memory;
            // try-with-resources closes the file even if writing fails.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
        }
        // Each part's data ends with CRLF before the next boundary line.
        body.writeBytes(LINE_END);
    }

    void execute(ResponseCallback callback) throws IOException {
        try {
            if (body != null) {
                // The closing boundary is the boundary followed by two dashes; with no files the
                // body stays empty and nothing is written.
                body.writeBytes("--" + boundary + "--" + LINE_END);
                body.close();
            }
            // getResponseCode sends the request if it has not been sent yet and blocks until the
            // status line arrives.
            int statusCode = connection.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                StringBuilder text = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Lines are joined without their line breaks, which keeps a JSON answer
                        // parseable.
                        text.append(line);
                    }
                }
                callback.onSuccess(text.toString(), statusCode);
            } else {
                logger.enqueue(new LogEntry("Error", "", "Upload answered " + statusCode, 0, "PhotolabFileUpload"));
                // The failure gets the HTTP reason phrase and the status code.
                callback.onFailure(connection.getResponseMessage(), statusCode);
            }
        } finally {
            // Runs after either callback, and also when reading or a callback throws, so the
            // connection is always released.
            connection.disconnect();
        }
    }
}

/*
 * Sends lists of LogEntry to the log URL that LogEndpoint works out from the environment and the
 * production log URL given at construction. Each postLogs call opens its own connection, writes
 * the list as JSON made by Gson, reads the status and disconnects, whether the post succeeds or
 * throws.
 */
package com.elsadex.libs.spa;

import com.elsadex.libs.spa.models.logging.LogEndpoint;
import com.elsadex.libs.spa.models.logging.LogEntry;
import com.elsadex.libs.spa.utils.TlsSocketFactory;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

/** Talks to the print shop's log service of one environment, authorised by the API key. */
public class ApiConnector {
    private final String apiKey;
    private final URL logUrl;

    public ApiConnector(String apiKey, FujifilmSPA.SdkEnvironment environment, String productionLogUrl) throws MalformedURLException {
        this.apiKey = apiKey;
        this.logUrl = new LogEndpoint(environment, productionLogUrl).getLogUrl();
    }

    /** Posts the entries as one JSON array; true only when the service answers 200. */
    public boolean postLogs(List<LogEntry> entries) throws IOException {
        // LogEndpoint may give no URL; then nothing is sent and the post counts as failed.
        if (logUrl == null) {
            return false;
        }
        HttpURLConnection connection = (HttpURLConnection) logUrl.openConnection();
        try {
            // Only HTTPS connections get the TlsSocketFactory; a plain HTTP URL keeps the default
            // socket setup.
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(new TlsSocketFactory());
            }
            // 60000 ms, one minute each for connecting and for reading the answer.
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Authorization", "ApiKey=" + apiKey);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new Gson().toJson(entries).getBytes(StandardCharsets.UTF_8));
            }
            // Any other status, including other 2xx codes such as 201 or 204, returns false.
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (GeneralSecurityException e) {
            // A GeneralSecurityException from setting up TLS is wrapped, so callers deal with
            // IOException alone.
            throw new IOException(e);
        } finally {
            connection.disconnect();
        }
    }
}

/*
 * Sends one JSON POST and reports the result through a ResponseCallback. The constructor opens and
 * configures the connection with one-minute timeouts, JSON headers and a TlsSocketFactory for
 * HTTPS. setHeader and writeUrlPayload must come before execute, which reads the status, delivers
 * the body or an error, and disconnects. Because execute nulls the connection, each instance
 * serves a single request.
 */
package com.elsadex.libs.spa.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elsadex.libs.spa.RetryingUploader;
import com.elsadex.libs.spa.callbacks.ResponseCallback;
import com.elsadex.libs.spa.models.logging.LogEntry;

class HttpPostRequest {
    private java.net.HttpURLConnection connection;
    private RetryingUploader logger;

    public HttpPostRequest(String url, RetryingUploader logger) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        this.logger = logger;
        URL urlObject = new URL(url);
        this.connection = (java.net.HttpURLConnection) urlObject.openConnection();
        // Both timeouts are in milliseconds, so a stalled connect or read ends after one minute,
        // and execute reports it as status 408.
        this.connection.setReadTimeout(60000);
        this.connection.setConnectTimeout(60000);
        this.connection.setRequestMethod("POST");
        this.connection.setUseCaches(false);
        this.connection.setDoOutput(true);
        this.connection.setDoInput(true);

        if (connection instanceof HttpsURLConnection) {
            TlsSocketFactory socketFactory = new TlsSocketFactory();
            ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
        }

        this.connection.addRequestProperty("Content-Type", "application/json");
        this.connection.addRequestProperty("Accept", "application/json");
    }

    /**
     * setRequestProperty replaces any earlier value for the key, unlike the addRequestProperty
     * calls in the constructor. It has effect only before the request is sent.
     */
    public void setHeader(String key, String value) {
        connection.setRequestProperty(key, value);
    }

    public void execute(ResponseCallback callback) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // getResponseCode sends the request if it has not been sent yet and waits for the
            // status line.
            int statusCode = this.connection.getResponseCode();
            // Only 200 counts as success. Any other status, including other 2xx codes, goes to
            // onFailure with the server's reason phrase.
            if (statusCode == HttpURLConnection.HTTP_OK) {
                InputStream in = this.connection.getInputStream();
                InputStreamReader is = new InputStreamReader(in);
                BufferedReader br = new BufferedReader(is);
                String read;

                // readLine drops line breaks, so a multi-line body reaches onSuccess joined into
                // one line.
                while ((read = br.readLine()) != null) {
                    stringBuilder.append(read);
                }

                callback.onSuccess(stringBuilder.toString(), statusCode);

                is.close();
                br.close();
            }
            else {
                callback.onFailure(this.connection.getResponseMessage(), statusCode);
            }
        } catch (SocketTimeoutException ex) {
            callback.onFailure(ex.getLocalizedMessage(), 408);
            logger.enqueue(new LogEntry("Error", Arrays.toString(ex.getStackTrace()), ex.getMessage(), 0, "PhotolabFileURLUpload"));
        }catch (Exception ex) {
            callback.onFailure(ex.getLocalizedMessage(), 400);
            logger.enqueue(new LogEntry("Error", Arrays.toString(ex.getStackTrace()), ex.getMessage(), 0, "PhotolabFileURLUpload"));
        }
        finally {
            // Runs after every outcome. Nulling the connection makes the instance single-use.
            this.connection.disconnect();
            this.connection = null;
        }
    }

    /**
     * Writes the body as a one-element JSON array holding Url and, when given,
     * AuthorizationHeaderValue. A null header value gives [{"Url":"u"}]. Closing the writer closes
     * the request stream, so this must run before execute.
     */
    public void writeUrlPayload(String url, String authorizationHeaderValue) throws IOException, JSONException {
        JSONArray array = new JSONArray();
        JSONObject request = new JSONObject();
        request.put("Url", url);
        if (authorizationHeaderValue != null) {
            request.put("AuthorizationHeaderValue", authorizationHeaderValue);
        }
        array.put(request);
        DataOutputStream writer = new DataOutputStream(this.connection.getOutputStream());
        writer.writeChars(array.toString());
        writer.flush();
        writer.close();
    }
}

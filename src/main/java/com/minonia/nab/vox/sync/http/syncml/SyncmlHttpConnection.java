/*
 * Sends one SyncML payload per doSend call as an HTTP POST with the WBXML media type, through an
 * OkHttp call that the network manager builds with the application's network config. Headers come
 * from buildHeaders for the payload length. A status outside the 2xx range becomes a
 * BHttpException whose first argument separates bad credentials, forbidden, precondition failed,
 * the server errors 500/502/503/504 and everything else. On success the body stream goes to
 * readResponse, and the count it returns is also what doSend returns. The current call is kept in
 * a field while it runs, so reset() can cancel it.
 */
package com.minonia.nab.vox.sync.http.syncml;

import android.text.TextUtils;

import app.common.CommonHelpers;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.okhttp.OkHttpCall;
import com.minonia.nab.vox.sync.engine.engineclient.BSyncInfos;
import com.minonia.nab.vox.sync.engine.engineclient.SyncEventMarker;
import com.minonia.nab.vox.sync.http.AbstractHttpSync;
import com.minonia.nab.vox.sync.http.BHttpException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class SyncmlHttpConnection extends AbstractHttpSync {
    private NetworkManager networkClient;
    /**
     * Set just before execute() and cleared in doSend's finally, so it is non-null only while a
     * request is in flight; reset() cancels through it.
     */
    private OkHttpCall call;

    public SyncmlHttpConnection(NetworkManager client, BSyncInfos infos, SyncEventMarker marker, byte[] bArr) {
        super(infos, marker, bArr);
        this.networkClient = client;
    }

    @Override
    protected void beforeRequest() {
    }

    @Override
    protected void resetConnection() {
    }

    @Override
    protected void reset() {
        // The field is read once into a local, so the null check and cancel() act on the same
        // reference even if doSend's finally clears the field in between.
        OkHttpCall call = this.call;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    protected String getLogTag() {
        return "";
    }

    @Override
    protected int doSend(String serverUrl, byte[] payloadBytes, boolean isLastPayload) throws BHttpException {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(serverUrl);
        requestBuilder.method("POST", RequestBody.create(MediaType.get("application/vnd.syncml+wbxml"), payloadBytes));

        // buildHeaders' result is cast to HashMap and each key and value to String, so it must
        // return string pairs. Each pair is logged and then added as a request header.
        for (Map.Entry<?, ?> entry : ((HashMap<?, ?>) buildHeaders(payloadBytes.length)).entrySet()) {
            this.log.debug("NabCoreServices", CommonHelpers.newBuilder("SYNC - addHTTPHeaderField: HTTP Header Field: ").append((String) entry.getKey()).append(":").append((String) entry.getValue()).toString());
            requestBuilder.addHeader((String) entry.getKey(), (String) entry.getValue());
        }
        Request request = requestBuilder.build();
        int bytesRead = 0;
        try {
            // The call is stored before execute() blocks, which lets reset() reach and cancel it
            // while the request is running.
            Response response = (this.call = this.networkClient.newOkHttpCall(this.syncInfos.getApplicationConfig().networkConfig, request)).execute();
            String contentSize = response.header("contentSize");
            int expectedSize;
            // The contentSize response header becomes expectedSize; a missing, empty or
            // non-numeric header gives 0. For example, "abc" gives 0 and "512" gives 512.
            if (!TextUtils.isEmpty(contentSize)) {
                try {
                    expectedSize = Integer.parseInt(contentSize);
                } catch (NumberFormatException unused) {
                    expectedSize = 0;
                }
            } else {
                expectedSize = 0;
            }
            ResponseBody body = response.body();
            int code = response.code();
            if (code < 200 || code >= 300) {
                String content;
                if (body == null) {
                    content = null;
                } else {
                    // The body text is read only to be carried in the error message.
                    content = body.string();
                }
                if (code == 401) {
                    throw new BHttpException(25, code, "Bad credentials (401)", content);
                }
                if (code == 403) {
                    throw new BHttpException(26, code, "Forbidden (403)");
                }
                if (code == 412) {
                    throw new BHttpException(29, "PRECONDITION_FAILED (412)");
                }
                // For example, 404 falls through to code 16, while 503 passes this test and throws
                // code 27 on the next line.
                if (code != 500 && code != 502 && code != 503 && code != 504) {
                    throw new BHttpException(16, code, "Commnunication error: " + code + ", content=" + content);
                }
                throw new BHttpException(27, code, "Forbidden (500, 502, 503, 504), content=" + content);
            }
            cancelRequest();
            // contentLength() is a long narrowed to int, and OkHttp reports -1 when the length is
            // unknown; both values go to readResponse along with expectedSize.
            bytesRead = readResponse(body.byteStream(), (int) body.contentLength(), expectedSize, null, this.requestBody);
            this.log.debug("NabCoreServices", "OK HTTP SYNC - RECEIVE - retcode : " + code + " size :" + bytesRead);
        } catch (BHttpException e) {
            throw e;
        } catch (IOException e) {
            this.log.error("NabCoreServices", "OK HTTP SYNC - IOException", e, new Object[0]);
            throw new BHttpException(23, e.toString());
        } catch (Exception e) {
            this.log.error("NabCoreServices", "OK HTTP SYNC - UnknownException.", e, new Object[0]);
            throw new BHttpException(16, e.toString());
        } finally {
            this.log.debug("NabCoreServices", CommonHelpers.concatInt("OK HTTP SYNC - BHttpConnection.send(): bytesRead = ", bytesRead));
            this.call = null;
        }
        return bytesRead;
    }
}

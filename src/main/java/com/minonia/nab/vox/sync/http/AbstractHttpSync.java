/*
 * Sends one request body over HTTP with retries and reads the reply, leaving the transfer itself
 * to subclasses through doSend, beforeRequest, reset, resetConnection and getLogTag. sendRequest
 * may gzip the body, then loops calling beforeRequest and doSend until it gets a non-empty reply,
 * hits a fatal error, or abort sets finished. buildHeaders and readResponse are helpers for
 * subclasses. buildHeaders reads the contentLength that sendRequest set for the current body, and
 * readResponse adds to the bytesReceived total.
 */
package com.minonia.nab.vox.sync.http;

import android.content.Context;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.engine.engineclient.BSyncInfos;
import com.minonia.nab.vox.sync.engine.engineclient.SyncClient;
import com.minonia.nab.vox.sync.engine.engineclient.SyncEventMarker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import sync.util.device.DeviceInfo;

public abstract class AbstractHttpSync {

    /**
     * Shared by every instance and incremented once per sendRequest call; it forms the first half
     * of the msgId parameter.
     */
    protected static int requestCounter = 0;

    protected byte[] requestBody;
    protected Context context;
    protected Logger log;

    protected boolean resume;
    protected boolean finished;
    protected BSyncInfos syncInfos;
    protected SyncEventMarker syncEventMarker;
    protected String syncType;
    protected int bytesSent;
    /**
     * Running total over all readResponse calls on this instance; nothing here resets it.
     */
    protected int bytesReceived;
    protected HttpParams httpParams;
    /**
     * -1 when the current body goes out uncompressed; otherwise the body's length before gzip, set
     * by sendRequest and read by buildHeaders.
     */
    protected long contentLength = -1;

    protected AbstractHttpSync(BSyncInfos syncInfos, SyncEventMarker syncEventMarker, byte[] requestBody) {
        this.syncInfos = syncInfos;
        this.syncEventMarker = syncEventMarker;
        this.requestBody = requestBody;
        this.bytesSent = 0;
        this.bytesReceived = 0;
        context = syncInfos.getContext();
        log = syncInfos.getLog();
        // Falls back to a default HttpParams, so later code can call httpParams methods even when
        // the sync infos supply none.
        httpParams = syncInfos.getHttpParams() != null ? syncInfos.getHttpParams()
                : new HttpParams(log);
    }

    /**
     * Builds headers for a body of length bytes as sent on the wire. The x-vox headers that depend
     * on syncInfos are skipped when it is null. A later put replaces an earlier one with the same
     * key, so configured headers can override user-agent and the x-vox values, while
     * Accept-Encoding is put last and wins over a configured one.
     */
    protected Map<String, String> buildHeaders(int length) {
        Map<String, String> headers = new HashMap<>();
        if (syncInfos != null) {
            headers.put("x-vox-key",
                    DeviceInfo.getXVoxKey(context, this.log));
            if (syncType != null) {
                headers.put("x-vox-synctype", syncType);
            }
            if (resume) {
                headers.put("x-vox-resume", "TRUE");
            }
            if (syncInfos.isFirstSync()) {
                headers.put("x-vox-first-use",
                        "true");
            }
            headers.put("x-vox-transport", syncInfos.getNetworkType());
            String appId = syncInfos.getAppId();
            if ((appId != null) && (appId.length() > 0)) {
                headers.put("appId", appId);
            }
        }

        // Example: a 1000-byte body gzipped to 400 bytes gives contentLength 1000 and length 400,
        // so x-vox-compressed-len is 400 and x-vox-content-length is 1000; an uncompressed body
        // sends only x-vox-content-length equal to length.
        if (contentLength > 0) {
            // c2s operation is in gzip
            headers.put("x-vox-compressed-len",
                    Integer.toString(length));
            headers.put("Content-Encoding", "gzip");
            headers.put("x-vox-content-length",
                    Long.toString(contentLength));
        } else {
            headers.put("x-vox-content-length", Integer.toString(length));
        }

        //Add in configured HTTP header params .......................
        if (httpParams != null) {
            String userAgent = httpParams.getUserAgent();
            // The HttpParams default is the empty string, not null, so this header is sent unless
            // the user agent was set to null.
            if (userAgent != null) {
                log.debug("NabCoreServices",
                        "SYNC - setHTTPHeaderFields: User-Agent: " + userAgent);
                headers.put("user-agent", userAgent);
            }

            // Building headers has a side effect: the subclass connection is reset when either
            // flag is set.
            if (httpParams.isFollowRedirects()
                    || httpParams.isRetryOnFailure()) {
                resetConnection();
            }

            Map<String, String> pHeaders = httpParams.getHeaders();
            if (pHeaders != null) {
                int pHeadersLength = pHeaders.size();
                if (pHeadersLength > 0) {

                    for (Map.Entry<String, String> kv : pHeaders.entrySet()) {
                        String header = kv.getKey();
                        String headerValue = kv.getValue();
                        // A null value drops that configured header instead of storing null in the
                        // map.
                        if (headerValue != null) {
                            headers.put(header, headerValue);
                        } else {
                            log.debug("NabCoreServices",
                                    "SYNC - setHTTPHeaderFields: HTTP Header Field cancelled as key " + header
                                            + " is set to null");
                        }
                    }
                }
            }
        }

        if (httpParams.isGzipEnabled()) {
            headers.put("Accept-Encoding", "gzip");
        }
        return headers;
    }

    public int getBytesReceived() {
        return bytesReceived;
    }

    public int getBytesSent() {
        return bytesSent;
    }

    /**
     * Reports event 2 to the marker, which must be a SyncClient or the cast throws, then clears it
     * so a second call does nothing.
     */
    protected void cancelRequest() {
        if (syncEventMarker != null) {
            ((SyncClient) syncEventMarker).onSyncEvent(2, 0, null);
            syncEventMarker = null;
        }
    }

    /**
     * <p>
     * Reads a http response.
     * </p>
     * 
     * @param input Input stream to read from.
     * @param inputLength Length of response, if known, otherwise -1.
     * @param maxExpectedSize the maximum expected response size, used only when length is unknown
     *        otherwise -1.
     * @param contentEncoding Content encoding of the response (not used).
     * @param responseBuffer Response buffer. if null a new buffer is allocated.
     * @return response size.
     * 
     * @throws IOException Exception on connection.
     * @throws NullPointerException if input stream is null.
     */
    protected int readResponse(InputStream input, int inputLength, int maxExpectedSize, String contentEncoding, byte[] responseBuffer) throws IOException {
        int n = 0, off = 0, len = 0;
        InputStream dataStream = input;
        // A null encoding makes uncompressResponse return input itself, so dataStream equals input
        // here and the maxExpectedSize fallback applies whenever the length is unknown.
        try {
            // Decode response if it is compressed
            dataStream = uncompressResponse(input, null);
            len = inputLength;

            //If the decompressed stream is the same as input stream, the content is not compressed,
            // and we can trust on the header value: do not use max expected size.
            if ((len == -1) && (dataStream == input) && (maxExpectedSize > 0)) {
                len = maxExpectedSize;
            }

            // parse server response
            if (len > 0 || responseBuffer != null) {
                log.debug("NabCoreServices",
                        "HTTP SYNC - readResponse len " + len);
                byte[] readBuffer = responseBuffer;
                boolean countOnly = false;
                // With no buffer, bytes are read and thrown away through a scratch array of at
                // most 8192 bytes, reused from offset 0, so only the count is kept. A buffer
                // smaller than len cuts the read to the buffer's size. An unknown length (-1) with
                // a buffer reads until the buffer is full or the stream ends. Example: len 20000
                // and no buffer give an 8192-byte array, read in chunks of up to 8192 until 20000
                // bytes or end of stream.
                if (responseBuffer == null) {
                    // the bytes are only counted: read them through a buffer of bounded size.
                    readBuffer = new byte[Math.min(len, 8192)];
                    countOnly = true;
                } else if (len > responseBuffer.length) {
                    log.error("NabCoreServices",
                            "HTTP SYNC - BHttpConnection.send(): size received greater than max expected ("
                                    + len + ", " + responseBuffer.length + ")");
                    len = responseBuffer.length;
                } else if (len == -1) {
                    len = responseBuffer.length;
                }
                // Stops after len bytes or at end of stream (-1); a read that returns 0 leaves off
                // unchanged and the loop goes round again.
                while ((off < len) && (n != -1)) {
                    n = countOnly
                            ? dataStream.read(readBuffer, 0, Math.min(readBuffer.length, (len - off)))
                            : dataStream.read(readBuffer, off, (len - off));
                    log.debug("NabCoreServices",
                            "HTTP SYNC - readResponse input.read " + n);
                    if (n > 0) {
                        off += n;
                    }
                }
                bytesReceived += off;
            }

            // Returns 0 without reading when the length is zero or unknown and no buffer was
            // given.
            return off;
        } finally {
            log.debug("NabCoreServices",
                    "HTTP SYNC - BHttpConnection.send(): size received = " + len + ", bytesRead = " + off);
            // Closing here also closes the caller's input stream, since dataStream is that stream
            // or wraps it.
            if (dataStream != null) {
                try {
                    dataStream.close();
                } catch (IOException ex) {
                    log.error("NabCoreServices",
                            "HTTP SYNC - IOException on inputStream.close().", ex,
                            new Object[0]);
                }
            }
        }
    }

    /**
     * <p>
     * Send data to server using the supplied network connection.
     * </p>
     * 
     * @param url Url to be called.
     * @param data Data to be send.
     * @return The data size received from server.
     * @throws IOException Exception on connection.
     * @throws BHttpException Exception on http connection.
     * @throws HttpRedirectException Exception on http redirection.
     */
    public int sendRequest(String url, byte[] data) throws IOException, BHttpException {
        // Cleared on each call so that headers for this request never report compression left over
        // from an earlier body.
        contentLength = -1;

        String logmsg = data != null ? "HTTP SYNC - SEND , Url : " + url + " data size = " + data.length :
            "HTTP SYNC - SEND , Url : " + url;
        if (httpParams != null) {
            // the log tag is requested but not added to the message
            getLogTag();
        }
        this.log.debug("NabCoreServices", logmsg);

        // Compression is tried only when gzip is enabled and the body is over 256 bytes, and it is
        // kept only if it makes the body smaller.
        if (httpParams.isGzipEnabled() && ((data != null) && (data.length > 256))) {
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            GZIPOutputStream gzipOut = null;
            try {
                gzipOut = new GZIPOutputStream(compressed, 6);
                gzipOut.write(data);
            } catch (IOException e) {
                log.error("NabCoreServices",
                        "HTTP SYNC - gzip() " + "IOException while processing", e,
                        new Object[0]);
            }
            if (gzipOut != null) {
                try {
                    gzipOut.close();
                } catch (IOException e) {
                    log.error("NabCoreServices",
                            "HTTP SYNC - gzip() " + "IOException while closing", e,
                            new Object[0]);
                }
            }
            byte[] compressedData = compressed.toByteArray();

            log.debug("NabCoreServices", "HTTP SYNC - gzip() " + data.length
                    + " -> " + compressedData.length);
            this.log.debug("NabCoreServices",
                    "SYNC - sendRequest: gzip POST "
                            + (data.length + " --> " + compressedData.length));
            if (compressedData.length < data.length) {
                // c2s operation is in gzip
                contentLength = data.length;
                data = compressedData;
            }
        }

        // Retries of this call reuse the same number: counter 3 on its second attempt (retry 1)
        // gives msgId=3-1, joined with & when the URL already has a query.
        ++requestCounter;
        int retry = 0;

        int result = 0;
        // Ends on a non-empty reply, on a thrown exception, or once abort has set finished; after
        // an abort with no success the result stays 0.
        while (!finished)
        {
            String requestUrl = syncInfos != null && syncInfos.addsMsgIdParameter()
                    ? url.indexOf('?') == -1 ? url + "?msgId=" + requestCounter + "-" + retry
                            : url + "&msgId=" + requestCounter + "-" + retry
                    : url;

            beforeRequest();
            int bytesRead = 0;

            try {
                bytesRead = doSend(requestUrl, data, true);
                if (bytesRead != 0) {
                    result = bytesRead;
                    break;
                }
                log.error("NabCoreServices", "SYNC - received 0 bytes. Communication error.");
                // An empty reply becomes exception type 27, which the clause below treats like any
                // other retryable failure.
                throw new BHttpException(27, "Empty server response.");
            } catch (HttpRedirectException re) {
                throw re;
            } catch (BHttpException be) {
                // Types 25 and 26 end the request at once, and type 23 is thrown on its first
                // failure. Other types are retried while retry does not exceed the configured
                // count, or 1 when there is no HttpParams. With the default retryCount of 0, the
                // first failure is rethrown because retry becomes 1.
                if (be.getExceptionType() == 25
                        || be.getExceptionType() == 26) {
                    throw be;
                }
                ++retry;
                log.error("NabCoreServices", "SYNC - redo = " + retry);
                /* Default to 1 retry */
                if (httpParams == null) {
                    if (retry > 1 || (be.getExceptionType() == 23)) {
                        throw be;
                    }
                } else if (retry > httpParams.getRetryCount() || (be.getExceptionType() == 23)) {
                        throw be;
                }
                try {
                    // Waits the configured delay between attempts; if the sleep fails, for example
                    // on interrupt, that is only logged.
                    Thread.sleep((syncInfos != null ? syncInfos.getRetryDelay() : 0));
                } catch (Exception e1) {
                    log.error("NabCoreServices", "", e1, new Object[0]);
                }
            } catch (IOException e) {
                throw e;
            }
        }
        return result;
    }

    public void setResume(boolean value) {
        this.resume = value;
    }

    public void setSyncType(String aSyncType) {
        this.syncType = aSyncType;
    }

    /**
     * Cancels the current connection.
     */
    public void abort() {
        // reset runs before finished is set. sendRequest checks finished only at the top of each
        // attempt, so the flag alone does not stop an attempt already under way.
        reset();
        finished = true;
    }

    /**
     * Wraps the stream in a GZIPInputStream when the encoding names gzip. The GZIPInputStream
     * constructor reads the gzip header, so a body that is not gzip fails there and the raw stream
     * is returned instead. Null input is returned as is.
     */
    public InputStream uncompressResponse(InputStream responseStream,
            String responseContentEncoding) {
        InputStream dataStream = responseStream;
        if (responseStream == null) {
            this.log.debug("NabCoreServices", "SYNC - uncompressResponse: no input stream.");
            return responseStream;
        } else if (responseContentEncoding != null
                && responseContentEncoding.indexOf("gzip") != -1) {
            try {
                dataStream = new GZIPInputStream(responseStream);
            } catch (IOException e) {
                log.error("NabCoreServices", "HTTP SYNC - gunzip() IOException while uncompressing", e, new Object[0]);
            }

            return dataStream;
        } else {
            this.log.debug(
                    "NabCoreServices",
                    "SYNC - uncompressResponse: response not in GZIP - "
                            + (responseContentEncoding == null ? "empty" : responseContentEncoding));
            return responseStream;
        }
    }

    /**
     * Performs one HTTP exchange and returns the number of bytes received; sendRequest treats 0 as
     * an empty-reply failure.
     */
    protected abstract int doSend(String aURL, byte[] aRequestBytes, boolean syncURLEnabled) throws BHttpException, IOException;

    protected abstract void beforeRequest();

    protected abstract void reset();

    protected abstract void resetConnection();
    protected abstract String getLogTag();
}

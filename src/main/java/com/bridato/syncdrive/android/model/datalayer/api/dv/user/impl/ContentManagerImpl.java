/*
 * Talks to the DV content service for uploads. query checks whether content whose checksum equals
 * the request name already exists, and answers a server challenge when one is issued. uploadChunk
 * sends one multipart chunk with limited retries. Query results carry a location: SAL when a
 * challenge was answered and matched, ACCOUNT when the first response already matched, and NONE
 * otherwise. The paused flag, toggled by onPaused and onResumed, and the callback, which cancel
 * clears, are both checked during uploads to stop early. 5xx responses go to
 * ServiceUnavailableHandler, and HTTP and parsing failures surface as ModelException.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Xml;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvRequestMarker;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.FileChannelRequestParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.UploadItemParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.bridato.syncdrive.android.model.datalayer.api.metadata.ErrorBodyParser;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.transport.http.RequestBuilder;
import com.bridato.syncdrive.android.model.util.FileHasher;
import com.bridato.syncdrive.android.model.util.IoUtils;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.model.dv.chunk.ChunkBody;
import com.minonia.mobilecomponents.android.dvapi.model.dv.query.Content;
import com.minonia.mobilecomponents.android.dvapi.model.dv.query.ContentChallenge;
import com.minonia.mobilecomponents.android.dvapi.model.dv.query.QueryChallengeDetails;
import com.minonia.mobilecomponents.android.dvapi.model.dv.query.QueryChallengeResponse;
import com.tracfone.simple.cloud.R;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.xmlpull.v1.XmlSerializer;

import retrofit2.Call;
import retrofit2.Response;

public class ContentManagerImpl implements DvRequestMarker {
    private final ApiConfigManager apiConfigManager;
    private final AtpAuthService atpAuthService;
    private final Context context;
    private final FileHasher fileHasher;
    private final ErrorBodyParser errorParser;
    private final AnalyticsService eventLogger;
    /**
     * Kept as a provider and resolved with get() at each request instead of once at construction.
     */
    private final javax.inject.Provider<DvApi> dvApiProvider;
    /**
     * Receives chunk progress; cancel sets it to null, and uploadChunk treats null as an abort
     * signal.
     */
    private TransportCallback callback;
    private final Logger logger;
    private final RequestHeaders networkHeaders;
    /**
     * Set by onPaused and cleared by onResumed; uploadChunk checks it before each attempt and
     * before allowing a 400 retry.
     */
    boolean paused;
    private final RequestBuilder requestFactory;
    private final ServiceUnavailableHandler serviceUnavailableHandler;

    public ContentManagerImpl(Context context, Logger log, ApiConfigManager configManager, AtpAuthService atpAuthService, FileHasher fileHasher, ServiceUnavailableHandler serviceUnavailableHandler, RequestBuilder requestFactory, AnalyticsService eventLogger, javax.inject.Provider<DvApi> dvApiProvider, RequestHeaders networkHeaders, TransportCallback callback, ErrorBodyParser errorParser) {
        this.context = context;
        this.logger = log;
        this.apiConfigManager = configManager;
        this.atpAuthService = atpAuthService;
        this.fileHasher = fileHasher;
        this.serviceUnavailableHandler = serviceUnavailableHandler;
        this.callback = callback;
        this.requestFactory = requestFactory;
        this.eventLogger = eventLogger;
        this.dvApiProvider = dvApiProvider;
        this.networkHeaders = networkHeaders;
        this.errorParser = errorParser;
    }

    /**
     * Builds the base URL, then the user path, the access token, "/", the context path, "/" and
     * the content query path, and appends suffix when it is non-null. query passes null and the
     * challenge reply passes "/response". The access token is read on each call, so the URL
     * follows the current session.
     */
    private String buildUrl(String suffix) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(this.apiConfigManager.getDvBaseUrl());
        urlBuilder.append(this.apiConfigManager.getDvUserPath());
        urlBuilder.append(this.atpAuthService.getAccessToken());
        urlBuilder.append("/");
        urlBuilder.append(this.apiConfigManager.getDvContextPath());
        urlBuilder.append("/");
        urlBuilder.append(this.apiConfigManager.getContentQueryPath());
        if (suffix != null) {
            urlBuilder.append(suffix);
        }
        return urlBuilder.toString();
    }

    /**
     * Detaches the callback, so an in-flight uploadChunk returns null once its request finishes. A
     * second call only logs, since the callback is already null.
     */
    public void cancel() {
        this.logger.debug("ContentManagerImpl", "cancel[0x%h]", this);
        boolean wasAlreadyCanceled = false;
        synchronized (this) {
            if (this.callback == null) {
                wasAlreadyCanceled = true;
            }
            if (!wasAlreadyCanceled) {
                this.logger.debug("ContentManagerImpl", "cancel: mCallback set to null", new Object[0]);
                this.callback = null;
            }
        }
    }

    /**
     * Sends one chunk and returns the server's ChunkBody, or null when paused or cancelled. A 400
     * with error code 2216, or a 403, leads to one more attempt. Both cases share retryCounter, so
     * at most two requests are made: for example, a 403 followed by a 400/2216 throws on the
     * second response because the counter is already 1.
     */
    public ChunkBody uploadChunk(FileChannelRequestParameters fileRequest) throws ModelException {
        this.logger.debug("ContentManagerImpl", "> create() ---- process chunk", new Object[0]);
        this.atpAuthService.isAuthenticated();
        ChunkBody outcome = null;
        int retryCounter = 0;
        while (retryCounter < 2) {
            // Checked on every attempt, so a pause that happens before a 400 or 403 retry stops
            // the method before it resends.
            if (this.paused) {
                this.logger.debug("ContentManagerImpl", "create(): retry not necessary, paused already", new Object[0]);
                return null;
            }
            int chunkSize = (int) fileRequest.getContentLength();
            this.logger.debug("ContentManagerImpl", "create new entity for chunk size %d", Integer.valueOf(chunkSize));
            this.logger.debug("ContentManagerImpl", "create HttpPost", new Object[0]);
            // The body is rebuilt on each attempt, so a retry sends a fresh request with the same
            // length.
            MultipartBody requestBody = this.requestFactory.buildMultipartBody(fileRequest, chunkSize, this.apiConfigManager);
            String baseUrl = this.requestFactory.getBaseUrl(this.apiConfigManager);
            Map<String, String> headers = this.requestFactory.getHeaders();
            this.logger.debug("ContentManagerImpl", "prepare http", new Object[0]);
            Call<ChunkBody> request = this.dvApiProvider.get().sendChunk(baseUrl, headers, requestBody);
            Response<ChunkBody> response;
            try {
                this.logger.debug("ContentManagerImpl", "execute()...", new Object[0]);
                response = request.execute();
                outcome = response.body();
                this.logger.debug("ContentManagerImpl", "response = %s", Integer.valueOf(response.code()));
                // A null callback means cancel ran while the request was in flight; the response
                // is dropped and null is returned.
                if (this.callback == null) {
                    this.logger.debug("ContentManagerImpl", "< create(): aborted", new Object[0]);
                    return null;
                }
            } catch (SocketTimeoutException e) {
                this.logger.error("ContentManagerImpl", "SocketTimeoutException, retry this chunk! %s", e, new Object[0]);
                throw new ModelException("err_io", e.getMessage());
            } catch (IOException e2) {
                this.logger.debug("ContentManagerImpl", "< create(): failed", new Object[0]);
                throw new ModelException("err_io", e2.getMessage());
            } catch (RuntimeException e3) {
                this.logger.error("ContentManagerImpl", "< create(): failed with runtime exception ", e3, new Object[0]);
                throw new ModelException("err_xml", e3.getMessage());
            } finally {
                this.logger.info("ContentManagerImpl", "forced garbage collection", new Object[0]);
                System.gc();
            }
            // Reached only when execute returned and the callback is still set.
            int httpCode = response.code();
            this.logger.debug("ContentManagerImpl", "response code %d", Integer.valueOf(httpCode));
            // 400 with error code 2216 and 403 are retried once
            switch (httpCode) {
                // A 200 is not treated as success here: it records a debug analytics event and
                // throws with the code. Only 201 completes the chunk.
                case 200:
                    HashMap<String, String> eventDetails = new HashMap<>();
                    eventDetails.put("chunkResponse", "200 response from server");
                    eventDetails.put("TYPE", "DEBUG");
                    this.eventLogger.trackEventWithParams(R.string.event_debug_chunk_response, eventDetails);
                    throw new ModelException(httpCode);
                // The chunk size is reported to the callback under the lock, so a concurrent
                // cancel cannot null the callback between the check and the call.
                case 201:
                    synchronized (this) {
                        if (this.callback != null) {
                            this.callback.onError2(chunkSize);
                        }
                    }
                    break;
                // A retry happens only for error code 2216, when not paused, and on the first
                // attempt; anything else throws with 400.
                case 400:
                    String errorCode = this.errorParser.getErrorCode(response);
                    if (!"2216".equals(errorCode) || this.paused || retryCounter >= 1) {
                        throw new ModelException(httpCode);
                    }
                    this.logger.debug("ContentManagerImpl", "retrying for Http 400/2216 error code , retry attempt :" + retryCounter);
                    retryCounter++;
                    continue;
                // The first 403 retries; a second 403 throws.
                case 403:
                    if (retryCounter == 1) {
                        this.logger.error("ContentManagerImpl", "< create(): no more retries", new Object[0]);
                        throw new ModelException(httpCode);
                    }
                    retryCounter++;
                    continue;
                case 404:
                    throw new ModelException(httpCode);
                // For 5xx codes the handler pauses the upload queue and schedules a resume from
                // Retry-After; other codes only log. Either way the method returns outcome.
                // Retrofit gives a null body for non-2xx responses, so this is usually null.
                default:
                    if (!this.serviceUnavailableHandler.handleRetryAfterHeaders(this.context, httpCode, response.headers())) {
                        this.logger.warn("ContentManagerImpl", "unsupported HTTP code", new Object[0]);
                    }
                    break;
            }
            // Leaves the loop after a 201 or an unhandled code; only the continue statements lead
            // to another attempt.
            break;
        }
        this.logger.debug("ContentManagerImpl", "< create(): ok", new Object[0]);
        return outcome;
    }

    /**
     * Fills result and returns true only when details carry content with a non-empty token and a
     * checksum equal to request.getName(). Any missing piece, including null details, returns
     * false and leaves result unchanged.
     */
    boolean applyChallengeMatch(UploadItemParameters request, QueryChallengeDetails details, ContentQueryResponse result) {
        Content content;
        QueryChallengeDetails queryChallengeDetails = details;
        boolean isSuccess = false;
        if (!(queryChallengeDetails == null || (content = queryChallengeDetails.getContent()) == null)) {
            String token = content.getContentToken();
            String challengeMD5 = content.getChecksum();
            if (!(token == null || challengeMD5 == null || token.isEmpty() || !challengeMD5.contentEquals(request.getName()))) {
                result.setChecksum(challengeMD5);
                result.setContentToken(token);
                result.setSize(content.getSize());
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    public void onPaused() {
        this.logger.debug("ContentManagerImpl", "onPaused[0x%h]", this);
        this.paused = true;
    }

    public void onResumed() {
        this.logger.debug("ContentManagerImpl", "onResumed[0x%h]", this);
        if (this.paused) {
            this.paused = false;
        }
    }

    /**
     * Returns a ContentQueryResponse whose location tells where existing content was found. The
     * name must be non-empty and an LCID must be present; otherwise err_illegalargument is thrown
     * before any request is made.
     */
    public ContentQueryResponse query(UploadItemParameters request) throws ModelException {
        this.logger.debug("ContentManagerImpl", "query()", new Object[0]);
        ContentQueryResponse result = new ContentQueryResponse();
        if (request.getName() == null || request.getName().isEmpty()) {
            this.logger.error("ContentManagerImpl", "request is null, or has null/zero-length checksum", new Object[0]);
            throw new ModelException("err_illegalargument");
        }
        this.atpAuthService.isAuthenticated();
        if (!TextUtils.isEmpty(this.atpAuthService.getLcid())) {
            try {
                Map<String, String> headers = this.networkHeaders.dataViewHeaders();
                Response<QueryChallengeResponse> response = this.dvApiProvider.get().queryChallenge(buildUrl(null), headers, request.getName()).execute();
                QueryChallengeResponse queryResult = response.body();
                int responseCode = response.code();
                // A 5xx pauses the upload queue through the handler and aborts the query with that
                // status code.
                if (this.serviceUnavailableHandler.handleRetryAfterResponse(this.context, response)) {
                    throw new ModelException(responseCode);
                }
                boolean hasChallenge = queryResult != null && queryResult.getContentChallenge() != null;
                boolean isMatch = false;
                // With a challenge, the answer from the second round trip is matched. Without one,
                // the first response is checked directly, since QueryChallengeResponse is accepted
                // as QueryChallengeDetails; a null body simply gives no match.
                if (hasChallenge) {
                    isMatch = applyChallengeMatch(request, queryChallengeDetails(request.getParentId(), request.getContentUri(), queryResult.getContentChallenge()), result);
                    this.logger.debug("ContentManagerImpl", "has challenge, responding to challenge, exists : " + isMatch, new Object[0]);
                } else {
                    isMatch = applyChallengeMatch(request, queryResult, result);
                    this.logger.debug("ContentManagerImpl", "has content token, exists : " + isMatch, new Object[0]);
                }
                // For example, a matched challenge answer gives SAL, a direct match gives ACCOUNT,
                // and no match gives NONE. The checksum, token and size are set only on a match.
                ContentQueryResponse.Location location = ContentQueryResponse.Location.NONE;
                if (isMatch) {
                    location = hasChallenge ? ContentQueryResponse.Location.SAL : ContentQueryResponse.Location.ACCOUNT;
                }
                result.setLocation(location);
                return result;
            } catch (IOException | NumberFormatException | NullPointerException e) {
                this.logger.error("ContentManagerImpl", "There was a problem executing the query: ", e, new Object[0]);
                throw new ModelException("err_io", e.getMessage(), e);
            } catch (RuntimeException e2) {
                this.logger.error("ContentManagerImpl", "There was runtime exception while executing query: ", e2, new Object[0]);
                throw new ModelException("err_xml", e2.getMessage(), e2);
            }
        } else {
            throw new ModelException("err_illegalargument");
        }
    }

    // Answers the server's challenge with a hash of the token followed by the digest of the requested file range
    QueryChallengeDetails queryChallengeDetails(String identifier, Uri uri, ContentChallenge challenge) throws ModelException {
        this.logger.debug("ContentManagerImpl", "queryChallengeDetail()", new Object[0]);
        // The offset and length come from the challenge, so the server decides which part of the
        // file is hashed. A null digest ends with err_illegalargument.
        byte[] md5 = this.fileHasher.computeDigest(identifier, uri, challenge.getOffset().intValue(), challenge.getLength().intValue());
        if (md5 != null) {
            String token = challenge.getToken();
            byte[] tokenBuffer = null;
            try {
                // If encoding fails, tokenBuffer stays null and the method throws
                // err_illegalargument further down.
                tokenBuffer = token.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                this.logger.error("ContentManagerImpl", e.getMessage(), e, new Object[0]);
            }
            if (tokenBuffer != null) {
                // Token bytes come first, then the digest: a 5-byte token and a 16-byte digest
                // give a 21-byte array with the digest at indexes 5 to 20.
                byte[] signature = new byte[(tokenBuffer.length + md5.length)];
                System.arraycopy(tokenBuffer, 0, signature, 0, tokenBuffer.length);
                System.arraycopy(md5, 0, signature, tokenBuffer.length, md5.length);
                // An empty hex string ends with err_illegalargument instead of sending an empty
                // response.
                String responseValue = this.fileHasher.sha256Hex(signature);
                if (!TextUtils.isEmpty(responseValue)) {
                    this.atpAuthService.isAuthenticated();
                    String baseUrl = buildUrl("/response");
                    // The body is one contentChallengeResponses element that declares three
                    // namespaces and holds a single contentChallengeResponse with the computed
                    // response and the original token.
                    XmlSerializer ser = Xml.newSerializer();
                    StringWriter sw = new StringWriter();
                    String requestXml;
                    try {
                        ser.setOutput(sw);
                        ser.startDocument("UTF-8", null);
                        ser.startTag("", "contentChallengeResponses");
                        ser.attribute("", "xmlns", "http://dv.bridato.com/ns/1.0");
                        ser.attribute("", "xmlns:a", "http://alternate.bridato.com/ns/1.0");
                        ser.attribute("", "xmlns:dvi", "http://internal.dv.bridato.com/ns/1.0");
                        ser.startTag("", "contentChallengeResponse");
                        ser.attribute("", "response", responseValue);
                        ser.attribute("", "token", challenge.getToken());
                        ser.endTag("", "contentChallengeResponse");
                        ser.endTag("", "contentChallengeResponses");
                        ser.endDocument();
                        requestXml = sw.toString();
                    } catch (IllegalArgumentException | IllegalStateException e3) {
                        throw new ModelException("err_illegalargument", e3.getMessage(), e3);
                    } catch (IOException e4) {
                        throw new ModelException("err_io", e4.getMessage(), e4);
                    } finally {
                        IoUtils.closeQuietly(sw);
                    }
                    try {
                        RequestBody httpEntity = RequestBody.create(MediaType.get("application/vnd.bridato.dv-1.0+xml"), requestXml);
                        Map<String, String> headers = this.networkHeaders.dataViewHeaders();
                        // The answer body is parsed as QueryChallengeDetails and returned to query
                        // for matching. It may be null, which applyChallengeMatch treats as no
                        // match.
                        Response<QueryChallengeDetails> queryResponse = this.dvApiProvider.get().queryChallengeDetail(baseUrl, headers, httpEntity).execute();
                        int responseCodeFromHttpCall = queryResponse.code();
                        if (this.serviceUnavailableHandler.handleRetryAfterResponse(this.context, queryResponse)) {
                            throw new ModelException(responseCodeFromHttpCall);
                        }
                        return queryResponse.body();
                    } catch (IOException e2) {
                        throw new ModelException("err_io", e2.getMessage(), e2);
                    }
                } else {
                    throw new ModelException("err_illegalargument");
                }
            } else {
                throw new ModelException("err_illegalargument");
            }
        } else {
            throw new ModelException("err_illegalargument");
        }
    }
}

/*
 * Builds the HTTP header sets the app sends to its backend. Each public method fills a new map, an
 * OkHttp request builder or a map the caller passes in, and each one adds its own mix of client
 * identity, Accept or Content-Type, keep-alive, and Authorization entries. Client identity headers
 * come from the user agent provider and are left out when empty. Feature-Code is added only while
 * the config flag is on and a service level exists. Most sets carry Authorization in the NWB token
 * format, filled with a token the caller gives or with the stored short-lived token read fresh on
 * each call.
 */
package com.bridato.syncdrive.android.model.network;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource;
import com.bridato.syncdrive.android.model.transport.request.Request;
import com.bridato.syncdrive.android.model.transport.request.Header;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;


public class RequestHeaders {

    /**
     * Supplies the configurable Accept and Content-Type header names and the default, JSON and
     * data view Accept values.
     */
    private ApiConfigManager apiConfigManager;

    private UserAgentProvider userAgentProvider;

    /**
     * Source of the short-lived token that buildAuthorization reads on every call, so each header
     * set uses the token current at build time.
     */
    private final AuthTokenStorage tokenProvider;

    /**
     * Supplies the Feature-Code value and tells whether there is any service level to send.
     */
    private final ServiceLevelSource featureCodes;

    public RequestHeaders(UserAgentProvider userAgentProvider, ApiConfigManager apiConfigManager,
                          AuthTokenStorage tokenProvider, ServiceLevelSource featureCodes) {
        this.userAgentProvider = userAgentProvider;
        this.apiConfigManager = apiConfigManager;
        this.tokenProvider = tokenProvider;
        this.featureCodes = featureCodes;
    }

    /**
     * Each identity header is put only when its value is non-empty (TextUtils.isEmpty treats null
     * and "" alike), so a missing device type simply drops X-Client-Platform. The map is changed
     * in place; callers ignore the returned reference.
     */
    private Map<String, String> addClientHeaders(Map<String, String> header) {
        String platform = userAgentProvider.getDeviceType();
        if (!TextUtils.isEmpty(platform)) {
            header.put("X-Client-Platform", platform);
        }

        String clientInfo = userAgentProvider.getDeviceInfo();
        if (!TextUtils.isEmpty(clientInfo)) {
            header.put("X-Client-Identifier", clientInfo);
        }

        String userAgent = userAgentProvider.getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            header.put("User-Agent", userAgent);
        }

        addFeatureCode(header);
        return header;
    }

    private void addFeatureCode(Map<String, String> header) {
        if (isFeatureCodeEnabled()) {
            header.put("Feature-Code", featureCodes.getServiceLevel());
        }
    }

    /**
     * Does not set Accept, so an Accept entry the caller put earlier survives. commonToken goes
     * into x-tx-id unchanged.
     */
    private void addCommonHeaders(Map<String, String> header, String commonToken) {
        addClientHeaders(header);
        header.put("Connection", "keep-alive");
        header.put("Accept-encoding", "deflate");
        header.put("Authorization", buildAuthorization());
        header.put("x-tx-id", commonToken);
    }

    /**
     * Both conditions must hold: with the config flag on but an empty service level, no
     * Feature-Code header is sent.
     */
    private boolean isFeatureCodeEnabled() {
        return apiConfigManager.isFeatureCodeHeaderEnabled() && !featureCodes.isServiceLevelEmpty();
    }

    /**
     * OkHttp's addHeader appends rather than replaces, so calling this twice on one builder yields
     * duplicate headers. A null or empty token falls back to the stored short-lived token; token
     * "abc" gives NWB token="abc" authVersion="1.0".
     */
    public void applyHeaders(okhttp3.Request.Builder builder, String token) {

        String hPlatform = userAgentProvider.getDeviceType();
        if (!TextUtils.isEmpty(hPlatform)) {
            builder.addHeader("X-Client-Platform", hPlatform);
        }

        String hDeviceID = userAgentProvider.getDeviceInfo();
        if (!TextUtils.isEmpty(hDeviceID)) {
            builder.addHeader("X-Client-Identifier", hDeviceID);
        }

        String hUserAgent = userAgentProvider.getUserAgent();
        if (!TextUtils.isEmpty(hUserAgent)) {
            builder.addHeader("User-Agent", hUserAgent);
        }

        builder.addHeader(apiConfigManager.getAcceptHeaderName(), apiConfigManager.getAcceptHeaderValue());
        builder.addHeader("Authorization", TextUtils.isEmpty(token) ?
            buildAuthorization() :
            buildAuthorizationFor(token));
        if (isFeatureCodeEnabled()) {
            builder.addHeader("Feature-Code", featureCodes.getServiceLevel());
        }
    }
    /**
     * Adds the headers to use for auth requests.
     * @param jsonContentType set to true to also add the keep-alive connection header
     */
    public void addAuthHeaders(Map<String, String> header, boolean jsonContentType,
                                      String authHeader) {
        // authHeader is stored verbatim and is not wrapped in the NWB format.
        addClientHeaders(header);
        header.put(apiConfigManager.getAcceptHeaderName(), apiConfigManager.getAcceptHeaderValue());
        header.put("Authorization", authHeader);
        if (jsonContentType) {
            header.put("Connection", "keep-alive");
        }
    }

    /** Adds the headers to use for notifier requests. */
    public void addNotifierHeaders(Map<String, String> header) {
        addClientHeaders(header);
        // Only the header name comes from config; the value is always the fixed notifier media
        // type, and Content-Type is set to the same type.
        header.put(apiConfigManager.getAcceptHeaderName(),
                "application/vnd.minonia.notifier-1.0+json");
        header.put("Content-Type",
                "application/vnd.minonia.notifier-1.0+json");
        header.put("Authorization", buildAuthorization());
    }

    /** Adds the client, accept and authorization headers. */
    public void addCommonHeaders(Map<String, String> header) {
        addClientHeaders(header);
        // Unlike most sets here, this uses the JSON Accept value.
        header.put(apiConfigManager.getAcceptHeaderName(), apiConfigManager.getJsonAcceptHeaderValue());
        header.put("Authorization", buildAuthorization());
    }

    public Map<String, String> dataViewHeaders() {
        // A LinkedHashMap keeps insertion order, so client headers come first, then Accept,
        // Content-Type and Authorization.
        HashMap<String, String> headers = new LinkedHashMap();
        addClientHeaders(headers);
        headers.put(apiConfigManager.getAcceptHeaderName(), apiConfigManager.getAcceptHeaderValue());
        headers.put(apiConfigManager.getContentTypeHeaderName(),
                "application/vnd.bridato.dv-1.0+xml");
        headers.put("Authorization", buildAuthorization());
        return headers;
    }

    public Map<String, String> headersWithToken(String token) {
        HashMap<String, String> headers = new HashMap<String, String>();
        addClientHeaders(headers);
        // Only null falls back to the stored token; an empty string produces token="" in the
        // header.
        headers.put("Authorization", token != null ? buildAuthorizationFor(token) : buildAuthorization());
        headers.put(apiConfigManager.getAcceptHeaderName(), apiConfigManager.getAcceptHeaderValue());
        headers.put("Connection", "keep-alive");
        return headers;
    }

    public Map<String, String>  keepAliveHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        addClientHeaders(headers);
        // Uses the data view Accept value together with the data view XML content type.
        headers.put(apiConfigManager.getAcceptHeaderName(),
                apiConfigManager.getDvAcceptHeaderValue());
        headers.put("Authorization", buildAuthorization());
        headers.put("Connection", "keep-alive");
        headers.put(apiConfigManager.getContentTypeHeaderName(),
                "application/vnd.bridato.dv-1.0+xml");
        return headers;
    }

    /**
     * No client identity headers here, only Accept, Authorization, the method override and
     * possibly Feature-Code. X-HTTP-Method-Override asks the server to treat the request as a
     * DELETE.
     */
    public Map<String, String> deleteHeaders(String token) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put(apiConfigManager.getAcceptHeaderName(), apiConfigManager.getAcceptHeaderValue());
        headers.put("Authorization", token != null ? buildAuthorizationFor(token) : buildAuthorization());
        headers.put("X-HTTP-Method-Override", "DELETE");

        addFeatureCode(headers);

        return headers;
    }

    public Map<String, String> transportHeaders(Request request) {
        HashMap<String, String> headers = new HashMap<String, String>();
        // The request's own headers go in first; if two share a name, the later one wins.
        for (Header header : request.getHeaders()) {
            headers.put(header.getName(), header.getFormattedValue());
        }

        String token = request.getToken();
        // Put after the copied headers, so any Authorization the request carried is replaced; an
        // empty token falls back to the stored one.
        headers.put("Authorization", TextUtils.isEmpty(token) ? buildAuthorization() :
            buildAuthorizationFor(token));
        // Likewise overwrites any Feature-Code copied from the request.
        addFeatureCode(headers);

        return headers;
    }

    public Map<String, String> tokenHeaders(String token) {
        HashMap<String, String> headers = new HashMap<String, String>();
        addClientHeaders(headers);
        // Same contents as headersWithToken: only a null token falls back to the stored one.
        headers.put("Authorization", token != null ? buildAuthorizationFor(token) : buildAuthorization());
        headers.put(apiConfigManager.getAcceptHeaderName(), apiConfigManager.getAcceptHeaderValue());
        headers.put("Connection", "keep-alive");
        return headers;
    }

    public Map<String, String> basicHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put(apiConfigManager.getAcceptHeaderName(), apiConfigManager.getAcceptHeaderValue());
        headers.put("Authorization", buildAuthorization());

        addFeatureCode(headers);

        return headers;
    }

    /**
     * The map is unordered, so putting Authorization before the client headers makes no
     * difference, and the client headers never touch Authorization.
     */
    public Map<String, String> tokenOnlyHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", buildAuthorization());
        addClientHeaders(headers);
        return headers;
    }

    /**
     * Platform and identifier only, without User-Agent or Authorization.
     */
    public Map<String, String> clientInfoHeaders() {
        HashMap<String, String>headers = new HashMap<String, String>();

        String deviceTypeHeader = userAgentProvider.getDeviceType();
        if (!TextUtils.isEmpty(deviceTypeHeader)) {
            headers.put("X-Client-Platform", deviceTypeHeader);
        }

        String deviceInfo = userAgentProvider.getDeviceInfo();
        if (!TextUtils.isEmpty(deviceInfo)) {
            headers.put("X-Client-Identifier", deviceInfo);
        }

        addFeatureCode(headers);

        return headers;
    }

    public Map<String, String> getDownloadHeaders(String commonToken) {
        HashMap<String, String> headers = new HashMap<String, String>();
        // Accept is put first because addCommonHeaders never overwrites it.
        headers.put("Accept", "*/*");
        addCommonHeaders(headers, commonToken);
        return headers;
    }

    public Map<String, String> getUploadHeaders(String contentType, long contentLength, String commonToken) {
        HashMap<String, String> headers = new HashMap<String, String>();
        if (!TextUtils.isEmpty(contentType)) {
            headers.put("Content-Type", contentType);
        }
        // -1 marks an unknown length, and Content-Length is then left out; 2048 becomes "2048".
        if (contentLength != -1L) {
            headers.put("Content-Length", String.valueOf(contentLength));
        }
        headers.put("Accept", "application/vnd.bridato.object-1.0+json");
        addCommonHeaders(headers, commonToken);
        return headers;
    }

    /**
     * No Authorization. Accept-encoding here allows gzip as well as deflate.
     */
    public Map<String, String> gzipHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        addClientHeaders(headers);
        headers.put("Accept-encoding", "gzip, deflate");
        return headers;
    }

    public Map<String, String> createShareRequestHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        addClientHeaders(headers);
        headers.put("Content-Type", "application/vnd.bridato.cloud.share-1.0+json");
        // Uses the literal Accept name rather than the configured one.
        headers.put("Accept", "application/vnd.bridato.cloud.share-1.0+json");
        headers.put("Connection", "keep-alive");
        headers.put("Authorization", buildAuthorization());
        return headers;
    }

    public Map<String, String> authOnlyHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", buildAuthorization());
        addClientHeaders(headers);
        return headers;
    }

    /**
     * Headers of the tagging and enhanced search calls: authorization, client headers and a kept
     * connection. Their services set Accept themselves.
     */
    public Map<String, String> createTaggingRequestHeader() {
        // authOnlyHeaders returns a new map each time, so adding to it affects no other caller.
        Map<String, String> headers = authOnlyHeaders();
        headers.put("Connection", "keep-alive");
        return headers;
    }

    /**
     * No client identity or Accept headers here.
     */
    public HashMap<String, String> createAutoTrashEmptyOptInRequestHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", buildAuthorization());
        headers.put("Connection", "keep-alive");
        addFeatureCode(headers);
        return headers;
    }

    public Map<String, String> createTrashCanRequestHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", buildAuthorization());
        headers.put(apiConfigManager.getAcceptHeaderName(), apiConfigManager.getAcceptHeaderValue());
        headers.put("Connection", "keep-alive");

        addFeatureCode(headers);

        return headers;
    }

    /** Value for the Accept header: the JSON media type when json is true, else the default one. */
    public String getAcceptHeader(boolean json) {
        return json ? apiConfigManager.getJsonAcceptHeaderValue() : apiConfigManager.getAcceptHeaderValue();
    }

    /**
     * The token is read on each call and is not cached; a null token is printed as the text null
     * by String.format.
     */
    public String buildAuthorization() {
        return String.format("NWB token=\"%s\" authVersion=\"1.0\"", tokenProvider.getShortLivedToken());
    }

    public String buildAuthorizationFor(final String tokenStr) {
        return String.format("NWB token=\"%s\" authVersion=\"1.0\"", tokenStr);
    }
}

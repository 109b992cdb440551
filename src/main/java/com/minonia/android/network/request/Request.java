/*
 * Holds a request's url, body, headers and parameter maps, copied from a RequestBuilder when it is
 * built.
 */
package com.minonia.android.network.request;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * A single request with its url, body, headers and parameters, created by {@link RequestBuilder}.
 */
public class Request {

    private final String url;
    private final RequestBody body;
    private final Map<String, String> headers;
    private final Map<String, Object> tags;
    private final Map<String, Object> pathParams;
    private final Map<String, Object> formParams;
    private final Map<String, Object> queryParams;


    /**
     * Each map is copied into a new LinkedHashMap, so insertion order is kept and later changes to
     * the builder do not reach this request. The body is shared rather than copied.
     */
    public Request(final RequestBuilder builder) {
        this.url = builder.url;
        this.body = builder.body;
        this.headers = new LinkedHashMap<>();
        this.pathParams = new LinkedHashMap<>();
        this.formParams = new LinkedHashMap<>();
        this.queryParams = new LinkedHashMap<>();
        this.tags = new LinkedHashMap<>();
        this.pathParams.putAll(builder.pathParams);
        this.formParams.putAll(builder.formParams);
        this.headers.putAll(builder.headers);
        this.queryParams.putAll(builder.queryParams);
        this.tags.putAll(builder.tags);
    }

    public RequestBody getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        // Returns the internal map itself, so changes made by a caller are seen by every later
        // reader of this request.
        return headers;
    }

    public Map<String, Object> getQueryParams() {
        return queryParams;
    }

    public String getUrl() {
        return url;
    }
}

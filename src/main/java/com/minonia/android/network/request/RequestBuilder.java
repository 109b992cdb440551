/*
 * Collects url, body, headers and query parameters into package-visible fields that Request's
 * constructor reads directly. build then checks the url and copies everything into a new Request.
 * A builder can be built more than once, and each result copies the state at that moment.
 */
package com.minonia.android.network.request;

import java.util.LinkedHashMap;
import java.util.Map;

import com.minonia.android.network.common.Logger;

import okhttp3.RequestBody;

/**
 * Builder for {@link Request}.
 */
@SuppressWarnings("unused")
public class RequestBuilder extends AbstractRequestBuilder {

    String url;

    RequestBody body;

    final Map<String, Object> pathParams;

    final Map<String, Object> formParams;

    final Map<String, Object> queryParams;

    final Map<String, Object> tags;

    final Map<String, String> headers;


    public RequestBuilder(final Logger logger) {
        super(logger);
        pathParams = new LinkedHashMap<>();
        formParams = new LinkedHashMap<>();
        queryParams = new LinkedHashMap<>();
        tags = new LinkedHashMap<>();
        headers = new LinkedHashMap<>();
    }

    @Override
    public AbstractRequestBuilder addHeader(String key, String value) {
        if(isValidMapEntry(key, value)) {
            // put replaces an earlier value, so the last addHeader for a key wins; invalid entries
            // are logged and skipped.
            headers.put(key, value);
        }
        return this;
    }

    @Override
    public AbstractRequestBuilder addQueryParam(String key, Object value) {
        if(isValidMapEntry(key, value)) {
            queryParams.put(key, value);
        }
        return this;
    }

    @Override
    public AbstractRequestBuilder setBody(final RequestBody body) {
        // There is no validation, so passing null clears the body.
        this.body = body;
        return this;
    }

    @Override
    public AbstractRequestBuilder setUrl(final String url) {
        this.url = url;
        return this;
    }

    public Request build() {
        // Only a missing url fails here; an empty string is accepted.
        if(url == null) {
            throw new IllegalStateException("url == null");
        }
        return new Request(this);
    }
}

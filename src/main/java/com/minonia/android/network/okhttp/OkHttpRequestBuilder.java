/*
 * Builds an OkHttp Request through the AbstractRequestBuilder interface, either from scratch or
 * starting from an existing request. The base class validates header calls before they reach
 * OkHttp's Request.Builder.
 */
package com.minonia.android.network.okhttp;

import com.minonia.android.network.common.Logger;
import com.minonia.android.network.request.AbstractRequestBuilder;

import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpRequestBuilder extends AbstractRequestBuilder {

    private final Request.Builder requestBuilder;

    public OkHttpRequestBuilder(final Logger logger) {
        super(logger);
        requestBuilder = new Request.Builder();
    }

    public OkHttpRequestBuilder(final Logger logger, final Request request) {
        super(logger);
        // newBuilder starts from the given request's url, method, headers and body, so later calls
        // change a copy and leave that request unchanged.
        requestBuilder = request.newBuilder();
    }

    @Override
    public AbstractRequestBuilder addQueryParam(String key, Object value) {
        return this;
    }

    @Override
    public AbstractRequestBuilder setBody(RequestBody body) {
        return this;
    }

    @Override
    public AbstractRequestBuilder addHeader(String key, String value) {
        if(isValidMapEntry(key, value)) {
            // OkHttp's addHeader appends, so adding the same key twice yields two header lines,
            // whereas RequestBuilder overwrites.
            requestBuilder.addHeader(key, value);
        }
        return this;
    }

    @Override
    public AbstractRequestBuilder setUrl(String url) {
        // OkHttp throws IllegalArgumentException for a url it cannot parse.
        requestBuilder.url(url);
        return this;
    }

    public OkHttpRequestBuilder addRequestHeader(String key, String value) {
        if(isValidMapEntry(key, value)) {
            requestBuilder.addHeader(key, value);
        }
       return this;
    }

    public Request build() {
        return requestBuilder.build();
    }

    public OkHttpRequestBuilder removeHeader(String key) {
        if(isValidKey(key)) {
            // Removes every value under that name; an empty key is logged and ignored.
            requestBuilder.removeHeader(key);
        }
       return this;
    }

}

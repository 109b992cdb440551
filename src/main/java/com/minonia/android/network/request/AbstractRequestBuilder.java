/*
 * Common base for request builders. Subclasses supply the header, query, body and url setters and
 * share validation that logs through the given Logger and returns false instead of throwing.
 */
package com.minonia.android.network.request;

import com.minonia.android.contacts.settings.StringUtils;
import com.minonia.android.network.common.Logger;

import okhttp3.RequestBody;

public abstract class AbstractRequestBuilder {

    private final Logger logger;

    protected AbstractRequestBuilder(final Logger logger) {
        this.logger = logger;
    }

    public abstract AbstractRequestBuilder addHeader(final String key, final String value);

    public abstract AbstractRequestBuilder addQueryParam(final String key, final Object value);

    public abstract AbstractRequestBuilder setBody(final RequestBody body);

    public abstract AbstractRequestBuilder setUrl(final String url);

    protected boolean isValidKey(final String key) {
        // Null and empty keys both fail, and the logged message shows the key as it was given.
        if(StringUtils.isNullOrEmpty(key)) {
            logger.error("RequestBuilder", "KeyString is empty(key=%s)", key);
            return  false;
        }
        return true;
    }

    protected boolean isValidMapEntry(final String key, final Object value) {
        // Fails on a null or empty key or a null value; for example, ("Accept", null) is logged
        // and rejected, while an empty string value passes.
        if (StringUtils.isNullOrEmpty(key) || value == null) {
            logger.error("RequestBuilder", "InvalidMapEntry(%s, %s)", key, value);
            return  false;
        }
        return true;
    }

}

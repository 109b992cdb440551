/*
 * MediaRequest wrapper that forwards both tokens to the wrapped request but serves its own lazily
 * made copy of the parameters, so callers can add entries without touching the original.
 */
package com.minonia.salt.util;

import com.minonia.salt.MediaRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParameterCache implements MediaRequest {

    private MediaRequest delegate;

    private Map<String, String> parameters;

    public ParameterCache(MediaRequest delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getAccessToken() {
        return this.delegate.getAccessToken();
    }

    @Override
    public String getContentToken() {
        return this.delegate.getContentToken();
    }

    @Override
    public Map<String, String> getParameters() {

        // The first call copies the delegate's map in order, or starts empty if that map is null;
        // later calls return the same map, so edits accumulate and later changes to the delegate's
        // map aren't seen.
        if (this.parameters == null) {
            this.parameters = new LinkedHashMap<String, String>();
            if (this.delegate.getParameters() != null) {
                this.parameters.putAll(this.delegate.getParameters());
            }
        }

        return this.parameters;
    }
}

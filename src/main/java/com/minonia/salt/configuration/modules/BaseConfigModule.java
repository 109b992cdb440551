/*
 * Holds the host config, endpoint and optional format that LinkBuilder reads; subclasses only
 * choose the endpoint and format. getBaseUrl asks the config for its host on every call rather
 * than storing it, so a null config makes that call throw NullPointerException.
 */
package com.minonia.salt.configuration.modules;

import com.minonia.salt.format.MediaFormat;

public abstract class BaseConfigModule  implements ConfigModule {

    private SaltConfig configuration;
    private ApiEndpoint endpoint;
    private MediaFormat format = null;

    public BaseConfigModule(SaltConfig configuration, ApiEndpoint endpoint, MediaFormat format) {
        this.configuration = configuration;
        this.endpoint = endpoint;
        this.format = format;
    }

    @Override
    public MediaFormat getFormat() {
        return this.format;
    }

    @Override
    public String getBaseUrl() {
        return configuration.getHost();
    }

    @Override
    public ApiEndpoint getEndpoint() {
        return this.endpoint;
    }

}

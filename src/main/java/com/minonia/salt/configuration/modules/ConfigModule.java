package com.minonia.salt.configuration.modules;

import com.minonia.salt.format.MediaFormat;

/**
 * The configuration parameters used by the Salt service to build a link
 * of a certain form.
 */
public interface ConfigModule {

    /**
     * Must be non-empty and getEndpoint non-null, otherwise buildUrl returns null.
     */
    String getBaseUrl();

    ApiEndpoint getEndpoint();

    MediaFormat getFormat();
}

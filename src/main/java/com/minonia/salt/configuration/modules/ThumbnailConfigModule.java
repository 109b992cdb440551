/*
 * Config module for the THUMBNAIL endpoint with no format, so no format segment follows the
 * content token.
 */
package com.minonia.salt.configuration.modules;

public class ThumbnailConfigModule extends BaseConfigModule {
    public ThumbnailConfigModule(SaltConfig configuration) {
        super(configuration, ApiEndpoint.THUMBNAIL, null);
    }

}

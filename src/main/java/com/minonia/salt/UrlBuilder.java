/*
 * Collects query parameters for one media request and turns them into a URL through
 * LinkBuilder.buildUrl. Because the constructor wraps the request in a ParameterCache, the with*
 * methods edit a private copy of the request's parameters and leave the caller's map untouched.
 * Edits accumulate across calls, and build() can be run more than once.
 */
package com.minonia.salt;

import com.minonia.salt.configuration.modules.ApiEndpoint;
import com.minonia.salt.configuration.modules.ConfigModule;
import com.minonia.salt.util.ParameterCache;
import com.minonia.salt.util.QueryParameters;

public final class UrlBuilder {
    private final LinkBuilder linkBuilder;
    private final MediaRequest content;
    private final ConfigModule configurationModule;

    UrlBuilder(final LinkBuilder linkBuilder, final MediaRequest content, final ConfigModule configurationModule) {
        this.linkBuilder = linkBuilder;
        this.content = new ParameterCache(content);
        this.configurationModule = configurationModule;
    }

    public UrlBuilder withAccessToken(final String token) {
        QueryParameters.addAccessToken(content.getParameters(), token);
        return this;
    }

    public UrlBuilder withCroppedImage(final String aspectRatio, final String height, final String width, final String topLeft) {
        QueryParameters.addCroppedImage(content.getParameters(), aspectRatio, height, width, topLeft);
        return this;
    }

    public UrlBuilder withFeatureCode(final String featureCode) {
        QueryParameters.addFeatureCode(content.getParameters(), featureCode);
        return this;
    }

    public UrlBuilder withIgnorePivot(final Boolean ignorePivot) {
        QueryParameters.addIgnorePivot(content.getParameters(), ignorePivot);
        return this;
    }

    public UrlBuilder withSize(final Integer height, final Integer width) {
        // Size is skipped for the ALTERNATE endpoint, so alternate URLs get no size parameters
        // from this method; the check reads the module, which must therefore be non-null here,
        // while build() alone would just return null.
        if (configurationModule.getEndpoint() != ApiEndpoint.ALTERNATE) {
            QueryParameters.addSize(content.getParameters(), height, width);
        }
        return this;
    }

    public String build() {
        return linkBuilder.buildUrl(content, configurationModule);
    }
}

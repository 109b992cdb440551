/*
 * Produces TaggingSearchProvider, the type that SearchCacheFactory and SearchIndexFactory take as
 * their data source. Every get call constructs a new instance from the current logger, tagging
 * provider and validator.
 */
package com.minonia.android.tagging.data;

import com.minonia.android.logging.Logger;
import com.minonia.android.tagging.api.TaggingDataValidator;
import com.minonia.android.tagging.api.TaggingProvider;

public final class TaggingDataFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<TaggingProvider> taggingProviderProvider;
    private final javax.inject.Provider<TaggingDataValidator> validatorProvider;

    public TaggingDataFactory(javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<TaggingProvider> taggingProviderProvider,
            javax.inject.Provider<TaggingDataValidator> taggingDataValidatorProvider) {
        this.loggerProvider = loggerProvider;
        this.taggingProviderProvider = taggingProviderProvider;
        // The TaggingDataValidator provider is stored as validatorProvider. The constructor does
        // no null checks, so a null provider fails with a NullPointerException only when get runs.
        this.validatorProvider = taggingDataValidatorProvider;
    }

    @Override
    public Object get() {
        return new TaggingSearchProvider(loggerProvider.get(), taggingProviderProvider.get(), validatorProvider.get());
    }
}

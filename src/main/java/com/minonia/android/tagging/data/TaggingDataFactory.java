package com.minonia.android.tagging.data;

import com.minonia.android.logging.Logger;
import com.minonia.android.tagging.api.TaggingDataValidator;
import com.minonia.android.tagging.api.TaggingProvider;

/**
 * Builds a TaggingSearchProvider. get() is typed Object, so callers cast the result.
 */
public final class TaggingDataFactory implements e.b.d_2 {
    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<TaggingProvider> taggingProviderProvider;
    private final f.a.a<TaggingDataValidator> validatorProvider;

    public TaggingDataFactory(f.a.a<Logger> loggerProvider,
            f.a.a<TaggingProvider> taggingProviderProvider,
            f.a.a<TaggingDataValidator> taggingDataValidatorProvider) {
        this.loggerProvider = loggerProvider;
        this.taggingProviderProvider = taggingProviderProvider;
        this.validatorProvider = taggingDataValidatorProvider;
    }

    @Override
    public Object get() {
        // A new provider per call. Logger, tagging provider and validator are resolved in that
        // order.
        return new TaggingSearchProvider(loggerProvider.get(), taggingProviderProvider.get(), validatorProvider.get());
    }
}

/*
 * Creates a TaggingSettingPresenter from an OptInModel, an AnalyticsService and a TaggingProvider,
 * constructing a new presenter on every get call.
 */
package com.minonia.android.tagging.spm.presenters;

import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.tagging.api.TaggingProvider;
import com.minonia.android.tagging.spm.model.OptInModel;

public final class SettingPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<OptInModel> optInModelProvider;
    private final javax.inject.Provider<AnalyticsService> eventTrackerProvider;
    /**
     * This is the tagging api TaggingProvider, the same type TaggingDataFactory injects, not the
     * TaggingSearchProvider that factory returns.
     */
    private final javax.inject.Provider<TaggingProvider> taggingProviderProvider;

    public SettingPresenterFactory(javax.inject.Provider<OptInModel> optInModelProvider,
            javax.inject.Provider<AnalyticsService> eventTrackerProvider,
            javax.inject.Provider<TaggingProvider> taggingProviderProvider) {
        this.optInModelProvider = optInModelProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.taggingProviderProvider = taggingProviderProvider;
    }

    @Override
    public Object get() {
        // Returned as Object because the raw Factory type is implemented, so callers cast it to
        // the presenter type.
        return new TaggingSettingPresenter(optInModelProvider.get(), eventTrackerProvider.get(), taggingProviderProvider.get());
    }
}

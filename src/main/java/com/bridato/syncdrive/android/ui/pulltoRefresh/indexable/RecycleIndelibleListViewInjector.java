package com.bridato.syncdrive.android.ui.pulltoRefresh.indexable;

import app.extra.ExtraItem;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;

/**
 * Static setters writing dependencies straight into fields of RecycleIndelibleListView. They make
 * no null checks, and a repeat call replaces the earlier value.
 */
public final class RecycleIndelibleListViewInjector implements dagger.MembersInjector<RecycleIndelibleListView> {

    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<ExtraItem> dataSourceProvider;
    private final javax.inject.Provider<IndexableSection> indexerProvider;
    private final javax.inject.Provider<Logger> featureFlagsProvider;

    public RecycleIndelibleListViewInjector(
            javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider,
            javax.inject.Provider<ExtraItem> dataSourceProvider,
            javax.inject.Provider<IndexableSection> indexerProvider,
            javax.inject.Provider<Logger> featureFlagsProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.indexerProvider = indexerProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    @Override
    public void injectMembers(RecycleIndelibleListView instance) {
        injectApiConfigManager(instance, this.apiConfigManagerProvider.get());
        injectDataSource(instance, this.dataSourceProvider.get());
        injectIndexer(instance, this.indexerProvider.get());
        injectFeatureFlags(instance, this.featureFlagsProvider.get());
    }
    public static void injectApiConfigManager(RecycleIndelibleListView instance, ApiConfigManager apiConfigManager) {
        instance.apiConfigManager = apiConfigManager;
    }

    public static void injectDataSource(RecycleIndelibleListView instance, ExtraItem extraItem) {
        instance.touchCallback = extraItem;
    }

    public static void injectIndexer(RecycleIndelibleListView instance, IndexableSection indexableSection) {
        instance.indexer = indexableSection;
    }

    public static void injectFeatureFlags(RecycleIndelibleListView instance, Logger logger) {
        instance.logger = logger;
    }
}

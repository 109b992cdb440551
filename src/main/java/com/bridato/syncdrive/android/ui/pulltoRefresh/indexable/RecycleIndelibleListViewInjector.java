/*
 * Fills four fields of a RecycleIndelibleListView as a Dagger members injector. The constructor
 * keeps one Provider per dependency; injectMembers asks each provider for a value and hands it to
 * a matching static helper, which writes the field directly. The static helpers can also be called
 * alone to set one field.
 */
package com.bridato.syncdrive.android.ui.pulltoRefresh.indexable;

import app.extra.ExtraItem;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;

public final class RecycleIndelibleListViewInjector implements dagger.MembersInjector<RecycleIndelibleListView> {

    /**
     * Providers are held rather than values, so each injectMembers call obtains its objects at
     * injection time, not when this injector is built.
     */
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<ExtraItem> extraItemProvider;
    private final javax.inject.Provider<IndexableSection> indexerProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    public RecycleIndelibleListViewInjector(
            javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider,
            javax.inject.Provider<ExtraItem> extraItemProvider,
            javax.inject.Provider<IndexableSection> indexerProvider,
            javax.inject.Provider<Logger> loggerProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.extraItemProvider = extraItemProvider;
        this.indexerProvider = indexerProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public void injectMembers(RecycleIndelibleListView instance) {
        injectApiConfigManager(instance, this.apiConfigManagerProvider.get());
        injectDataSource(instance, this.extraItemProvider.get());
        injectIndexer(instance, this.indexerProvider.get());
        injectFeatureFlags(instance, this.loggerProvider.get());
    }
    public static void injectApiConfigManager(RecycleIndelibleListView instance, ApiConfigManager apiConfigManager) {
        instance.apiConfigManager = apiConfigManager;
    }

    public static void injectDataSource(RecycleIndelibleListView instance, ExtraItem extraItem) {
        instance.extraItem = extraItem;
    }

    public static void injectIndexer(RecycleIndelibleListView instance, IndexableSection indexableSection) {
        instance.indexer = indexableSection;
    }

    public static void injectFeatureFlags(RecycleIndelibleListView instance, Logger logger) {
        instance.logger = logger;
    }
}

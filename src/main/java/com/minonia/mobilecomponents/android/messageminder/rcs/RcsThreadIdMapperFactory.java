package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdProvider;

import app.bundle.BundleItem;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new RcsThreadIdMapper. Each dependency is pulled from its provider at that
 * moment, not cached here.
 */
public final class RcsThreadIdMapperFactory implements Factory<RcsThreadIdMapper> {
    private final Provider<Logger> contextProvider;
    private final Provider<ContentResolver> resolverProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<BundleItem> settingsProvider;
    private final Provider<ContentValues> contentValuesProvider;
    private final Provider<RcsSupportChecker> attributesProvider;
    private final Provider<ThreadIdProvider> threadIdGeneratorProvider;

    /**
     * Only stores the providers. None of them is called until get().
     */
    public RcsThreadIdMapperFactory(Provider<Logger> contextProvider, Provider<ContentResolver> resolverProvider,
                                    Provider<ApiConfigManager> apiConfigManagerProvider, Provider<BundleItem> settingsProvider,
                                    Provider<ContentValues> contentValuesProvider, Provider<RcsSupportChecker> attributesProvider,
                                    Provider<ThreadIdProvider> threadIdGeneratorProvider) {
        this.contextProvider = contextProvider;
        this.resolverProvider = resolverProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.settingsProvider = settingsProvider;
        this.contentValuesProvider = contentValuesProvider;
        this.attributesProvider = attributesProvider;
        this.threadIdGeneratorProvider = threadIdGeneratorProvider;
    }

    @Override
    public RcsThreadIdMapper get() {
        Logger context = contextProvider.get();
        ContentResolver resolver = resolverProvider.get();
        ApiConfigManager apiConfigManager = apiConfigManagerProvider.get();
        BundleItem settings = settingsProvider.get();
        // The provider itself is passed on, not one instance, so the store can take a
        // ContentValues per use instead of sharing a single one.
        Provider<ContentValues> values = contentValuesProvider;
        RcsSupportChecker attributes = attributesProvider.get();
        ThreadIdProvider threadIdGenerator = threadIdGeneratorProvider.get();
        return new RcsThreadIdMapper(context, resolver, apiConfigManager, settings, values, attributes, threadIdGenerator);
    }
}

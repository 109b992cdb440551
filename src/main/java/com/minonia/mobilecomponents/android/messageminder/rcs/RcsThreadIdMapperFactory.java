/*
 * Creates RcsThreadIdMapper instances for Dagger, keeping one Provider for each constructor
 * argument. On each get call it resolves every provider except the ContentValues one. That
 * provider is handed to the mapper unresolved, so the store can obtain ContentValues itself.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdProvider;

import app.bundle.BundleItem;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RcsThreadIdMapperFactory implements Factory<RcsThreadIdMapper> {
    private final Provider<Logger> loggerProvider;
    private final Provider<ContentResolver> resolverProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<BundleItem> bundleItemProvider;
    /**
     * Unlike the other providers, this one is kept and passed through as a Provider rather than
     * resolved in get.
     */
    private final Provider<ContentValues> contentValuesProvider;
    private final Provider<RcsSupportChecker> rcsSupportCheckerProvider;
    private final Provider<ThreadIdProvider> threadIdProviderProvider;

    public RcsThreadIdMapperFactory(Provider<Logger> loggerProvider, Provider<ContentResolver> resolverProvider,
                                    Provider<ApiConfigManager> apiConfigManagerProvider, Provider<BundleItem> bundleItemProvider,
                                    Provider<ContentValues> contentValuesProvider, Provider<RcsSupportChecker> rcsSupportCheckerProvider,
                                    Provider<ThreadIdProvider> threadIdProviderProvider) {
        this.loggerProvider = loggerProvider;
        this.resolverProvider = resolverProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.bundleItemProvider = bundleItemProvider;
        this.contentValuesProvider = contentValuesProvider;
        this.rcsSupportCheckerProvider = rcsSupportCheckerProvider;
        this.threadIdProviderProvider = threadIdProviderProvider;
    }

    @Override
    public RcsThreadIdMapper get() {
        // Nothing is cached or scoped here, so each call resolves the dependencies again and
        // returns a new mapper.
        Logger logger = loggerProvider.get();
        ContentResolver resolver = resolverProvider.get();
        ApiConfigManager apiConfigManager = apiConfigManagerProvider.get();
        BundleItem bundleItem = bundleItemProvider.get();
        RcsSupportChecker rcsSupportChecker = rcsSupportCheckerProvider.get();
        ThreadIdProvider threadIdProvider = threadIdProviderProvider.get();
        // The argument order must match the RcsThreadIdMapper constructor, which passes everything
        // except the thread id source up to SmsMessageStore.
        return new RcsThreadIdMapper(logger, resolver, apiConfigManager, bundleItem, contentValuesProvider, rcsSupportChecker, threadIdProvider);
    }
}

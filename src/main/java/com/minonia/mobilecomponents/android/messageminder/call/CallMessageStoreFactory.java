/*
 * Builds CallMessageStore instances for dependency injection, holding one provider per constructor
 * argument and resolving them only when get is called, so each call yields a new store.
 */
package com.minonia.mobilecomponents.android.messageminder.call;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;

import app.bundle.BundleItem;

import dagger.internal.Factory;

/**
 * Implements the raw Factory type, so get returns Object and callers must cast the result to
 * CallMessageStore.
 */
public final class CallMessageStoreFactory implements Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<ContentResolver> resolverProvider;
    private final javax.inject.Provider<ApiConfigManager> configManagerProvider;
    private final javax.inject.Provider<BundleItem> bundleItemProvider;
    private final javax.inject.Provider<Uri> uriProvider;
    private final javax.inject.Provider<ContentValues> valuesProvider;
    private final javax.inject.Provider<RcsSupportChecker> rcsSupportCheckerProvider;

    public CallMessageStoreFactory(
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<ContentResolver> resolverProvider,
            javax.inject.Provider<ApiConfigManager> configManagerProvider,
            javax.inject.Provider<BundleItem> bundleItemProvider,
            javax.inject.Provider<Uri> uriProvider,
            javax.inject.Provider<ContentValues> valuesProvider,
            javax.inject.Provider<RcsSupportChecker> rcsSupportCheckerProvider) {
        // Only the providers are kept here; no dependency is resolved until get runs.
        this.loggerProvider = loggerProvider;
        this.resolverProvider = resolverProvider;
        this.configManagerProvider = configManagerProvider;
        this.bundleItemProvider = bundleItemProvider;
        this.uriProvider = uriProvider;
        this.valuesProvider = valuesProvider;
        this.rcsSupportCheckerProvider = rcsSupportCheckerProvider;
    }

    @Override
    public Object get() {
        // Every provider is resolved here except valuesProvider, which is handed over itself so
        // the store can draw ContentValues each time it builds an insert.
        return new CallMessageStore(loggerProvider.get(), resolverProvider.get(), configManagerProvider.get(),
                bundleItemProvider.get(), uriProvider.get(), valuesProvider, rcsSupportCheckerProvider.get());
    }
}

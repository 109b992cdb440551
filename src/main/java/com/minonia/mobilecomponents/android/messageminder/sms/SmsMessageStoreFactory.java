/*
 * Dagger factory that builds SmsMessageStore from injected providers. The constructor only stores
 * one provider per dependency. Each get() asks the providers for the logger, resolver, config
 * manager, bundle item and RCS checker at that moment and builds a new store. The ContentValues
 * provider is passed on as is, so the store can obtain a fresh ContentValues each time it builds a
 * row.
 */
package com.minonia.mobilecomponents.android.messageminder.sms;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;

import app.bundle.BundleItem;
import dagger.internal.Factory;

public final class SmsMessageStoreFactory implements Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<ContentResolver> resolverProvider;
    private final javax.inject.Provider<ApiConfigManager> configManagerProvider;
    private final javax.inject.Provider<BundleItem> bundleItemProvider;
    /**
     * Kept as a provider rather than a value because buildContentValues calls get() on it for
     * every message it builds.
     */
    private final javax.inject.Provider<ContentValues> valuesProvider;
    private final javax.inject.Provider<RcsSupportChecker> rcsSupportCheckerProvider;

    public SmsMessageStoreFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<ContentResolver> resolverProvider,
                                  javax.inject.Provider<ApiConfigManager> configManagerProvider, javax.inject.Provider<BundleItem> bundleItemProvider,
                                  javax.inject.Provider<ContentValues> valuesProvider, javax.inject.Provider<RcsSupportChecker> rcsSupportCheckerProvider) {
        this.loggerProvider = loggerProvider;
        this.resolverProvider = resolverProvider;
        this.configManagerProvider = configManagerProvider;
        this.bundleItemProvider = bundleItemProvider;
        this.valuesProvider = valuesProvider;
        this.rcsSupportCheckerProvider = rcsSupportCheckerProvider;
    }

    @Override
    public Object get() {
        return new SmsMessageStore(loggerProvider.get(), resolverProvider.get(), configManagerProvider.get(), bundleItemProvider.get(),
                valuesProvider, rcsSupportCheckerProvider.get());
    }
}

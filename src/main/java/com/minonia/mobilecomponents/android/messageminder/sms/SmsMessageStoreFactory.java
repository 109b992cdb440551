package com.minonia.mobilecomponents.android.messageminder.sms;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;

import app.bundle.BundleItem;
import dagger.internal.Factory;

/**
 * Holds one provider per constructor argument and builds a new SmsMessageStore on every get().
 */
public final class SmsMessageStoreFactory implements Factory {
    private final javax.inject.Provider<Logger> contextProvider;
    private final javax.inject.Provider<ContentResolver> resolverProvider;
    private final javax.inject.Provider<ApiConfigManager> configManagerProvider;
    private final javax.inject.Provider<BundleItem> dataSourceProvider;
    private final javax.inject.Provider<ContentValues> valuesProvider;
    private final javax.inject.Provider<RcsSupportChecker> messageOptionsProvider;

    public SmsMessageStoreFactory(javax.inject.Provider<Logger> contextProvider, javax.inject.Provider<ContentResolver> resolverProvider,
                                  javax.inject.Provider<ApiConfigManager> configManagerProvider, javax.inject.Provider<BundleItem> dataSourceProvider,
                                  javax.inject.Provider<ContentValues> valuesProvider, javax.inject.Provider<RcsSupportChecker> messageOptionsProvider) {
        this.contextProvider = contextProvider;
        this.resolverProvider = resolverProvider;
        this.configManagerProvider = configManagerProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.valuesProvider = valuesProvider;
        this.messageOptionsProvider = messageOptionsProvider;
    }

    @Override
    public Object get() {
        // The ContentValues provider is passed itself, not a single value, because
        // buildContentValues asks it for a fresh ContentValues for every message written.
        return new SmsMessageStore(contextProvider.get(), resolverProvider.get(), configManagerProvider.get(), dataSourceProvider.get(),
                valuesProvider, messageOptionsProvider.get());
    }
}

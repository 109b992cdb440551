package com.minonia.mobilecomponents.android.messageminder.sms;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;

import app.bundle.BundleItem;
import e.b.d_2;

/**
 * Holds one provider per constructor argument and builds a new SmsMessageStore on every get().
 */
public final class SmsMessageStoreFactory implements d_2 {
    private final f.a.a<Logger> contextProvider;
    private final f.a.a<ContentResolver> resolverProvider;
    private final f.a.a<ApiConfigManager> configManagerProvider;
    private final f.a.a<BundleItem> dataSourceProvider;
    private final f.a.a<ContentValues> valuesProvider;
    private final f.a.a<RcsSupportChecker> messageOptionsProvider;

    public SmsMessageStoreFactory(f.a.a<Logger> contextProvider, f.a.a<ContentResolver> resolverProvider,
                                  f.a.a<ApiConfigManager> configManagerProvider, f.a.a<BundleItem> dataSourceProvider,
                                  f.a.a<ContentValues> valuesProvider, f.a.a<RcsSupportChecker> messageOptionsProvider) {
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

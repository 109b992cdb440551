package com.minonia.mobilecomponents.android.messageminder.call;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;

import app.bundle.BundleItem;

import e.b.d_2;

/**
 * Builds a new CallMessageStore on every get(). It resolves every provider at that moment except
 * valuesProvider.
 */
public final class CallMessageStoreFactory implements d_2 {
    private final f.a.a<Logger> contextProvider;
    private final f.a.a<ContentResolver> resolverProvider;
    private final f.a.a<ApiConfigManager> configManagerProvider;
    private final f.a.a<BundleItem> dataStoreProvider;
    private final f.a.a<Uri> uriProvider;
    private final f.a.a<ContentValues> valuesProvider;
    private final f.a.a<RcsSupportChecker> messageProvider;

    public CallMessageStoreFactory(
            f.a.a<Logger> contextProvider,
            f.a.a<ContentResolver> resolverProvider,
            f.a.a<ApiConfigManager> configManagerProvider,
            f.a.a<BundleItem> dataStoreProvider,
            f.a.a<Uri> uriProvider,
            f.a.a<ContentValues> valuesProvider,
            f.a.a<RcsSupportChecker> messageProvider) {
        this.contextProvider = contextProvider;
        this.resolverProvider = resolverProvider;
        this.configManagerProvider = configManagerProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.uriProvider = uriProvider;
        this.valuesProvider = valuesProvider;
        this.messageProvider = messageProvider;
    }

    @Override
    public Object get() {
        // valuesProvider is passed through unresolved, so the store can fetch its ContentValues
        // per insert instead of holding one instance.
        return new CallMessageStore(contextProvider.get(), resolverProvider.get(), configManagerProvider.get(),
                dataStoreProvider.get(), uriProvider.get(), valuesProvider, messageProvider.get());
    }
}

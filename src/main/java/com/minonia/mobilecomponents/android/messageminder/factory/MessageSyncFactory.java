/*
 * Builds a message store for dependency injection: it holds nine providers and, on each get()
 * call, constructs a new MmsMessageStore from them. The constructor only records the providers and
 * resolves nothing. get() calls get() on eight providers in argument order at that moment and
 * passes their results positionally. The ContentValues provider is handed to the store unresolved,
 * so the store receives the provider rather than a value. No store is cached, so two get() calls
 * yield two separate stores.
 */
package com.minonia.mobilecomponents.android.messageminder.factory;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStreamFactory;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;

import app.bundle.BundleItem;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory is used as a raw type, so get() is declared to return Object and callers receive the
 * store without a static type.
 */
public final class MessageSyncFactory implements Factory {
    private final Provider<Logger> logger;
    private final Provider<ContentResolver> contentResolver;
    private final Provider<TrackedFileOutputStreamFactory> trackedFileOutputStreamFactory;
    private final Provider<DataStorage> dataStorage;

    private final Provider<ApiConfigManager> apiConfigManager;
    private final Provider<SellaLio> sellaLio;
    private final Provider<BundleItem> bundleItem;
    private final Provider<ContentValues> contentValues;
    private final Provider<RcsSupportChecker> rcsSupportChecker;

    /**
     * Only stores the providers; none is called here, so a provider that would fail is not noticed
     * until get() runs.
     */
    public MessageSyncFactory(Provider<Logger> logger,
                              Provider<ContentResolver> contentResolver,
                              Provider<TrackedFileOutputStreamFactory> trackedFileOutputStreamFactory,
                              Provider<DataStorage> dataStorage,
                              Provider<ApiConfigManager> apiConfigManager,
                              Provider<SellaLio> sellaLio,
                              Provider<BundleItem> bundleItem,
                              Provider<ContentValues> contentValues,
                              Provider<RcsSupportChecker> rcsSupportChecker) {
        this.logger = logger;
        this.contentResolver = contentResolver;
        this.trackedFileOutputStreamFactory = trackedFileOutputStreamFactory;
        this.dataStorage = dataStorage;
        this.apiConfigManager = apiConfigManager;
        this.sellaLio = sellaLio;
        this.bundleItem = bundleItem;
        this.contentValues = contentValues;
        this.rcsSupportChecker = rcsSupportChecker;
    }

    /**
     * Resolution happens on every call, so any per-call behaviour of the providers carries into
     * each new store. The argument order must line up with the store's constructor, because the
     * arguments are passed by position.
     */
    @Override
    public Object get() {
        // The ContentValues provider itself is handed over, not a single instance
        return new MmsMessageStore(
                logger.get(),
                contentResolver.get(),
                trackedFileOutputStreamFactory.get(),
                dataStorage.get(),

                apiConfigManager.get(),
                sellaLio.get(),
                bundleItem.get(),
                contentValues,
                rcsSupportChecker.get());
    }
}

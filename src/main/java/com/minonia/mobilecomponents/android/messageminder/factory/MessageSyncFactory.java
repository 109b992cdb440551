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

import e.b.d_2;

import f.a.a;

/**
 * Creates a new MmsMessageStore on every get() call. Eight of its nine dependencies are resolved
 * at that moment from the wrappers held here.
 */
public final class MessageSyncFactory implements d_2 {
    private final a<Logger> logger;
    private final a<ContentResolver> contentResolver;
    private final a<TrackedFileOutputStreamFactory> trackedFileOutputStreamFactory;
    private final a<DataStorage> dataStorage;

    private final a<ApiConfigManager> apiConfigManager;
    private final a<SellaLio> sellaLio;
    private final a<BundleItem> bundleItem;
    private final a<ContentValues> contentValues;
    private final a<RcsSupportChecker> rcsSupportChecker;

    /**
     * Only stores the wrappers. No get() is called here, so nothing is resolved until the store is
     * built.
     */
    public MessageSyncFactory(a<Logger> logger,
                              a<ContentResolver> contentResolver,
                              a<TrackedFileOutputStreamFactory> trackedFileOutputStreamFactory,
                              a<DataStorage> dataStorage,
                              a<ApiConfigManager> apiConfigManager,
                              a<SellaLio> sellaLio,
                              a<BundleItem> bundleItem,
                              a<ContentValues> contentValues,
                              a<RcsSupportChecker> rcsSupportChecker) {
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
     * The argument order must match the MmsMessageStore constructor's parameter order. Each call
     * returns a separate store instance.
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

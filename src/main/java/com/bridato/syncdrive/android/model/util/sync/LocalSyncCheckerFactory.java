package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.LocalFileBrowserFactory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionSource;
import com.bridato.syncdrive.android.model.gui.description.local.MediaUriHelper;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.MediaItemFilter;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;

import app.backup.observer.SyncSource;

/**
 * Each get() builds a new LocalSyncChecker, so cancel state is per instance while syncLock is
 * shared by all instances. Every collaborator except operationProvider is obtained through get()
 * at build time. operationProvider is passed on as it is, and LocalSyncChecker calls get() on it
 * only when a cancel pauses uploads.
 */
public final class LocalSyncCheckerFactory implements e.b.d_2 {
    private final f.a.a<Context> contextProvider;
    private final f.a.a<ExcludePathsHelper> excludePathsProvider;
    private final f.a.a<MediaUriHelper> mediaUriHelperProvider;
    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<BackupManager> operationProvider;
    private final f.a.a<LocalFileBrowserFactory> fileBrowserProvider;
    private final f.a.a<LocalDescriptionSource> localDescriptionReaderProvider;
    private final f.a.a<MessageManager> messageCounterProvider;
    private final f.a.a<UploadQueue> uploadQueueProvider;
    private final f.a.a<SyncSettingsManager> syncSettingsProvider;
    private final f.a.a<SyncSource> accountManagerProvider;
    private final f.a.a<RcsSupportChecker> rcsSupportProvider;
    private final f.a.a<SellaLio> sellaLioProvider;
    private final f.a.a<PermissionManager> permissionCheckerProvider;
    private final f.a.a<MediaItemFilter> itemFilterProvider;
    private final f.a.a<MediaStoreHelper> itemSizeResolverProvider;

    /**
     * Holds the sixteen sources in the order LocalSyncChecker's constructor takes them. No get()
     * is called on any of them here.
     */
    public LocalSyncCheckerFactory(final f.a.a<Context> pContextProvider,
                                   final f.a.a<ExcludePathsHelper> pExcludePathsProvider,
                                   final f.a.a<MediaUriHelper> pMediaUriHelperProvider,
                                   final f.a.a<Logger> pLoggerProvider,
                                   final f.a.a<BackupManager> operationProvider,
                                   final f.a.a<LocalFileBrowserFactory> pFileBrowserProvider,
                                   final f.a.a<LocalDescriptionSource> pLocalDescriptionReaderProvider,
                                   final f.a.a<MessageManager> pMessageCounterProvider,
                                   final f.a.a<UploadQueue> pUploadQueueProvider,
                                   final f.a.a<SyncSettingsManager> pSyncSettingsProvider,
                                   final f.a.a<SyncSource> pAccountManagerProvider,
                                   final f.a.a<RcsSupportChecker> pRcsSupportProvider,
                                   final f.a.a<SellaLio> pSellaLioProvider,
                                   final f.a.a<PermissionManager> permissionCheckerProvider,
                                   final f.a.a<MediaItemFilter> itemFilterProvider,
                                   final f.a.a<MediaStoreHelper> itemSizeResolverProvider) {
        super();
        contextProvider = pContextProvider;
        excludePathsProvider = pExcludePathsProvider;
        mediaUriHelperProvider = pMediaUriHelperProvider;
        loggerProvider = pLoggerProvider;
        this.operationProvider = operationProvider;
        fileBrowserProvider = pFileBrowserProvider;
        localDescriptionReaderProvider = pLocalDescriptionReaderProvider;
        messageCounterProvider = pMessageCounterProvider;
        uploadQueueProvider = pUploadQueueProvider;
        syncSettingsProvider = pSyncSettingsProvider;
        accountManagerProvider = pAccountManagerProvider;
        rcsSupportProvider = pRcsSupportProvider;
        sellaLioProvider = pSellaLioProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.itemFilterProvider = itemFilterProvider;
        this.itemSizeResolverProvider = itemSizeResolverProvider;
    }

    /**
     * The return type is Object, so callers cast the result to LocalSyncChecker.
     */
    @Override
    public Object get() {
        return new LocalSyncChecker(contextProvider.get(),
                excludePathsProvider.get(),
                mediaUriHelperProvider.get(),
                loggerProvider.get(),
                operationProvider,
                fileBrowserProvider.get(),
                localDescriptionReaderProvider.get(),
                messageCounterProvider.get(),
                uploadQueueProvider.get(),
                syncSettingsProvider.get(),
                accountManagerProvider.get(),
                rcsSupportProvider.get(),
                sellaLioProvider.get(),
                permissionCheckerProvider.get(),
                itemFilterProvider.get(),
                itemSizeResolverProvider.get());
    }
}

/*
 * Builds LocalSyncChecker instances for dependency injection from sixteen providers that are
 * stored when the factory is constructed. Nothing is resolved at construction. Each get() call
 * resolves the providers in the order of the LocalSyncChecker constructor parameters and hands the
 * results to a new checker, so the lifetime of each collaborator is decided by its provider, not
 * by this factory.
 */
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
 * shared by all instances. Every collaborator except backupManagerProvider is obtained through get()
 * at build time. backupManagerProvider is passed on as it is, and LocalSyncChecker calls get() on it
 * only when a cancel pauses uploads.
 */
public final class LocalSyncCheckerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<ExcludePathsHelper> excludePathsProvider;
    private final javax.inject.Provider<MediaUriHelper> mediaUriHelperProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    /**
     * Kept as a provider and never resolved in this class.
     */
    private final javax.inject.Provider<BackupManager> backupManagerProvider;
    private final javax.inject.Provider<LocalFileBrowserFactory> fileBrowserProvider;
    private final javax.inject.Provider<LocalDescriptionSource> localDescriptionReaderProvider;
    private final javax.inject.Provider<MessageManager> messageCounterProvider;
    private final javax.inject.Provider<UploadQueue> uploadQueueProvider;
    private final javax.inject.Provider<SyncSettingsManager> syncSettingsProvider;
    /**
     * Supplies the SyncSource that LocalSyncChecker uses for the pending contacts count.
     */
    private final javax.inject.Provider<SyncSource> accountManagerProvider;
    private final javax.inject.Provider<RcsSupportChecker> rcsSupportProvider;
    private final javax.inject.Provider<SellaLio> sellaLioProvider;
    private final javax.inject.Provider<PermissionManager> permissionCheckerProvider;
    private final javax.inject.Provider<MediaItemFilter> itemFilterProvider;
    private final javax.inject.Provider<MediaStoreHelper> itemSizeResolverProvider;

    /**
     * Stores each provider without calling it, so building the factory creates no collaborator and
     * needs none to exist yet.
     */
    public LocalSyncCheckerFactory(final javax.inject.Provider<Context> pContextProvider,
                                   final javax.inject.Provider<ExcludePathsHelper> pExcludePathsProvider,
                                   final javax.inject.Provider<MediaUriHelper> pMediaUriHelperProvider,
                                   final javax.inject.Provider<Logger> pLoggerProvider,
                                   final javax.inject.Provider<BackupManager> backupManagerProvider,
                                   final javax.inject.Provider<LocalFileBrowserFactory> pFileBrowserProvider,
                                   final javax.inject.Provider<LocalDescriptionSource> pLocalDescriptionReaderProvider,
                                   final javax.inject.Provider<MessageManager> pMessageCounterProvider,
                                   final javax.inject.Provider<UploadQueue> pUploadQueueProvider,
                                   final javax.inject.Provider<SyncSettingsManager> pSyncSettingsProvider,
                                   final javax.inject.Provider<SyncSource> pAccountManagerProvider,
                                   final javax.inject.Provider<RcsSupportChecker> pRcsSupportProvider,
                                   final javax.inject.Provider<SellaLio> pSellaLioProvider,
                                   final javax.inject.Provider<PermissionManager> permissionCheckerProvider,
                                   final javax.inject.Provider<MediaItemFilter> itemFilterProvider,
                                   final javax.inject.Provider<MediaStoreHelper> itemSizeResolverProvider) {
        super();
        contextProvider = pContextProvider;
        excludePathsProvider = pExcludePathsProvider;
        mediaUriHelperProvider = pMediaUriHelperProvider;
        loggerProvider = pLoggerProvider;
        this.backupManagerProvider = backupManagerProvider;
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
     * Returns Object because the dagger Factory interface is implemented raw here, so callers cast
     * the result to LocalSyncChecker. The argument order must follow the LocalSyncChecker
     * constructor exactly: context, exclude rules and URI helper first, then the logger, the
     * upload pause provider, the browser factory and the remaining sources. Whether a provider
     * returns a new or a shared object on each call is decided by that provider.
     */
    @Override
    public Object get() {
        return new LocalSyncChecker(contextProvider.get(),
                excludePathsProvider.get(),
                mediaUriHelperProvider.get(),
                loggerProvider.get(),
                backupManagerProvider,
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

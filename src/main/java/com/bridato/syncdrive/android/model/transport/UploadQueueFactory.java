/*
 * Builds a new UploadQueue on every get call, resolving each dependency from its Provider at that
 * moment rather than when the factory is constructed. The constructor only stores the providers,
 * and get calls them and passes the results into the UploadQueue constructor. The private folder
 * thumbnail manager is the one exception, passed along as its Provider. Whether two queues share a
 * dependency depends on how each provider is scoped, not on this class.
 */
package com.bridato.syncdrive.android.model.transport;

import android.content.Context;
import android.content.res.Resources;
import android.os.PowerManager;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvUserApiFactory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.ServiceUnavailableHandler;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.PlaylistEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.ContentQueryTaskFactory;
import com.bridato.syncdrive.android.model.errors.NetworkStateListener;
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.analytics.BackupEventTracker;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.transport.progress.QueueProgressStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileHasher;
import com.bridato.syncdrive.android.model.util.FilePathHashCache;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.model.util.listeners.TelephonyState;
import com.bridato.syncdrive.android.model.util.sync.SyncAttributesUpdater;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.logging.Logger;

import app.platform.tools.android.compat.LooperUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get is declared to return Object and callers must cast the
 * result to UploadQueue.
 */
public final class UploadQueueFactory implements Factory {

    /**
     * Fields hold providers, not resolved objects.
     */
    private final Provider<Context> context;
    private final Provider<Logger> logger;
    private final Provider<LooperUtils> looperUtilsProvider;
    private final Provider<NetworkStateListener> networkStateListenerProvider;
    private final Provider<ThumbnailCacheManager> thumbnailCacheManager;
    private final Provider<PreferencesStore> preferencesStoreProvider;
    private final Provider<PlaylistEndPoint> playlistEndPointProvider;
    private final Provider<PowerManager> powerManager;
    private final Provider<ApiConfigManager> apiConfigManager;
    private final Provider<BackupManager> backupManagerProvider;
    private final Provider<StorageDirectories> storageDirectoriesProvider;
    private final Provider<SyncSettingsManager> syncSettingsManagerProvider;
    private final Provider<DataStorage> dataStorageProvider;
    private final Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;
    private final Provider<WifiStatusProvider> wifiStatusProviderProvider;
    private final Provider<ConnectivityState> connectivityState;
    private final Provider<TelephonyState> telephonyState;
    private final Provider<BatteryState> batteryState;
    private final Provider<DvUserApiFactory> dvUserApiFactoryProvider;
    private final Provider<FilePathHashCache> filePathHashCacheProvider;
    private final Provider<ServiceUnavailableHandler> serviceUnavailableHandler;
    /**
     * Supplies the running and paused flags object. UploadStateFactory creates a new UploadState
     * on each get, so any sharing between queues comes from how this provider is scoped.
     */
    private final Provider<UploadState> uploadState;
    /**
     * Resolved once per get, like the other providers, and handed to the queue's constructor.
     */
    private final Provider<UploadQueue.ItemResultListener> itemResultListenerProvider;
    private final Provider<QueueProgressStorage> queueProgressStorageProvider;
    private final Provider<VaultSyncManager> vaultSyncManager;
    private final Provider<SyncState> syncStateProvider;
    private final Provider<FileHasher> fileHasherProvider;
    private final Provider<BackupEventTracker> backupEventTrackerProvider;
    private final Provider<ContentQueryTaskFactory> contentQueryTaskFactoryProvider;
    private final Provider<Resources> resources;
    private final Provider<LocalFileDao> localFileDaoProvider;
    /**
     * Stored like the others, but get passes this Provider itself into UploadQueue instead of
     * calling it. The manager is therefore only created if and when the queue resolves it.
     */
    private final Provider<PrivateFolderThumbnailManager> privateFolderManager;
    private final Provider<MediaStoreHelper> mediaStoreHelperProvider;
    private final Provider<SyncAttributesUpdater> syncAttributesUpdaterProvider;

    /**
     * Only stores references and resolves nothing, so building the factory creates none of the
     * upload machinery. All providers are kept, even though get uses most of them only to produce
     * values.
     */
    public UploadQueueFactory(Provider<Context> context,
                              Provider<Logger> logger,
                              Provider<LooperUtils> looperUtilsProvider,
                              Provider<NetworkStateListener> networkStateListenerProvider,
                              Provider<ThumbnailCacheManager> thumbnailCacheManager,
                              Provider<PreferencesStore> preferencesStoreProvider,
                              Provider<PlaylistEndPoint> playlistEndPointProvider,
                              Provider<PowerManager> powerManager,
                              Provider<ApiConfigManager> apiConfigManager,
                              Provider<BackupManager> backupManagerProvider,
                              Provider<StorageDirectories> storageDirectoriesProvider,
                              Provider<SyncSettingsManager> syncSettingsManagerProvider,
                              Provider<DataStorage> dataStorageProvider,
                              Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
                              Provider<WifiStatusProvider> wifiStatusProviderProvider,
                              Provider<ConnectivityState> connectivityState,
                              Provider<TelephonyState> telephonyState,
                              Provider<BatteryState> batteryState,
                              Provider<DvUserApiFactory> dvUserApiFactoryProvider,
                              Provider<FilePathHashCache> filePathHashCacheProvider,
                              Provider<ServiceUnavailableHandler> serviceUnavailableHandler,
                              Provider<UploadState> uploadState,
                              Provider<UploadQueue.ItemResultListener> itemResultListenerProvider,
                              Provider<QueueProgressStorage> queueProgressStorageProvider,
                              Provider<VaultSyncManager> vaultSyncManager,
                              Provider<SyncState> syncStateProvider,
                              Provider<FileHasher> fileHasherProvider,
                              Provider<BackupEventTracker> backupEventTrackerProvider,
                              Provider<ContentQueryTaskFactory> contentQueryTaskFactoryProvider,
                              Provider<Resources> resources,
                              Provider<LocalFileDao> localFileDaoProvider,
                              Provider<PrivateFolderThumbnailManager> privateFolderManager,
                              Provider<MediaStoreHelper> mediaStoreHelperProvider,
                              Provider<SyncAttributesUpdater> syncAttributesUpdaterProvider) {
        // Plain assignments with no null checks. A null provider shows up only as a
        // NullPointerException when get calls it.
        this.context = context;
        this.logger = logger;
        this.looperUtilsProvider = looperUtilsProvider;
        this.networkStateListenerProvider = networkStateListenerProvider;
        this.thumbnailCacheManager = thumbnailCacheManager;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.playlistEndPointProvider = playlistEndPointProvider;
        this.powerManager = powerManager;
        this.apiConfigManager = apiConfigManager;
        this.backupManagerProvider = backupManagerProvider;
        this.storageDirectoriesProvider = storageDirectoriesProvider;
        this.syncSettingsManagerProvider = syncSettingsManagerProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
        this.wifiStatusProviderProvider = wifiStatusProviderProvider;
        this.connectivityState = connectivityState;
        this.telephonyState = telephonyState;
        this.batteryState = batteryState;
        this.dvUserApiFactoryProvider = dvUserApiFactoryProvider;
        this.filePathHashCacheProvider = filePathHashCacheProvider;
        this.serviceUnavailableHandler = serviceUnavailableHandler;
        this.uploadState = uploadState;
        this.itemResultListenerProvider = itemResultListenerProvider;
        this.queueProgressStorageProvider = queueProgressStorageProvider;
        this.vaultSyncManager = vaultSyncManager;
        this.syncStateProvider = syncStateProvider;
        this.fileHasherProvider = fileHasherProvider;
        this.backupEventTrackerProvider = backupEventTrackerProvider;
        this.contentQueryTaskFactoryProvider = contentQueryTaskFactoryProvider;
        this.resources = resources;
        this.localFileDaoProvider = localFileDaoProvider;
        this.privateFolderManager = privateFolderManager;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
        this.syncAttributesUpdaterProvider = syncAttributesUpdaterProvider;
    }

    @Override
    public Object get() {
        // Each call resolves every provider again, except privateFolderManager, and returns a
        // distinct queue, so two calls give two UploadQueue objects. Arguments are matched to the
        // UploadQueue constructor by position. Reordering them, or the fields, without changing
        // that constructor would hand dependencies to the wrong parameters wherever types
        // coincide.
        return new UploadQueue(context.get(), logger.get(), looperUtilsProvider.get(), networkStateListenerProvider.get(),
                thumbnailCacheManager.get(), preferencesStoreProvider.get(), playlistEndPointProvider.get(), powerManager.get(), apiConfigManager.get(),
                backupManagerProvider.get(), storageDirectoriesProvider.get(), syncSettingsManagerProvider.get(), dataStorageProvider.get(), remoteDescriptionFactoryProvider.get(),
                wifiStatusProviderProvider.get(), connectivityState.get(), telephonyState.get(), batteryState.get(), dvUserApiFactoryProvider.get(),
                filePathHashCacheProvider.get(), serviceUnavailableHandler.get(), uploadState.get(), itemResultListenerProvider.get(), queueProgressStorageProvider.get(),
                vaultSyncManager.get(), syncStateProvider.get(), fileHasherProvider.get(), backupEventTrackerProvider.get(), contentQueryTaskFactoryProvider.get(),resources.get(),
                localFileDaoProvider.get(),
                // the private folder manager is handed on as an unresolved provider
                privateFolderManager, mediaStoreHelperProvider.get(), syncAttributesUpdaterProvider.get());
    }
}

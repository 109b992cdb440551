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
 * Builds a new UploadQueue on every get() from the injected providers. The factory keeps no queue
 * of its own.
 */
public final class UploadQueueFactory implements Factory {

    /**
     * Fields hold providers, not resolved objects. Several field names do not match their
     * provider's type, so go by the type parameter when wiring or reordering.
     */
    private final Provider<Context> context;
    private final Provider<Logger> logger;
    private final Provider<LooperUtils> dvService;
    private final Provider<NetworkStateListener> userSettings;
    private final Provider<ThumbnailCacheManager> thumbnailCacheManager;
    private final Provider<PreferencesStore> fileCache;
    private final Provider<PlaylistEndPoint> endpoints;
    private final Provider<PowerManager> powerManager;
    private final Provider<ApiConfigManager> apiConfigManager;
    private final Provider<BackupManager> syncManager;
    private final Provider<StorageDirectories> configuration;
    private final Provider<SyncSettingsManager> syncStatus;
    private final Provider<DataStorage> connectionHelper;
    private final Provider<RemoteDescriptionFactory> preferenceStore;
    private final Provider<WifiStatusProvider> fileUtils;
    private final Provider<ConnectivityState> connectivityState;
    private final Provider<TelephonyState> telephonyState;
    private final Provider<BatteryState> batteryState;
    private final Provider<DvUserApiFactory> userService;
    private final Provider<FilePathHashCache> sessionManager;
    private final Provider<ServiceUnavailableHandler> serviceUnavailableHandler;
    /**
     * Whether queues share an UploadState depends on this provider. When it is backed by
     * UploadStateFactory, each queue gets its own.
     */
    private final Provider<UploadState> uploadState;
    private final Provider<UploadQueue.ItemResultListener> uploadListener;
    private final Provider<QueueProgressStorage> chunkUploader;
    private final Provider<VaultSyncManager> vaultSyncManager;
    private final Provider<SyncState> syncTask;
    private final Provider<FileHasher> deviceInfo;
    private final Provider<BackupEventTracker> appSettings;
    private final Provider<ContentQueryTaskFactory> taskRunner;
    private final Provider<Resources> resources;
    private final Provider<LocalFileDao> thumbnailLoader;
    /**
     * Unlike every other dependency, this provider reaches UploadQueue unresolved, so its get()
     * happens wherever UploadQueue calls it.
     */
    private final Provider<PrivateFolderThumbnailManager> privateFolderManager;
    private final Provider<MediaStoreHelper> nodeSource;
    private final Provider<SyncAttributesUpdater> syncPolicy;

    /**
     * Only stores the providers. None is resolved until get() runs, so building the factory
     * triggers no dependency creation.
     */
    public UploadQueueFactory(Provider<Context> context,
                              Provider<Logger> logger,
                              Provider<LooperUtils> dvService,
                              Provider<NetworkStateListener> userSettings,
                              Provider<ThumbnailCacheManager> thumbnailCacheManager,
                              Provider<PreferencesStore> fileCache,
                              Provider<PlaylistEndPoint> endpoints,
                              Provider<PowerManager> powerManager,
                              Provider<ApiConfigManager> apiConfigManager,
                              Provider<BackupManager> syncManager,
                              Provider<StorageDirectories> configuration,
                              Provider<SyncSettingsManager> syncStatus,
                              Provider<DataStorage> connectionHelper,
                              Provider<RemoteDescriptionFactory> preferenceStore,
                              Provider<WifiStatusProvider> fileUtils,
                              Provider<ConnectivityState> connectivityState,
                              Provider<TelephonyState> telephonyState,
                              Provider<BatteryState> batteryState,
                              Provider<DvUserApiFactory> userService,
                              Provider<FilePathHashCache> sessionManager,
                              Provider<ServiceUnavailableHandler> serviceUnavailableHandler,
                              Provider<UploadState> uploadState,
                              Provider<UploadQueue.ItemResultListener> uploadListener,
                              Provider<QueueProgressStorage> chunkUploader,
                              Provider<VaultSyncManager> vaultSyncManager,
                              Provider<SyncState> syncTask,
                              Provider<FileHasher> deviceInfo,
                              Provider<BackupEventTracker> appSettings,
                              Provider<ContentQueryTaskFactory> taskRunner,
                              Provider<Resources> resources,
                              Provider<LocalFileDao> thumbnailLoader,
                              Provider<PrivateFolderThumbnailManager> privateFolderManager,
                              Provider<MediaStoreHelper> nodeSource,
                              Provider<SyncAttributesUpdater> syncPolicy) {
        // Each final field is assigned exactly once here. Dropping an assignment fails to compile
        // rather than leaving a null.
        this.context = context;
        this.logger = logger;
        this.dvService = dvService;
        this.userSettings = userSettings;
        this.thumbnailCacheManager = thumbnailCacheManager;
        this.fileCache = fileCache;
        this.endpoints = endpoints;
        this.powerManager = powerManager;
        this.apiConfigManager = apiConfigManager;
        this.syncManager = syncManager;
        this.configuration = configuration;
        this.syncStatus = syncStatus;
        this.connectionHelper = connectionHelper;
        this.preferenceStore = preferenceStore;
        this.fileUtils = fileUtils;
        this.connectivityState = connectivityState;
        this.telephonyState = telephonyState;
        this.batteryState = batteryState;
        this.userService = userService;
        this.sessionManager = sessionManager;
        this.serviceUnavailableHandler = serviceUnavailableHandler;
        this.uploadState = uploadState;
        this.uploadListener = uploadListener;
        this.chunkUploader = chunkUploader;
        this.vaultSyncManager = vaultSyncManager;
        this.syncTask = syncTask;
        this.deviceInfo = deviceInfo;
        this.appSettings = appSettings;
        this.taskRunner = taskRunner;
        this.resources = resources;
        this.thumbnailLoader = thumbnailLoader;
        this.privateFolderManager = privateFolderManager;
        this.nodeSource = nodeSource;
        this.syncPolicy = syncPolicy;
    }

    @Override
    public Object get() {
        // Each call resolves every provider except the private folder manager, so one get()
        // resolves each at most once. The arguments must follow the UploadQueue constructor order.
        // Whether resolved objects are shared between queues depends on each provider's scope, not
        // on this factory.
        return new UploadQueue(context.get(), logger.get(), dvService.get(), userSettings.get(),
                thumbnailCacheManager.get(), fileCache.get(), endpoints.get(), powerManager.get(), apiConfigManager.get(),
                syncManager.get(), configuration.get(), syncStatus.get(), connectionHelper.get(), preferenceStore.get(),
                fileUtils.get(), connectivityState.get(), telephonyState.get(), batteryState.get(), userService.get(),
                sessionManager.get(), serviceUnavailableHandler.get(), uploadState.get(), uploadListener.get(), chunkUploader.get(),
                vaultSyncManager.get(), syncTask.get(), deviceInfo.get(), appSettings.get(), taskRunner.get(),resources.get(),
                thumbnailLoader.get(),
                // the private folder manager is handed on as an unresolved provider
                privateFolderManager, nodeSource.get(), syncPolicy.get());
    }
}

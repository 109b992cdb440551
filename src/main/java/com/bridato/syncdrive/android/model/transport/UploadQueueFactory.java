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
import com.bridato.syncdrive.android.model.settings.AppSettings;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.transport.chunk.ChunkUploader;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileHasher;
import com.bridato.syncdrive.android.model.util.PlayStoryUtil;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.model.util.listeners.TelephonyState;
import com.bridato.syncdrive.android.model.util.sync.SyncAttributesUpdater;
import com.bridato.syncdrive.android.model.util.sync.SyncManager;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.logging.Logger;

import app.compat.h;
import e.b.d_2;
import f.a.a;

/**
 * Builds a new UploadQueue on every get() from the injected providers. The factory keeps no queue
 * of its own.
 */
public final class UploadQueueFactory implements d_2 {

    /**
     * Fields hold providers, not resolved objects. Several field names do not match their
     * provider's type, so go by the type parameter when wiring or reordering.
     */
    private final a<Context> context;
    private final a<Logger> logger;
    private final a<h> dvService;
    private final a<NetworkStateListener> userSettings;
    private final a<ThumbnailCacheManager> thumbnailCacheManager;
    private final a<PreferencesStore> fileCache;
    private final a<PlaylistEndPoint> endpoints;
    private final a<PowerManager> powerManager;
    private final a<ApiConfigManager> apiConfigManager;
    private final a<SyncManager> syncManager;
    private final a<StorageDirectories> configuration;
    private final a<SyncSettingsManager> syncStatus;
    private final a<DataStorage> connectionHelper;
    private final a<RemoteDescriptionFactory> preferenceStore;
    private final a<WifiStatusProvider> fileUtils;
    private final a<ConnectivityState> connectivityState;
    private final a<TelephonyState> telephonyState;
    private final a<BatteryState> batteryState;
    private final a<DvUserApiFactory> userService;
    private final a<PlayStoryUtil> sessionManager;
    private final a<ServiceUnavailableHandler> serviceUnavailableHandler;
    /**
     * Whether queues share an UploadState depends on this provider. When it is backed by
     * UploadStateFactory, each queue gets its own.
     */
    private final a<UploadState> uploadState;
    private final a<UploadQueue.ItemResultListener> uploadListener;
    private final a<ChunkUploader> chunkUploader;
    private final a<VaultSyncManager> vaultSyncManager;
    private final a<SyncState> syncTask;
    private final a<FileHasher> deviceInfo;
    private final a<AppSettings> appSettings;
    private final a<ContentQueryTaskFactory> taskRunner;
    private final a<Resources> resources;
    private final a<LocalFileDao> thumbnailLoader;
    /**
     * Unlike every other dependency, this provider reaches UploadQueue unresolved, so its get()
     * happens wherever UploadQueue calls it.
     */
    private final a<PrivateFolderThumbnailManager> privateFolderManager;
    private final a<MediaStoreHelper> nodeSource;
    private final a<SyncAttributesUpdater> syncPolicy;

    /**
     * Only stores the providers. None is resolved until get() runs, so building the factory
     * triggers no dependency creation.
     */
    public UploadQueueFactory(a<Context> context,
                              a<Logger> logger,
                              a<h> dvService,
                              a<NetworkStateListener> userSettings,
                              a<ThumbnailCacheManager> thumbnailCacheManager,
                              a<PreferencesStore> fileCache,
                              a<PlaylistEndPoint> endpoints,
                              a<PowerManager> powerManager,
                              a<ApiConfigManager> apiConfigManager,
                              a<SyncManager> syncManager,
                              a<StorageDirectories> configuration,
                              a<SyncSettingsManager> syncStatus,
                              a<DataStorage> connectionHelper,
                              a<RemoteDescriptionFactory> preferenceStore,
                              a<WifiStatusProvider> fileUtils,
                              a<ConnectivityState> connectivityState,
                              a<TelephonyState> telephonyState,
                              a<BatteryState> batteryState,
                              a<DvUserApiFactory> userService,
                              a<PlayStoryUtil> sessionManager,
                              a<ServiceUnavailableHandler> serviceUnavailableHandler,
                              a<UploadState> uploadState,
                              a<UploadQueue.ItemResultListener> uploadListener,
                              a<ChunkUploader> chunkUploader,
                              a<VaultSyncManager> vaultSyncManager,
                              a<SyncState> syncTask,
                              a<FileHasher> deviceInfo,
                              a<AppSettings> appSettings,
                              a<ContentQueryTaskFactory> taskRunner,
                              a<Resources> resources,
                              a<LocalFileDao> thumbnailLoader,
                              a<PrivateFolderThumbnailManager> privateFolderManager,
                              a<MediaStoreHelper> nodeSource,
                              a<SyncAttributesUpdater> syncPolicy) {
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

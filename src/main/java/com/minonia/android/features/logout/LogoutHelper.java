/*
 * Removes the local state of the logged-out account and provides the exit broadcast and
 * thumbnail-cache shutdown used during logout. LogOutTask and WipeService both call
 * clearApplicationData, then shutdownCacheManager(true), then saveLastLoggedInUserId. Most stores
 * are reached through providers, so they are obtained when the wipe runs, not when the helper is
 * built. saveLastLoggedInUserId and storeBackUpPreferences only write a log line.
 */
package com.minonia.android.features.logout;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.UsageProvider;
import com.bridato.syncdrive.android.model.errors.Action;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.manager.FileCache;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.EmptyNabCallback;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailRetryHash;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.cloudshare.api3.ShareStateListener;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.features.privatefolder.PrivateVaultDatabase;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryRepository;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;

import app.permission.base.LocalBroadcastHelper;

public class LogoutHelper {

    /**
     * An Action that shutdownCacheManager performs right after shutting down the thumbnail cache.
     */
    private final Action thumbnailCacheHelper;
    private final SyncSettingsManager syncSettings;
    private final PreferencesStore syncStateStore;
    private final LocalFileDao localFileDao;
    private final UsageProvider usageProvider;
    private final ShareStateListener shareStateListener;
    private final LocalBroadcastHelper localBroadcastManager;
    private final ApiConfigManager apiConfigManager;
    private final javax.inject.Provider<LogoutDataClearable> logoutDataClearableProvider;
    private final javax.inject.Provider<FileCache> fileCacheProvider;
    private final javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;
    private final javax.inject.Provider<ThumbnailRetryHash> retryHashProvider;
    private final javax.inject.Provider<PlayNowHandler> playNowHandlerProvider;
    private final javax.inject.Provider<GroupDescriptionItemManager> groupDescriptionItemManagerProvider;
    private final javax.inject.Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider;
    private final javax.inject.Provider<PrivateFolderThumbnailManager> privateFolderProvider;
    private final javax.inject.Provider<PrivateVaultDatabase> privateFolderManagerProvider;
    private final javax.inject.Provider<DataStorage> dataStorageProvider;
    private final javax.inject.Provider<StoryRepository> smartAlbumsProvider;
    private final javax.inject.Provider<NabSyncServiceHandlerFactory> serviceHandlerFactoryProvider;
    /**
     * These four providers share the MessageStateStore type and are told apart only by their
     * constructor position. Reordering the constructor parameters would clear the wrong store
     * under the wrong log message.
     */
    private final javax.inject.Provider<MessageStateStore> callStatsStoreProvider;
    private final javax.inject.Provider<MessageStateStore> smsStoreProvider;
    private final javax.inject.Provider<MessageStateStore> mmsStoreProvider;
    private final javax.inject.Provider<MessageStateStore> rcsStoreProvider;
    protected final PreferenceManager appSettings;
    protected final Context context;
    protected final Logger logger;
    private final SharedPreferences defaultPreferences;
    private final RcsSupportChecker rcsSupport;
    /**
     * Only stores its arguments. Several parameters share a type, so the order in which callers
     * pass them decides which store each field refers to.
     */
    public LogoutHelper(Logger logger, Context context, javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider, Action thumbnailCacheHelper, ApiConfigManager apiConfigManager, javax.inject.Provider<FileCache> fileCacheProvider, SyncSettingsManager syncSettings, PreferencesStore syncStateStore, PreferenceManager appSettings, javax.inject.Provider<DataStorage> dataStorageProvider, LocalFileDao localFileDao, javax.inject.Provider<ThumbnailRetryHash> retryHashProvider, javax.inject.Provider<PlayNowHandler> playNowHandlerProvider, javax.inject.Provider<GroupDescriptionItemManager> groupDescriptionItemManagerProvider, javax.inject.Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider, javax.inject.Provider<PrivateFolderThumbnailManager> privateFolderProvider, javax.inject.Provider<PrivateVaultDatabase> privateFolderManagerProvider, javax.inject.Provider<StoryRepository> smartAlbumsProvider, RcsSupportChecker rcsSupport, javax.inject.Provider<MessageStateStore> callStatsStoreProvider, javax.inject.Provider<MessageStateStore> smsStoreProvider, javax.inject.Provider<MessageStateStore> mmsStoreProvider, SharedPreferences defaultPreferences, javax.inject.Provider<MessageStateStore> rcsStoreProvider, javax.inject.Provider<NabSyncServiceHandlerFactory> serviceHandlerFactoryProvider, javax.inject.Provider<LogoutDataClearable> logoutDataClearableProvider, LocalBroadcastHelper localBroadcastManager, UsageProvider usageProvider, ShareStateListener shareStateListener) {
        this.logger = logger;
        this.context = context;
        this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
        this.thumbnailCacheHelper = thumbnailCacheHelper;
        this.apiConfigManager = apiConfigManager;
        this.fileCacheProvider = fileCacheProvider;
        this.syncSettings = syncSettings;
        this.syncStateStore = syncStateStore;
        this.appSettings = appSettings;
        this.dataStorageProvider = dataStorageProvider;
        this.localFileDao = localFileDao;
        this.retryHashProvider = retryHashProvider;
        this.playNowHandlerProvider = playNowHandlerProvider;
        this.groupDescriptionItemManagerProvider = groupDescriptionItemManagerProvider;
        this.vaultDatabaseHelperProvider = vaultDatabaseHelperProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.privateFolderManagerProvider = privateFolderManagerProvider;
        this.smartAlbumsProvider = smartAlbumsProvider;
        this.rcsSupport = rcsSupport;
        this.callStatsStoreProvider = callStatsStoreProvider;
        this.smsStoreProvider = smsStoreProvider;
        this.mmsStoreProvider = mmsStoreProvider;
        this.defaultPreferences = defaultPreferences;
        this.rcsStoreProvider = rcsStoreProvider;
        this.serviceHandlerFactoryProvider = serviceHandlerFactoryProvider;
        this.logoutDataClearableProvider = logoutDataClearableProvider;
        this.localBroadcastManager = localBroadcastManager;
        this.usageProvider = usageProvider;
        this.shareStateListener = shareStateListener;
    }

    /**
     * deleteFileHashTable decides only whether localFileDao is reset. When resetApp is true, the
     * NAB auth status is also dropped, service call 9 is made and ch_prefs is emptied. When it is
     * false, ch_prefs keeps everything except "location.uri". Steps run in sequence, so an
     * unchecked exception stops the rest. A MessageException from a message store is logged and
     * skipped.
     */
    public void clearApplicationData(final boolean deleteFileHashTable, final boolean resetApp) {
        // The private folder data and its thumbnails are cleared before anything else in the wipe.
        privateFolderManagerProvider.get().clearAllData();
        privateFolderProvider.get().reset();
        logger.d("LogoutHelper", "clearApplicationData deleteFileHashTable %b resetApp %b", deleteFileHashTable, resetApp);
        // Clears the location URI held by ApiConfigManager. The copy in ch_prefs is removed
        // further down in either branch.
        apiConfigManager.clearLocationUri();
        fileCacheProvider.get().clear();
        // Switch off every sync setting that is currently on
        for (String key : SyncSettingsManager.ALL_SYNC_KEYS) {
            // Only keys that are on get written. After the loop every key in ALL_SYNC_KEYS is off.
            if (syncSettings.isEnabled(key)) {
                syncSettings.setEnabled(key, false);
            }
        }
        syncStateStore.clear();
        shareStateListener.onShareComplete();
        usageProvider.clearUsage();
        // The general and account-level preferences are emptied completely, whatever the two flags
        // are.
        SharedPreferences.Editor generalPrefEdit = appSettings.getGeneralPreferences().edit();
        generalPrefEdit.clear();
        generalPrefEdit.apply();
        appSettings.clearConfigPreferences();
        SharedPreferences.Editor levelPrefEdit = appSettings.getAccountLevelPreferences().edit();
        levelPrefEdit.clear();
        levelPrefEdit.apply();
        if (resetApp) {
            appSettings.saveNabAuthStatus(false);
            // The handler is created with an EmptyNabCallback, so the outcome of the service call
            // is not observed here.
            NabSyncServiceHandler aHandler = serviceHandlerFactoryProvider.get().create(new EmptyNabCallback());
            aHandler.makeServiceCall(9, null);
            SharedPreferences prefs = context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
            prefs.edit().clear().apply();
        } else {
            SharedPreferences prefs = context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
            prefs.edit().remove("location.uri").apply();
        }

        // Config files are deleted and the cache directories and cache root are cleaned before the
        // "tempupload" file is generated. Its size comes from getTempUploadSize.
        dataStorageProvider.get().deleteConfigFiles();

        dataStorageProvider.get().clearCacheDirectories(false);
        dataStorageProvider.get().cleanDirectory(dataStorageProvider.get().getCacheRootPath(), false);
        dataStorageProvider.get().generateFileWithGivenSize("tempupload", apiConfigManager.getTempUploadSize(), "ALL", Boolean.TRUE, true, true);

        // This is the only step that deleteFileHashTable controls.
        if (deleteFileHashTable) localFileDao.reset();

        retryHashProvider.get().clear();
        playNowHandlerProvider.get().reset();
        logoutDataClearableProvider.get().clear();
        // If the provider yields null, the clear is skipped. get() is called a second time for the
        // clear itself.
        if (groupDescriptionItemManagerProvider.get() != null) {
            groupDescriptionItemManagerProvider.get().clear();
        }
        vaultDatabaseHelperProvider.get().clearAllData();
        // Smart albums are cleared only when the "smartAlbums" feature is enabled.
        if (apiConfigManager.isFeatureEnabled("smartAlbums")) {
            smartAlbumsProvider.get().clearAll();
        }
        // Each message store is cleared in its own try block. A MessageException from one store is
        // logged and does not stop the stores after it.
        try {
            callStatsStoreProvider.get().clear();
        } catch (MessageException e) {
            logger.e("LogoutHelper", "ERROR in clearCallSyncStatsStore()", e);
        }
        try {
            smsStoreProvider.get().clear();
        } catch (MessageException e) {
            logger.e("LogoutHelper", "ERROR in clearSmsSyncStateStore()", e);
        }
        try {
            mmsStoreProvider.get().clear();
        } catch (MessageException e) {
            logger.e("LogoutHelper", "ERROR in clearMmsSyncStateStore()", e);
        }
        // The RCS store is cleared only when RCS is enabled.
        if (rcsSupport.isRcsEnabled()) {
            try {
                rcsStoreProvider.get().clear();
            } catch (MessageException e) {
                logger.e("LogoutHelper", "ERROR in clearRcsSyncStateStore()", e);
            }
        }
        // The default preferences and "sync.prefs" are emptied as the last steps, with no flag
        // deciding this.
        SharedPreferences.Editor defaultPrefsEdit = defaultPreferences.edit();
        defaultPrefsEdit.clear();
        defaultPrefsEdit.apply();
        SharedPreferences.Editor syncPrefsEdit
                = context.getSharedPreferences("sync.prefs", Context.MODE_PRIVATE).edit();
        syncPrefsEdit.clear();
        syncPrefsEdit.apply();
    }

    /**
     * Sends a local broadcast with the application-exit action. On the service path it is sent
     * twice: by LogOutTask.onPreExecute and again by WipeService after the wipe.
     */
    public void broadcastApplicationExit() {
        localBroadcastManager.getBroadcastManager().sendBroadcast(new Intent("com.minonia.android.features.logout.ACTION_APPLICATION_EXIT"));
    }

    /**
     * Only writes a debug log with the id; nothing is stored.
     */
    public void saveLastLoggedInUserId(String userId) {
        logger.d("LogoutHelper", "saveLastLoggedInUserId called with user id %s", userId);
    }


    /**
     * If the provider yields null, neither the shutdown nor the thumbnailCacheHelper action runs.
     * Both callers pass force=true.
     */
    public void shutdownCacheManager(boolean force) {
        ThumbnailCacheManager thumbnailCacheManager = thumbnailCacheManagerProvider.get();
        if (thumbnailCacheManager != null) {
            thumbnailCacheManager.shutdown(force);
            thumbnailCacheHelper.perform();
        }
    }

    /**
     * Only logs the id and stores nothing.
     */
    public void storeBackUpPreferences(String currentUserId) {
        logger.d("LogoutHelper", "storeBackUpPreferences: %s ", currentUserId);
    }
}

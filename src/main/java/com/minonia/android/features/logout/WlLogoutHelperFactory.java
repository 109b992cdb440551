package com.minonia.android.features.logout;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.UsageProvider;
import com.bridato.syncdrive.android.model.errors.Action;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.manager.FileCache;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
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
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;
import app.permission.base.LocalBroadcastHelper;
import app.text.TextComparer;

/**
 * Builds a new WlLogoutHelper on every get() call and caches nothing. Match fields by their type
 * parameter, not their names: for example, appSettingsProvider carries the Logger and
 * queueProvider carries the PreferenceManager.
 */
public final class WlLogoutHelperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> appSettingsProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;
    private final javax.inject.Provider<Action> accountProvider;
    private final javax.inject.Provider<DataStorage> cacheProvider;
    private final javax.inject.Provider<LocalFileDao> thumbnailProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheProvider;
    private final javax.inject.Provider<UsageProvider> apiProvider;
    private final javax.inject.Provider<LogoutDataClearable> taskProvider;
    /**
     * Its value becomes WlLogoutHelper's cacheHelper, and saveLastLoggedInUserId requires that to
     * be non-null.
     */
    private final javax.inject.Provider<TextComparer> helperProvider;
    private final javax.inject.Provider<ThumbnailRetryHash> retryProvider;
    private final javax.inject.Provider<StoryRepository> privateFolderProvider;
    private final javax.inject.Provider<PrivateFolderThumbnailManager> privateFolderDataProvider;
    private final javax.inject.Provider<FileCache> managerProvider;
    private final javax.inject.Provider<PrivateVaultDatabase> privateFolderManagerProvider;
    private final javax.inject.Provider<GroupDescriptionItemManager> fileProvider;
    /**
     * There are four handles of the same type, MessageStateStore. The compiler cannot catch a swap
     * among them, so their positions in get() must stay in step with WlLogoutHelper's
     * callStatsStoreProvider, smsStoreProvider, mmsStoreProvider and rcsStoreProvider.
     */
    private final javax.inject.Provider<MessageStateStore> messageMinderProvider;
    private final javax.inject.Provider<MessageStateStore> messageMinderProvider2;
    private final javax.inject.Provider<MessageStateStore> messageMinderProvider3;
    private final javax.inject.Provider<MessageStateStore> messageMinderProvider4;
    private final javax.inject.Provider<NabSyncServiceHandlerFactory> serviceHandlerFactoryProvider;
    private final javax.inject.Provider<PlayNowHandler> sessionProvider;
    private final javax.inject.Provider<LocalBroadcastHelper> localBroadcastHelperProvider;
    private final javax.inject.Provider<PreferencesStore> networkStateProvider;
    private final javax.inject.Provider<SharedPreferences> preferencesProvider;
    private final javax.inject.Provider<ShareStateListener> tokenProvider;
    private final javax.inject.Provider<SyncSettingsManager> retryHashProvider;
    private final javax.inject.Provider<PreferenceManager> queueProvider;
    private final javax.inject.Provider<RcsSupportChecker> rcsProvider;
    private final javax.inject.Provider<VaultDatabaseHelper> providerProvider;

    /**
     * Parameter order mirrors WlLogoutHelper's constructor, not the field declarations, which
     * keeps get() easy to check against it. There are no null checks, so a null handle fails only
     * when get() runs.
     */
    public WlLogoutHelperFactory(javax.inject.Provider<Logger> appSettingsProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheProvider, javax.inject.Provider<Action> accountProvider, javax.inject.Provider<ApiConfigManager> apiConfigProvider, javax.inject.Provider<FileCache> managerProvider, javax.inject.Provider<SyncSettingsManager> retryHashProvider, javax.inject.Provider<PreferencesStore> networkStateProvider, javax.inject.Provider<PreferenceManager> queueProvider, javax.inject.Provider<DataStorage> cacheProvider, javax.inject.Provider<LocalFileDao> thumbnailProvider, javax.inject.Provider<ThumbnailRetryHash> retryProvider, javax.inject.Provider<PlayNowHandler> sessionProvider, javax.inject.Provider<GroupDescriptionItemManager> fileProvider, javax.inject.Provider<VaultDatabaseHelper> providerProvider, javax.inject.Provider<StoryRepository> privateFolderProvider, javax.inject.Provider<PrivateFolderThumbnailManager> privateFolderDataProvider, javax.inject.Provider<PrivateVaultDatabase> privateFolderManagerProvider, javax.inject.Provider<RcsSupportChecker> rcsProvider, javax.inject.Provider<MessageStateStore> messageMinderProvider, javax.inject.Provider<MessageStateStore> messageMinderProvider2, javax.inject.Provider<MessageStateStore> messageMinderProvider3, javax.inject.Provider<SharedPreferences> preferencesProvider, javax.inject.Provider<MessageStateStore> messageMinderProvider4, javax.inject.Provider<NabSyncServiceHandlerFactory> serviceHandlerFactoryProvider, javax.inject.Provider<LogoutDataClearable> taskProvider, javax.inject.Provider<LocalBroadcastHelper> localBroadcastHelperProvider, javax.inject.Provider<TextComparer> helperProvider, javax.inject.Provider<UsageProvider> apiProvider, javax.inject.Provider<ShareStateListener> tokenProvider) {
        this.appSettingsProvider = appSettingsProvider;
        this.contextProvider = contextProvider;
        this.thumbnailCacheProvider = thumbnailCacheProvider;
        this.accountProvider = accountProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.managerProvider = managerProvider;
        this.retryHashProvider = retryHashProvider;
        this.networkStateProvider = networkStateProvider;
        this.queueProvider = queueProvider;
        this.cacheProvider = cacheProvider;
        this.thumbnailProvider = thumbnailProvider;
        this.retryProvider = retryProvider;
        this.sessionProvider = sessionProvider;
        this.fileProvider = fileProvider;
        this.providerProvider = providerProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.privateFolderDataProvider = privateFolderDataProvider;
        this.privateFolderManagerProvider = privateFolderManagerProvider;
        this.rcsProvider = rcsProvider;
        this.messageMinderProvider = messageMinderProvider;
        this.messageMinderProvider2 = messageMinderProvider2;
        this.messageMinderProvider3 = messageMinderProvider3;
        this.preferencesProvider = preferencesProvider;
        this.messageMinderProvider4 = messageMinderProvider4;
        this.serviceHandlerFactoryProvider = serviceHandlerFactoryProvider;
        this.taskProvider = taskProvider;
        this.localBroadcastHelperProvider = localBroadcastHelperProvider;
        this.helperProvider = helperProvider;
        this.apiProvider = apiProvider;
        this.tokenProvider = tokenProvider;
    }

    /**
     * Handles whose WlLogoutHelper parameter is a plain value are resolved here, on every call.
     * The others are passed unresolved for the helper to use later. Switching a parameter between
     * the two forms means changing both classes together.
     */
    @Override
    public Object get() {
        // preferencesProvider sits between messageMinderProvider3 and messageMinderProvider4 to
        // match sharedPrefs between mmsStoreProvider and rcsStoreProvider. Values resolved here are fixed for the life
        // of this helper instance.
        return new WlLogoutHelper(this.appSettingsProvider.get(), this.contextProvider.get(), this.thumbnailCacheProvider, this.accountProvider.get(), this.apiConfigProvider.get(), this.managerProvider, this.retryHashProvider.get(), this.networkStateProvider.get(), this.queueProvider.get(), this.cacheProvider, this.thumbnailProvider.get(), this.retryProvider, this.sessionProvider, this.fileProvider, this.providerProvider, this.privateFolderProvider, this.privateFolderDataProvider, this.privateFolderManagerProvider, this.rcsProvider.get(), this.messageMinderProvider, this.messageMinderProvider2, this.messageMinderProvider3, this.preferencesProvider.get(), this.messageMinderProvider4, this.serviceHandlerFactoryProvider, this.taskProvider, this.localBroadcastHelperProvider.get(), this.helperProvider.get(), this.apiProvider.get(), this.tokenProvider.get());
    }
}

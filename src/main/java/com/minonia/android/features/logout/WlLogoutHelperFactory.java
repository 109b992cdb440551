/*
 * Builds WlLogoutHelper instances for dependency injection from thirty providers. The constructor
 * only stores the providers, and all the work happens in get(). get() calls get() on fourteen of
 * the providers and passes the resulting values. It hands the other sixteen over unresolved, so
 * any lookup of those is left to the helper and its parent. The argument order in get() must
 * follow WlLogoutHelper's constructor, which in turn feeds LogoutHelper in its own order.
 */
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
 * Builds a new WlLogoutHelper on every get() call and caches nothing.
 */
public final class WlLogoutHelperFactory implements dagger.internal.Factory {
    /**
     * Field declaration order does not affect wiring; only the argument order in the constructor
     * and in get() does. Those two lists match each other position by position for all thirty
     * providers.
     */
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;
    private final javax.inject.Provider<Action> actionProvider;
    private final javax.inject.Provider<DataStorage> dataStorageProvider;
    private final javax.inject.Provider<LocalFileDao> localFileDaoProvider;
    private final javax.inject.Provider<Context> contextProvider;
    /**
     * This is one of the sixteen providers handed over unresolved; its get() is never called in
     * this class.
     */
    private final javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheProvider;
    private final javax.inject.Provider<UsageProvider> usageProviderProvider;
    /**
     * Passed unresolved to WlLogoutHelper as cleanupTaskProvider.
     */
    private final javax.inject.Provider<LogoutDataClearable> logoutDataClearableProvider;
    /**
     * Resolved in get(). WlLogoutHelper.saveLastLoggedInUserId calls getClass() on the resolved
     * value, so a provider that yields null makes that method throw NullPointerException.
     */
    private final javax.inject.Provider<TextComparer> textComparerProvider;
    private final javax.inject.Provider<ThumbnailRetryHash> retryProvider;
    /**
     * Passed as storyManagerProvider. Its position in get(), after vaultDatabaseHelperProvider and
     * before the two private-folder providers, follows WlLogoutHelper's constructor and not
     * LogoutHelper's.
     */
    private final javax.inject.Provider<StoryRepository> storyRepositoryProvider;
    /**
     * This field supplies PrivateFolderThumbnailManager, and privateFolderManagerProvider supplies
     * PrivateVaultDatabase. get() passes them in that order to match WlLogoutHelper's
     * privateFolderThumbnailManagerProvider and then privateVaultDatabaseProvider.
     */
    private final javax.inject.Provider<PrivateFolderThumbnailManager> privateFolderDataProvider;
    private final javax.inject.Provider<FileCache> fileCacheProvider;
    private final javax.inject.Provider<PrivateVaultDatabase> privateFolderManagerProvider;
    /**
     * Passed unresolved as WlLogoutHelper's binder argument.
     */
    private final javax.inject.Provider<GroupDescriptionItemManager> groupDescriptionItemManagerProvider;
    /**
     * There are four handles of the same type, MessageStateStore. The compiler cannot catch a swap
     * among them, so their positions in get() must stay in step with WlLogoutHelper's
     * callStatsStoreProvider, smsStoreProvider, mmsStoreProvider and rcsStoreProvider.
     */
    private final javax.inject.Provider<MessageStateStore> messageMinderProvider;
    /**
     * All four MessageStateStore handles are passed as providers, not values, so get() here never
     * resolves a MessageStateStore itself.
     */
    private final javax.inject.Provider<MessageStateStore> messageMinderProvider2;
    private final javax.inject.Provider<MessageStateStore> messageMinderProvider3;
    private final javax.inject.Provider<MessageStateStore> messageMinderProvider4;
    /**
     * Passed unresolved as serviceFactoryProvider.
     */
    private final javax.inject.Provider<NabSyncServiceHandlerFactory> serviceHandlerFactoryProvider;
    private final javax.inject.Provider<PlayNowHandler> playNowHandlerProvider;
    private final javax.inject.Provider<LocalBroadcastHelper> localBroadcastHelperProvider;
    private final javax.inject.Provider<PreferencesStore> preferencesStoreProvider;
    /**
     * This is the only SharedPreferences dependency. It is resolved in get() and passed as
     * sharedPrefs, the one resolved value among the four MessageStateStore providers.
     */
    private final javax.inject.Provider<SharedPreferences> preferencesProvider;
    private final javax.inject.Provider<ShareStateListener> shareStateListenerProvider;
    private final javax.inject.Provider<SyncSettingsManager> syncSettingsManagerProvider;
    private final javax.inject.Provider<PreferenceManager> preferenceManagerProvider;
    /**
     * Resolved in get() and passed as the helper's checker argument, a value rather than a
     * provider.
     */
    private final javax.inject.Provider<RcsSupportChecker> rcsProvider;
    private final javax.inject.Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider;

    /**
     * Only stores references and calls no provider. A null among the fourteen providers that get()
     * resolves fails with NullPointerException in get(), while a null among the other sixteen is
     * passed on to the helper unchanged.
     */
    public WlLogoutHelperFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheProvider, javax.inject.Provider<Action> actionProvider, javax.inject.Provider<ApiConfigManager> apiConfigProvider, javax.inject.Provider<FileCache> fileCacheProvider, javax.inject.Provider<SyncSettingsManager> syncSettingsManagerProvider, javax.inject.Provider<PreferencesStore> preferencesStoreProvider, javax.inject.Provider<PreferenceManager> preferenceManagerProvider, javax.inject.Provider<DataStorage> dataStorageProvider, javax.inject.Provider<LocalFileDao> localFileDaoProvider, javax.inject.Provider<ThumbnailRetryHash> retryProvider, javax.inject.Provider<PlayNowHandler> playNowHandlerProvider, javax.inject.Provider<GroupDescriptionItemManager> groupDescriptionItemManagerProvider, javax.inject.Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider, javax.inject.Provider<StoryRepository> storyRepositoryProvider, javax.inject.Provider<PrivateFolderThumbnailManager> privateFolderDataProvider, javax.inject.Provider<PrivateVaultDatabase> privateFolderManagerProvider, javax.inject.Provider<RcsSupportChecker> rcsProvider, javax.inject.Provider<MessageStateStore> messageMinderProvider, javax.inject.Provider<MessageStateStore> messageMinderProvider2, javax.inject.Provider<MessageStateStore> messageMinderProvider3, javax.inject.Provider<SharedPreferences> preferencesProvider, javax.inject.Provider<MessageStateStore> messageMinderProvider4, javax.inject.Provider<NabSyncServiceHandlerFactory> serviceHandlerFactoryProvider, javax.inject.Provider<LogoutDataClearable> logoutDataClearableProvider, javax.inject.Provider<LocalBroadcastHelper> localBroadcastHelperProvider, javax.inject.Provider<TextComparer> textComparerProvider, javax.inject.Provider<UsageProvider> usageProviderProvider, javax.inject.Provider<ShareStateListener> shareStateListenerProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.thumbnailCacheProvider = thumbnailCacheProvider;
        this.actionProvider = actionProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.fileCacheProvider = fileCacheProvider;
        this.syncSettingsManagerProvider = syncSettingsManagerProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.localFileDaoProvider = localFileDaoProvider;
        this.retryProvider = retryProvider;
        this.playNowHandlerProvider = playNowHandlerProvider;
        this.groupDescriptionItemManagerProvider = groupDescriptionItemManagerProvider;
        this.vaultDatabaseHelperProvider = vaultDatabaseHelperProvider;
        this.storyRepositoryProvider = storyRepositoryProvider;
        this.privateFolderDataProvider = privateFolderDataProvider;
        this.privateFolderManagerProvider = privateFolderManagerProvider;
        this.rcsProvider = rcsProvider;
        this.messageMinderProvider = messageMinderProvider;
        this.messageMinderProvider2 = messageMinderProvider2;
        this.messageMinderProvider3 = messageMinderProvider3;
        this.preferencesProvider = preferencesProvider;
        this.messageMinderProvider4 = messageMinderProvider4;
        this.serviceHandlerFactoryProvider = serviceHandlerFactoryProvider;
        this.logoutDataClearableProvider = logoutDataClearableProvider;
        this.localBroadcastHelperProvider = localBroadcastHelperProvider;
        this.textComparerProvider = textComparerProvider;
        this.usageProviderProvider = usageProviderProvider;
        this.shareStateListenerProvider = shareStateListenerProvider;
    }

    /**
     * Each call resolves the fourteen value arguments again, so whether two helpers share a
     * Logger, Context or other resolved object depends on how those providers are scoped. Example:
     * loggerProvider.get() runs on every call, while thumbnailCacheProvider is handed over as the
     * same object each time and its get() is not called here. A provider that throws aborts the
     * call before any WlLogoutHelper is constructed.
     */
    @Override
    public Object get() {
        // preferencesProvider sits between messageMinderProvider3 and messageMinderProvider4 to
        // match sharedPrefs between mmsStoreProvider and rcsStoreProvider. Values resolved here are fixed for the life
        // of this helper instance.
        return new WlLogoutHelper(this.loggerProvider.get(), this.contextProvider.get(), this.thumbnailCacheProvider, this.actionProvider.get(), this.apiConfigProvider.get(), this.fileCacheProvider, this.syncSettingsManagerProvider.get(), this.preferencesStoreProvider.get(), this.preferenceManagerProvider.get(), this.dataStorageProvider, this.localFileDaoProvider.get(), this.retryProvider, this.playNowHandlerProvider, this.groupDescriptionItemManagerProvider, this.vaultDatabaseHelperProvider, this.storyRepositoryProvider, this.privateFolderDataProvider, this.privateFolderManagerProvider, this.rcsProvider.get(), this.messageMinderProvider, this.messageMinderProvider2, this.messageMinderProvider3, this.preferencesProvider.get(), this.messageMinderProvider4, this.serviceHandlerFactoryProvider, this.logoutDataClearableProvider, this.localBroadcastHelperProvider.get(), this.textComparerProvider.get(), this.usageProviderProvider.get(), this.shareStateListenerProvider.get());
    }
}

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
import com.bridato.syncdrive.android.model.util.PreferenceManager2;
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
 * queueProvider carries the PreferenceManager2.
 */
public final class WlLogoutHelperFactory implements e.b.d_2 {
    private final f.a.a<Logger> appSettingsProvider;
    private final f.a.a<ApiConfigManager> apiConfigProvider;
    private final f.a.a<Action> accountProvider;
    private final f.a.a<DataStorage> cacheProvider;
    private final f.a.a<LocalFileDao> thumbnailProvider;
    private final f.a.a<Context> contextProvider;
    private final f.a.a<ThumbnailCacheManager> thumbnailCacheProvider;
    private final f.a.a<UsageProvider> apiProvider;
    private final f.a.a<LogoutDataClearable> taskProvider;
    /**
     * Its value becomes WlLogoutHelper's cacheHelper, and saveLastLoggedInUserId requires that to
     * be non-null.
     */
    private final f.a.a<TextComparer> helperProvider;
    private final f.a.a<ThumbnailRetryHash> retryProvider;
    private final f.a.a<StoryRepository> privateFolderProvider;
    private final f.a.a<PrivateFolderThumbnailManager> privateFolderDataProvider;
    private final f.a.a<FileCache> managerProvider;
    private final f.a.a<PrivateVaultDatabase> privateFolderManagerProvider;
    private final f.a.a<GroupDescriptionItemManager> fileProvider;
    /**
     * There are four handles of the same type, MessageStateStore. The compiler cannot catch a swap
     * among them, so their positions in get() must stay in step with WlLogoutHelper's
     * stateStoreProvider, store2, store3 and store4.
     */
    private final f.a.a<MessageStateStore> messageMinderProvider;
    private final f.a.a<MessageStateStore> messageMinderProvider2;
    private final f.a.a<MessageStateStore> messageMinderProvider3;
    private final f.a.a<MessageStateStore> messageMinderProvider4;
    private final f.a.a<NabSyncServiceHandlerFactory> serviceHandlerFactoryProvider;
    private final f.a.a<PlayNowHandler> sessionProvider;
    private final f.a.a<LocalBroadcastHelper> localBroadcastHelperProvider;
    private final f.a.a<PreferencesStore> networkStateProvider;
    private final f.a.a<SharedPreferences> preferencesProvider;
    private final f.a.a<ShareStateListener> tokenProvider;
    private final f.a.a<SyncSettingsManager> retryHashProvider;
    private final f.a.a<PreferenceManager2> queueProvider;
    private final f.a.a<RcsSupportChecker> rcsProvider;
    private final f.a.a<VaultDatabaseHelper> providerProvider;

    /**
     * Parameter order mirrors WlLogoutHelper's constructor, not the field declarations, which
     * keeps get() easy to check against it. There are no null checks, so a null handle fails only
     * when get() runs.
     */
    public WlLogoutHelperFactory(f.a.a<Logger> appSettingsProvider, f.a.a<Context> contextProvider, f.a.a<ThumbnailCacheManager> thumbnailCacheProvider, f.a.a<Action> accountProvider, f.a.a<ApiConfigManager> apiConfigProvider, f.a.a<FileCache> managerProvider, f.a.a<SyncSettingsManager> retryHashProvider, f.a.a<PreferencesStore> networkStateProvider, f.a.a<PreferenceManager2> queueProvider, f.a.a<DataStorage> cacheProvider, f.a.a<LocalFileDao> thumbnailProvider, f.a.a<ThumbnailRetryHash> retryProvider, f.a.a<PlayNowHandler> sessionProvider, f.a.a<GroupDescriptionItemManager> fileProvider, f.a.a<VaultDatabaseHelper> providerProvider, f.a.a<StoryRepository> privateFolderProvider, f.a.a<PrivateFolderThumbnailManager> privateFolderDataProvider, f.a.a<PrivateVaultDatabase> privateFolderManagerProvider, f.a.a<RcsSupportChecker> rcsProvider, f.a.a<MessageStateStore> messageMinderProvider, f.a.a<MessageStateStore> messageMinderProvider2, f.a.a<MessageStateStore> messageMinderProvider3, f.a.a<SharedPreferences> preferencesProvider, f.a.a<MessageStateStore> messageMinderProvider4, f.a.a<NabSyncServiceHandlerFactory> serviceHandlerFactoryProvider, f.a.a<LogoutDataClearable> taskProvider, f.a.a<LocalBroadcastHelper> localBroadcastHelperProvider, f.a.a<TextComparer> helperProvider, f.a.a<UsageProvider> apiProvider, f.a.a<ShareStateListener> tokenProvider) {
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
        // match sharedPrefs between store3 and store4. Values resolved here are fixed for the life
        // of this helper instance.
        return new WlLogoutHelper(this.appSettingsProvider.get(), this.contextProvider.get(), this.thumbnailCacheProvider, this.accountProvider.get(), this.apiConfigProvider.get(), this.managerProvider, this.retryHashProvider.get(), this.networkStateProvider.get(), this.queueProvider.get(), this.cacheProvider, this.thumbnailProvider.get(), this.retryProvider, this.sessionProvider, this.fileProvider, this.providerProvider, this.privateFolderProvider, this.privateFolderDataProvider, this.privateFolderManagerProvider, this.rcsProvider.get(), this.messageMinderProvider, this.messageMinderProvider2, this.messageMinderProvider3, this.preferencesProvider.get(), this.messageMinderProvider4, this.serviceHandlerFactoryProvider, this.taskProvider, this.localBroadcastHelperProvider.get(), this.helperProvider.get(), this.apiProvider.get(), this.tokenProvider.get());
    }
}

/*
 * Extends LogoutHelper with an extra setting reset when data is cleared and with two writes to the
 * parent's backup preferences. clearApplicationData stores 0 under "app.state" through SearchUtils
 * and then runs the parent's clearing. saveLastLoggedInUserId keeps the last non-empty user id
 * under "last_logged_in_user_id". storeBackUpPreferences keeps a data-class string under
 * "selected_dataclasses". The logger, context and appSettings fields all come from LogoutHelper.
 */
package com.minonia.android.features.logout;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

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
import com.minonia.android.l0.search.ui.module.SearchUtils;
import com.minonia.android.storybridge.api.StoryRepository;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;
import app.permission.base.LocalBroadcastHelper;
import app.text.TextComparer;

public class WlLogoutHelper extends LogoutHelper {
    /**
     * Resolved once, by WlLogoutHelperFactory.get(). Within this class it is read only by the null
     * check in saveLastLoggedInUserId.
     */
    private final TextComparer textComparer;

    /**
     * Some dependencies arrive as resolved values and others as providers, exactly as
     * WlLogoutHelperFactory.get() hands them over. Turning a provider into a value, or the
     * reverse, means changing both places together.
     */
    public WlLogoutHelper(Logger logger, Context context, javax.inject.Provider<ThumbnailCacheManager> cacheManagerProvider, Action action, ApiConfigManager apiConfig, javax.inject.Provider<FileCache> fileCache, SyncSettingsManager syncSettingsManager, PreferencesStore store, PreferenceManager preferenceMgr, javax.inject.Provider<DataStorage> dataStorage, LocalFileDao fileDao, javax.inject.Provider<ThumbnailRetryHash> retryHashProvider, javax.inject.Provider<PlayNowHandler> playNowProvider, javax.inject.Provider<GroupDescriptionItemManager> binder, javax.inject.Provider<VaultDatabaseHelper> vaultDatabaseHelper, javax.inject.Provider<StoryRepository> storyManagerProvider, javax.inject.Provider<PrivateFolderThumbnailManager> privateFolderThumbnailManagerProvider, javax.inject.Provider<PrivateVaultDatabase> privateVaultDatabaseProvider, RcsSupportChecker checker, javax.inject.Provider<MessageStateStore> callStatsStoreProvider, javax.inject.Provider<MessageStateStore> smsStoreProvider, javax.inject.Provider<MessageStateStore> mmsStoreProvider, SharedPreferences sharedPrefs, javax.inject.Provider<MessageStateStore> rcsStoreProvider, javax.inject.Provider<NabSyncServiceHandlerFactory> serviceFactoryProvider, javax.inject.Provider<LogoutDataClearable> cleanupTaskProvider, LocalBroadcastHelper localBroadcastManager, TextComparer textComparer, UsageProvider usageProvider, ShareStateListener shareStateListener) {
        // Arguments bind by position. storyManagerProvider goes after the two private-folder
        // providers, unlike this constructor's own order, and textComparer is left out.
        super(logger, context, cacheManagerProvider, action, apiConfig, fileCache, syncSettingsManager, store, preferenceMgr, dataStorage, fileDao, retryHashProvider, playNowProvider, binder, vaultDatabaseHelper, privateFolderThumbnailManagerProvider, privateVaultDatabaseProvider, storyManagerProvider, checker, callStatsStoreProvider, smsStoreProvider, mmsStoreProvider, sharedPrefs, rcsStoreProvider, serviceFactoryProvider, cleanupTaskProvider, localBroadcastManager, usageProvider, shareStateListener);
        this.textComparer = textComparer;
    }

    @Override
    public void clearApplicationData(boolean logout, boolean fullLogout) {
        // The setting is written before delegating, so it happens on every call whatever logout
        // and fullLogout are. Both flags reach the parent unchanged.
        SearchUtils.putSetting("app.state", 0, this.context);
        super.clearApplicationData(logout, fullLogout);
    }

    @Override
    public void saveLastLoggedInUserId(String userId) {
        // The id is logged before it is checked, so null and empty ids are logged too.
        this.logger.debug("WlLogOutHelper", "saveLastLoggedInUserId called with userId %s", userId);
        // fails with a NullPointerException when the helper was not injected
        this.textComparer.getClass();
        // TextUtils.isEmpty is true for both null and "", so either one leaves any previously
        // stored id in place rather than clearing it. Example: a call with "u1" followed by a call
        // with "" leaves "u1" stored.
        if (!TextUtils.isEmpty(userId)) {
            SharedPreferences.Editor editor = this.appSettings.getBackUpPreferences().edit();
            editor.putString("last_logged_in_user_id", userId);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so no failure is reported to the caller.
            editor.apply();
        }
    }

    @Override
    public void storeBackUpPreferences(String dataClasses) {
        this.logger.debug("LogoutHelper", "storeBackUpPreferences: %s ", dataClasses);
        // Unlike saveLastLoggedInUserId, there is no emptiness check here. An empty string is
        // stored as it is, and a null value removes the key, as SharedPreferences.Editor.putString
        // defines.
        SharedPreferences.Editor editor = this.appSettings.getBackUpPreferences().edit();
        editor.putString("selected_dataclasses", dataClasses);
        editor.apply();
    }
}

package com.minonia.android.features.restore;

import com.bridato.syncdrive.android.model.MessageMinderTaskFactory;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.AllMediaScanTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.MessageCountTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.MessageStatsTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.OldestMessageGetTaskFactory;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;

/**
 * Builds a new RestoreScannerManager on every get(), reading each of the twelve fields at that
 * moment.
 */
public final class RestoreScannerManagerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<AllMediaScanTaskFactory> accountTaskProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;
    private final javax.inject.Provider<Logger> appProvider;
    private final javax.inject.Provider<PreferenceManager> dataProvider;
    private final javax.inject.Provider<MessageCountTaskFactory> deleteTaskProvider;
    private final javax.inject.Provider<MessageMinderTaskFactory> legacyFactoryProvider;
    private final javax.inject.Provider<MessageStatsTaskFactory> listTaskProvider;
    private final javax.inject.Provider<RcsSupportChecker> mAutoBackupSettingsProvider;
    private final javax.inject.Provider<NotificationController> mVaultSyncProvider;
    private final javax.inject.Provider<VaultSyncManager> settingsProvider;
    private final javax.inject.Provider<OldestMessageGetTaskFactory> uploadTaskProvider;
    private final javax.inject.Provider<PreferencesStore> utilsProvider;

    /**
     * Arguments are stored by position. get() forwards them in this same order, so the order must
     * follow the RestoreScannerManager constructor's parameter list. Match them by type, not by
     * field name.
     */
    public RestoreScannerManagerFactory(javax.inject.Provider<AllMediaScanTaskFactory> accountTaskProvider2, javax.inject.Provider<MessageCountTaskFactory> deleteTaskProvider2, javax.inject.Provider<MessageStatsTaskFactory> listTaskProvider2, javax.inject.Provider<OldestMessageGetTaskFactory> uploadTaskProvider2, javax.inject.Provider<PreferencesStore> utilsProvider2, javax.inject.Provider<NotificationController> mVaultSyncProvider2, javax.inject.Provider<ApiConfigManager> apiConfigProvider2, javax.inject.Provider<Logger> appProvider2, javax.inject.Provider<VaultSyncManager> settingsProvider, javax.inject.Provider<RcsSupportChecker> mAutoBackupSettingsProvider2, javax.inject.Provider<PreferenceManager> dataProvider2, javax.inject.Provider<MessageMinderTaskFactory> legacyFactoryProvider2) {
        this.accountTaskProvider = accountTaskProvider2;
        this.deleteTaskProvider = deleteTaskProvider2;
        this.listTaskProvider = listTaskProvider2;
        this.uploadTaskProvider = uploadTaskProvider2;
        this.utilsProvider = utilsProvider2;
        this.mVaultSyncProvider = mVaultSyncProvider2;
        this.apiConfigProvider = apiConfigProvider2;
        this.appProvider = appProvider2;
        this.settingsProvider = settingsProvider;
        this.mAutoBackupSettingsProvider = mAutoBackupSettingsProvider2;
        this.dataProvider = dataProvider2;
        this.legacyFactoryProvider = legacyFactoryProvider2;
    }

    @Override
    public RestoreScannerManager get() {
        return new RestoreScannerManager(this.accountTaskProvider.get(), this.deleteTaskProvider.get(), this.listTaskProvider.get(), this.uploadTaskProvider.get(), this.utilsProvider.get(), this.mVaultSyncProvider.get(), this.apiConfigProvider.get(), this.appProvider.get(), this.settingsProvider.get(), this.mAutoBackupSettingsProvider.get(), this.dataProvider.get(), this.legacyFactoryProvider.get());
    }
}

package com.minonia.android.features.restore;

import com.bridato.syncdrive.android.model.MessageMinderTaskFactory;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.AllMediaScanTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.MessageCountTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.MessageStatsTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.OldestMessageGetTaskFactory;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.PreferenceManager2;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;

/**
 * Builds a new RestoreScannerManager on every get(), reading each of the twelve fields at that
 * moment.
 */
public final class RestoreScannerManagerFactory implements e.b.d_2 {
    private final f.a.a<AllMediaScanTaskFactory> accountTaskProvider;
    private final f.a.a<ApiConfigManager> apiConfigProvider;
    private final f.a.a<Logger> appProvider;
    private final f.a.a<PreferenceManager2> dataProvider;
    private final f.a.a<MessageCountTaskFactory> deleteTaskProvider;
    private final f.a.a<MessageMinderTaskFactory> legacyFactoryProvider;
    private final f.a.a<MessageStatsTaskFactory> listTaskProvider;
    private final f.a.a<RcsSupportChecker> mAutoBackupSettingsProvider;
    private final f.a.a<NotificationController> mVaultSyncProvider;
    private final f.a.a<VaultSyncManager> settingsProvider;
    private final f.a.a<OldestMessageGetTaskFactory> uploadTaskProvider;
    private final f.a.a<PreferencesStore> utilsProvider;

    /**
     * Arguments are stored by position. get() forwards them in this same order, so the order must
     * follow the RestoreScannerManager constructor's parameter list. Match them by type, not by
     * field name.
     */
    public RestoreScannerManagerFactory(f.a.a<AllMediaScanTaskFactory> accountTaskProvider2, f.a.a<MessageCountTaskFactory> deleteTaskProvider2, f.a.a<MessageStatsTaskFactory> listTaskProvider2, f.a.a<OldestMessageGetTaskFactory> uploadTaskProvider2, f.a.a<PreferencesStore> utilsProvider2, f.a.a<NotificationController> mVaultSyncProvider2, f.a.a<ApiConfigManager> apiConfigProvider2, f.a.a<Logger> appProvider2, f.a.a<VaultSyncManager> settingsProvider, f.a.a<RcsSupportChecker> mAutoBackupSettingsProvider2, f.a.a<PreferenceManager2> dataProvider2, f.a.a<MessageMinderTaskFactory> legacyFactoryProvider2) {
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

/*
 * Builds RestoreScannerManager instances for dependency injection from twelve
 * javax.inject.Provider references, one per constructor argument. The constructor only stores the
 * providers, and nothing is resolved until get(). get() asks every provider for a value and passes
 * the twelve results by position into a new RestoreScannerManager. Because get() uses new each
 * time, two calls never return the same manager.
 */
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
 * Implements dagger.internal.Factory, which extends javax.inject.Provider, so injection code can
 * request a RestoreScannerManager through this object.
 */
public final class RestoreScannerManagerFactory implements dagger.internal.Factory {
    /**
     * Fields are declared in a different order from the constructor parameters. Only the order of
     * the constructor and of get() matters, since fields are assigned by name.
     */
    private final javax.inject.Provider<AllMediaScanTaskFactory> allMediaScanTaskFactoryProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<PreferenceManager> preferenceManagerProvider;
    private final javax.inject.Provider<MessageCountTaskFactory> messageCountTaskFactoryProvider;
    private final javax.inject.Provider<MessageMinderTaskFactory> legacyFactoryProvider;
    private final javax.inject.Provider<MessageStatsTaskFactory> messageStatsTaskFactoryProvider;
    private final javax.inject.Provider<RcsSupportChecker> rcsSupportCheckerProvider;
    private final javax.inject.Provider<NotificationController> notificationControllerProvider;
    private final javax.inject.Provider<VaultSyncManager> vaultSyncManagerProvider;
    private final javax.inject.Provider<OldestMessageGetTaskFactory> oldestMessageGetTaskFactoryProvider;
    private final javax.inject.Provider<PreferencesStore> preferencesStoreProvider;

    /**
     * Arguments are stored by position. get() forwards them in this same order, so the order must
     * follow the RestoreScannerManager constructor's parameter list.
     */
    public RestoreScannerManagerFactory(javax.inject.Provider<AllMediaScanTaskFactory> allMediaScanTaskFactoryProvider, javax.inject.Provider<MessageCountTaskFactory> messageCountTaskFactoryProvider, javax.inject.Provider<MessageStatsTaskFactory> messageStatsTaskFactoryProvider, javax.inject.Provider<OldestMessageGetTaskFactory> oldestMessageGetTaskFactoryProvider, javax.inject.Provider<PreferencesStore> preferencesStoreProvider, javax.inject.Provider<NotificationController> notificationControllerProvider, javax.inject.Provider<ApiConfigManager> apiConfigProvider, javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<VaultSyncManager> vaultSyncManagerProvider, javax.inject.Provider<RcsSupportChecker> rcsSupportCheckerProvider, javax.inject.Provider<PreferenceManager> preferenceManagerProvider, javax.inject.Provider<MessageMinderTaskFactory> legacyFactoryProvider) {
        this.allMediaScanTaskFactoryProvider = allMediaScanTaskFactoryProvider;
        this.messageCountTaskFactoryProvider = messageCountTaskFactoryProvider;
        this.messageStatsTaskFactoryProvider = messageStatsTaskFactoryProvider;
        this.oldestMessageGetTaskFactoryProvider = oldestMessageGetTaskFactoryProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.notificationControllerProvider = notificationControllerProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.loggerProvider = loggerProvider;
        this.vaultSyncManagerProvider = vaultSyncManagerProvider;
        this.rcsSupportCheckerProvider = rcsSupportCheckerProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.legacyFactoryProvider = legacyFactoryProvider;
    }

    @Override
    public RestoreScannerManager get() {
        // Every provider is queried on each call, so the manager receives whatever each binding
        // yields at that moment. If any provider throws, no manager is built. The argument order
        // here must follow RestoreScannerManager's constructor, as the constructor comment above
        // requires.
        return new RestoreScannerManager(this.allMediaScanTaskFactoryProvider.get(), this.messageCountTaskFactoryProvider.get(), this.messageStatsTaskFactoryProvider.get(), this.oldestMessageGetTaskFactoryProvider.get(), this.preferencesStoreProvider.get(), this.notificationControllerProvider.get(), this.apiConfigProvider.get(), this.loggerProvider.get(), this.vaultSyncManagerProvider.get(), this.rcsSupportCheckerProvider.get(), this.preferenceManagerProvider.get(), this.legacyFactoryProvider.get());
    }
}

/*
 * Builds MovePresenter instances for injection from eight collaborators: logger, download action,
 * vault sync manager, message looper thread, preferences store, move action factory, toast maker
 * and analytics service. The constructor only stores the providers. get() calls each one once, in
 * field order, and passes the results to MovePresenter's package-private constructor, which this
 * factory can reach only because it shares that package. Every get() yields a new presenter, so
 * the selected-item state each presenter keeps is never shared between presenters.
 */
package com.minonia.android.move.presenter;

import app.toast.ToastMaker;

import com.bridato.syncdrive.android.model.actions.DownloadAction;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.move.ui.MoveActionFactory;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MovePresenterFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<DownloadAction> downloadActionProvider;
    /**
     * vaultSyncManagerProvider, messageLooperThreadProvider and preferencesStoreProvider supply
     * what the presenter's notifyDeleted uses.
     */
    private final Provider<VaultSyncManager> vaultSyncManagerProvider;
    private final Provider<MessageLooperThread> messageLooperThreadProvider;
    private final Provider<PreferencesStore> preferencesStoreProvider;
    private final Provider<MoveActionFactory> moveActionFactoryProvider;
    /**
     * toastMakerProvider supplies the ToastMaker that the presenter uses for its move-failed
     * message.
     */
    private final Provider<ToastMaker> toastMakerProvider;
    private final Provider<AnalyticsService> analyticsProvider;

    /**
     * Nothing is resolved here; each provider is first called inside get().
     */
    public MovePresenterFactory(Provider<Logger> loggerProvider, Provider<DownloadAction> downloadActionProvider,
                                Provider<VaultSyncManager> vaultSyncManagerProvider,
                                Provider<MessageLooperThread> messageLooperThreadProvider,
                                Provider<PreferencesStore> preferencesStoreProvider,
                                Provider<MoveActionFactory> moveActionFactoryProvider, Provider<ToastMaker> toastMakerProvider,
                                Provider<AnalyticsService> analyticsProvider) {
        this.loggerProvider = loggerProvider;
        this.downloadActionProvider = downloadActionProvider;
        this.vaultSyncManagerProvider = vaultSyncManagerProvider;
        this.messageLooperThreadProvider = messageLooperThreadProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.moveActionFactoryProvider = moveActionFactoryProvider;
        this.toastMakerProvider = toastMakerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        Logger logger = this.loggerProvider.get();
        DownloadAction downloadAction = this.downloadActionProvider.get();
        VaultSyncManager vaultSyncManager = this.vaultSyncManagerProvider.get();
        MessageLooperThread messageLooperThread = this.messageLooperThreadProvider.get();
        PreferencesStore preferencesStore = this.preferencesStoreProvider.get();
        MoveActionFactory moveActionFactory = this.moveActionFactoryProvider.get();
        ToastMaker toastMaker = this.toastMakerProvider.get();
        AnalyticsService analyticsService = this.analyticsProvider.get();
        // The argument order matches the MovePresenter constructor, whose first parameter is named
        // preferencesEndPoint but receives this Logger.
        return new MovePresenter(logger, downloadAction, vaultSyncManager, messageLooperThread, preferencesStore, moveActionFactory,
                toastMaker, analyticsService);
    }
}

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

/**
 * Each get() builds a new MovePresenter, so selected items held by one presenter are never seen by
 * another instance from this factory.
 */
public final class MovePresenterFactory implements Factory {
    private final Provider<Logger> preferencesProvider;
    private final Provider<DownloadAction> actionManagerProvider;
    private final Provider<VaultSyncManager> vaultSyncManagerProvider;
    private final Provider<MessageLooperThread> messageDispatcherProvider;
    private final Provider<PreferencesStore> dataStoreProvider;
    private final Provider<MoveActionFactory> navigatorProvider;
    private final Provider<ToastMaker> messageHelperProvider;
    private final Provider<AnalyticsService> analyticsProvider;

    /**
     * The providers are only stored here. Nothing is resolved until get() is called.
     */
    public MovePresenterFactory(Provider<Logger> preferencesProvider, Provider<DownloadAction> actionManagerProvider,
                                Provider<VaultSyncManager> vaultSyncManagerProvider,
                                Provider<MessageLooperThread> messageDispatcherProvider,
                                Provider<PreferencesStore> dataStoreProvider,
                                Provider<MoveActionFactory> navigatorProvider, Provider<ToastMaker> messageHelperProvider,
                                Provider<AnalyticsService> analyticsProvider) {
        this.preferencesProvider = preferencesProvider;
        this.actionManagerProvider = actionManagerProvider;
        this.vaultSyncManagerProvider = vaultSyncManagerProvider;
        this.messageDispatcherProvider = messageDispatcherProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.navigatorProvider = navigatorProvider;
        this.messageHelperProvider = messageHelperProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        // All eight providers are asked again on every get(). Each presenter gets whatever
        // instances they return at that moment.
        Logger logger = this.preferencesProvider.get();
        DownloadAction actionManager = this.actionManagerProvider.get();
        VaultSyncManager vaultSyncManager = this.vaultSyncManagerProvider.get();
        MessageLooperThread messageDispatcher = this.messageDispatcherProvider.get();
        PreferencesStore dataStore = this.dataStoreProvider.get();
        MoveActionFactory navigator = this.navigatorProvider.get();
        ToastMaker messageHelper = this.messageHelperProvider.get();
        AnalyticsService analyticsTracker = this.analyticsProvider.get();
        // The MovePresenter constructor is package-private, so this factory has to stay in the
        // same package.
        return new MovePresenter(logger, actionManager, vaultSyncManager, messageDispatcher, dataStore, navigator,
                messageHelper, analyticsTracker);
    }
}

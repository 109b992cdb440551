package com.minonia.android.imageeditor;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ImageEditObserver. Every get() builds a new observer from freshly resolved
 * dependencies.
 */
public final class DialogPresenterFactory implements Factory {
    private final Provider<Logger> logger;
    private final Provider<BackupManager> syncManager;
    private final Provider<SyncSettingsManager> syncTracker;
    private final Provider<ApiConfigManager> configManager;
    private final Provider<DialogFactory> dialogFactory;
    private final Provider<PlaceholderHelper> uiUtils;
    private final Provider<MediaStoreHelper> dataSource;

    public DialogPresenterFactory(Provider<Logger> loggerProvider, Provider<BackupManager> syncManagerProvider,
            Provider<SyncSettingsManager> syncTrackerProvider, Provider<ApiConfigManager> configManagerProvider,
            Provider<DialogFactory> dialogFactoryProvider, Provider<PlaceholderHelper> uiUtilsProvider,
            Provider<MediaStoreHelper> dataSourceProvider) {
        logger = loggerProvider;
        syncManager = syncManagerProvider;
        syncTracker = syncTrackerProvider;
        configManager = configManagerProvider;
        dialogFactory = dialogFactoryProvider;
        uiUtils = uiUtilsProvider;
        dataSource = dataSourceProvider;
    }

    @Override
    public final Object get() {
        Logger log = logger.get();
        BackupManager syncManager = this.syncManager.get();
        // The SyncSettingsManager provider itself is passed on, not a resolved value, so
        // ImageEditObserver decides when and how often it is resolved.
        Provider<SyncSettingsManager> syncTracker = this.syncTracker;
        ApiConfigManager configManager = this.configManager.get();
        DialogFactory dialogFactory = this.dialogFactory.get();
        PlaceholderHelper uiUtils = this.uiUtils.get();
        MediaStoreHelper mediaStoreHelper = dataSource.get();
        return new ImageEditObserver(log, syncManager, syncTracker, configManager, dialogFactory, uiUtils, mediaStoreHelper);
    }
}

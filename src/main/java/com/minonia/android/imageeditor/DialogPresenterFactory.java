/*
 * Dagger factory that builds a new ImageEditObserver on every get() from seven injected providers.
 * The constructor only stores the providers, so creating the factory resolves nothing. get()
 * resolves six of them in a fixed order and passes the results, plus one provider left unresolved,
 * to the observer's constructor.
 */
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

public final class DialogPresenterFactory implements Factory {
    private final Provider<Logger> logger;
    private final Provider<BackupManager> backupManagerProvider;
    /**
     * Kept as a Provider all the way through, unlike the other six fields, which are turned into
     * instances inside get().
     */
    private final Provider<SyncSettingsManager> syncSettingsManagerProvider;
    private final Provider<ApiConfigManager> configManager;
    private final Provider<DialogFactory> dialogFactory;
    private final Provider<PlaceholderHelper> placeholderHelperProvider;
    private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

    public DialogPresenterFactory(Provider<Logger> loggerProvider, Provider<BackupManager> backupManagerProvider,
            Provider<SyncSettingsManager> syncSettingsManagerProvider, Provider<ApiConfigManager> configManagerProvider,
            Provider<DialogFactory> dialogFactoryProvider, Provider<PlaceholderHelper> placeholderHelperProvider,
            Provider<MediaStoreHelper> mediaStoreHelperProvider) {
        logger = loggerProvider;
        this.backupManagerProvider = backupManagerProvider;
        this.syncSettingsManagerProvider = syncSettingsManagerProvider;
        configManager = configManagerProvider;
        dialogFactory = dialogFactoryProvider;
        this.placeholderHelperProvider = placeholderHelperProvider;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    }

    @Override
    public final Object get() {
        Logger log = logger.get();
        BackupManager backupManager = this.backupManagerProvider.get();
        ApiConfigManager apiConfigManager = this.configManager.get();
        DialogFactory dialogFactory = this.dialogFactory.get();
        PlaceholderHelper placeholderHelper = this.placeholderHelperProvider.get();
        MediaStoreHelper mediaStoreHelper = mediaStoreHelperProvider.get();
        // The SyncSettingsManager provider is handed over unresolved, so any get() on it happens
        // inside ImageEditObserver, at its own timing, not here. No observer is cached: two get()
        // calls give two observers, even when the providers return shared objects.
        return new ImageEditObserver(log, backupManager, this.syncSettingsManagerProvider, apiConfigManager, dialogFactory, placeholderHelper, mediaStoreHelper);
    }
}

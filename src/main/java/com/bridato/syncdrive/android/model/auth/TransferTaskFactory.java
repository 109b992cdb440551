/*
 * Dagger factory that builds an AuthenticationListenerImpl from upload and download queues, a
 * logger, a preferences store, the authentication callback and sync settings. The constructor only
 * stores the six providers, and each get call creates a new instance.
 */
package com.bridato.syncdrive.android.model.auth;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferTaskFactory implements Factory {
    private final Provider<UploadQueue> uploadQueueProvider;
    private final Provider<DownloadQueue> downloadQueueProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<PreferencesStore> preferencesStoreProvider;
    private final Provider<AuthenticationCallback> authenticationCallbackProvider;
    private final Provider<SyncSettingsManager> syncProvider;

    public TransferTaskFactory(Provider<UploadQueue> uploadQueueProvider, Provider<DownloadQueue> downloadQueueProvider, Provider<Logger> loggerProvider, Provider<PreferencesStore> preferencesStoreProvider, Provider<AuthenticationCallback> authenticationCallbackProvider, Provider<SyncSettingsManager> syncProvider) {
        this.uploadQueueProvider = uploadQueueProvider;
        this.downloadQueueProvider = downloadQueueProvider;
        this.loggerProvider = loggerProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.authenticationCallbackProvider = authenticationCallbackProvider;
        this.syncProvider = syncProvider;
    }

    /**
     * Calls get only on the logger, preferences store and callback providers. The upload queue,
     * download queue and sync settings providers are passed on unresolved, so obtaining those
     * instances is left to the object that is built.
     */
    @Override
    public Object get() {
        return new AuthenticationListenerImpl(uploadQueueProvider, downloadQueueProvider, loggerProvider.get(), preferencesStoreProvider.get(), authenticationCallbackProvider.get(), syncProvider);
    }
}

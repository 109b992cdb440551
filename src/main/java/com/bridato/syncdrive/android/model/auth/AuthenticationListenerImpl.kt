package com.bridato.syncdrive.android.model.auth

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore
import com.bridato.syncdrive.android.model.transport.DownloadQueue
import com.bridato.syncdrive.android.model.transport.UploadQueue
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager
import com.minonia.android.logging.Logger
import javax.inject.Provider

class AuthenticationListenerImpl(private val uploadQueueProvider: Provider<UploadQueue>,
                                 private val downloadQueueProvider: Provider<DownloadQueue>,
                                 private val log: Logger,
                                 private val preferencesEndPoint: PreferencesStore,
                                 private val authenticationCallback: AuthenticationCallback,
                                 private val syncConfigurationPrefHelperProvider: Provider<SyncSettingsManager>)
    : AuthStateListener {

    override fun onAuthRequired() {
        log.debug("AuthenticationListenerImpl", "onAuthSuccess()")
        preferencesEndPoint.putBoolean("authenticated_once", true)
        syncConfigurationPrefHelperProvider.get().restartTimer(false)
        if (uploadQueueProvider.get().isActive()) {
            uploadQueueProvider.get().resume(4)
        }
        if (downloadQueueProvider.get().isActive()) {
            downloadQueueProvider.get().isPending(4)
        }
    }

    override fun onAuthComplete() {
        log.debug("AuthenticationListenerImpl", "onAuthFailure()")
        authenticationCallback.onAuthFailure()
        if (uploadQueueProvider.get().isActive()) {
            uploadQueueProvider.get().pause(4)
        }
        if (downloadQueueProvider.get().isActive()) {
            downloadQueueProvider.get().isRunning(4)
        }
    }
}

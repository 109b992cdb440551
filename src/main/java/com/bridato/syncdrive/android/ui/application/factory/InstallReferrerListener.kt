/*
 * Receives the outcome of an install referrer connection and routes it back to
 * InstallReferrerManager. Setup success hands the client to the manager for reading, and every
 * other outcome ends the connection through the manager. The listener holds the same client the
 * manager started, so each callback acts on that one connection. All logging goes through the
 * manager's public logger under the manager's TAG.
 */
package com.bridato.syncdrive.android.ui.application.factory

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

class InstallReferrerListener(
    private val manager: InstallReferrerManager,
    private val referrerClient: InstallReferrerClient
) : InstallReferrerStateListener {
    /**
     * Only OK reads the referrer, and handleReferrer closes the client itself afterwards.
     * FEATURE_NOT_SUPPORTED and SERVICE_UNAVAILABLE close it at once. Any other response code
     * closes it at once as well.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                manager.log.debug(InstallReferrerManager.TAG, "InstallReferrerClient.InstallReferrerResponse.OK")
                manager.handleReferrer(referrerClient)
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                manager.log.debug(
                    InstallReferrerManager.TAG,
                    "InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED"
                )
                manager.closeReferrerClient(referrerClient)
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                manager.log.debug(
                    InstallReferrerManager.TAG,
                    "InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE"
                )
                manager.closeReferrerClient(referrerClient)
            }
            else -> {
                manager.closeReferrerClient(referrerClient)
            }
        }
    }

    /**
     * A disconnect is not retried: the connection is ended, so another read needs a fresh
     * startReferrerConnection call.
     */
    override fun onInstallReferrerServiceDisconnected() {
        manager.log.debug(
            InstallReferrerManager.TAG,
            "onInstallReferrerServiceDisconnected"
        )
        manager.closeReferrerClient(referrerClient)
    }
}

/*
 * Reads the install referrer once per connection and stores it in preferences under the key
 * InstallReferrer. startReferrerConnection builds a client and registers an
 * InstallReferrerListener bound to it. The listener then calls handleReferrer on success or
 * closeReferrerClient otherwise, and handleReferrer ends the connection itself after reading, so
 * each started client is closed exactly once on these paths.
 */
package com.bridato.syncdrive.android.ui.application.factory

import android.content.Context
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore
import com.minonia.android.logging.Logger

class InstallReferrerManager (val log: Logger,
                              private val preferencesEndPoint: PreferencesStore){



    fun closeReferrerClient(referrerClient: InstallReferrerClient) {
        referrerClient.endConnection()
    }

    fun startReferrerConnection(context: Context) {
        val referrerClient: InstallReferrerClient = InstallReferrerClient.newBuilder(context).build()
        referrerClient.startConnection(InstallReferrerListener(this, referrerClient))
    }

    fun handleReferrer(referrerClient: InstallReferrerClient) {
        var response: ReferrerDetails? = null
        try {
            // A RemoteException is only logged and leaves response null, so nothing is stored, but
            // the client is still closed below.
            response = referrerClient.getInstallReferrer()
        } catch (e: RemoteException) {
            log.error(TAG, " Exception at referrerClient : " + e)
        }
        val referrerUrl = response?.getInstallReferrer()
        // A null or empty referrer writes nothing, so any value stored by an earlier run is kept.
        if (referrerUrl != null && referrerUrl.isNotEmpty()) {
            log.debug(TAG, " InstallReferrer referrerUrl : " + referrerUrl)
            preferencesEndPoint.setString(
                "InstallReferrer",
                referrerUrl
            )
        }
        closeReferrerClient(referrerClient)
    }

    companion object {
        val TAG: String = InstallReferrerManager::class.java.simpleName
    }
}

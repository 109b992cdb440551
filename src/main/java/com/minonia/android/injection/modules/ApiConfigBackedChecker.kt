/*
 * Adapts the API config manager to NetworkStatusProvider. isAvailable reads the manager's network
 * flag again on every access, so no value is cached here.
 */
package com.minonia.android.injection.modules

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.network.status.NetworkStatusProvider

class ApiConfigBackedChecker(private val apiConfigManager: ApiConfigManager) : NetworkStatusProvider {
    override val isAvailable: Boolean
        get() {
            return apiConfigManager.isNetworkAvailable
        }
}

/*
 * Thin facade: presence checks and version resets go straight to SncConfigStore, and all other
 * calls are forwarded to ConfigurationManager.
 */
package com.minonia.mobilecomponents.android.snc.manager

import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier
import snc.config.callbacks.SncConfigurable
import snc.config.callbacks.SncConfigurationListener
import app.config.merge.SncConfigStore

class ConfigurationAccessor(
    private val configurationManager: ConfigurationManager,
    private val sncConfigStore: SncConfigStore
) {

    fun hasConfig(configIdentifier: ConfigIdentifier): Boolean {
        return sncConfigStore.hasConfig(configIdentifier.baseUrl, configIdentifier.fileKey)
    }

    /**
     * Stores version 0 under this base URL and file key, replacing any saved version.
     */
    fun resetVersion(configIdentifier: ConfigIdentifier) {
        sncConfigStore.putVersion(configIdentifier.baseUrl, configIdentifier.fileKey, 0)
    }

    fun getConfigValue(key: String): Any? {
        return configurationManager.getConfigValue(key)
    }

    /**
     * ConfigurationManager adds the observer asynchronously, so a notification fired right after
     * this call may miss it.
     */
    fun addObserver(configurationObserver: SncConfigurationListener) {
        configurationManager.register(configurationObserver)
    }

    /**
     * Registers clazz with defaultValue for key in SncConfigRegistry; no value is written.
     */
    fun <T> setConfigValue(clazz: Class<T>, key: String, defaultValue: Any) {
        return configurationManager.setConfigValue(clazz, key, defaultValue)
    }

    fun requestConfig(sncConfigurable: SncConfigurable) {
        configurationManager.request(sncConfigurable)
    }
}

/*
 * Keeps the SNC configuration cache current and tells observers when each fetch ends. Construction
 * re-merges the stored configs in the last saved merge order. request first moves legacy
 * preference-stored configs into SncConfigStore on the caller's thread. On ioContext it then
 * downloads the remote descriptor, fetches files when outdated (verifying signatures if required),
 * merges and notifies. SncException failures go through handleFailure, which still merges before
 * notifying with the exception.
 */
package com.minonia.mobilecomponents.android.snc.manager

import app.common.CommonHelpers
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier
import com.minonia.mobilecomponents.android.snc.model.SignatureResponseHolder
import snc.config.SncConfigRegistry
import snc.config.callbacks.SncConfigurable
import snc.config.callbacks.SncConfigurationListener
import snc.config2.SncNetworkManager
import app.config.merge.ConfigMergeOrderStore
import app.config.merge.SncConfigStore

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConfigurationManager(
    private val sncConfig: SncConfigRegistry,
    private val log: Logger,
    private val sncConfigStore: SncConfigStore,
    private val mergeOrderStore: ConfigMergeOrderStore,
    private val contextPool: DispatcherProvider,
    private val preferenceManager: PreferenceManager,
    private val sncNetworkManager: SncNetworkManager
) {
    companion object {
        /**
         * File keys looked up in getConfigurationFiles() to pick which legacy config to migrate,
         * and also used as the keys for the migrated data.
         */
        private const val GLOBAL_KEY = "globalconfig.json"
        private const val LOCAL_KEY = "localconfig.json"
        private const val LOG_TAG = "ConfigurationManager"
    }

    private val coroutineScope = CoroutineScope(contextPool.backgroundContext)
    /**
     * Weak references let observers be collected without unregistering; collected entries stay in
     * the set and are skipped during notification.
     */
    private val observers = mutableSetOf<WeakReference<SncConfigurationListener>>()

    /**
     * Runs synchronously during construction, so values from the last saved merge order are
     * available before any request finishes; an empty saved order leaves merging to the first
     * request.
     */
    init {
        val mergeOrder = mergeOrderStore.getMergeOrder()
        if (mergeOrder.isNotEmpty()) {
            sncConfigStore.mergeConfigs(mergeOrder)
        }
    }

    private fun notifyObservers(configUpdate: Boolean, ex: SncException?) {
        synchronized(observers) {
            observers.forEach {
                it.get()?.configurationUpdated(configUpdate, ex)
            }
        }
    }

    fun getConfigValue(key: String): Any? {
        return sncConfig.getConfigValue(key)
    }

    /**
     * Even on failure the identifiers are merged and saved as the merge order, so the cache keeps
     * serving what is stored. configUpdated carries the migration result, e.g. migrated local data
     * followed by a network error notifies (true, ex).
     */
    fun handleFailure(configUpdated: Boolean, ex: SncException, mergeOrder: Array<ConfigIdentifier>) {
        sncConfigStore.mergeConfigs(mergeOrder)
        mergeOrderStore.setMergeOrder(mergeOrder)
        notifyObservers(configUpdated, ex)
    }

    /**
     * The duplicate check and insert happen later on the background scope, so register returns
     * before the observer is stored.
     */
    fun register(configurationObserver: SncConfigurationListener) {
        coroutineScope.launch(contextPool.backgroundContext) {
            synchronized(observers) {
                if (observers.none { it.get() == configurationObserver }) {
                    observers.add(WeakReference(configurationObserver))
                }
            }
        }
    }

    fun <T> setConfigValue(clazz: Class<T>, key: String, defaultValue: Any) {
        return sncConfig.registerType(clazz, key, defaultValue)
    }

    fun request(sncConfigurable: SncConfigurable) {
        val shouldFetchGlobal = sncConfigurable.getConfigurationFiles().contains(GLOBAL_KEY)
        val shouldFetchLocal = sncConfigurable.getConfigurationFiles().contains(LOCAL_KEY)
        // both migrations run, local first
        val migratedLocal = fetchOldLocalConfigDataAndMigrate(sncConfigurable, shouldFetchLocal)
        val migratedGlobal = fetchOldGlobalConfigDataAndMigrate(sncConfigurable, shouldFetchGlobal)
        // isMigrated seeds flag, so observers hear true even when nothing new downloads, e.g. a
        // migrated global config with an up-to-date remote version notifies (true, null).
        val isMigrated = migratedLocal || migratedGlobal
        coroutineScope.launch(contextPool.ioContext) {
            var flag = isMigrated
            log.d(LOG_TAG, "config is migrated from old version to new: $flag")
            val currentVersion = sncConfigStore.getVersion(sncConfigurable)
            try {
                val sncConfig = sncNetworkManager.downloadSncConfig(sncConfigurable, currentVersion)
                log.d(LOG_TAG, "downloadConfig: checkVersion=%b, opCo==%s, currentVersion==%d, sncConfig==%s", true, sncConfigurable.getSignatureUrl(), currentVersion, this@ConfigurationManager.sncConfig)
                val newVersion = sncConfig.version
                // Files are fetched only when the store reports the data outdated for newVersion;
                // otherwise the stored files are merged again unchanged.
                val download = sncConfigStore.isConfigOutdated(newVersion, sncConfigurable)
                log.d(LOG_TAG, "downloadConfig: newVersion=%d, download==%b", newVersion, download)
                if (download) {
                    val responseHolder = SignatureResponseHolder()
                    // With verification required, a missing signature ends the fetch through
                    // handleFailure before any file is requested, and flag then holds only the
                    // migration result.
                    if (sncConfigurable.isSignatureVerificationRequired()) {
                        if (sncConfig.signature == null) {
                            val ex = SncException("err_url", "SNC config signature is null")
                            log.e(LOG_TAG, ex.message, ex)
                            handleFailure(flag, ex, sncConfigurable.getConfigIdentifiers())
                            return@launch
                        }
                        // downloadSignatures must return non-null: a null throws
                        // NullPointerException at the !!, which the SncException handler below
                        // does not catch, so no merge or notification follows.
                        val signatureHolder = sncNetworkManager.downloadSignatures(sncConfig.signature, sncConfigurable)
                        sncNetworkManager.fetchConfigurationFiles(sncConfig, signatureHolder!!, sncConfigurable)
                    } else {
                        sncNetworkManager.fetchConfigurationFiles(sncConfig, responseHolder, sncConfigurable)
                    }
                    flag = true
                }
                // Merge order follows getConfigIdentifiers(); saving it lets the constructor
                // rebuild the same merged view on the next start.
                sncConfigStore.mergeConfigs(sncConfigurable.getConfigIdentifiers())
                mergeOrderStore.setMergeOrder(sncConfigurable.getConfigIdentifiers())
                log.d(LOG_TAG, "onSuccess notifyConfigUpdate %b", flag)
                notifyObservers(flag, null)
            } catch (ex: SncException) {
                log.e(LOG_TAG, ex.message, ex)
                handleFailure(flag, ex, sncConfigurable.getConfigIdentifiers())
            }
        }
    }

    /**
     * Copies a legacy global config from preferences into SncConfigStore, only when
     * globalconfig.json is requested and no config for it exists under this base URL.
     */
    private fun fetchOldGlobalConfigDataAndMigrate(sncConfigurable: SncConfigurable, shouldFetchGlobal: Boolean): Boolean {
        var migratedGlobal = false
        if (shouldFetchGlobal && !sncConfigStore.hasConfig(sncConfigurable.getBaseUrl(), GLOBAL_KEY)) {
            // The version is parsed before the legacy config is known to exist, so a non-numeric
            // stored version throws even when there is nothing to migrate.
            val globalConfigVersion = Integer.parseInt(preferenceManager.getGeneralPreferences()
                .getString("snc_global_version_key", "0"))
            val oldGlobalConfig: String? = sncConfigStore.getPref("global_config_store", null)
            if (oldGlobalConfig != null) {
                log.d(LOG_TAG, "fetchOldGlobalConfigDataAndMigrate : oldGlobalConfig is not null, update cache with old data")
                sncConfigStore.saveConfig(sncConfigurable.getBaseUrl(), GLOBAL_KEY, oldGlobalConfig)
                sncConfigStore.putVersion(sncConfigurable.getBaseUrl(), GLOBAL_KEY, globalConfigVersion)
                sncConfigStore.removePref("global_config_store")
                CommonHelpers.removeStringPreference(preferenceManager, "snc_global_version_key")
                log.d(LOG_TAG, "fetchOldGlobalConfigDataAndMigrate : fetch old global snc config and stored")
                migratedGlobal = true
            }
            log.d(LOG_TAG, CommonHelpers.concatWithBoolean("Global config migrated: ", migratedGlobal))
        }
        return migratedGlobal
    }

    private fun fetchOldLocalConfigDataAndMigrate(sncConfigurable: SncConfigurable, shouldFetchLocal: Boolean): Boolean {
        var migratedLocal = false
        if (shouldFetchLocal && !sncConfigStore.hasConfig(sncConfigurable.getBaseUrl(), LOCAL_KEY)) {
            val localConfigVersion = preferenceManager.getGeneralPreferences().getString("snc_local_version_key", "0")
            // A local version of "0" falls back to snc_client_version_key, e.g. local "0" with
            // client "7" stores 7, while local "3" stores 3. Only the local key is removed
            // afterwards.
            val actLocalConfigVersion = Integer.parseInt(if (("0" == localConfigVersion)) {
                preferenceManager.getGeneralPreferences().getString("snc_client_version_key", "0")
            } else localConfigVersion)
            val oldLocalConfig = sncConfigStore.getPref("local_config_store", null)
            if (oldLocalConfig != null) {
                log.d(LOG_TAG, "fetchOldLocalConfigDataAndMigrate : oldLocalConfig is not null, update cache with old data")
                sncConfigStore.saveConfig(sncConfigurable.getBaseUrl(), LOCAL_KEY, oldLocalConfig)
                sncConfigStore.putVersion(sncConfigurable.getBaseUrl(), LOCAL_KEY, actLocalConfigVersion)
                sncConfigStore.removePref("local_config_store")
                CommonHelpers.removeStringPreference(preferenceManager, "snc_local_version_key")
                log.d(LOG_TAG, "fetchOldLocalConfigDataAndMigrate : fetch old local snc config and stored")
                migratedLocal = true
            }
            log.d(LOG_TAG, CommonHelpers.concatWithBoolean("Local config migrated: ", migratedLocal))
        }
        return migratedLocal
    }
}

/*
 * Drives the download of the global and the local configuration through ConfigurationAccessor. It
 * joins the accessor as a listener when constructed and passes every update on to its own
 * observers. The entry points decide whether a stored version must be reset with resetVersion,
 * then launch requestConfig in GlobalScope on the background dispatcher. Before a request,
 * applySncConfig registers the base URL and files with ConfigIdentifierHelper and flags
 * SncClientConfig as global or local. File lists come from getConfigFilesWithOverlay, which also
 * installs a one-shot fallback observer when an overlay is stored.
 */
package com.minonia.android.snc

import android.text.TextUtils
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.util.AuthTokenStorage
import com.bridato.syncdrive.android.model.util.ConverterUtil
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationAccessor
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier
import app.text.TextComparer
import snc.config.callbacks.SncConfigurable
import snc.config.callbacks.SncConfigurationListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SncConfigRequest constructor(
  private val log: Logger,
  private val apiConfigManager: ApiConfigManager,
  private val sncConfigurable: SncConfigurable,
  private val configurationSdk: ConfigurationAccessor,
  private val converter: ConverterUtil,
  private val coroutineContextProvider: DispatcherProvider,
  private val configIdentifierHelper: ConfigIdentifierHelper,
  private val authenticationStorage: AuthTokenStorage,
  private val textUtil: TextComparer
) : SncConfigurationListener {

  companion object {
    private val TAG = SncConfigRequest::class.java.simpleName
  }

  /**
   * Receives the same arguments that the accessor passed to configurationUpdated, once for each
   * update.
   */
  interface ConfigurationObserver {
    fun configurationUpdated(configExists: Boolean, exception: SncException?)
  }

  /**
   * The list is copy-on-write, so forEach walks a snapshot. An observer can therefore remove
   * itself inside its callback, as the overlay fallback observer does, without a
   * ConcurrentModificationException.
   */
  private val observers = CopyOnWriteArrayList<ConfigurationObserver>()

  init {
    // Registering here means every instance receives accessor updates from construction onward;
    // nothing in this class unregisters it.
    configurationSdk.addObserver(this)
  }

  /**
   * True while the last configuration download failed on certificate pinning ("err_io_snc_pin").
   */
  @Volatile
  private var configPinMismatch = false

  fun isConfigPinMismatch(): Boolean = configPinMismatch

  override fun configurationUpdated(configExists: Boolean, sncException: SncException?) {
    // The flag is recomputed on every update, so any other error code or a null exception clears
    // it; only the exact code "err_io_snc_pin" sets it.
    configPinMismatch = "err_io_snc_pin" == sncException?.code
    // Observers run on the thread that delivered the update, while that thread holds the list's
    // lock.
    synchronized(observers) { observers.forEach { it.configurationUpdated(configExists, sncException) } }
  }

  fun checkGlobalConfigUpdateRequired(
    requiredClientVersion: Int,
    oldVersion: String?
  ) {
    log.d(
      TAG,
      "check Global Snc Download Required :requiredClientVersion: %d : oldVersion : %s",
      requiredClientVersion,
      oldVersion
    )
    // The flag starts false, so a NumberFormatException from parsing is only logged and no reset
    // happens. For example, a parsed old version of 3 with a required 5 gives 3 < 5 and resets; 5
    // with 5 does not.
    var isDownloadRequired = false
    try {
      val oldClientVersion = converter.parseVersionCode(oldVersion)
      if (oldClientVersion < requiredClientVersion) {
        isDownloadRequired = true
      }
    } catch (e: NumberFormatException) {
      log.e(TAG, "Exception ::", e)
    }
    if (isDownloadRequired) {
      // This only resets the stored global version; no download is started from this method.
      applyGlobalConfig()
    } else {
      log.d(TAG, "Download global config not required version :: %s", oldVersion)
    }
  }

  fun refreshConfig() {
    // Behaves like downloadConfig with resetVersion set to false.
    downloadConfig()
  }

  fun downloadConfig(resetVersion: Boolean = false) {
    // With a location URI, only the local configuration is handled. Otherwise the call falls
    // through to the global download, passing resetVersion on as setClientVersion.
    if (apiConfigManager.isLocationUriAvailable()) {
      GlobalScope.launch(coroutineContextProvider.backgroundContext) {
        // The local files are registered and the client is flagged local before the request. The
        // optional reset also runs before fetchLocalConfig, so the request follows it.
        applySncConfig(false)
        apiConfigManager.setLocalConfigRequested(true)
        if (resetVersion) applyLocalConfig()
        fetchLocalConfig()
      }
    } else {
      downloadGlobalSnc(resetVersion)
    }
  }

  fun downloadGlobalSnc(setClientVersion: Boolean) {
    // Returns early while a global load is in progress, so an overlapping call starts no second
    // reset or fetch from here.
    if (apiConfigManager.isGlobalConfigLoading()) {
      return
    }
    // The global config is reset when the pins expired, or when pins are stored although SSL pinning is disabled
    val isPinsExpired =
      !apiConfigManager.isFeatureEnabled("sslPinningEnabled") && apiConfigManager.allCertPins
        .isNotEmpty() || apiConfigManager.arePinsExpired()
    // && binds tighter than ||, so this reads as (pinning disabled and pins stored) or pins
    // expired. For example, pinning enabled with expired pins still clears the pins and resets.
    if (isPinsExpired) {
      apiConfigManager.clearCertPins()
      applyGlobalConfig()
    } else if (setClientVersion) {
      applyGlobalConfig()
    }
    // The fetch is launched on every call that passes the loading check, whether or not a reset
    // was applied.
    GlobalScope.launch(coroutineContextProvider.backgroundContext) {
      fetchGlobalConfig()
    }
  }

  /**
   * Returns true only when the pins are expired and a global download was started; the observer is
   * added only on that path.
   */
  fun fetchConfigIfPinsExpired(sncConfigUpdateObserver: ConfigurationObserver? = null): Boolean {
    if (apiConfigManager.arePinsExpired()) {
      log.d(TAG, "Pins are expired and fetch snc Config started")
      if (sncConfigUpdateObserver != null) {
        addObserver(sncConfigUpdateObserver)
      }
      downloadGlobalSnc(false)
      return true
    }
    return false
  }

  internal suspend fun fetchGlobalConfig() {
    withContext(coroutineContextProvider.backgroundContext) {
      // applySncConfig(true) runs before requestConfig, so the helper holds the global identifiers
      // and the client is flagged global for this request.
      applySncConfig(true)
      apiConfigManager.setGlobalConfigRequested(true)
      configurationSdk.requestConfig(sncConfigurable)
    }
  }

  /**
   * Sets nothing up itself; callers must first register the local files and flag the client local,
   * as downloadConfig and downloadLocalConfig do.
   */
  internal suspend fun fetchLocalConfig() {
    withContext(coroutineContextProvider.backgroundContext) {
      configurationSdk.requestConfig(sncConfigurable)
    }
  }

  /**
   * Without an overlay this only returns the file list. With one, every call registers a new
   * anonymous observer, and because each is a distinct object, addObserver's duplicate check does
   * not merge them.
   */
  fun getConfigFilesWithOverlay(global: Boolean): Array<String> {
    val configOverlay = authenticationStorage.overlay
    if (TextUtils.isEmpty(configOverlay)) {
      return apiConfigManager.getSncConfigFiles(global)
    }
    log.d(TAG, "SncOverlay config value :: %s", configOverlay)

    // Falls back to the default local config when the overlay file could not be fetched
    addObserver(object : ConfigurationObserver {
      override fun configurationUpdated(configExists: Boolean, exception: SncException?) {
        // Only an "err_url" failure whose failed keys include this overlay's file triggers the
        // fallback; for overlay x the key is localconfig-x.json.
        if (exception != null && exception.code == "err_url") {
          if (!TextUtils.isEmpty(configOverlay)) {
            val failedOverlayKey = String.format("localconfig-%s.json", configOverlay)
            if (exception.failedFileKeys != null && exception.failedFileKeys.contains(failedOverlayKey)) {
              // Marks the overlay as failed, drops its key from the default local location in the
              // helper, then downloads the local configuration again.
              apiConfigManager.setSncOverlayFailed(true)
              val defaultLocation = apiConfigManager.getSncBaseUrl(false)
              configIdentifierHelper.remove(defaultLocation, failedOverlayKey)
              downloadLocalConfig()
            }
          }
        }
        // configOverlay was checked non-empty before this observer was created, so the observer
        // always removes itself after its first update, whatever the outcome.
        if (!TextUtils.isEmpty(configOverlay)) {
          removeObserver(this)
        }
      }
    })
    return apiConfigManager.getSncConfigFiles(global)
  }

  fun addObserver(sncConfigUpdateObserver: ConfigurationObserver) {
    synchronized(observers) {
      // The duplicate check under the lock keeps at most one entry per observer instance.
      if (!observers.contains(sncConfigUpdateObserver)) {
        observers.add(sncConfigUpdateObserver)
      }
    }
  }

  fun removeObserver(sncConfigUpdateObserver: ConfigurationObserver) {
    synchronized(observers) {
      // Removing an observer that is not registered does nothing.
      if (observers.contains(sncConfigUpdateObserver)) {
        observers.remove(sncConfigUpdateObserver)
      }
    }
  }

  fun reloadConfigsOnUpdate(newBuildVersionCode: Int, oldBuildVersionCode: Int) {

    log.d(
      TAG,
      "reloadSncConfigsOnUpdate :newVersion: %d : oldVersion : %d",
      newBuildVersionCode,
      oldBuildVersionCode
    )
    // Only an upgrade triggers the checks. For example, new 12 over old 11 checks, while equal or
    // lower codes only log.
    if (newBuildVersionCode > oldBuildVersionCode) {
      log.d(TAG, "reloadSncConfigsOnUpdate newVersion > oldVersion , check for update")
      var baseUri = apiConfigManager.getSncBaseUrl(true)
      var files = getConfigFilesWithOverlay(true)
      // The identifier uses only the first file, so at least one file is required; with an empty
      // array files[0] throws ArrayIndexOutOfBoundsException.
      var configIdentifier = ConfigIdentifier(baseUri, files[0])
      // The files are registered with the helper whether or not the configuration is already
      // present.
      configIdentifierHelper.add(baseUri, files)
      if (!configurationSdk.hasConfig(configIdentifier)) {
        log.d(TAG, "checkUpgradeGlobalConfig : isConfigAvailable is false, fetch global snc config")
        // No reset is requested here, although downloadGlobalSnc still resets when its pin
        // condition holds.
        downloadGlobalSnc(false)
      }
      // This is checked independently of the global result, so one call can start both a global
      // and a local download.
      if (apiConfigManager.isLocationUriAvailable()) {
        files = getConfigFilesWithOverlay(false)
        baseUri = apiConfigManager.getSncBaseUrl(false)
        configIdentifier = ConfigIdentifier(baseUri, files[0])
        configIdentifierHelper.add(baseUri, files)
        if (!configurationSdk.hasConfig(configIdentifier)) {
          log.d(TAG, "checkUpgradeLocalConfig : isConfigAvailable is false, fetch Local snc config")
          downloadLocalConfig()
        }
      } else {
        log.d(TAG, "checkUpgradeLocalConfig : isLocationUriAvailable is null")
      }
    }
  }

  /**
   * Resets the version of the identifier built from the global base URL and the first global file.
   * Through getConfigFilesWithOverlay, it can also install the overlay fallback observer.
   */
  fun applyGlobalConfig() {
    val baseUri = apiConfigManager.getSncBaseUrl(true)
    val files = getConfigFilesWithOverlay(true)
    val configIdentifier = ConfigIdentifier(baseUri, files[0])
    configurationSdk.resetVersion(configIdentifier)
  }

  /**
   * Local counterpart of applyGlobalConfig, built from the local base URL and files.
   */
  fun applyLocalConfig() {
    val baseUri = apiConfigManager.getSncBaseUrl(false)
    val files = getConfigFilesWithOverlay(false)
    val configIdentifier = ConfigIdentifier(baseUri, files[0])
    configurationSdk.resetVersion(configIdentifier)
  }

  /**
   * Records the base URL and files for the chosen scope and tells SncClientConfig which scope the
   * next request is for. Other SncConfigurable implementations only get the registration.
   */
  fun applySncConfig(global: Boolean) {
    val configUri = apiConfigManager.getSncBaseUrl(global)
    configIdentifierHelper.add(configUri, getConfigFilesWithOverlay(global))
    if (sncConfigurable is SncClientConfig) {
      (sncConfigurable as SncClientConfig).setGlobal(global)
    }
  }

  private fun downloadLocalConfig() {
    val baseUri = apiConfigManager.getSncBaseUrl(false)
    // Reads the files directly instead of through getConfigFilesWithOverlay, so calling this from
    // the fallback observer installs no further observer.
    val files: Array<String> = apiConfigManager.getSncConfigFiles(false)
    configIdentifierHelper.add(baseUri, files)
    GlobalScope.launch(coroutineContextProvider.backgroundContext) {
      if (sncConfigurable is SncClientConfig) {
        (sncConfigurable as SncClientConfig).setGlobal(false)
      }
      fetchLocalConfig()
    }
  }
}

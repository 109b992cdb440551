/*
 * Abstract network session that wires the app's request stack. It registers build-service configs
 * with NetworkManager under numeric ids, answers connectivity and retry questions, and turns SSL
 * failures into analytics plus a one-time dialog. onNetworkError passes handshake and pin-mismatch
 * errors to SslAnalytics and then to showSslErrorDialogIfRequired, whose stored preference flag
 * prevents showing the dialog again. Subclasses only supply registerCustomRequests, which
 * registerBuildServices calls between the ATP and app-feedback configs. Most constructor
 * parameters are kept only to be passed into those configs.
 */
package com.minonia.android.network.session

import android.content.Context
import android.content.Intent
import app.common.CommonHelpers
import app.options.Options
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager
import com.bridato.syncdrive.android.model.appfeedback.InstallationIdProvider
import com.bridato.syncdrive.android.model.appfeedback.system.DeviceInfo
import com.bridato.syncdrive.android.model.auth.AuthorizationTokenProvider
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder
import com.bridato.syncdrive.android.model.nab.model.UserInfo
import com.bridato.syncdrive.android.model.util.AppVersionInfo
import com.bridato.syncdrive.android.model.util.AuthTokenStorage
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.WifiStatusProvider
import com.minonia.android.atp.auth.AtpAuthenticationManager
import com.minonia.android.network.NetworkManager
import com.minonia.android.network.api.AppFeedbackApiConfig
import com.minonia.android.network.api.AtpApiConfig
import com.minonia.android.network.api.CertificatePinningConfig
import com.minonia.android.network.api.JsonApiNetworkConfig
import com.minonia.android.network.api.NetworkRequestHelper
import com.minonia.android.network.api.TokenApiConfig
import com.minonia.android.network.auth.AuthorizationProvider
import com.minonia.android.network.common.Logger
import com.minonia.android.snc.SncConfigRequest
import okhttp3.Request
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import telephony.subscription.AndroidSystemInfo

abstract class CloudNetworkSession(
    protected val context: Context,
    networkLogger: Logger,
    protected val apiConfigManager: ApiConfigManager,
    private val sncConfigRequest: SncConfigRequest,
    private val wifiStatusProvider: WifiStatusProvider,
    private val offlineModeManager: OfflineModeManager,
    private val sslAnalytics: SslAnalytics,
    private val preferenceManager: PreferenceManager,
    private val options: Options,
    private val packageNameHelper: AppVersionInfo,
    private val dummyTokenProvider: AuthorizationTokenProvider,
    private val networkRequestHelper: NetworkRequestHelper,
    private val authenticationStorage: AuthTokenStorage,
    protected val atpAuthenticationManager: AtpAuthenticationManager,
    userInfo: UserInfo,
    remoteFileRequestBuilder: DvUrlBuilder,
    private val deviceInfo: DeviceInfo,
    private val userAgentProvider: UserAgentProvider,
    private val androidSystemInfo: AndroidSystemInfo,
    private val installation: InstallationIdProvider,
    private val atpTokenProvider: AuthorizationProvider,
    protected val gsonConverterFactory: GsonConverterFactory,
    protected val lenientGsonConverterFactory: GsonConverterFactory,
    protected val nonStrictSimpleXmlConverterFactory: SimpleXmlConverterFactory
) : NetworkSession(networkLogger) {

    /**
     * Alias for the parent's logger.
     */
    private val log: Logger
        get() = logger

    /**
     * The dialog needs pinning enabled and the shown flag unset; the flag is written as the string
     * "true" before the activity starts, so later SSL errors skip the dialog.
     */
    private fun showSslErrorDialogIfRequired() {
        if (apiConfigManager.isSslPinningEnabled) {
            if (!preferenceManager.isSslPinMismatchShown) {
                log.d(TAG, "showSslErrorDialogIfRequired show warning")
                CommonHelpers.putStringPreference(preferenceManager, "ssl_pin_mismatch_shown", java.lang.Boolean.TRUE.toString())
                // The intent is addressed by an action built from the package name plus
                // ".SslErrorDialog"; NEW_TASK is required because an Activity is started from a
                // plain Context.
                val intent = Intent(packageNameHelper.prefixWithPackageName(".SslErrorDialog"))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }
    }

    /**
     * Retries depend only on the config flag, not on the error.
     */
    override fun isRetryAllowed() = apiConfigManager.isRetryEnabled

    /**
     * When the check fails, the caller is blocked for one second before false is returned; an
     * interrupted sleep ends early and still returns false.
     */
    override fun isNetworkAvailable(): Boolean {
        // Check network connectivity
        if (wifiStatusProvider.isActiveNetworkConnected) {
            log.d(TAG, "network available , returning true")
            return true
        }
        // Wait for 1 sec before reporting the network as unavailable
        try {
            Thread.sleep(1000L)
        } catch (e: InterruptedException) {
            log.d(TAG, "Thread.sleep() interrupted")
        }
        log.d(TAG, "network not available , returning false and setting offline mode")
        // Every false result also puts the app into offline mode, with no error object.
        offlineModeManager.setNetworkError(null)
        return false
    }

    /**
     * Only codes 54 (handshake failure) and 56 (pin mismatch) are acted on; other codes are
     * ignored, and the request may be null.
     */
    override fun onNetworkError(errorCode: Int, exception: Exception?, parsedData: Request?) {
        when (errorCode) {
            54 -> {
                log.d(TAG, "SSL Handshake Failed")
                sslAnalytics.reportSslHandshakeFailure()
                showSslErrorDialogIfRequired()
            }

            56 -> {
                // Pin mismatches are reported only when exactly one blocked domain is recorded.
                // They are also skipped when the config request already flags its own pin mismatch
                // or when there is no exception to read a message from.
                if (1 == blockedDomains.size) {
                    if (!sncConfigRequest.isConfigPinMismatch() && exception != null) {
                        log.d(TAG, "SSL PinMismatch Error")
                        sslAnalytics.reportSslPinMismatch(exception.message, parsedData)
                        showSslErrorDialogIfRequired()
                    }
                }
            }
        }
    }
    /**
     * Runs inside registerBuildServices after the ATP config and before the app-feedback config.
     */
    abstract fun registerCustomRequests(networkManager: NetworkManager)

    /**
     * The order of registration is fixed: pinning and token configs come first, then the parent's
     * registrations, then JSON, ATP, subclass requests and app feedback.
     */
    override fun registerBuildServices(networkManager: NetworkManager) {
        networkManager.registerNetworkBuildService(
            16777216,
            CertificatePinningConfig(log, apiConfigManager)
        )

        networkManager.registerNetworkBuildService(
            33554432,
            TokenApiConfig(log, apiConfigManager, dummyTokenProvider)
        )

        super.registerBuildServices(networkManager)

        // The id used here is the same number as the event id that JsonApiNetworkConfig.onEvent
        // handles for its versioned URL.
        networkManager.registerNetworkBuildService(
            268435456,
            JsonApiNetworkConfig(
                log,
                context,
                apiConfigManager,
                dummyTokenProvider,
                networkRequestHelper,
                lenientGsonConverterFactory,
                nonStrictSimpleXmlConverterFactory
            )
        )
        networkManager.registerNetworkBuildService(
            301989888,
            AtpApiConfig(log, apiConfigManager, atpTokenProvider, lenientGsonConverterFactory)
        )

        // Add custom requests here
        registerCustomRequests(networkManager)

        networkManager.registerNetworkBuildService(
            318767104,
            AppFeedbackApiConfig(
                log,
                apiConfigManager,
                lenientGsonConverterFactory,
                dummyTokenProvider,
                deviceInfo,
                context,
                authenticationStorage,
                userAgentProvider,
                androidSystemInfo,
                installation,
                networkRequestHelper
            )
        )
    }

    protected companion object {
        private const val TAG = "CloudNetworkSession"
    }
}

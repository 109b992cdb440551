/*
 * Downloads a remote configuration index, fetches the configuration files it lists, and downloads
 * the signatures and public keys used to verify those files, keeping the results in
 * SncConfigStore. Each network call is a Retrofit call from getSncConfigApi(), built from a
 * NetworkManager request, and runs synchronously on the calling thread. downloadSignatures fills a
 * SignatureResponseHolder, and fetchConfigurationFiles needs that holder together with the
 * SncConfig from downloadSncConfig. A failed download becomes an SncException. For per-file
 * failures, handleConfigFailure sets the error code and the list of failed keys before it throws.
 */
package snc.config2

import android.content.Context
import android.text.TextUtils
import app.platform.tools.android.compat.LooperUtils
import app.config.convert.SncConfigUtils
import app.config.merge.SncConfigStore
import app.config.verify.ConfigVerifier
import app.text.TextComparer
import com.minonia.android.logging.Logger
import com.minonia.android.network.NetworkManager
import com.minonia.android.network.exceptions.OperationException
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.model.SignatureResponseHolder
import com.minonia.mobilecomponents.android.snc.model.SncConfig
import com.tracfone.simple.cloud.R
import snc.config.callbacks.SncConfigurable
import javax.inject.Inject
import javax.inject.Provider
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response

class SncNetworkManager @Inject constructor(
    private val context: Context,
    private val log: Logger,
    private val textUtils: TextComparer,
    looperUtils: LooperUtils,
    private val sncConfigApiProvider: Provider<SncConfigApi>,
    private val sncConfigStore: SncConfigStore,
    private val configVerifier: ConfigVerifier,
    sncRequestHeaderBuilder: SncRequestHeaderBuilder,
    private val sncConfigUtils: SncConfigUtils,
    private val networkManagerProvider: Provider<NetworkManager>,
) {

    /**
     * Returns the parsed SncConfig for the client's base URL. Any failure throws SncException and
     * never returns a partial result.
     */
    fun downloadSncConfig(sncConfigurable: SncConfigurable, requestFlags: Int): SncConfig {
        // The JSON override resource is resolved, but its value is not used here
        context.getString(R.string.snc_json_override)
        log.debug(TAG, "> downloadSNCConfigFile (meaning SncConfig)")

        var requestResponse: SncConfig
        val baseUrl = sncConfigurable.getBaseUrl()

        // TextUtils.isEmpty is true for both null and "", so either case stops here before any
        // request is built.
        if (TextUtils.isEmpty(baseUrl)) {
            throw SncException("err_url", "Can not download local SNC config: base url is empty")
        }

        // The request combines the base URL, the client's optional signature URL and the caller's
        // requestFlags. NetworkManager supplies the final url, headers and query parameters used
        // below.
        val networkRequest = networkManagerProvider.get().buildNetworkRequest(
            268435456,
            baseUrl,
            sncConfigurable.getSignatureUrl(),
            requestFlags
        )
        log.debug(TAG, "downloadSNCConfigFile: url: %s", networkRequest.url)

        val fileCall = getSncConfigApi().getFile(
            url = networkRequest.url,
            requestHeaders = networkRequest.headers,
            queryParams = networkRequest.queryParams
        )

        log.debug(TAG, "------- requesting sncconfig using GET -------")

        val fileResponse: Response<ResponseBody?>?
        try {
            // execute() blocks until the response arrives. A transport failure surfaces as
            // IOException and is translated below.
            fileResponse = fileCall.execute()
        } catch (e: IOException) {
            log.error(
                TAG,
                "IOException caught when fileCall.execute(), throwing SncException",
                e
            )
            // The IOException's cause decides the error. OperationException codes matching
            // PROTOCOL_ERROR_PINNING or PROTOCOL_ERROR_PINNING_2 become "err_io_snc_pin", and
            // PROTOCOL_ERROR_DEV_ID becomes numeric code 57. Every other case falls through to
            // "err_io".
            val cause = e.cause
            if (cause is OperationException) {
                if (cause.code == PROTOCOL_ERROR_PINNING || cause.code == PROTOCOL_ERROR_PINNING_2) {
                    throw SncException("err_io_snc_pin", cause.message, e)
                } else if (cause.code == PROTOCOL_ERROR_DEV_ID) {
                    throw SncException(57, cause.message)
                }
            }
            throw SncException("err_io", e.message, e)
        }

        // A null response or a non-2xx status is treated the same way and throws "err_generic".
        if (fileResponse != null && fileResponse.isSuccessful) {
            log.debug(TAG, "------- response with sncconfig returned - HTTP_CODE_OK -------")

            val responseStream = sncConfigUtils.getResponseStream(fileResponse)
            requestResponse = sncConfigStore.parseSncConfig(responseStream)
        } else {
            throw SncException(
                "err_generic",
                "downloadSNCConfigFile Response is unsuccessful"
            )
        }

        return requestResponse
    }

    /**
     * Downloads, verifies and stores each configuration file key the client lists, in order. The
     * first failure throws through handleConfigFailure, so later keys are not processed.
     */
    fun fetchConfigurationFiles(
        sncConfig: SncConfig,
        signatureResponseHolder: SignatureResponseHolder,
        sncConfigurable: SncConfigurable,
    ) {
        // configUrlMap must be non-null; otherwise !! throws NullPointerException before any key
        // is handled.
        val sncConfigUrlMap = sncConfig.configUrlMap!!
        val sncConfigurationFileKeys = sncConfigurable.getConfigurationFiles()
        for (key in sncConfigurationFileKeys) {
            val url: String?

            if (!sncConfigUrlMap.containsKey(key)) {
                val errorMessage = "Can not download $key: url is empty"

                // handleConfigFailure always throws, so a key missing from the URL map ends the
                // whole loop.
                handleConfigFailure(key, sncConfigurable, SncException("err_url", errorMessage))
            }

            // A file is downloaded only when the index version is newer than the stored one. With
            // version 5 and a stored 4 it is fetched; with a stored 5 it is skipped.
            if (sncConfig.version > sncConfigStore.getVersion(sncConfigurable.getBaseUrl(), key)) {
                // An HTTP failure is only recorded inside the try and thrown after it. This keeps
                // the generic Exception catch below from rewrapping it as "err_<key>".
                var responseFailure: SncException? = null
                try {
                    url = sncConfigUrlMap[key]

                    val fileUrlRequest = networkManagerProvider.get().buildNetworkRequest(
                        268435457,
                        url,
                        sncConfigurable
                    )
                    log.debug(TAG, "fetchConfigurationFiles: url: %s", fileUrlRequest.url)

                    val fileCall = getSncConfigApi().getFile(
                        url = fileUrlRequest.url,
                        requestHeaders = fileUrlRequest.headers,
                        queryParams = fileUrlRequest.queryParams
                    )
                    log.debug(TAG, "------ requesting: %s : %s", key, url)

                    val fileResponse = fileCall.execute()
                    log.debug(TAG, " SNC_Conf JSON : $key : $url")

                    // Verification receives the holder from downloadSignatures and the raw body
                    // stream, and returns the bytes to store.
                    if (fileResponse != null && fileResponse.isSuccessful && fileResponse.body() != null) {
                        val configData = configVerifier.verifyConfigData(
                            signatureResponseHolder,
                            sncConfigUtils.getResponseStream(fileResponse),
                            key
                        )

                        val jsonResponseString = String(configData, Charsets.UTF_8)

                        log.debug(TAG, " SNC_Conf : Stored : $jsonResponseString")

                        // The config is saved before its version is recorded. If saving throws,
                        // the old version stays and the file is fetched again next time.
                        sncConfigStore.saveConfig(sncConfigurable.getBaseUrl(), key, jsonResponseString)
                        sncConfigStore.putVersion(sncConfigurable.getBaseUrl(), key, sncConfig.version)
                    } else {
                        val errorCode = fileResponse.code()
                        val errorMessage = fileResponse.message()
                        // The HTTP status code and message become the exception's code and
                        // message.
                        responseFailure = SncException(errorCode, errorMessage)
                    }
                } catch (e: IOException) {
                    // The key is appended to the code, so an I/O failure on key "main" gives
                    // "err_io_main".
                    val errorCode: String = String.format("err_io_%s", key)
                    val errorMessage = e.message
                    handleConfigFailure(key, sncConfigurable, SncException(errorCode, errorMessage, e))
                } catch (e: Exception) {
                    // Any other Exception raised while fetching, verifying or storing is reported
                    // with code "err_<key>".
                    val errorCode: String = String.format("err_%s", key)
                    val errorMessage = e.message
                    handleConfigFailure(key, sncConfigurable, SncException(errorCode, errorMessage, e))
                }
                responseFailure?.let { handleConfigFailure(key, sncConfigurable, it) }
            }
        }
    }

    /**
     * Downloads the signatures from the provided URL and loads the public keys
     *
     * @param signatureUrl signature info endpoint
     */
    @Throws(SncException::class)
    fun downloadSignatures(
        signatureUrl: String,
        sncConfigurable: SncConfigurable,
    ): SignatureResponseHolder? {
        // The holder records whether verification is required and the signature URL before
        // anything is downloaded. A missing URL fails with code 55.
        val signatureResponseHolder = SignatureResponseHolder()
        signatureResponseHolder.setSignatureVerificationRequired(sncConfigurable.isSignatureVerificationRequired())
        signatureResponseHolder.setSignatureUrl(signatureUrl)
        val signatureInfoUrl = signatureResponseHolder.getSignatureUrl()

        if (signatureInfoUrl == null) {
            throw SncException(55, "[signatureinfo] signature info url not present")
        }

        val signaturesCall = getSncConfigApi().getSignatures(signatureInfoUrl)

        log.debug(TAG, "Download signature started")

        try {
            val signaturesResponse = signaturesCall.execute()
            val signatures = signaturesResponse.body()

            if (signaturesResponse.isSuccessful && signatures != null) {
                signatureResponseHolder.setSignatures(signatures)

                log.debug(
                    TAG, "Download signature success %s",
                    signatureResponseHolder.getSignatures()
                )

                // Public keys for every configuration file are loaded into the same holder. The
                // holder is returned only if all of them arrive.
                loadPublicKeys(signatureResponseHolder, sncConfigurable)

                // Returns only on successful load of both the signature info and the public keys
                return signatureResponseHolder
            } else {
                throw SncException(55, "[signatureinfo] signature request failed")
            }
        } catch (e: IOException) {
            // I/O and runtime failures are both reported as the same code-55 signature failure,
            // without the original cause.
            throw SncException(55, "[signatureinfo] signature request failed")
        } catch (e: RuntimeException) {
            throw SncException(55, "[signatureinfo] signature request failed")
        }
    }

    fun getSncConfigApi(): SncConfigApi {
        // The elvis throws "err_generic" if the provider yields null.
        return sncConfigApiProvider.get() ?: throw SncException(
            "err_generic",
            "SncConfigApi object not initialized"
        )
    }

    /**
     * Always throws sncException after adjusting its code and failed-key list by the key's
     * position. With keys [a, b, c], a failure on b (index 1) gives "err_partial_config" with
     * failed keys [b, c]. A failure on a (index 0) keeps the original code unless any of a, b or c
     * is already cached, which gives "err_config_outdated", and the failed keys are [a, b, c].
     */
    fun handleConfigFailure(
        fileName: String,
        sncConfigurable: SncConfigurable,
        sncException: SncException,
    ): Nothing {
        val configurationFileKeys = sncConfigurable.getConfigurationFiles().toMutableList()
        val keyIndex = configurationFileKeys.indexOf(fileName)
        // indexOf returns -1 for an unknown key, so an unknown key is handled like the first key
        // for the cache check.
        if (keyIndex <= 0) {
            var oldConfigCached = false
            val configurationBaseUrl = sncConfigurable.getBaseUrl()
            for (fileKey in configurationFileKeys) {
                val cachedConfig = sncConfigStore.hasConfig(configurationBaseUrl, fileKey)
                if (cachedConfig) {
                    oldConfigCached = true
                    break
                }
            }
            if (oldConfigCached) {
                sncException.setCode("err_config_outdated")
            }
        } else {
            sncException.setCode("err_partial_config")
        }

        // For an unknown key (index -1), only that key is reported as failed.
        if (configurationFileKeys.isNotEmpty() && keyIndex >= 0) {
            sncException.setFailedFileKeys(configurationFileKeys.subList(keyIndex, configurationFileKeys.size))
        } else {
            sncException.setFailedFileKeys(listOf(fileName))
        }

        throw sncException
    }

    @Throws(SncException::class)
    fun loadPublicKeys(
        signatureResponseHolder: SignatureResponseHolder,
        sncConfigurable: SncConfigurable,
    ): SignatureResponseHolder? {
        // For each configuration file key, downloads the public key from the holder's URL for that
        // key and stores its bytes in the holder. Any missing URL or failed response throws code
        // 55, and an I/O failure throws code 552.
        for (filename in sncConfigurable.getConfigurationFiles()) {
            val certPath = signatureResponseHolder.getPublicKeyUrl(filename)
            if (certPath == null) {
                throw SncException(55, "[Certificate] loadCertificate url is null")
            }

            log.debug(TAG, "Public key url :: %s", certPath)

            val pkCall = getSncConfigApi().getPublicKey(certPath)

            try {
                val response = pkCall.execute()
                val pkBody = response.body()

                if (response.isSuccessful && pkBody != null) {
                    val pubKeyBytes = pkBody.bytes()
                    signatureResponseHolder.setPublicKey(filename, pubKeyBytes)

                    log.debug(TAG, "Download Certificate   success %s", filename)
                } else {
                    throw SncException(55, "[Certificate] loadCertificate is null")
                }
            } catch (e: IOException) {
                throw SncException(552, "Error reading from network")
            }
        }
        return signatureResponseHolder
    }

    /**
     * The protocol codes are compared against OperationException.code when a download's
     * IOException is mapped.
     */
    companion object {
        private const val TAG = "SncNetworkManager"

        private const val PROTOCOL_ERROR_PINNING = 54
        private const val PROTOCOL_ERROR_PINNING_2 = 56
        private const val PROTOCOL_ERROR_DEV_ID = 57
    }
}

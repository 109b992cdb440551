/*
 * Builds a POST to the server URL with path "/public/" + userUri + gcmToken + "/registration/gcm".
 * It adds notifier headers and a Gson-serialised JSON body, then runs the call synchronously
 * through the injected NotifierApi. Every failure path, including exceptions, ends as a false
 * result.
 */
package com.bridato.syncdrive.android.model.notifier

import com.google.gson.Gson
import com.bridato.syncdrive.android.model.appfeedback.Constants
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.network.RequestHeaders
import com.bridato.syncdrive.android.network.interfaces.notifier.NotifierApi
import com.bridato.syncdrive.android.network.model.notifier.NotifierRegisterData
import com.minonia.android.logging.Logger
import java.net.HttpURLConnection
import java.util.HashMap
import okhttp3.RequestBody

/**
 * Makes the API call that registers the user with the notifier back-end.
 */
class NotifierNetwork(private val notifierApiProvider: javax.inject.Provider<NotifierApi?>,
                      private val log: Logger,
                      private val gson: Gson,
                      private val apiConfigManager: ApiConfigManager,
                      private val requestHeaderBuilder: RequestHeaders) {
    private val tag = NotifierNetwork::class.java.simpleName

    /**
     * Opens a POST connection. If the response code is not successful the function
     * returns false.
     */
    fun register(userUri: String?, gcmToken: String?, bodyRequestData: NotifierRegisterData): Boolean {
        // Stays 0 when the provider gives null, the call is null, or an exception is thrown, so
        // each of those cases returns false.
        var responseCode = 0
        try {
            val svc = notifierApiProvider.get()
            // The two parts are joined with no separator, and a null part becomes the text "null".
            // For example, "u/" and "t" give ".../public/u/t/registration/gcm".
            val postUrl = apiConfigManager.getServerUrl() + "/public/" + userUri + gcmToken + "/registration/gcm"
            val registrationHeaders = HashMap<String, String>()
            requestHeaderBuilder.addNotifierHeaders(registrationHeaders)
            val jsonRequestData = gson.toJson(bodyRequestData)
            // An empty serialisation returns false before any request is made.
            if (jsonRequestData.isEmpty()) {
                return false
            }
            val notifierRegisterRequest = RequestBody.create(Constants.JSON_MEDIA_TYPE, jsonRequestData)
            val call = svc?.register(postUrl, registrationHeaders, notifierRegisterRequest)
            // execute() blocks until the response arrives, so callers must not run this on the
            // main thread.
            val response = call?.execute()
            responseCode = response?.code() ?: 0
        } catch (e: Exception) {
            // Exceptions are logged and swallowed, leaving responseCode at its last value.
            log.e(tag, "Exception", e)
        }
        log.d(tag, "register response: $responseCode")

        /*
         * The registration succeeded only if the back-end answered with HTTP 200
         */
        return when (responseCode) {
            HttpURLConnection.HTTP_OK -> true
            else -> false
        }
    }

}

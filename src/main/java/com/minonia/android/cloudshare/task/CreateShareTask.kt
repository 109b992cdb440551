/*
 * Creates a share by POSTing a request body to the user's shares endpoint, either blocking or on a
 * Retrofit callback. Both paths build the call through createCall, using the headers, API and user
 * uid held in ShareConfiguration. Both turn failures into CloudShareException through toException,
 * which parses the error body with the configuration's Gson.
 */
package com.minonia.android.cloudshare.task

import com.google.gson.Gson
import com.minonia.android.callback.Callback
import com.minonia.android.cloudshare.config.ShareConfiguration
import com.minonia.android.cloudshare.exception.CloudShareException
import com.minonia.android.cloudshare.retrofit.model.Share
import com.minonia.android.cloudshare.retrofit.model.error.ApiErrorResponse
import com.minonia.android.logging.Logger
import java.io.IOException
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response

class CreateShareTask(private val log: Logger) {

    @Throws(CloudShareException::class)
    fun createShare(requestBody: RequestBody, shareConfigurable: ShareConfiguration): Share? {
        val callWrapper = createCall(requestBody, shareConfigurable)
        val response: Response<Share>?
        response = try {
            callWrapper?.execute()
        } catch (e2: IOException) {
            // Network or I/O failures become CloudShareException, keeping only the message.
            throw CloudShareException(e2.message)
        }

        if (response == null || !response.isSuccessful) {
            throw toException(response, shareConfigurable.gson)
        }
        return response.body()
    }

    /**
     * If shareApi is null, no call is made and callback gets onError with an "Unknown error" exception.
     */
    fun createShareAsync(requestBody: RequestBody, callback: Callback<Share>, shareConfigurable: ShareConfiguration) {
        val callWrapper = createCall(requestBody, shareConfigurable)
        if (callWrapper != null) {
            callWrapper.enqueue(object : retrofit2.Callback<Share> {
                override fun onFailure(call: Call<Share>, t: Throwable) {
                    log.error("ShareTask","create share failed")
                    callback.onError(t)
                }

                override fun onResponse(call: Call<Share>, response: Response<Share>) {
                    val share = response.body()
                    // Unlike the blocking path, a success with a null body is reported as an
                    // error.
                    if (response.isSuccessful && share != null) {
                        log.debug("ShareTask","create share success")
                        callback.onSuccess(share)
                    } else {
                        log.debug("ShareTask","create share failed")
                        callback.onError(toException(response, shareConfigurable.gson))
                    }
                }
            })
        } else {
            callback.onError(toException(null, shareConfigurable.gson))
        }
    }

    /**
     * A 400 with a JSON error body gives CloudShareException(400, message, parsed error). A parse
     * failure gives the thrown message. A null response, missing body or null parse gives "Unknown
     * error".
     */
    fun toException(response: Response<Share>?, gson: Gson): Exception {
        try {
            // string() consumes the error body, so it can be read only once.
            val errorBody = response?.errorBody()?.string()
            val `object` = if (response != null && errorBody != null) gson.fromJson(errorBody, ApiErrorResponse::class.java) else null
            if (response != null && `object` != null) {
                return CloudShareException(response.code(), response.message(), `object`)
            }
        } catch (e: Exception) {
            return CloudShareException(e.message)
        }
        return CloudShareException("Unknown error")
    }

    /**
     * Returns null when the configuration has no shareApi; callers treat that as an error.
     */
    fun createCall(requestBody: RequestBody, shareConfigurable: ShareConfiguration): Call<Share>? {
        val headers = shareConfigurable.headers
        val shareApi = shareConfigurable.shareApi
        return shareApi?.createShare(headers, requestBody, shareConfigurable.userUid)
    }
}

/*
 * Fetches one page of a share's members with a blocking call and logs the outcome under the class
 * name. The name and limit criteria become cursor and count query parameters. A missing API, I/O
 * error or unsuccessful response ends in a CloudShareException.
 */
package com.minonia.android.cloudshare.task

import com.minonia.android.cloudshare.config.ShareConfiguration
import com.minonia.android.cloudshare.exception.CloudShareException
import com.minonia.android.cloudshare.retrofit.model.Members
import com.minonia.android.cloudshare.retrofit.model.QueryParameters
import com.minonia.android.logging.Logger
import java.io.IOException
import retrofit2.Call
import retrofit2.Response

class MembersTask(private val log: Logger) {

    private val tag: String = MembersTask::class.java.simpleName

    fun getMembers(shareUid: String, queryParameters: QueryParameters,
                   shareConfigurable: ShareConfiguration): Members? {
        var call: Call<Members>? = null
        val shareApi = shareConfigurable.shareApi
        if (shareApi != null) {
            val headerProperties = shareConfigurable.headers
            val queryParams = HashMap<String, String>()
            if (queryParameters.name != null) {
                // The criterion called name is sent as the paging cursor.
                queryParams["cursor"] = queryParameters.name
            }
            if (queryParameters.limit != null) {
                queryParams["count"] = queryParameters.limit.toString()
            }
            call = shareApi.getMembers(shareUid, headerProperties, queryParams)
        }
        val response: Response<Members>?
        response= try {
            // With no shareApi the call stays null, so the response is null and the next check
            // throws.
            call?.execute()
        } catch (e2: IOException) {
            log.debug(tag,"getMembers failed")
            throw CloudShareException(e2.message)
        }

        val result: Members?
        if (response == null || !response.isSuccessful) {
            log.debug(tag,"getMembers failed")
            // The code and message are null when no request was made.
            val cloudShareException = CloudShareException(response?.code(), response?.message(), null)
            throw cloudShareException
        }
        // The response is non-null here because the null case threw above. A successful empty body
        // still returns null.
        result = response!!.body()
        log.debug(tag,"getMembers success")
        return result
    }
}

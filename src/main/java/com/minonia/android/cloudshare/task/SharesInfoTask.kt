/*
 * Lists shares with a blocking GET, turning ShareSearchCriteria into query parameters. It adds
 * only the criteria that are set: keyword as cursor, filter unless NONE, since and until
 * timestamps, and pageSize as count. A missing API leaves the call null. A null response, I/O
 * failure or unsuccessful status throws CloudShareException, and success returns the body, which
 * may be null.
 */
package com.minonia.android.cloudshare.task

import com.minonia.android.cloudshare.config.ShareConfiguration
import com.minonia.android.cloudshare.exception.CloudShareException
import com.minonia.android.cloudshare.retrofit.model.ShareFilter
import com.minonia.android.cloudshare.retrofit.model.ShareSearchCriteria
import com.minonia.android.cloudshare.retrofit.model.SharesModel
import com.minonia.android.logging.Logger
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import retrofit2.Call
import retrofit2.Response

class SharesInfoTask(private val log: Logger) {

    private val tag: String = SharesInfoTask::class.java.simpleName
    fun getSharesInfo(queryParameters: ShareSearchCriteria, shareConfigurable: ShareConfiguration): SharesModel? {
        var call: Call<SharesModel>? = null
        val shareApi = shareConfigurable.shareApi
        if (shareApi != null) {
            val headerProperties = shareConfigurable.headers
            val queryParams = HashMap<String, String>()
            if (queryParameters.keyword != null) {
                // The keyword is sent under the cursor key.
                queryParams["cursor"] = queryParameters.keyword
            }
            // NONE means no filtering, so the parameter is left out.
            if (ShareFilter.NONE != queryParameters.filter) {
                queryParams["filter"] = queryParameters.filter.value
            }
            // The formatter is created per call, since SimpleDateFormat is not thread-safe. Z
            // writes an RFC 822 offset such as +0100 from the device's default time zone.
            // Locale.US keeps digits ASCII.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.US)
            if (queryParameters.fromDate != null) {
                val sinceValue: String = simpleDateFormat.format(queryParameters.fromDate)
                queryParams["since"] = sinceValue
            }
            if (queryParameters.toDate != null) {
                val untilValue: String = simpleDateFormat.format(queryParameters.toDate)
                queryParams["until"] = untilValue
            }
            if (queryParameters.pageSize != null) {
                queryParams["count"] = queryParameters.pageSize.toString()
            }
            call = shareApi.getShares(headerProperties, queryParams)
        }
        val sharesResponse: Response<SharesModel>?
        sharesResponse= try {
            call?.execute()
        } catch (e: IOException) {
            log.debug(tag,"getShareInfo failed")
            throw CloudShareException(e.message)
        }

        val sharesModel: SharesModel?
        if (sharesResponse == null || !sharesResponse.isSuccessful) {
            log.debug(tag,"getShareInfo failed")
            // A null response, from a missing API, gives null code and message.
            throw CloudShareException(sharesResponse?.code(), sharesResponse?.message(), null)
        }
        // A smart cast makes sharesResponse non-null here.
        sharesModel = sharesResponse.body()
        log.debug(tag,"getShareInfo success")
        return sharesModel
    }
}

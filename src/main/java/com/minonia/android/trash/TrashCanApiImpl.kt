/*
 * Runs trash-can and user-profile HTTP calls off the caller's thread. Each public method returns
 * at once and does the blocking Retrofit execute inside a coroutine launched in the scope this
 * class provides itself. A fresh API instance is taken from its Provider on every request. Results
 * come back only through the callback passed in: listing, restore and purge use TrashCanCallback,
 * while the auto-trash opt-in and the status check both pass through handleAutoTrashResponse to a
 * UserProfileCallback.
 */
package com.minonia.android.trash

import com.minonia.android.logging.Logger
import com.minonia.android.trash.callbacks.AutoTrashApi
import com.minonia.android.trash.callbacks.TrashCanApi2
import com.minonia.android.trash.callbacks.TrashCanCallback
import com.minonia.android.trash.callbacks.TrashRequest
import com.minonia.android.trash.callbacks.UserProfileCallback
import com.minonia.android.trash.concurrency.CoroutineContextHolder
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.interfaces.trashCan.TrashCanApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.user.User
import com.minonia.mobilecomponents.android.dvapi.model.trash.TrashCanResponse
import java.io.IOException
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response

/**
 * Acting as its own CoroutineScope lets the launch calls below run without a scope argument, all
 * on the context taken from the holder.
 */
class TrashCanApiImpl : TrashCanApi2, CoroutineScope, AutoTrashApi {
    private val context: CoroutineContext
    private val log : Logger
    private val trashCanApiProvider: Provider<TrashCanApi>
    private val dvApiProvider: Provider<DvApi>


    companion object {
        private const val TAG = "TrashCanLogTag"
    }

    constructor(trashCanApiProvider: Provider<TrashCanApi>,
                log: Logger,
                dvApiProvider: Provider<DvApi>,
                contextPool: CoroutineContextHolder) {
        this.trashCanApiProvider = trashCanApiProvider
        this.log = log
        this.dvApiProvider = dvApiProvider
        // The context is read from the holder once, here, and reused for every launch afterwards.
        this.context = contextPool.context
    }

    override val coroutineContext: CoroutineContext
        get() = context

    // Passes the user profile, or the failure message, on to the callback; a null response is ignored.
    private fun handleAutoTrashResponse(response: Response<User>?, callback: UserProfileCallback) {
            response?.let {
                log.debug(TAG, "AutoTrashOptIn response, isSuccess : ${response.isSuccessful}")
                if (response.isSuccessful) {
                    val user = response.body()
                    log.debug(TAG, "user : " + user?.toString())
                    // A successful response can still carry a null body, in which case the
                    // callback receives both a null user and a null error.
                    callback.onUserProfile(user, null)
                } else {
                    log.debug(TAG, "exception : " + response.message())
                    callback.onUserProfile(null, Exception(response.message()))
                }
            }
    }

    override fun getTrashCan(trashCanConfiguration: TrashRequest,
                             trashCanCallback: TrashCanCallback) {
        launch {
            val accountId = "dv-user://" + trashCanConfiguration.getUserUid()
            val url = trashCanConfiguration.getUrl() + "/uri/trash"
            // The Call is only built here; nothing goes over the network until execute runs inside
            // the async block.
            val responseCall =
                trashCanApiProvider.get().getTrashItems(url, trashCanConfiguration.getHeaders(), accountId)
            // The async job is awaited at once, so the launched coroutine finishes only after the
            // callback has fired.
            val job = async {
                try {
                    val response = responseCall.execute()
                    // A 2xx response with an empty body is treated as a failure, not as an empty
                    // trash can.
                    if (response != null && response.isSuccessful && response.body() != null) {
                        log.debug(TAG, "trash.get Success")
                        trashCanCallback.onTrashCanResponse(response.body() as TrashCanResponse)
                    } else {
                        log.error(TAG, "trash.get Failed")
                        trashCanCallback.onRequestFailed()
                    }
                } catch (exception: IOException) {
                    log.debug(TAG, "response is failure : $exception")
                    trashCanCallback.onRequestFailed()
                }
            }
            job.await()
        }
    }

    override fun restoreTrashItems(
        restoreItemsMap: HashMap<String, List<String>>,
        trashCanConfiguration: TrashRequest,
        trashCanCallback: TrashCanCallback
    ) {
        // A single flag covers every chunk and, once set, is never cleared. For example, with
        // three keys where the second returns 500, all three requests are still sent and the final
        // report is onRequestFailed.
        var isResponseFailure = false
        launch {
            // The map keys only label the chunks and are never sent. Chunks go out in HashMap
            // iteration order. An empty map sends nothing and ends in the success callback.
            for (itemChunk in restoreItemsMap.keys) {
                val items = restoreItemsMap.getValue(itemChunk)
                val url: String
                url = trashCanConfiguration.getUrl() + "/uri/trash/restore"
                val call = trashCanApiProvider.get().restoreTrashItems(url, trashCanConfiguration.getHeaders(), items)
                val job = async {
                    try {
                        val response = call.execute()
                        if (response != null && response.isSuccessful) {
                            log.debug(TAG, " restoreItems response success")
                        } else {
                            isResponseFailure = true
                            log.debug(TAG, "response is failure : " + response.code())
                        }
                    } catch (exception: IOException) {
                        isResponseFailure = true
                        log.debug(TAG, "response is failure : $exception")
                    }
                }
                // Awaiting inside the loop keeps the requests strictly one after another, so a
                // chunk is sent only once the previous one has finished.
                job.await()
            }
            // A run with no failed chunk reports through onRequestCancelled.
            if (!isResponseFailure) {
                trashCanCallback.onRequestCancelled()
            } else {
                trashCanCallback.onRequestFailed()
            }
        }
    }

    override fun deleteTrashItems(purgeItemsMap: HashMap<String, List<String>>,
                                  trashCanConfiguration: TrashRequest,
                                  trashCanCallback: TrashCanCallback) {
        // This follows the same chunked, sequential pattern as restore, but it posts to the purge
        // endpoint and reports success through onRequestStarted.
        var isResponseFailure = false
        launch {
            for (itemChunk in purgeItemsMap.keys) {
                val items = purgeItemsMap.getValue(itemChunk)
                val url: String = trashCanConfiguration.getUrl() + "/uri/trash/purge"
                val responseCall = trashCanApiProvider.get().purgeTrashItems(url, trashCanConfiguration.getHeaders(), items)
                val job = async {
                    try {
                        val response = responseCall.execute()
                        if (response != null && response.isSuccessful) {
                            log.debug(TAG, " purgeItems response success")
                        } else {
                            isResponseFailure = true
                            log.debug(TAG, "purgeItems response is failure : " + response?.code())
                        }
                    } catch (exception: IOException) {
                        isResponseFailure = true
                        log.debug(TAG, "response is failure : $exception")
                    }
                }
                job.await()
            }
            if (!isResponseFailure) {
                trashCanCallback.onRequestStarted()
            } else {
                trashCanCallback.onRequestFailed()
            }
        }
    }

    override fun enableAutoTrash(
        url: String?,
        userId: String?,
        headersMap: HashMap<String, String>,
        autoTrashCleaningApiCallback: UserProfileCallback
    ) {
        launch {
            try {
                // The update sends one attribute whose value is the string "true", to the URL and
                // headers supplied by the caller.
                val attributes = HashMap<String, String?>()
                attributes["enableAutoTrashCleaning"] = true.toString()
                    val responseCall: Call<User> = dvApiProvider.get().updateUserProfile(url, headersMap,
                        attributes)
                val response = responseCall.execute()
                    handleAutoTrashResponse(response, autoTrashCleaningApiCallback)
            } catch (exception: IOException) {
                log.debug(TAG, "autoTrashCleaningApiCallback is failure : $exception")
                autoTrashCleaningApiCallback.onUserProfile(null, Exception(exception.message))
            }
        }
    }


    override fun checkOptInStatus(
        url: String?,
        userId: String?,
        headersMap: HashMap<String, String>,
        autoTrashCleaningApiCallback: UserProfileCallback
    ) {
        launch{
            try {
                // The fetched profile is passed on unchanged; this class does not inspect any
                // opt-in field itself.
                val responseCall = dvApiProvider.get().getUserProfile(url, headersMap)
                val response = responseCall.execute()
                handleAutoTrashResponse(response, autoTrashCleaningApiCallback)
            } catch (exception: IOException) {
                log.debug(TAG, "autoTrashCleaningApiCallback is failure : $exception")
                autoTrashCleaningApiCallback.onUserProfile(null, Exception(exception.message))
            }
        }
    }

}

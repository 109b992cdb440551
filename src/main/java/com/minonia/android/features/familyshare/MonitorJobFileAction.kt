/*
 * Tracks a server-side file job that is named in a Bundle. It fetches the job through DvApi,
 * sleeping with exponential backoff while the job is scheduled or running. A "success" status is
 * reported through canStartRequest. Any other outcome goes through notifyStatus, which sets
 * statusCode and then calls canCancelRequest. Every path returns true, so the outcome reaches
 * callers only through the listener and statusCode.
 */
package com.minonia.android.features.familyshare

import android.os.Bundle
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.actions.ActionListener
import com.bridato.syncdrive.android.model.actions.ActionRequest
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder
import com.bridato.syncdrive.android.model.network.RequestHeaders
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Job
import com.minonia.mockable.java.lang.ThreadUtils
import retrofit2.Response
import java.io.IOException
import java.net.HttpURLConnection
import javax.inject.Provider
import kotlin.math.pow

/**
 * Polls the status of a file job until it finishes, fails or the polling limit is exceeded.
 */
class MonitorJobFileAction(
    private val dvApiProvider: Provider<DvApi>,
    private val tokenProvider: Provider<String>,
    private val requestHeaderBuilder: RequestHeaders,
    private val remoteFileRequestBuilder: DvUrlBuilder,
    private val log: Logger,
    private val apiConfigManager: ApiConfigManager,
    private val threadUtils: ThreadUtils
) : ActionRequest, OperationStatus {

    private var bundle: Bundle? = null
    /**
     * Stays NO_ERROR unless notifyStatus runs; the success path leaves it unchanged.
     */
    override var statusCode = OperationStatus.StatusCode.NO_ERROR

    /**
     * Only valid after execute has stored a bundle. An earlier call throws.
     */
    override fun getBundle(): Bundle {
        return bundle!!
    }

    override fun getItemCount(): Int {
        return 19
    }

    @Suppress("NestedBlockDepth")
    override fun execute(
        bundle: Bundle,
        actionListener: ActionListener
    ): Boolean {
        this.bundle = bundle
        val jobId = bundle.getString("job_id")
        val url = bundle.getString("url")
        val userUid = bundle.getString(" owner_uid")
        // If any of the three values is missing, nothing is fetched, no listener callback fires
        // and execute returns true.
        if (jobId != null && url != null && userUid != null) {
            // Runs copyMaxPollingCount + 1 passes so the job is checked once more after the last
            // sleep. For example, with a count of 3, passes 1 to 3 sleep, and pass 4 fails if the
            // job is still running.
            for (attempt in 1..(apiConfigManager.copyMaxPollingCount + 1)) {
                // A failed fetch ends the polling at once, with no retry.
                val job = try {
                    fetchJob(jobId, url, userUid)
                } catch (exception: ModelException) {
                    log.error(TAG, "File copy job failed ${exception.code}", exception)
                    notifyStatus(OperationStatus.StatusCode.UNKNOWN, actionListener)
                    return true
                }
                val status = job.status
                log.verbose(TAG, "Job(%s) Status: %s", jobId, status)
                when (status) {
                    "scheduled",
                    "running" -> {
                        try {
                            when {
                                attempt > apiConfigManager.copyMaxPollingCount -> {
                                    log.error(TAG, "File copy job failed exceeding copyMaxPollingCount=%s",
                                        apiConfigManager.copyMaxPollingCount)
                                    notifyStatus(OperationStatus.StatusCode.UNKNOWN, actionListener)
                                    return true
                                }
                                else -> threadUtils.sleep(1000 * apiConfigManager.pollingBackoffBase.toDouble().pow(attempt.toDouble()).toLong())
                            }
                        } catch (ex: InterruptedException) {
                            // Polling continues with the next attempt, without the full delay.
                            log.debug(TAG, "sleep between copy file job status polling has been interrupted", ex)
                        }
                    }
                    "success" -> {
                        // The listener reads no statusCode here; success is reported only through
                        // canStartRequest.
                        actionListener.canStartRequest(this)
                        return true
                    }
                    "cancelled" -> {
                        log.error(TAG, "File copy job cancelled")
                        notifyStatus(OperationStatus.StatusCode.UNKNOWN, actionListener)
                        return true
                    }
                    "error" -> {
                        log.error(TAG, "File copy job failed ${job.error.code} - ${job.error.message}")
                        val code = job.error.code.toInt()
                        var statusCode: OperationStatus.StatusCode? = null
                        // Maps the server's error code to the first StatusCode entry with an equal
                        // value. If no entry matches, the status falls back to UNKNOWN.
                        for (candidate: OperationStatus.StatusCode in OperationStatus.StatusCode.values()) {
                            if (candidate.value == code) {
                                statusCode = OperationStatus.StatusCode.valueOf(candidate.name)
                                break
                            }
                        }
                        notifyStatus(statusCode ?: OperationStatus.StatusCode.UNKNOWN, actionListener)
                        return true
                    }
                    else -> {
                        log.error(TAG, "unknown error job status: $status")
                        notifyStatus(OperationStatus.StatusCode.UNKNOWN, actionListener)
                        return true
                    }
                }
            }
        }

        // Reached only when a bundle value is missing or copyMaxPollingCount is below zero, which
        // leaves the range empty; every pass of the loop otherwise returns.
        return true
    }

    /**
     * Builds the job URL from the config, owner uid and base URL, and sends token headers from a
     * freshly fetched token. An IOException is rethrown as ModelException("err_io"). Any status
     * other than 200, such as 201 or 204, throws ModelException carrying that code.
     */
    fun fetchJob(jobId: String, baseUrl: String, userUid: String): Job {
        val call = dvApiProvider.get().getJobDetails(
                                remoteFileRequestBuilder.buildJobUrl(apiConfigManager, userUid, baseUrl),
                                requestHeaderBuilder.tokenHeaders(tokenProvider.get()), jobId)
        val response: Response<Job> = try {
            call.execute()
        } catch (e: IOException) {
            throw ModelException("err_io", e.message)
        }

        val responseCode = response.code()
        if (HttpURLConnection.HTTP_OK != responseCode) {
            throw ModelException(responseCode)
        }
        return response.body() as Job
    }

    fun notifyStatus(status: OperationStatus.StatusCode, actionListener: ActionListener) {
        // statusCode is set before the callback, so a listener that reads it inside
        // canCancelRequest sees the new value.
        this.statusCode = status
        actionListener.canCancelRequest(this)
    }

    companion object {
        private val TAG = MonitorJobFileAction::class.java.simpleName

    }

}

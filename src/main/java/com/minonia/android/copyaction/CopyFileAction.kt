/*
 * Copies a file within a remote repository through DvApi, run as an action request. execute reads
 * the source, destination, repo name and flags from a Bundle, fills in defaults for the owner and
 * base URL, and starts copyFile at attempt 0. copyFile waits for the response on the calling
 * thread and retries 409 conflicts by calling itself after a sleep that grows each time. On
 * success it calls the listener's canStartRequest; on any failure it sets statusCode to UNKNOWN
 * and calls canCancelRequest. An async copy also writes the server job uid into the same Bundle,
 * which getBundle then returns.
 */
package com.minonia.android.copyaction

import android.os.Bundle
import com.bridato.syncdrive.android.model.actions.ActionListener
import com.bridato.syncdrive.android.model.actions.ActionRequest
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder
import com.bridato.syncdrive.android.model.datalayer.api.metadata.ErrorBodyParser
import com.bridato.syncdrive.android.model.network.RequestHeaders
import com.bridato.syncdrive.android.model.transport.xml.XmlJobParserFactory
import com.minonia.android.atp.auth.AtpAuthService
import com.minonia.android.features.familyshare.OperationStatus
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mockable.java.lang.ThreadUtils
import javax.inject.Provider
import java.io.IOException
import java.net.URLEncoder

class CopyFileAction(private val dvApiProvider: Provider<DvApi>,
                     private val userTokenProvider: Provider<String>?,
                     private val destinationTokenProvider: Provider<String>,
                     private val xmlDvJobParserFactory: XmlJobParserFactory,
                     private val requestHeaderBuilder: RequestHeaders,
                     private val remoteFileRequestBuilder: DvUrlBuilder,
                     private val errorBodyParser: ErrorBodyParser,
                     private val log: Logger,
                     private val apiConfigManager: ApiConfigManager,
                     private val authenticationManager: AtpAuthService,
                     private val threadUtils: ThreadUtils): ActionRequest, OperationStatus{

    companion object {
        private val TAG: String = CopyFileAction::class.java.simpleName
    }

    /**
     * Holds the Bundle from the latest execute call. copyFile writes its results into this same
     * object, so the caller's Bundle is changed in place.
     */
    private var bundle: Bundle? = null
    /**
     * Starts as NO_ERROR, and only failure paths assign it, always to UNKNOWN. The success branch
     * leaves it unchanged, and nothing resets it.
     */
    override var statusCode : OperationStatus.StatusCode = OperationStatus.StatusCode.NO_ERROR

    /**
     * The success branch writes into bundle, so execute must have set a non-null bundle
     * first or it throws. If execute returns null, no listener callback fires and the status is
     * left unchanged.
     */
    fun copyFile(repoName: String?, sourcePath: String?, destinationPath: String?, attempt: Int, listener: ActionListener?,
                 async: Boolean, createLinks: Boolean, ownerUid: String?, baseUrl: String) {
        // The headers and URL are rebuilt on every attempt, so each retry fetches the destination
        // token from its provider again.
        val headers = requestHeaderBuilder.headersWithToken(destinationTokenProvider.get())
        val url = remoteFileRequestBuilder.buildRepoUrl(apiConfigManager, repoName, ownerUid, baseUrl)
        val response = if (async) {
            val userToken = userTokenProvider?.get()
            // This cast needs headersWithToken to return a HashMap, or it throws
            // ClassCastException. The extra entries go into the same map that is passed to
            // copyAsync. A null userTokenProvider puts a null User-Token value.
            val headerMap = headers as HashMap<String, String?>
            headerMap["User-Token"] = userToken
            headerMap["X-Include-Metadata"] = "referenceAssociations"
            // Only this branch URL-encodes the source path as UTF-8. The two calls take the source
            // and destination in opposite argument positions.
            dvApiProvider.get().copyAsync(url, headers, URLEncoder.encode(sourcePath, "UTF-8"), destinationPath, true, "copy", false, async, createLinks)
        } else {
            dvApiProvider.get().copy(url, headers, destinationPath, sourcePath, true, "copy", true)
        }
        try {
            // Blocks until the response arrives, so this method and any retry sleeps hold up the
            // thread that called execute.
            val result = response.execute()
            if (result != null) {
                if (result.isSuccessful) {
                    log.debug(TAG, "copy Success")
                    if (async) {
                        // The job uid is stored so callers can track the copy once execute has
                        // returned.
                        val job = xmlDvJobParserFactory.create(result.body()?.byteStream()).parseJob()
                        bundle!!.putString("job_id", job.uid)
                        bundle!!.putString("url",baseUrl)
                        // Uses the same key that execute reads, so running this bundle again
                        // keeps the owner.
                        bundle!!.putString(" owner_uid",ownerUid)
                    }
                    // The listener is called only after the job fields are written, so it can read
                    // them through getBundle.
                    listener?.canStartRequest(this)
                } else if (404 == result.code()) {
                    // Error code 2100 is compared ignoring case. Only in that case are
                    // error_no_repo and repo_name written, and only when a bundle is present.
                    if ("2100".equals(errorBodyParser.getErrorCode(result), ignoreCase = true)) {
                        log.error(TAG, "copy failed with repo not found")
                        bundle?.putBoolean("error_no_repo", true)
                        bundle?.putString("repo_name", repoName)
                    } else {
                        log.error(TAG, "copy failed")
                    }
                    completeWithStatus(OperationStatus.StatusCode.UNKNOWN, listener)

                } else if (409 == result.code()) {
                    // On a conflict, retry after a delay that grows with each attempt
                    if (attempt < apiConfigManager.getHttpRetryLimit()) {
                        // With an initial delay of 1000 ms and a retry limit of 3, conflicts at
                        // attempts 0, 1 and 2 sleep 1000, 2000 and 3000 ms. A conflict at attempt
                        // 3 fails the copy, so at most limit + 1 requests are sent.
                        val delay = apiConfigManager.getHttpRetryInitialDelayMillis() * (attempt + 1)
                        try {
                            threadUtils.sleep(delay.toLong())
                        } catch (iex: InterruptedException) {
                            log.error(TAG, "Sleep was interrupted on 409/2301 error.", iex)
                            completeWithStatus(OperationStatus.StatusCode.UNKNOWN, listener)
                            // Returning here stops the interrupted attempt from logging a retry
                            // and calling copyFile again after failure was already reported.
                            return
                        }
                        log.info(TAG, "409 - 2301 retrying for attempt %d", attempt + 1)
                        // The retry is a recursive call on the same thread and reports to the
                        // listener itself, so this call does nothing more once it returns.
                        copyFile(repoName, sourcePath, destinationPath, attempt + 1, listener, async, createLinks, ownerUid, baseUrl)
                    } else {
                        completeWithStatus(OperationStatus.StatusCode.UNKNOWN, listener)
                    }
                } else {
                    log.error(TAG, "copy failed")
                    completeWithStatus(OperationStatus.StatusCode.UNKNOWN, listener)
                }
            }
        } catch (e: IOException) {
            // Only an IOException thrown inside the try is caught. Exceptions from building the
            // headers, the URL or the encoded path come before the try and reach execute's caller.
            log.error(TAG, "response is failure : $e")
            completeWithStatus(OperationStatus.StatusCode.UNKNOWN, listener)
        }
    }

    fun completeWithStatus(status: OperationStatus.StatusCode, listener: ActionListener?) {
        // The status is set before the listener is called, so canCancelRequest sees the failure
        // code.
        statusCode = status
        listener?.canCancelRequest(this)
    }

    override fun execute(bundle: Bundle?, listener: ActionListener?): Boolean {
        // With a null bundle, the paths and repo name are null, both flags are false, and the
        // owner and base URL come from their fallbacks.
        this.bundle = bundle
        val sourcePath = this.bundle?.getString("source_path")
        val destinationPath = this.bundle?.getString("destination_path")
        val repoName = this.bundle?.getString("repo_name")
        val async = this.bundle?.getBoolean("async") ?: false
        val createLinks = this.bundle?.getBoolean("create_links") ?: false
        // The key starts with a space, the same key the async success branch writes. When it is
        // absent, the owner falls back to AtpAuthService's access token.
        val ownerUid = this.bundle?.getString(" owner_uid") ?: authenticationManager.accessToken
        val baseUrl = this.bundle?.getString("url") ?: apiConfigManager.getBaseUrl()

        copyFile(repoName, sourcePath, destinationPath, 0, listener, async, createLinks, ownerUid, baseUrl)
        // Always returns true, even when the copy fails. Outcomes arrive only through the listener
        // and statusCode.
        return true
    }

    /**
     * Throws if execute has not run or was given a null bundle.
     */
    override fun getBundle(): Bundle = bundle!!

    override fun getItemCount(): Int = 16
}

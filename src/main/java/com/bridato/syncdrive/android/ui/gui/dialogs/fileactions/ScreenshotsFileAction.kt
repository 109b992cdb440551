/*
 * Marks a list of files with a screenshot system attribute on the server, sending them in
 * consecutive batches with one request in flight at a time. execute may show a progress dialog,
 * stores processing as completed in preferences, then starts sendAttributeBatch at index 0. Each
 * successful response calls sendAttributeBatch again with the next start index until the whole
 * list has been sent. A failed batch resets the completed flag, cancels through the listener and
 * replaces the progress dialog with a warning. The lateinit progressBar and the dismissed flag are
 * shared by the show and dismiss helpers to decide whether a dialog exists or may still appear.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.bridato.syncdrive.android.model.actions.ActionListener
import com.bridato.syncdrive.android.model.actions.ActionRequest
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.UriBuilder
import com.bridato.syncdrive.android.model.transport.http.RequestBuilder
import com.bridato.syncdrive.android.model.util.ConverterUtil
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.atp.auth.AtpAuthService
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.tracfone.simple.cloud.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * descriptionItems is typed List<*> but is cast to List<DescriptionItem<*>> when URIs are built,
 * so every element must be a DescriptionItem. attributeValue is sent as the attribute's text value
 * in every batch.
 */
class ScreenshotsFileAction constructor(
    val log: Logger,
    private val authenticationManager: AtpAuthService,
    val dialogFactory: DialogFactory,
    private val apiConfigManager: ApiConfigManager,
    private val requestBuilder: RequestBuilder,
    private val dvApiProvider: javax.inject.Provider<DvApi>,
    private val converter: ConverterUtil,
    val preferenceManager: PreferenceManager,
    private val analyticsService: AnalyticsService,
    private val parentActivity: Activity,
    private val attributeValue: Int,
    private val descriptionItems: List<*>
) : ActionRequest {
    var fileActionListener: ActionListener? = null
        private set
    private var extras: Bundle? = null
    lateinit var progressBar: Dialog
    /**
     * Becomes true once either dismiss path runs, so showProgressIfIdle will not bring a dialog
     * back after the run has ended or failed.
     */
    private var dismissed = false
    /**
     * Returns the fixed identifier constant 18, not the number of descriptionItems.
     */
    override fun getItemCount(): Int = ID_SCREENSHOT_FILE_ACTION_REQUEST
    override fun execute(bundle: Bundle?, fileActionListener: ActionListener?): Boolean {
        // The dialog is shown up front only when the tutorial flag is stored as true; when it is
        // false or absent, no dialog is created here.
        val isTutorialScreenShown = preferenceManager.generalPreferences.getBoolean(IS_TUTORIAL_SCREEN_SHOWN, false)

        if (isTutorialScreenShown) {
            showProgressDialog()
        }

        extras = bundle
        this.fileActionListener = fileActionListener

        try {
            // The flag is written as true before any request goes out, and every failure path in
            // the callback writes it back to false.
            preferenceManager.saveScreenshotProcessingCompleted(true)
            // Only exceptions thrown while preparing the first request reach this catch, because
            // later batches start from the callback; the method returns true either way.
            sendAttributeBatch(0)
        } catch (ex: Exception) {
            log.d(TAG, "exception performing Screenshots FileAction : $ex")
        }
        return true
    }

    /**
     * Only valid after execute has stored a non-null bundle; otherwise the !! throws.
     */
    override fun getBundle(): Bundle = extras!!

    /**
     * Produces one URI per item, in list order, each built with the current access token, so the
     * array is as long as the input.
     */
    fun buildUris(descriptionItems: List<DescriptionItem<*>>): Array<String> {
        val uris: MutableList<String> = ArrayList()
        for (descriptionItem in descriptionItems) {
            val uri = UriBuilder(
                authenticationManager.accessToken, descriptionItem.repoName,
                descriptionItem.parentFolderPath, descriptionItem.fileName,
                UriBuilder.UriType.FILE
            ).getUri(converter)
            uris.add(uri)
        }
        return uris.toTypedArray()
    }

    fun showProgressDialog() {

        if (!parentActivity.isFinishing &&
            !parentActivity.isDestroyed) {
            parentActivity.runOnUiThread {
                progressBar = dialogFactory
                    .createStandardProgressDialog(parentActivity, true, null, null)
                progressBar.show()
            }
        }
    }

    fun showProgressIfIdle() {
        // A dialog is shown only if none was ever created and neither dismiss path has run.
        if (this::progressBar.isInitialized || dismissed) {
            // in progress, don't start
        } else {
            showProgressDialog()
        }
    }

    fun finishWithFailure() {
        dismissed = true
        if (this::progressBar.isInitialized) {
            parentActivity.runOnUiThread {
                dialogFactory.dismissDialog(parentActivity, progressBar)
                // The warning is shown only when a progress dialog had been created; otherwise
                // this method changes nothing but the dismissed flag.
                showFailureWarning()
            }
        }
    }

    fun dismissProgress() {
        dismissed = true
        if (this::progressBar.isInitialized) {
            parentActivity.runOnUiThread {
                dialogFactory.dismissDialog(parentActivity, progressBar)
            }
        }
    }

    /**
     * Sends items from index indicator up to the batch limit and, on success, recurses with the
     * end index. Example with 250 items and a batch size of 100: calls at 0, 100 and 200 send
     * items 0..99, 100..199 and 200..249, the last end being clamped from 300 to 250. The call at
     * 250 then equals the size and returns. An empty list returns at once without sending a
     * request.
     */
    fun sendAttributeBatch(indicator: Int) {
        val indicatorValue = indicator
        if (indicatorValue == descriptionItems.size) {
            log.d(TAG, "end of System attribute batch api call")
            return
        }
        var indicatorMax = descriptionItems.size
        val uris: Array<String>

            // Start calculate range of descriptionItems for the current attribute batch
            val next: Int
            // When the whole list fits in one batch, all items go in a single request and
            // indicatorMax stays at the list size, so the next call ends the chain.
            if (descriptionItems.size > apiConfigManager.attributeBatchSize) {
                next = (indicatorValue + apiConfigManager.attributeBatchSize).toInt()
                indicatorMax = if (next > descriptionItems.size) descriptionItems.size else next
                uris = buildUris(
                    (descriptionItems as List<DescriptionItem<*>>).subList(
                        indicatorValue, indicatorMax
                    )
                )
            } else {
                uris = buildUris(descriptionItems as List<DescriptionItem<*>>)
            }

            // End calculate range of descriptionItems for the current attribute batch

            val systemAttrUrl = requestBuilder.getSystemAttrUrl(
                apiConfigManager
            )

            val headers = requestBuilder.headers

            dvApiProvider.get().systemAttrCreate(
                systemAttrUrl,
                SCREENSHOT_ATTRIBUTE_NAME,
                attributeValue.toString(),
                uris,
                headers,
                false.toString(),
            ).enqueue(object : Callback<okhttp3.ResponseBody> {

                    override fun onFailure(call: Call<okhttp3.ResponseBody>, t: Throwable) {
                        log.d(TAG, "performScreenshotsAttributeCall is failed", t)
                        // A transport failure clears the completed flag, tells the listener to
                        // cancel and ends the dialog with a warning; no further batches are sent.
                        preferenceManager.saveScreenshotProcessingCompleted(false)

                        fileActionListener?.canCancelRequest(this@ScreenshotsFileAction)
                        finishWithFailure()
                    }

                    override fun onResponse(
                        call: Call<okhttp3.ResponseBody>,
                        response: Response<okhttp3.ResponseBody>
                    ) {
                        // This runs for every response, successful or not, so with the
                        // not-a-screenshot value one analytics event goes out per batch, each
                        // reporting the size of the whole list.
                        trackNotAScreenshot(attributeValue, descriptionItems)

                        if (response.isSuccessful) {
                            log.d(TAG, "performScreenshotsAttributeCall is successful")
                            // With several batches, the dialog is dismissed after the first one
                            // succeeds, while the remaining batches are still being sent.
                            if (indicatorValue == 0 || indicatorMax == descriptionItems.size) {
                                // first request or last one finished - update ui
                                log.d(TAG, "refreshing UI")
                                fileActionListener?.canStartRequest(this@ScreenshotsFileAction)
                                dismissProgress()
                            }
                            // continue recursively for remaining
                            sendAttributeBatch(indicatorMax)
                        } else {
                            log.d(TAG, "performScreenshotsAttributeCall is failed")
                            preferenceManager.saveScreenshotProcessingCompleted(false)

                            fileActionListener?.canCancelRequest(this@ScreenshotsFileAction)
                            finishWithFailure()
                        }
                    }
                }
            )

    }

    /**
     * Shows nothing while the activity is finishing or destroyed; the alert's single button only
     * dismisses it.
     */
    fun showFailureWarning() {
        if (!parentActivity.isDestroyed &&
            !parentActivity.isFinishing
        ) {
            val errorTitle = parentActivity.getString(
                R.string.warning_screenshots_album_failed_title
            )
            val errorMessage = parentActivity.getString(
                R.string.warning_screenshots_album_failed_message
            )
            val buttonMessage = parentActivity.getString(R.string.ok)

            dialogFactory.createAppCompatAlertDialog(
                parentActivity,
                errorTitle,
                errorMessage,
                buttonMessage,
                ScreenshotsDismissListener
            )

        }
    }

    private fun trackNotAScreenshot(
        attributeValue: Int,
        descriptionItems: List<*>
    ) {

        // The event fires only for the not-a-screenshot attribute value, and carries the item
        // count under the key Not a Screenshot.
        if (SCREENSHOT_NOT_ATTRIBUTE_VALUE == attributeValue) {

            val valueString = descriptionItems.size.toString()

            val params = androidx.collection.ArrayMap<String, String>().apply {put(NOT_A_SCREENSHOT, valueString)}

            log.d(TAG, "tagNotAScreenShotEvent", valueString)

            analyticsService.trackEventWithParams(
                R.string.event_user_removal_of_screenshots_from_album, params
            )

        }
    }

    companion object {
        private const val NOT_A_SCREENSHOT = "Not a Screenshot"
        private const val IS_TUTORIAL_SCREEN_SHOWN = "is-tutorial-screen-shown"
        private const val ID_SCREENSHOT_FILE_ACTION_REQUEST = 18
        private const val SCREENSHOT_ATTRIBUTE_NAME = "Screenshot"
        private const val SCREENSHOT_NOT_ATTRIBUTE_VALUE = 2
        private val TAG = ScreenshotsFileAction::class.java.simpleName

        private object ScreenshotsDismissListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }
        }

    }
}

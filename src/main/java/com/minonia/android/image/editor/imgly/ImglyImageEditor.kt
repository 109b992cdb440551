/*
 * Launches the photo editor through the helper and relays its outcome. startValidation opens the
 * editor with the shared ImglyAnalytics and then records that it opened. handleActivityResult
 * reports the outcome and shows a success toast on RESULT_OK. When the result carries a URI, it
 * requests a media scan for it and hands it to the UriCallback. handleResult and
 * onPermissionsDenied only log.
 */
package com.minonia.android.image.editor.imgly

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.minonia.android.userauth.callback.ActivityCallback
import com.minonia.android.userauth.callback.UriCallback
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R
import app.toast.ToastMaker
import ly.img.android.pesdk.backend.model.EditorSDKResult

/**
 * This class is responsible for launching Imgly Image editor and notifying observers
 * about image edits.
 */
class ImglyImageEditor(private val log: Logger,
                       private val context: Context,
                       private val imglyImageEditorHelper: ImglyImageEditorHelper,
                       private val toastFactory: ToastMaker,
                       private val imageEditObserver: UriCallback,
                       private val imglyAnalytics: ImglyAnalytics) : ActivityCallback{

    /**
     * The item goes to the helper unchanged, together with the analytics instance the editor
     * reports into. The "opened" event is recorded only after the helper call returns.
     */
    override fun startValidation(activity: Activity, item: Any, requestCode: Int) {
        log.debug(LOG_TAG, "launchImageEditor called with itemId :%s & requestCode: %d", item, requestCode)
        imglyImageEditorHelper.openPhotoEditorWithImageItem(activity, item, requestCode, imglyAnalytics)
        imglyAnalytics.reportEditorOpened()
    }

    override fun onPermissionsDenied(context: Context, itemIds: List<String>, requestCode: Int ) {
        log.debug(LOG_TAG, "launchImageCollageEditor called with itemIds size :%d & requestCode: %d", itemIds.size, requestCode)
    }

    /**
     * Never consumes a result; results are handled by handleActivityResult instead.
     */
    override fun handleResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        log.debug(LOG_TAG, "handleOnActivityResult called with requestCode :%d, resultCode: %d", requestCode, resultCode)
        return false
    }

    override fun handleActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Runs for every result, so cancelled sessions are reported too, before any check on the
        // data.
        imglyAnalytics.imageEditorAnalytics.onError(if (RESULT_OK == resultCode) "SAVE" else "CANCEL")
        if (resultCode == RESULT_OK) {
            // The toast appears as soon as resultCode is RESULT_OK, even when the data later turns
            // out to be null and the method returns false.
            toastFactory.makeToastResource(R.string.image_editor_imgly_export_successful_message,
                    Toast.LENGTH_LONG).show()

            // With null data there is nothing to read, so the method returns false right away.
            val intent = EditorSDKResult(data ?: return false)
            val resultURI = intent.resultUri
            if (resultURI != null) {
                log.debug(LOG_TAG, "send scanner scan file broadcast with resultURI:${resultURI.path}")
                // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the saved file so
                // it shows up in the device's media store.
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(resultURI))
                imageEditObserver.handleUri(activity, resultURI)
                // true only when a result URI reached the observer. A non-OK result code, null
                // data or a null resultUri all lead to false.
                return true
            }
        }
        return false
    }

    companion object {
        private val LOG_TAG: String = ImglyImageEditor::class.java.simpleName
    }

}

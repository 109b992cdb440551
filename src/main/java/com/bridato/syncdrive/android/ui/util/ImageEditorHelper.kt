/*
 * Opens the editor for one picture or video, first making sure a local copy of the item exists.
 * openForEditing checks that the item's extension is permitted, then looks up a stored local path
 * using a media-type prefix and the item's checksum. With no path, it shows a blocking progress
 * dialog and queues a download that hands a StoryDownloadCallback everything launchEditor needs.
 * Otherwise it goes straight to launchEditor, which reports analytics and hands the item to the
 * editor callback from the provider. Items whose extension is refused get a warning dialog
 * instead.
 */
package com.bridato.syncdrive.android.ui.util

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.permission.PermissionManager
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.transport.AdHocDownloader
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.userauth.callback.ActivityCallback
import com.minonia.android.userauth.callback.FeatureSupportChecker
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R
import app.text.TextComparer

class ImageEditorHelper constructor(private val log: Logger,
                                    private val textUtils: TextComparer,
                                    internal val dialogFactory: DialogFactory,
                                    private val imageEditorConfiguration: FeatureSupportChecker,
                                    private val imageEditorProvider: javax.inject.Provider<ActivityCallback>,
                                    private val analyticsService: AnalyticsService,
                                    private val localFileDao: LocalFileDao,
                                    private val apiConfigManager: ApiConfigManager,
                                    private val adHocDownloader: AdHocDownloader,
                                    private val permissionManager: PermissionManager)  {
    /**
     * Assigned just before a download is queued and read later through this internal field;
     * reading it before openForEditing has taken the download path throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var downloadProgressDialog: Dialog

    fun openForEditing(activity: Activity, descriptionItem: DescriptionItem<*>, analyticsAttributes: Map<String, String>, requestCode: Int) {
        if (imageEditorConfiguration.isPermitted(descriptionItem.extension)) {
            if (imageEditorConfiguration.isAvailable()) {
                // Movie items and all other items use different prefixes, so the same checksum can
                // map to separate video and image records.
                val key = if (descriptionItem is MovieDescriptionItem)
                    "value_index_prefix:video:"
                else
                    "value_index_prefix:image:"
                // The safe call gives null when the DAO has no record, and TextUtils.isEmpty
                // treats that the same as an empty path.
                val path: String? = localFileDao.findPath(key, descriptionItem.getChecksum())?.path
                // No local copy yet: download the file first, then open the editor
                if (TextUtils.isEmpty(path)) {
                    val message = activity.getString(R.string.please_wait_fetching_image_for_editing)
                    // The cancel action is empty and the dialog is then made non-cancelable, so it
                    // stays up until other code dismisses it.
                    downloadProgressDialog = dialogFactory.createCancelableProgressDialog(activity, false, message) { }
                    downloadProgressDialog.setCancelable(false)
                    downloadProgressDialog.show()
                    val bundle = Bundle()
                    val downloadUrl = descriptionItem.getDownloadUrl(apiConfigManager)
                    // With no download URL for this configuration, the item's id path is sent as
                    // "path" instead.
                    if (TextUtils.isEmpty(downloadUrl)) {
                        bundle.putString("path", descriptionItem.getIdPathFile())
                    } else {
                        bundle.putString("path", downloadUrl)
                    }
                    bundle.putString("item_type", "DOCUMENT")
                    bundle.putString("content_token", descriptionItem.getContentToken())
                    bundle.putString("title", descriptionItem.getTitle())
                    bundle.putString("itemUid", descriptionItem.getItemUid())
                    bundle.putString("name", descriptionItem.getFileName())
                    bundle.putLong("size", descriptionItem.getContentType().getSize())
                    val server = descriptionItem.getServer()
                    // The "server" key is left out of the bundle entirely when the item reports no
                    // server.
                    if (!TextUtils.isEmpty(server)) {
                        bundle.putString("server", server)
                    }
                    adHocDownloader.enqueue(bundle, StoryDownloadCallback(this, activity, descriptionItem, analyticsAttributes, requestCode))
                    // Returning here defers the editor; launching is left to the callback, which
                    // receives this helper, the activity, the item, the analytics attributes and
                    // the request code.
                    return
                }
            }
            // Reached when the editor is not available, in which case no local lookup or download
            // happens, or when a local path already exists.
            launchEditor(activity, descriptionItem, analyticsAttributes, requestCode)
        } else {
            val message = activity.getString(R.string.collage_all_items_unsupported)
            log.debug(TAG, "showWarningDialogForUnsupportedItem ")
            // The dialog runnable is posted to the UI thread, so the warning can be shown even
            // when openForEditing runs on another thread.
            activity.runOnUiThread(CollageUnsupportedDialogRunnable(this, activity, message, R.string.ok))
        }
    }

    /**
     * Items with a null or empty checksum are dropped silently: no analytics event is sent and the
     * editor is not started.
     */
    internal fun launchEditor(activity: Activity, item: DescriptionItem<*>, analyticsAttributes: Map<String, String>, requestCode: Int) {
        val checksum: String? = item.getChecksum()
        if (!TextUtils.isEmpty(checksum)) {
            log.debug(TAG, "sending photo to edit with checksum %s", checksum)
            log.debug(TAG, "reportAnalyticsEvent with attributes %s", analyticsAttributes)
            analyticsService.trackEventWithParams(R.string.event_collage_edit_photos, analyticsAttributes)
            // The editor callback is fetched from the provider on each call, and
            // handleActivityResult fetches it the same way.
            imageEditorProvider.get().startValidation(activity, item, requestCode)
        }
    }

    fun handleActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent): Boolean {
        // Returns whatever the editor callback decides about this request code and result.
        return imageEditorProvider.get().handleActivityResult(activity, requestCode, resultCode, data)
    }

    fun handleAllFilesAccessError(e: Exception) {
        // Only a ModelException whose code is "no_all_files_access" brings up the permission
        // dialog; any other exception is ignored.
        if (e is ModelException && "no_all_files_access" == (e as ModelException)?.code) {
            permissionManager.showPermissionDialog()
        }
    }

    companion object {
        private val TAG: String = ImageEditorHelper::class.java.simpleName
    }
}

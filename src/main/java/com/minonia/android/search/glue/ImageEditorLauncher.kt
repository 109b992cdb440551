package com.minonia.android.search.glue

import android.app.Activity
import android.content.Intent
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.ui.util.ImageEditorHelper

/**
 * Thin wrapper over ImageEditorHelper. Whether editing is offered is read from config on each
 * call.
 */
class ImageEditorLauncher(
    private val imageEditorHelper: ImageEditorHelper,
    private val apiConfigManager: ApiConfigManager
) {
    fun isImageEditorEnabled() = apiConfigManager.isImageEditorFlagEnabled

    /**
     * No extra options are passed; the editor always gets an empty map. Without an activity there
     * is nothing to open the editor from, so a null activity opens nothing.
     */
    fun openImageEditor(
        activity: Activity?,
        descriptionItem: DescriptionItem<*>,
        requestCode: Int
    ) = activity?.let { imageEditorHelper.openForEditing(
        it,
        descriptionItem,
        emptyMap<String, String>(),
        requestCode
    ) }

    /**
     * All arguments are forwarded unchanged so that the helper can match the result against the
     * request code it was opened with.
     */
    fun handleImageEditorResult(
        activity: Activity,
        resultCode: Int,
        requestCode: Int,
        data: Intent
    ) = imageEditorHelper.handleActivityResult(activity, resultCode, requestCode, data)
}

/*
 * Decides whether a file extension can be edited by checking it against a string-array resource.
 * isAvailable returns true unconditionally. Both methods log each call.
 */
package com.minonia.android.image.editor.imgly

import android.content.res.Resources
import com.minonia.android.userauth.callback.FeatureSupportChecker
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R
import java.util.Locale

/**
 * This class is responsible for checking whether the IMGLY editor supports a given file extension.
 */
class ImglyImageEditorConfiguration(private val log: Logger, private val resources: Resources) : FeatureSupportChecker {

    /**
     * The array is read from resources again on every call, and the extension is lowercased with
     * the default locale before an exact match. "JPG" therefore matches only if the array holds
     * "jpg", and any leading dot must match the array's own form.
     */
    override fun isPermitted(extension: String): Boolean {
        log.debug(LOG_TAG, "isImageEditingSupported called for extension: %s", extension)
        val supportedExtensions: Array<String> = resources.getStringArray(R.array.image_editor_supported_extensions)
        return supportedExtensions.contains(extension.lowercase(Locale.getDefault()))
    }

    override fun isAvailable(): Boolean {
        log.debug(LOG_TAG, "shouldUseOriginalImageForEditing returning true")
        return true
    }

    companion object {
        private val LOG_TAG = ImglyImageEditorConfiguration::class.java.simpleName
    }
}

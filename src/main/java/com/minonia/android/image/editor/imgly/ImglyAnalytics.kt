package com.minonia.android.image.editor.imgly

import android.os.Parcel
import android.os.Parcelable
import com.minonia.android.image.editor.imgly.callback.EditorListener
import com.minonia.android.image.editor.imgly.di.BaseParcelable
import com.minonia.android.logging.Logger

/**
 * This class is used to report tool events.
 */
open class ImglyAnalytics() : BaseParcelable() {

    /**
     * Both must be assigned before any report call. Reading an unassigned lateinit throws, and the
     * ?. calls below do not prevent that.
     */
    lateinit var imageEditorAnalytics: EditorListener
    lateinit var log: Logger

    fun reportEditorOpened() {
        log.debug(LOG_TAG, "onImageEditorOpen")
        imageEditorAnalytics?.onOpen()
    }

    fun reportToolValues(toolName: String, valuesMap: Map<String, String>) {
        imageEditorAnalytics?.trackEvent(toolName, valuesMap)
    }

    fun reportToolResult(toolName: String, result: String) {
        imageEditorAnalytics?.setAttribute(toolName, result)
    }

    /**
     * This is the companion object for the 'Parcelable' interface which is used to generate a
     * parcelable version of the 'ImglyAnalytics'.
     */
    companion object {
        private val LOG_TAG: String = ImglyAnalytics::class.java.simpleName

        /**
         * [Parcelable.Creator]
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ImglyAnalytics> = object : BaseParcelable.ParcelableCreator(
                ImglyAnalytics::class.java) {
            // Nothing is read from the parcel, so the returned instance has neither lateinit
            // property set.
            override fun readFromParcel(parcel: Parcel): ImglyAnalytics {
                return ImglyAnalytics()
            }
        }
    }
}

package com.minonia.android.image.editor.imgly.di

import android.os.Parcel
import android.os.Parcelable
import com.bridato.syncdrive.android.ui.application.SyncDriveBaseApplication
import com.minonia.android.image.editor.imgly.ImglyAnalytics

/**
 * Base class implementation for parcelized objects.
 */
abstract class BaseParcelable : Parcelable {
    /**
     * Info about the content.
     */
    override fun describeContents(): Int {
        // No file descriptors or other special objects are flagged, so this stays 0.
        return 0
    }

    /**
     * Writes nothing to the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    /**
     * Base parcelable creator.
     */
    abstract class ParcelableCreator(private val imglyAnalyticsClass: Class<ImglyAnalytics>) :
        Parcelable.Creator<ImglyAnalytics> {
        /**
         * The object read back is also handed to resultListener, which must be null or a
         * SyncDriveBaseApplication, because the non-safe cast throws for any other type.
         */
        override fun createFromParcel(source: Parcel): ImglyAnalytics? {
            val editorData = readFromParcel(source)
            (resultListener as SyncDriveBaseApplication?)?.setEditorCallback(editorData)
            return editorData
        }

        /**
         * Create a new array.
         */
        override fun newArray(size: Int): Array<ImglyAnalytics?> {
            // Slots start as null and are filled in later by the Parcelable machinery.
            return arrayOfNulls(size)
        }

        /**
         * Reads an object from a parcel.
         */
        protected abstract fun readFromParcel(parcel: Parcel): ImglyAnalytics?

        companion object {
            /**
             * Result listener.
             */
            var resultListener: ImglyResultListener? = null
        }
    }
}

/*
 * Holds one file entry from a tagging service reply, filled by Gson through the serialized names
 * and read through the SearchFile getters. It also passes between components as a Parcelable:
 * writeToParcel writes the four strings in declaration order, and CREATOR reads them back in that
 * same order, turning a null read into "".
 */
package com.minonia.android.tagging.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.minonia.android.search.api.provider.SearchFile

/**
 * A file in a tagging service list; the id is the file's checksum.
 */
open class File(
    @SerializedName("id") private val fileId: String = "",
    @SerializedName("contentToken") private val fileContentToken: String = "",
    @SerializedName("createdDate") private val fileCreatedDate: String = "",
    @SerializedName("mimeType") private val fileMimeType: String = ""
) : SearchFile {

    override fun getId(): String = fileId

    override fun getContentToken(): String = fileContentToken

    override fun getCreatedDate(): String = fileCreatedDate

    override fun getMimeType(): String = fileMimeType

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel. DefaultFace inherits this
     * method, so only these four fields are written for it too.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileId)
        dest.writeString(fileContentToken)
        dest.writeString(fileCreatedDate)
        dest.writeString(fileMimeType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<File> = object : Parcelable.Creator<File> {
            override fun createFromParcel(source: Parcel): File = File(
                source.readString() ?: "", source.readString() ?: "",
                source.readString() ?: "", source.readString() ?: ""
            )

            override fun newArray(size: Int): Array<File?> = arrayOfNulls(size)
        }
    }
}

/*
 * Parcelable result from a content picker: a group query type, a name and a set of file paths. The
 * set is written as a count followed by each path, and it is read back into a LinkedHashSet in the
 * same order.
 */
package com.minonia.android.features.albumhandler.model.payload

import android.os.Parcel
import android.os.Parcelable

data class ContentPickerResponse(val groupQueryType: String, val name: String, val filePaths: Set<String>) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = ContentPickerResponseCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupQueryType)
        parcel.writeString(name)
        // The size written here tells the reader how many strings follow.
        parcel.writeInt(filePaths.size)
        filePaths.forEach { filePath -> parcel.writeString(filePath) }
    }

    class ContentPickerResponseCreator : Parcelable.Creator<ContentPickerResponse> {
        override fun createFromParcel(parcel: Parcel) =
                ContentPickerResponse(parcel.readString(), parcel.readString(),
                        with(parcel.readInt()) { LinkedHashSet<String>(this).apply { for (i in 1..this@with) { add(parcel.readString()) } } })

        override fun newArray(size: Int) = arrayOfNulls<ContentPickerResponse?>(size)

    }
}

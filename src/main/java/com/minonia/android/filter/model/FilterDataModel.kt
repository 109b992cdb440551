/*
 * Holds a filter's display name and mapped id so Android can pass it through a Parcel. CREATOR is
 * exposed as a static field through JvmField so the framework can rebuild instances.
 */
package com.minonia.android.filter.model

import android.os.Parcel
import android.os.Parcelable

data class FilterDataModel(var name: String?, var mappedId: Int) : Parcelable {
    /* (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the reads in createFromParcel: name first, then mappedId.
        with(dest) {
            writeString(name)
            writeInt(mappedId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = FilterDataModelCreator()
    }

    class FilterDataModelCreator : Parcelable.Creator<FilterDataModel> {
        override fun createFromParcel(source: Parcel): FilterDataModel {
            val name = source.readString()
            val mappedId = source.readInt()
            return FilterDataModel(name, mappedId)
        }

        override fun newArray(size: Int): Array<FilterDataModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries three resource ids for an empty search state across Parcel boundaries.
 */
package com.minonia.android.search.ui

import android.os.Parcel
import android.os.Parcelable

open class SearchResourceIds(
    val emptyTitleId: Int,
    val emptyTextId: Int,
    val emptyIconId: Int
): Parcelable {

    /**
     * Written as title, text, icon; createFromParcel reads them in that order, so reordering one
     * side alone swaps the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.emptyTitleId)
        dest.writeInt(this.emptyTextId)
        dest.writeInt(this.emptyIconId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "SearchResourceIds[" +
                "emptyTitleId:" + this.emptyTitleId +
                ",emptyTextId:" + this.emptyTextId +
                ",emptyIconId:" + this.emptyIconId + "]"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchResourceIds> {
            override fun createFromParcel(source: Parcel): SearchResourceIds {
                // Kotlin evaluates arguments left to right, so the three reads follow the
                // constructor's parameter order.
                return SearchResourceIds(source.readInt(), source.readInt(), source.readInt())
            }

            override fun newArray(size: Int): Array<SearchResourceIds?> {
                return arrayOfNulls(size)
            }
        }
    }
}

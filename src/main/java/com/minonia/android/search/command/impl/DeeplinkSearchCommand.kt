/*
 * Wraps a search term as a Parcelable command tied to a deeplink search method. Only the term is
 * parcelled: writeToParcel writes it and createFromParcel reads it back into a new command, so
 * both sides must stay in step.
 */
package com.minonia.android.search.command.impl

import android.os.Parcel
import android.os.Parcelable
import com.minonia.android.search.api.provider.methods.SearchMethod
import com.minonia.android.search.api.provider.methods.impl.DeeplinkSearchMethod
import com.minonia.android.search.command.SearchCommand

data class DeeplinkSearchCommand(override val term: String) : SearchCommand {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(term)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Built anew on every read, and never stored or parcelled.
     */
    override val searchMethod: SearchMethod
        get() = DeeplinkSearchMethod()

    companion object CREATOR : Parcelable.Creator<DeeplinkSearchCommand?> {
        override fun createFromParcel(parcel: Parcel): DeeplinkSearchCommand? {
            return DeeplinkSearchCommand(parcel.readString())
        }

        override fun newArray(size: Int): Array<DeeplinkSearchCommand?> {
            return arrayOfNulls(size)
        }
    }
}

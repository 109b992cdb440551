package com.minonia.android.slideshowcore.settings.credits.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The texts a slideshow shows before its first and after its last slide; either may be empty.
 */
data class Credits(val startCredits: String, val endCredits: String) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order must match the Parcel constructor.
        parcel.writeString(startCredits)
        parcel.writeString(endCredits)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Credits> {
        override fun createFromParcel(parcel: Parcel): Credits = Credits(parcel)

        override fun newArray(size: Int): Array<Credits?> = arrayOfNulls(size)
    }
}

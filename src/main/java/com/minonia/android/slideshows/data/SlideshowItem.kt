package com.minonia.android.slideshows.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Class contains an object representing slide show item.
 *
 * @property: uri - the uri of the slide show item
 * @property: identifier - the slide show item id
 * */
data class SlideshowItem(val uri: String, val identifier: String) : Parcelable {

    /**
     * Not in the constructor, so equals and hashCode ignore the caption; items differing only by
     * caption compare equal.
     */
    var caption: String? = null

    /**
     * A null uri or identifier in the parcel becomes an empty string, since both properties are
     * non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
        caption = parcel.readString()
    }

    /**
     * Writes all fields of this object into the given {@link Parcel}.
     * parcel -  The Parcel in which the object should be written.
     * flags – Additional flags about how the object should be written.
     * */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order must match the Parcel constructor.
        parcel.writeString(uri)
        parcel.writeString(identifier)
        parcel.writeString(caption)
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable instance's marshaled representation.
     *
     * @return a bitmask showing specialized kinds of objects included in the Parcelable's representation.
     * */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SlideshowItem> {
        override fun createFromParcel(parcel: Parcel): SlideshowItem {
            return SlideshowItem(parcel)
        }

        override fun newArray(size: Int): Array<SlideshowItem?> {
            return arrayOfNulls(size)
        }
    }
}

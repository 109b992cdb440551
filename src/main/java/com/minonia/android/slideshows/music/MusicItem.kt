package com.minonia.android.slideshows.music

import android.os.Parcel
import android.os.Parcelable

/**
 * Class represents a music item.
 *
 * @property  thumbnailUri the uri of music item thumbnail
 * @property  author the author of music item
 * @property  title the title of music item
 * @property  uri the uri of music item
 * @property  musicItemId the music item id
 * @property  musicProviderType the type of  music provider
 * */
data class MusicItem(
    val thumbnailUri: String?,
    val author: String?,
    val title: String?,
    val uri: String?,
    val musicItemId: String?,
    val musicProviderType: String?
) : Parcelable {

    /**
     * Writes all fields of this object into the given {@link Parcel}.
     * parcel -  The Parcel in which the object should be written.
     * flags – Additional flags about how the object should be written.
     * */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field order here must match the read order in createFromParcel, because Parcel strings
        // are read back by position; adding or reordering a field means changing both.
        parcel.writeString(thumbnailUri)
        parcel.writeString(author)
        parcel.writeString(title)
        parcel.writeString(uri)
        parcel.writeString(musicItemId)
        parcel.writeString(musicProviderType)
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable instance's marshaled representation.
     *
     * @return a bitmask showing specialized kinds of objects included in the Parcelable's representation.
     * */
    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are set.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MusicItem> {
        /**
         * Reads the six strings in the order writeToParcel wrote them; any of them may come back
         * null.
         */
        override fun createFromParcel(parcel: Parcel): MusicItem {
            return MusicItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MusicItem?> {
            return arrayOfNulls(size)
        }
    }
}

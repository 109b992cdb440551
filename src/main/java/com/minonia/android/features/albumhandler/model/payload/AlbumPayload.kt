/*
 * Parcelable payloads that describe an album request: create, which carries a default name, button
 * text and album type; rename, which carries the current name; and a group query, which carries a
 * query type string. Each variant writes its fields as strings in declaration order, and its
 * CREATOR reads them back in the same order. The album type is stored by its enum constant name
 * and rebuilt with valueOf.
 */
package com.minonia.android.features.albumhandler.model.payload

import android.os.Parcel
import android.os.Parcelable

sealed class AlbumPayload : Parcelable {
    class CreateAlbumPayload(val defaultName: String, val positiveButtonText: String, val albumType: AlbumType) : AlbumPayload() {
        companion object {
            @JvmField
            val CREATOR = CreateAlbumPayloadCreator()
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(defaultName)
            parcel.writeString(positiveButtonText)
            // Only the constant's name is written, so reading needs a constant with exactly that
            // name to exist in AlbumType.
            parcel.writeString(albumType.name)
        }
        class CreateAlbumPayloadCreator : Parcelable.Creator<CreateAlbumPayload> {
            override fun createFromParcel(parcel: Parcel) =
                    CreateAlbumPayload(parcel.readString(), parcel.readString(), AlbumType.valueOf(parcel.readString()))
            override fun newArray(size: Int) = arrayOfNulls<CreateAlbumPayload?>(size)
        }
    }

    class RenameAlbumPayload(val currentName: String) : AlbumPayload() {
        companion object {
            @JvmField
            val CREATOR = RenameAlbumPayloadCreator()
        }

        override fun describeContents() = 0

        /**
         * The body is an expression and yields Unit from writeString, so it meets the override's
         * return type.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(currentName)

        class RenameAlbumPayloadCreator : Parcelable.Creator<RenameAlbumPayload> {
            override fun createFromParcel(parcel: Parcel) = RenameAlbumPayload(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<RenameAlbumPayload?>(size)
        }
    }

    class GroupQueryPayload(val groupQueryType: String) : AlbumPayload() {
        companion object {
            @JvmField
            val CREATOR = GroupQueryPayloadCreator()
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(groupQueryType)

        class GroupQueryPayloadCreator : Parcelable.Creator<GroupQueryPayload> {
            override fun createFromParcel(parcel: Parcel) = GroupQueryPayload(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<GroupQueryPayload?>(size)
        }
    }

}

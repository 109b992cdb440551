/*
 * Parcelable album actions. Each variant pairs an AlbumPayload with extra data: a name string, a
 * string that is also called name, or a ContentPickerResponse. writeToParcel writes the payload
 * first with writeParcelable and then the extra value, and each CREATOR reads them back in that
 * same order, so the two sides must change together. The name and title variants write the same
 * layout, so a parcel of either is read as whichever CREATOR the caller picks.
 */
package com.minonia.android.features.albumhandler.model.payload

import android.os.Parcel
import android.os.Parcelable

sealed class AlbumAction : Parcelable {
    class AlbumActionWithName(private val action: AlbumPayload, val name: String) : AlbumAction() {
        companion object {
            @JvmField
            val CREATOR = AlbumActionWithNameCreator()
        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(action, flags)
            parcel.writeString(name)
        }

        class AlbumActionWithNameCreator : Parcelable.Creator<AlbumActionWithName> {
            /**
             * The payload is read with this class's class loader, so the AlbumPayload subclass
             * named in the parcel can be loaded.
             */
            override fun createFromParcel(parcel: Parcel) = AlbumActionWithName(parcel.readParcelable(AlbumActionWithName::class.java.classLoader), parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<AlbumActionWithName?>(size)

        }

    }
    class AlbumActionWithTitle(private val action: AlbumPayload, val name: String) : AlbumAction() {
        companion object {
            @JvmField
            val CREATOR = AlbumActionWithTitleCreator()
        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(action, flags)
            parcel.writeString(name)
        }

        class AlbumActionWithTitleCreator : Parcelable.Creator<AlbumActionWithTitle> {
            override fun createFromParcel(parcel: Parcel) = AlbumActionWithTitle(parcel.readParcelable(AlbumActionWithTitle::class.java.classLoader), parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<AlbumActionWithTitle?>(size)
        }
    }
    class AlbumActionWithData(private val action: AlbumPayload, val data: ContentPickerResponse) : AlbumAction() {
        companion object {
            @JvmField
            val CREATOR = AlbumActionWithDataCreator()
        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(action, flags)
            // The response's fields are written inline, with no class name before them, so the
            // reader must use ContentPickerResponse.CREATOR directly rather than readParcelable.
            data.writeToParcel(parcel, 0)
        }

        class AlbumActionWithDataCreator : Parcelable.Creator<AlbumActionWithData> {
            /**
             * The order matters here: the payload is read first and the response after it,
             * matching writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel) = AlbumActionWithData(parcel.readParcelable(AlbumActionWithData::class.java.classLoader), ContentPickerResponse.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int) = arrayOfNulls<AlbumActionWithData?>(size)
        }
    }

}

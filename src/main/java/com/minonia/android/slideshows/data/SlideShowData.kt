package com.minonia.android.slideshows.data

import android.os.Parcel
import android.os.Parcelable
import com.minonia.android.slideshows.music.MusicItem
import com.minonia.android.slideshowcore.settings.credits.model.Credits

/**
 * Class contains an object representing slide show item list, title, music settings, music item and so on.
 *
 * @property: title - the slide show title
 * */
data class SlideShowData(
    var slideShowItemList: List<SlideshowItem>?
) : Parcelable {
    /**
     * These properties are outside the constructor, so the generated equals, hashCode and copy
     * ignore them; copy() resets them to these defaults.
     */
    var title: String? = null
    var musicItem: MusicItem? = null
    var musicSettings: Credits? = null
    var slideShowId: String? = null
    var previewUrl: String? = null
    var shareUrl: String? = null
    var itemCount: Int = 0

    /**
     * Reads in exactly the order writeToParcel writes: item list, title, music item, settings, id,
     * preview URL, share URL, then item count.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(SlideshowItem.CREATOR)) {
        title = parcel.readString()
        musicItem = parcel.readParcelable(MusicItem::class.java.classLoader)
        musicSettings = parcel.readParcelable(Credits::class.java.classLoader)
        slideShowId = parcel.readString()
        previewUrl = parcel.readString()
        shareUrl = parcel.readString()
        itemCount = parcel.readInt()
    }

    /**
     * Checks if slide show preview URL is not null or empty.
     *
     * returns true if it has got URL
     * */
    fun hasPreviewUrl() = !previewUrl.isNullOrEmpty()

    /**
     * Checks if data for slide show is the same
     *
     * @param slideShowData slide show which is contrasted
     *
     * returns true if data is the same
     * */
    fun isContentEqual(slideShowData: SlideShowData): Boolean {
        // Settings are compared by their start and end credits rather than object equality; shareUrl,
        // previewUrl and itemCount are ignored, so slideshows differing only there count as equal.
        return (slideShowId == slideShowData.slideShowId
                && slideShowData.title == title
                && slideShowData.musicItem == musicItem
                && slideShowData.slideShowItemList == slideShowItemList
                && slideShowData.musicSettings?.startCredits == musicSettings?.startCredits
                && slideShowData.musicSettings?.endCredits == musicSettings?.endCredits)
    }

    /**
     * Writes all fields of this object into the given {@link Parcel}.
     * parcel -  The Parcel in which the object should be written.
     * flags – Additional flags about how the object should be written.
     * */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order must match the Parcel constructor; a null list is written as a null marker and
        // read back as null.
        parcel.writeTypedList(slideShowItemList)
        parcel.writeString(title)
        parcel.writeParcelable(musicItem, flags)
        parcel.writeParcelable(musicSettings, flags)
        parcel.writeString(slideShowId)
        parcel.writeString(previewUrl)
        parcel.writeString(shareUrl)
        parcel.writeInt(itemCount)
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable instance's marshaled representation.
     *
     * @return a bitmask showing specialized kinds of objects included in the Parcelable's representation.
     * */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SlideShowData> {
        override fun createFromParcel(parcel: Parcel): SlideShowData {
            return SlideShowData(parcel)
        }

        override fun newArray(size: Int): Array<SlideShowData?> {
            return arrayOfNulls(size)
        }
    }
}

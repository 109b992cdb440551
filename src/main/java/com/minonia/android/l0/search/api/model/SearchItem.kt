/*
 * Holds one search hit as Gson builds it from the JSON keys in the SerializedName annotations, and
 * exposes it through the SearchResultFile getters, which turn nulls into empty strings or an empty
 * array. Parceling writes all twelve fields in constructor order in writeToParcel, and
 * CREATOR.createFromParcel reads them back in exactly that order, so the two lists must always
 * change together. fileName, albumName and trackNumber are carried through a parcel, but no getter
 * here returns them.
 */
package com.minonia.android.l0.search.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.minonia.android.search.query.SearchResultFile

/**
 * Single item of a search result
 */
class SearchItem(

    @SerializedName("checksum")
    private var checksum: String?,

    @SerializedName("contentToken")
    private var contentToken: String?,

    @SerializedName("mimeType")
    private var mimeType: String?,

    @SerializedName("timelineDate")
    private var timelineDate: Long,

    @SerializedName("repoPaths")
    private var repoPaths: Array<String>?,

    @SerializedName("fileName")
    private var fileName: String?,

    @SerializedName("artist")
    private var artist: String?,

    @SerializedName("albumName")
    private var albumName: String?,

    @SerializedName("title")
    private var title: String?,

    @SerializedName("trackNumber")
    private var trackNumber: Int,

    @SerializedName("playlistName")
    private var playlistName: String?,

    @SerializedName("playlistUid")
    private var playlistUid: String?

) : SearchResultFile() {

    fun getPlaylistUid() = playlistUid

    /**
     * A missing token is returned as an empty string, never null.
     */
    override fun getContentToken() = contentToken ?: ""

    /**
     * The epoch-style number is returned as plain decimal text, so a timelineDate of 0 gives "0".
     */
    override fun getCreatedDate(): String =
        timelineDate.toString()

    /**
     * Falls back in steps: a checksum that is null or empty is skipped, so checksum "" with
     * playlistUid "p1" gives "p1", and both missing give "".
     */
    override fun getId() =
        checksum.takeIf { !it.isNullOrEmpty() } ?: playlistUid ?: ""

    /**
     * Returns the artist, not fileName.
     */
    override fun getName(): String = artist ?: ""

    override fun getMimeType(): String = mimeType ?: ""

    override fun getTitle(): String = title ?: ""

    /**
     * Returns the repository paths as keywords.
     */
    override fun getKeywords(): Array<String> = repoPaths ?: emptyArray()

    /**
     * Returns the playlist name as the path.
     */
    override fun getPath(): String = playlistName ?: ""

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(checksum)
        parcel.writeString(contentToken)
        parcel.writeString(mimeType)
        parcel.writeLong(timelineDate)
        // A null array is written with a null marker, and createStringArray reads it back as null,
        // so getKeywords still falls back to empty.
        parcel.writeStringArray(repoPaths)
        parcel.writeString(fileName)
        parcel.writeString(artist)
        parcel.writeString(albumName)
        parcel.writeString(title)
        parcel.writeInt(trackNumber)
        parcel.writeString(playlistName)
        parcel.writeString(playlistUid)
    }

    /**
     * Gson instantiates through a no-argument constructor when one exists, so keys absent from the
     * JSON keep these empty or zero defaults instead of null.
     */
    constructor() : this("", "", "", 0, emptyArray(), "", "", "", "", 0, "", "")

    companion object CREATOR : Parcelable.Creator<SearchItem> {
        override fun createFromParcel(parcel: Parcel): SearchItem {
            // Each read must match the write at the same position in writeToParcel; a swapped pair
            // would silently shift every later field.
            return SearchItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.createStringArray(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        // Used by Parcel when a whole array of items is unparceled; slots start null.
        override fun newArray(size: Int): Array<SearchItem?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Spotify access token filled by Gson from the JSON keys shown and passed between Android
 * components as a Parcelable.
 */
package com.minonia.android.music.provider.spotify.search.data.auth.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SpotifyAccessToken : Parcelable {

    @SerializedName("access_token")
    var accessToken: String = ""
        private set

    @SerializedName("expires_in")
    var expiresIn: Long = 0
        private set

    @SerializedName("token_type")
    private var tokenType: String = ""

    @SerializedName("scope")
    private var scope: String? = ""

    override fun describeContents(): Int = 0

    /**
     * Write order accessToken, tokenType, expiresIn, scope must match the read order in the Parcel
     * constructor, or fields get swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(tokenType)
        parcel.writeLong(expiresIn)
        parcel.writeString(scope)
    }

    constructor() {
        accessToken = ""
        tokenType = ""
        scope = ""
    }

    /**
     * A null string read back becomes empty for the token and type, but scope keeps null.
     */
    constructor(parcel: Parcel) {
        accessToken = parcel.readString().orEmpty()
        tokenType = parcel.readString().orEmpty()
        expiresIn = parcel.readLong()
        scope = parcel.readString()
    }

    companion object {
        @JvmField
        val CREATOR = AccessTokenCreator()
    }

    class AccessTokenCreator : Parcelable.Creator<SpotifyAccessToken> {
        override fun createFromParcel(parcel: Parcel): SpotifyAccessToken {
            return SpotifyAccessToken(parcel)
        }

        override fun newArray(size: Int): Array<SpotifyAccessToken?> = arrayOfNulls(size)
    }
}

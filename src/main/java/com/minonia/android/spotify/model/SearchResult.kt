package com.minonia.android.spotify.model

import com.google.gson.annotations.SerializedName

/**
 * The Spotify Web API's search response (type=track), as Gson reads it; every field is null when
 * the response leaves it out.
 */
data class SearchResult(val tracks: Tracks? = null)

/** One page of tracks: the items from offset, up to limit of them, out of total. */
data class Tracks(
    val items: List<Track>? = null,
    val offset: Int = 0,
    val limit: Int = 0,
    val total: Int = 0
)

data class Track(
    val id: String? = null,
    val name: String? = null,
    val album: Album? = null,
    val artists: List<Artist>? = null,
    @SerializedName("preview_url") val previewUrl: String? = null
) {
    /** Whether the track is chosen on the search screen; not part of the response. */
    @Transient
    var isSelected: Boolean = false
}

data class Album(val name: String? = null, val images: List<Image>? = null)

data class Artist(val name: String? = null)

/** An image of an album; Spotify lists the largest first. */
data class Image(val url: String? = null, val width: Int = 0, val height: Int = 0)

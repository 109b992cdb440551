/*
 * Keeps picked Spotify tracks in the preference store and loads their thumbnails through the music
 * item loader.
 */
package com.minonia.android.di.upload

import android.widget.ImageView
import com.minonia.android.di.settings.SpotifyPreferenceStore
import com.minonia.android.music.provider.spotify.view.SpotifyMusicView
import com.minonia.android.slideshows.music.MusicItem
import com.minonia.android.slideshows.music.MusicItemLoader

class SpotifyMusicModelImpl constructor(
    private val spotifyMusicViewable: SpotifyMusicView,
    private val musicTracksHelper: MusicItemLoader,
    private val spotifyStorageManager: SpotifyPreferenceStore
) : SpotifyMusicModel {

    override suspend fun fetchMusicItems(): List<MusicItem> {
        // Converts the stored set to a list in the set's iteration order.
        return spotifyStorageManager.loadTracks().toList()
    }

    override fun saveTracks(tracks: Set<MusicItem>?) {
        tracks?.let {
            // Null or empty input leaves storage untouched; otherwise new tracks are merged into
            // the stored set, so stored {A, B} plus {B, C} saves {A, B, C}.
            if (it.isNotEmpty()) {
                val existingTracks = spotifyStorageManager.loadTracks().toMutableSet()
                existingTracks.addAll(tracks)
                spotifyStorageManager.saveTracks(existingTracks)
            }
        }
    }

    override fun loadImage(trackThumbnail: ImageView, uri: String) = musicTracksHelper.loadThumbnail(uri, trackThumbnail, spotifyMusicViewable.getFragment())
}

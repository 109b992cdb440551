/*
 * Music item repository that can also store a set of tracks, possibly null.
 */
package com.minonia.android.di.upload

import com.minonia.android.slideshows.music.MusicItem
import com.minonia.android.slideshows.music.repository.MusicItemRepository

interface SpotifyMusicModel : MusicItemRepository {
    fun saveTracks(tracks: Set<MusicItem>?)
}

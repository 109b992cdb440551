/*
 * Music item repository that can also append media ids.
 */
package com.minonia.android.di.sync

import com.minonia.android.slideshows.music.repository.MusicItemRepository

interface MyMusicInteractor : MusicItemRepository {
    fun addMediaIds(mediaIds: Array<String>?)
}

/*
 * Builds the music list from media ids kept in SlideshowMediaStorage. addMediaIds merges new ids
 * into the stored set. fetchMusicItems then resolves each stored id to a MusicItem through
 * MusicItemLoader. Thumbnail loading goes to the same loader, together with the view's activity.
 */
package com.minonia.android.di.sync

import android.widget.ImageView
import com.minonia.android.di.prefs.SlideshowMediaStorage
import com.minonia.android.music.provider.cloud.view.MyMusicView
import com.minonia.android.slideshows.music.MusicItem
import com.minonia.android.slideshows.music.MusicItemLoader

class MyMusicInteractorImpl (
    private val myMusicViewable: MyMusicView,
    private val musicTracksHelper: MusicItemLoader,
    private val myMusicStorageManager: SlideshowMediaStorage
) : MyMusicInteractor {

    override suspend fun fetchMusicItems(): List<MusicItem> {
        val mediaIds = myMusicStorageManager.getMediaIds().toList()
        val musicItems = ArrayList<MusicItem>()
        mediaIds.forEach {
            // Ids the loader resolves to null are dropped, so the list can be shorter than the
            // stored set; order follows the set's iteration.
            musicTracksHelper.getMusicItem(it)?.let { musicItem->
                musicItems.add(musicItem)
            }
        }
        return musicItems
    }

    override fun addMediaIds(mediaIds: Array<String>?) {
        if (mediaIds != null) {
            val storageMediaIds = myMusicStorageManager.getMediaIds()
            // Ids already stored collapse into one entry because the target is a set; a null array
            // writes nothing at all.
            mediaIds.forEach {
                storageMediaIds.add(it)
            }
            myMusicStorageManager.saveMediaIds(storageMediaIds)
        }
    }

    override fun loadImage(trackThumbnail: ImageView, uri: String) {
        musicTracksHelper.loadThumbnail(uri, trackThumbnail, myMusicViewable.getFragment())
    }
}

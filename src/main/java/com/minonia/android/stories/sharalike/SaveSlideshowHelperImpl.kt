/*
 * Saves slideshows as playlists through the playlist repository: createSlideShow creates a
 * playlist from the slideshow's item identifiers, while createSlideShowDraft updates an existing
 * playlist's metadata and preview URL. Both block the caller with runBlocking while the repository
 * call runs on the IO dispatcher. Both build the metadata map with buildSlideshowMetadata, send a
 * one-entry category map, and return a SlideShowResponseHolder whose numeric status gives the
 * outcome and which carries the playlist uid on success.
 */
package com.minonia.android.stories.sharalike

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionRepository
import com.minonia.android.music.provider.cloud.coroutines.CoroutineContextProvider
import com.minonia.android.slideshows.data.SlideShowData
import com.minonia.android.slideshows.data.SlideShowResponseHolder
import com.minonia.android.slideshows.ui.slideshow.model.SlideShowRepository
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinition
import com.minonia.salt.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

class SaveSlideshowHelperImpl(
        private val log: Log,
        private val playlistManager: PlaylistDefinitionRepository,
        contextPool: CoroutineContextProvider
) : SlideShowRepository, CoroutineScope {

    override val coroutineContext: CoroutineContext = contextPool.getIOContext()

    /**
     * Blocks the calling thread until the save finishes; an exception other than ModelException
     * escapes the async block and is rethrown here by await.
     */
    override fun createSlideShow(slideShowData: SlideShowData): SlideShowResponseHolder =
            runBlocking {
                val tracksAsync = async(Dispatchers.IO) {
                    doSaveSlideshow(slideShowData)
                }
                tracksAsync.await()
            }

    /**
     * Uses the same blocking pattern but runs the update path, so no item identifiers are sent.
     */
    override fun createSlideShowDraft(slideShowData: SlideShowData): SlideShowResponseHolder =
            runBlocking {
                val tracksAsync = async(Dispatchers.IO) {
                    doUpdateSlideshow(slideShowData)
                }
                tracksAsync.await()
            }

    private fun doSaveSlideshow(slideShowData: SlideShowData): SlideShowResponseHolder {
        try {
            val slideShowId = slideShowData.slideShowId
            // A null item list gives an empty array, so the playlist is created with no files;
            // items with identifiers a and b give [a, b].
            val fileIds = slideShowData.slideShowItemList?.map {
                it.identifier
            }?.toTypedArray() ?: arrayOf()

            val metadataMap = buildSlideshowMetadata(slideShowData)
            val categoryMap = hashMapOf<String, String>()
            categoryMap["Category"] = "SlideShow"

            val createdPlaylist: PlaylistDefinition = playlistManager.createPlaylist(slideShowId, "image-video", fileIds, false, metadataMap, categoryMap)

            // Status 1 marks a successful create, and the playlist uid is returned as the
            // slideshow URL.
            val responseHolder = SlideShowResponseHolder(1)
            responseHolder.slideShowUrl = createdPlaylist.uid
            return responseHolder
        } catch (e: ModelException) {
            log.e(sLogTag, "save():: unable to save slideshow", e)
        }
        return SlideShowResponseHolder(2)
    }

    private fun doUpdateSlideshow(slideShowData: SlideShowData): SlideShowResponseHolder {
        try {
            val slideShowId = slideShowData.slideShowId
            val previewUrl = slideShowData.previewUrl
            val metadataMap = buildSlideshowMetadata(slideShowData)
            val categoryMap = hashMapOf<String, String>()
            categoryMap["Category"] = "SlideShow"

            // Finds the playlist by slideShowId and sends previewUrl plus the same metadata and
            // category maps used on creation.
            val createdPlaylist: PlaylistDefinition =  playlistManager.updatePlaylistMetadata(slideShowId, previewUrl, metadataMap, categoryMap, "image-video")

            // Statuses 3 and 4 separate update success and failure from the create codes 1 and 2.
            val responseHolder = SlideShowResponseHolder(3)
            responseHolder.slideShowUrl = createdPlaylist.uid
            return responseHolder
        } catch (e: ModelException) {
            log.e(sLogTag, "update():: unable to update slideshow", e)
        }
        return SlideShowResponseHolder(4)
    }

    /**
     * Returns a new map on each call and adds keys only for data that is present; title Trip with
     * no music item or settings gives just Slideshows.Theme=Trip.
     */
    fun buildSlideshowMetadata(slideshowData: SlideShowData): MutableMap<String, String> {
        val metadataMap = hashMapOf<String, String>()
        val musicSettings = slideshowData.musicSettings
        val slideShowTitle = slideshowData.title

        if (slideShowTitle != null) {
            metadataMap["Slideshows.Theme"] = slideShowTitle
        }

        // When a music item exists, all six audio keys are written, and null fields are stored as
        // empty strings.
        slideshowData.musicItem?.let { musicItem ->
            metadataMap["Slideshows.Audio"] = musicItem.musicItemId ?: ""
            metadataMap["Slideshows.Audio.Type"] = musicItem.musicProviderType ?: ""
            metadataMap["Slideshows.Audio.Url"] = musicItem.uri ?: ""
            metadataMap["Slideshows.Audio.Title"] = musicItem.title ?: ""
            metadataMap["Slideshows.Audio.ThumbnailUrl"] = musicItem.thumbnailUri ?: ""
            metadataMap["Slideshows.Audio.Author"] = musicItem.author ?: ""
        }

        // Credits are added only when non-empty, whereas blank audio fields are still written.
        if (musicSettings != null) {
            if (musicSettings.startCredits.isNotEmpty()) {
                metadataMap["Slideshows.StartCredits"] = musicSettings.startCredits
            }
            if (musicSettings.endCredits.isNotEmpty()) {
                metadataMap["Slideshows.EndCredits"] = musicSettings.endCredits
            }
        }

        return metadataMap
    }

    companion object {
        private val sLogTag = SaveSlideshowHelperImpl::class.java.simpleName
    }
}

/*
 * A Holder for the favorites album header, built from at most one DescriptionItem. setImages loads
 * that item's thumbnail into the holder's single image. attachTo records analytics and opens the
 * favorites screen. isEmpty tells whether any item was found, and getPresenter returns the
 * ItemsProvider that created this header.
 */
package com.bridato.syncdrive.android.ui.gui.views.album

import android.app.Activity
import android.content.Context
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailSizeCalculator
import com.bridato.syncdrive.android.model.util.FileContentMapper
import com.bridato.syncdrive.android.ui.util.FavoritesLauncher
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.callback.view.Holder
import com.minonia.android.callback.view.ImageHolder
import com.minonia.android.callback.view.ItemsProvider
import com.minonia.android.logging.Logger
import com.minonia.syncdrive.android.image.ImageLoader
import com.tracfone.simple.cloud.R
import java.io.File

class FavoriteAlbumHeader(
        private val log: Logger,
        private val context: Context,
        private val imageManager: ImageLoader,
        private val thumbnailCachingConfig: ThumbnailSizeCalculator,
        private val fileContentMapper: FileContentMapper,
        private val analyticsService: AnalyticsService,
        private val header: ItemsProvider,
        private val descriptionItem: DescriptionItem<*>?
) : Holder {
    override fun getPresenter(): ItemsProvider = header

    /**
     * Tracks the favorites screen and a gallery-open event whose Page attribute is the album
     * screen name. It then opens favorites with the same "GALLERY_FAVORITES" type that load
     * queried, titled with the localized favorites string.
     */
    override fun attachTo(activity: Activity) {
        analyticsService.trackScreen(R.string.screen_photos_and_videos_favorites)
        val attributes = androidx.collection.ArrayMap<String, String>()
        attributes.put("Page", context.getString(R.string.screen_album))
        analyticsService.trackEvent(R.string.event_media_gallery_open, attributes)
        val title = activity.resources.getString(R.string.fragment_params_favorites)
        FavoritesLauncher.launchFavorites(activity, title, "GALLERY_FAVORITES", 14.toByte())
    }

    override fun setImages(images: ImageHolder) {
        // With no item, nothing is loaded and the holder's views are not touched. The grid size
        // serves as both width and height, giving a square thumbnail.
        descriptionItem?.let { description ->
            val gridSize = thumbnailCachingConfig.getThumbnailSize(context, R.dimen.grid_size)
            val itemPath = description.localFilePath
            // A null or empty local path means the preview is built from the cloud item. Otherwise
            // the local file is loaded together with its uri.
            if (itemPath.isNullOrEmpty()) {
                // Reading image switches the holder to single-image mode before anything is
                // loaded.
                val view = images.image
                // Converting the item with toCloudPhoto or starting the load may throw. Any
                // exception is logged here instead of propagating to the caller.
                try {
                    imageManager.loadItemPreview(context, description.toCloudPhoto(fileContentMapper, true), gridSize, gridSize, R.drawable.asset_thumbnail_placeholder, view)
                } catch (e: Exception) {
                    log.error(FavoriteAlbumHeader::class.java.simpleName, "The DescriptionItem could not be parsed to MediaImage.", e)
                }
            } else {
                val itemUri = description.uri
                val view = images.image
                log.debug(FavoriteAlbumHeader::class.java.simpleName, "loading local image - Uri: %s", itemUri)
                imageManager.loadFileImage(context, File(itemPath), itemUri, gridSize, gridSize, R.drawable.asset_thumbnail_placeholder, view)
            }
        }
    }

    /**
     * True exactly when load found no favorite to show.
     */
    override val isEmpty: Boolean
        get() = descriptionItem == null
}

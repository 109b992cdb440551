/*
 * Gives a family-share grid its own look on top of what DescriptionPresenter draws, by overriding
 * each item-type render method it uses. Each override first lets super render the item and then
 * restyles holder.icon, so this styling is what the icon is left with when the call returns. All
 * ten overrides set both the padding and the background of the icon. That means a holder that
 * showed a document and is later given another item type loses the document's frame.
 */
package app.details

import android.content.Context
import android.graphics.Color
import app.album.cache.AlbumImageCache
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.RepositoryDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailSizeCalculator
import com.bridato.syncdrive.android.model.util.ConverterUtil
import com.bridato.syncdrive.android.model.util.CoroutinesUtils
import com.bridato.syncdrive.android.model.util.FileContentMapper
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2
import com.bridato.syncdrive.android.ui.util.DescriptionImageLoader
import com.bridato.syncdrive.android.ui.util.DimensionProvider
import com.minonia.android.logging.Logger
import com.minonia.syncdrive.android.image.ImageLoader
import com.tracfone.simple.cloud.R

// Family share grid: items get no padding and a white background, documents a padded bordered look.
class FamilyShareGridAdapter(
        context: Context,
        log: Logger,
        apiConfigManager: ApiConfigManager,
        thumbnailCacheManagerProvider: javax.inject.Provider<ThumbnailCacheManager>,
        thumbnailCachingConfig: ThumbnailSizeCalculator,
        resourcesHelper: DimensionProvider,
        baseActivityUtils: ActivityLauncher2,
        converter: ConverterUtil,
        heroImageLoader: DescriptionImageLoader,
        imageManager: ImageLoader,
        remoteDescriptionObserver: AlbumImageCache,
        fileContentMapper: FileContentMapper, coroutinesUtils: CoroutinesUtils) : DescriptionPresenter(context, log, apiConfigManager, thumbnailCacheManagerProvider, thumbnailCachingConfig, resourcesHelper, baseActivityUtils, converter, heroImageLoader, imageManager, remoteDescriptionObserver, fileContentMapper, coroutinesUtils) {

    /**
     * Used by every override except showDocument. It zeroes all four paddings, so a plain white
     * background shows no visible frame.
     */
    fun resetItemStyle(holder: ContentViewHolder) {
        holder.icon.setPadding(0, 0, 0, 0)
        holder.icon.setBackgroundColor(Color.WHITE)
    }

    override fun showVideoCollections(collection: VideoCollectionsDescriptionItem, holder: ContentViewHolder) {
        super.showVideoCollections(collection, holder)
        // Runs after super so that any padding or background the base rendering applied is
        // replaced.
        resetItemStyle(holder)
    }

    override fun showGalleryAlbums(album: GalleryAlbumsDescriptionItem, holder: ContentViewHolder) {
        super.showGalleryAlbums(album, holder)
        resetItemStyle(holder)
    }

    override fun showPicture(picture: PictureDescriptionItem, holder: ContentViewHolder) {
        super.showPicture(picture, holder)
        resetItemStyle(holder)
    }

    override fun showPictureAlbums(album: PictureAlbumsDescriptionItem, holder: ContentViewHolder) {
        super.showPictureAlbums(album, holder)
        resetItemStyle(holder)
    }

    override fun showNotSupported(item: NotSupportedDescriptionItem, holder: ContentViewHolder) {
        super.showNotSupported(item, holder)
        resetItemStyle(holder)
    }

    override fun showFolder(folder: FolderDescriptionItem, holder: ContentViewHolder) {
        super.showFolder(folder, holder)
        resetItemStyle(holder)
    }

    override fun showDocument(document: DocumentDescriptionItem, holder: ContentViewHolder) {
        super.showDocument(document, holder)
        // getDimension gives the resource in pixels as a float, and toInt truncates it, so 7.8
        // becomes 7. The same value is used on all four sides.
        val padding = context.resources.getDimension(R.dimen.family_share_grid_padding).toInt()
        holder.icon.setPadding(padding, padding, padding, padding)
        // A view's background covers its whole bounds while padding insets the content. The border
        // color therefore shows as a frame exactly as wide as the padding around the document
        // icon.
        holder.icon.setBackgroundColor(
                context.resources.getColor(R.color.family_share_document_border_color,
                        context.theme))
    }

    override fun showRepository(item: RepositoryDescriptionItem, holder: ContentViewHolder) {
        super.showRepository(item, holder)
        resetItemStyle(holder)
    }

    override fun showSong(song: SongDescriptionItem, holder: ContentViewHolder, isClickable: Boolean) {
        // isClickable is passed through unchanged. Only the icon styling differs from the base
        // behaviour.
        super.showSong(song, holder, isClickable)
        resetItemStyle(holder)
    }

    override fun showMovie(movie: MovieDescriptionItem, holder: ContentViewHolder) {
        super.showMovie(movie, holder)
        resetItemStyle(holder)
    }
}

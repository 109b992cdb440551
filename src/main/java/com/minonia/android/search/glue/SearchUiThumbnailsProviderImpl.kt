/*
 * Turns search results into images and opens them in viewers. Each thumbnail, face or icon is a
 * FileDescription built from the file's content token and a link from ImageLinkItem or
 * VideoLinkItem. Its size comes from the target view, or from the grid dimension, and the
 * ImageLoader gets it with a placeholder. Share and search first fetch the result's description
 * item through a retriever callback: a picture item, or a gallery album item for album sections.
 * They then build a files visitor and share presenter on the UI thread and open the item. Edit
 * starts the search gallery directly. Viewers answer with VIEWER_REQUEST_CODE, which
 * isValidRequest checks.
 */
package com.minonia.android.search.glue

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import app.album.cache.GalleryIntentBuilder
import app.compat.TaskExecutor
import app.contentview.SharePresenterFactory
import app.details.DescriptionFilesVisitorFactory
import app.options.Options
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.FileDescription
import com.bridato.syncdrive.android.model.salt.ImageLinkItem
import com.bridato.syncdrive.android.model.salt.VideoLinkItem
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailSizeCalculator
import com.bridato.syncdrive.android.model.util.FileContentMapper
import com.bridato.syncdrive.android.search.PictureDescriptionRetriever
import com.bridato.syncdrive.android.search.PlaylistDescriptionRetriever
import com.bridato.syncdrive.android.ui.gui.activities.SearchGalleryViewActivity
import com.bridato.syncdrive.android.ui.util.FileTypeHelper
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.logging.Logger
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchPerson
import com.minonia.android.search.cache.ThumbnailLoader
import com.minonia.android.search.ui.SearchImageLoader
import com.minonia.salt.LinkBuilder
import com.minonia.syncdrive.android.image.ImageLoader
import com.tracfone.simple.cloud.R
import javax.inject.Provider

/**
 * Loads the search screens' file and face thumbnails from their content tokens, and opens a chosen
 * search result in the viewer its type calls for.
 */
class SearchUiThumbnailsProviderImpl(
    private val logger: Logger,
    private val context: Context,
    taskExecutor: TaskExecutor,
    options: Options,
    private val imageLoader: ImageLoader,
    private val thumbnailSizeCalculator: ThumbnailSizeCalculator,
    private val linkBuilder: LinkBuilder,
    private val fileContentMapper: FileContentMapper,
    private val pictureDescriptionRetriever: PictureDescriptionRetriever,
    fileTypeHelper: FileTypeHelper,
    private val localFileDao: LocalFileDao,
    private val sharePresenterFactory: SharePresenterFactory,
    private val descriptionFilesVisitorFactory: DescriptionFilesVisitorFactory,
    private val galleryIntentBuilder: GalleryIntentBuilder,
    groupDescriptionItemManager: Provider<GroupDescriptionItemManager>,
    private val playlistDescriptionRetriever: PlaylistDescriptionRetriever,
    private val remoteDescriptionFactory: RemoteDescriptionFactory,
    dispatchers: DispatcherProvider
) : SearchImageLoader, ThumbnailLoader {

    /**
     * The thumbnail size for the grid dimension, computed anew on every call.
     */
    private fun gridSize() = thumbnailSizeCalculator.getThumbnailSize(context, R.dimen.grid_size)

    /** The view's laid-out size, or the grid size while it has none yet. */
    private fun sizeOf(view: View) = maxOf(view.width, view.height).takeIf { it > 0 } ?: gridSize()

    /**
     * Asks for a square image: size is passed as both width and height.
     */
    private fun thumbnail(token: String, url: String, size: Int, placeholder: Int, image: ImageView) =
        imageLoader.loadItemThumbnail(context, FileDescription<Any>(token, url, fileContentMapper, false, false), size, size, placeholder, image)

    /**
     * Sized from the container, not the image. For example, a 300x200 container gives max 300, so
     * it asks for a 300x300 thumbnail.
     */
    override fun loadImage(file: SearchFile, image: ImageView, container: View) {
        val size = sizeOf(container)
        thumbnail(file.contentToken, ImageLinkItem(file.contentToken, size, size, linkBuilder).thumbnailLink, size, R.drawable.asset_placeholder_photo, image)
    }

    /**
     * Sized to the whole screen, with 0 as the placeholder. For example, a 1080x2400 display asks
     * for a 1080x2400 preview.
     */
    override fun loadPreview(file: SearchFile, image: ImageView) {
        val metrics = context.resources.displayMetrics
        val url = ImageLinkItem(file.contentToken, metrics.widthPixels, metrics.heightPixels, linkBuilder).previewLink
        imageLoader.loadItemPreview(context, FileDescription<Any>(file.contentToken, url, fileContentMapper, false, false),
            metrics.widthPixels, metrics.heightPixels, 0, image)
    }

    override fun loadCachedImage(file: SearchFile, image: ImageView, isCenterCrop: Boolean) {
        // The scale type is set first. The image's own size then picks the thumbnail size, and a
        // view not yet laid out (0x0) falls back to gridSize().
        image.scaleType = if (isCenterCrop) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        val size = sizeOf(image)
        thumbnail(file.contentToken, ImageLinkItem(file.contentToken, size, size, linkBuilder).thumbnailLink, size, R.drawable.asset_thumbnail_placeholder, image)
    }

    override fun clearImage(file: SearchFile, image: ImageView) {
        // The view's load is cancelled before its drawable is cleared, so the view is left empty.
        imageLoader.cancelLoad(context, image)
        image.setImageDrawable(null)
    }

    /** Pictures and videos show their thumbnail, songs and documents the icon of their kind. */
    override fun loadFileIcon(file: SearchFile, image: ImageView) {
        // A null mime type becomes empty and so gets the document icon. Branches match on the type
        // prefix, e.g. "video/mp4" takes the video branch.
        val mimeType = file.mimeType.orEmpty()
        val size = sizeOf(image)
        when {
            // Videos use VideoLinkItem's thumbnail link with the video placeholder; images below
            // use ImageLinkItem with the photo placeholder.
            mimeType.startsWith("video/") -> imageLoader.loadItemIcon(context, FileDescription<Any>(file.contentToken,
                VideoLinkItem(file.contentToken, size, size, linkBuilder).thumbnailLink, fileContentMapper, false, false),
                R.drawable.asset_placeholder_video, image)
            mimeType.startsWith("image/") -> imageLoader.loadItemIcon(context, FileDescription<Any>(file.contentToken,
                ImageLinkItem(file.contentToken, size, size, linkBuilder).thumbnailLink, fileContentMapper, false, false),
                R.drawable.asset_placeholder_photo, image)
            // Audio and any other type make no request; the drawable for their kind is set
            // directly.
            mimeType.startsWith("audio/") -> image.setImageResource(R.drawable.search_ui_ic_asset_search_file_song)
            else -> image.setImageResource(R.drawable.search_ui_ic_asset_search_document)
        }
    }

    /**
     * Sized from the image view, whereas loadPersonThumbnail always asks for the grid size.
     */
    override fun loadPersonImage(person: SearchPerson, image: ImageView) {
        loadFace(person.face.contentToken, person.face.coordinates, sizeOf(image), image)
    }

    override fun loadPersonThumbnail(person: SearchPerson, image: ImageView) {
        loadFace(person.face.contentToken, person.face.coordinates, gridSize(), image)
    }

    /**
     * The face is loaded from its content token and rectangle alone; id plays no part in the
     * request.
     */
    override fun bindFaceThumbnail(id: String, contToken: String, coordinates: Rect, view: ImageView) {
        loadFace(contToken, coordinates, sizeOf(view), view)
    }

    /** The face is cut from its file by the service, so the URL carries the face's rectangle. */
    private fun loadFace(token: String, coordinates: Rect, size: Int, image: ImageView) {
        // The crop is asked for as a square of size, e.g. 200 gives a 200x200 face.
        val url = ImageLinkItem(token, size, size, linkBuilder).getCroppedThumbnailLink(coordinates)
        thumbnail(token, url, size, R.drawable.search_ui_ic_asset_search_person, image)
    }

    /** A viewer opened from search answers with its own request code; RESULT_OK means it changed something. */
    override fun isValidRequest(requestCode: Int, resultCode: Int): Boolean =
        requestCode == VIEWER_REQUEST_CODE && resultCode == Activity.RESULT_OK

    override fun startShare(activity: Activity, requestCode: Int, files: ArrayList<SearchFile>, album: String?, path: String?) {
        // requestCode is the index of the chosen file in files, and an index out of range opens
        // nothing. The description item is fetched by the file's id, and path is passed on as the
        // filter text.
        files.getOrNull(requestCode)?.let { file ->
            pictureDescriptionRetriever.constructDescriptionItem(file.id, { open(activity, requestCode, file, it, path, null) }, ::onError)
        }
    }

    /** A result of a person (or a search) opens in the search gallery at its place, which pages on through the rest. */
    override fun startEdit(activity: Activity, requestCode: Int, files: ArrayList<SearchFile>,
                           preferredMediaId: String?, viewingMode: String?, packageName: String?) {
        // The parameters carry other meanings here: requestCode is the start position,
        // preferredMediaId the next page token, viewingMode the person query and packageName the
        // person name. Every file's id is sent, so the gallery can page through all of them.
        activity.startActivityForResult(Intent(activity, SearchGalleryViewActivity::class.java).putExtra("position", requestCode)
            .putStringArrayListExtra("search_items_ids", ArrayList(files.map { it.id })).putExtra("search_next_page", preferredMediaId)
            .putExtra("search_person_query", viewingMode).putExtra("search_person_name", packageName), VIEWER_REQUEST_CODE)
    }

    /** isVideo marks an album section: the file's id is then the album's uid. */
    override fun startSearch(activity: Activity, requestCode: Int, files: ArrayList<SearchFile>,
                             album: String?, path: String?, isVideo: Boolean) {
        // An out-of-range requestCode returns without opening anything.
        val file = files.getOrNull(requestCode) ?: return
        if (isVideo) {
            // Only the first playlist definition returned is used to build the gallery album item.
            playlistDescriptionRetriever.constructPlaylistDefinitions(listOf(file.id), { definitions ->
                val item = remoteDescriptionFactory.createGalleryAlbumsItem(playlistDescriptionRetriever.toRequestDefinition(definitions.first()))
                open(activity, requestCode, file, item, path, null)
            }, ::onError)
        } else {
            pictureDescriptionRetriever.constructDescriptionItem(file.id, { open(activity, requestCode, file, it, path, null) }, ::onError)
        }
    }

    /** Opens the item on the UI thread, as any grid of the app opens a tapped item. */
    private fun open(activity: Activity, requestCode: Int, file: SearchFile, item: DescriptionItem<*>, filterText: String?, sourceName: String?) {
        // Called from the retrievers' callbacks. The host, visitor and presenter are created, and
        // the item opened, on the UI thread.
        activity.runOnUiThread {
            // The host gets the activity and the file's mime type, which is empty when null.
            val host = SearchContentArgs(activity, file.mimeType.orEmpty())
            // requestCode is passed on to the visitor as well.
            val visitor = descriptionFilesVisitorFactory.create(host, requestCode, null, galleryIntentBuilder, localFileDao)
            visitor.setFilterText(filterText)
            visitor.setSourceName(sourceName)
            sharePresenterFactory.createPresenter(host, localFileDao).open(item, visitor)
        }
    }

    private fun onError(error: Throwable) {
        // A failure from either retriever is only logged, and nothing opens.
        logger.error(TAG, "cannot open the search result", error)
    }

    private companion object {
        const val TAG = "SearchUiThumbnailsProviderImpl"
        /** The request code DescriptionFilesVisitor starts its viewers with. */
        const val VIEWER_REQUEST_CODE = 2
    }
}

/*
 * Turns share data into the forms used to share it: cloud resources become a map of content tokens
 * to download URLs and auth headers, and description items become shareable items with an item
 * type and content type. It also expands group items such as albums, playlists and collections
 * into their member items. convertItemsFromGroups hands the groups to preparePlaylists, which
 * builds one list query per group and sends it to playlistQueryController or fileControllerImpl.
 * preparePlaylists then resolves a local path for each found item through getLocalFilePath and
 * localFileDao. convertHeicToJpeg decodes an image from a content uri or a file path and writes a
 * JPEG copy into a cache directory.
 */
package com.minonia.android.share.sdk.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.cs.dto.PlaylistMatcher
import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.gui.description.dto.query.SongGroupsQueryDto
import com.bridato.syncdrive.android.model.query.FileControllerImpl
import com.bridato.syncdrive.android.model.query.PlaylistQuery
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest
import com.bridato.syncdrive.android.model.util.ConverterUtil
import com.bridato.syncdrive.android.model.util.FileUriHelper
import com.minonia.android.cloudshare.ShareItemType
import com.minonia.android.cloudshare.model.ShareableFolderItem
import com.minonia.android.cloudshare.retrofit.model.Resource
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import app.cloud.ShareItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlin.coroutines.CoroutineContext

/**
 * Utility class to support the share process.
 */
class ShareUtil(private val log: Logger,
                context: Context,
                private val playlistQueryController: PlaylistQuery,
                private val fileControllerImpl: FileControllerImpl,
                private val localFileDao: LocalFileDao,
                private val converter: ConverterUtil,
                private val playlistMatcher: PlaylistMatcher,
                private val fileProviderHandler: FileUriHelper,
                contextPool: DispatcherProvider) : CoroutineScope {

    /**
     * The scope uses the provider's io context, so the async started in convertItemsFromGroups
     * runs preparePlaylists there.
     */
    override val coroutineContext: CoroutineContext = contextPool.ioContext

    companion object {
        /**
         * Tag passed to every log call in this class.
         */
        private val TAG: String = ShareUtil::class.java.simpleName
    }

    /**
     * Constructs key-value pairs for content tokens and download links.
     * @param unsignedList list of resources.
     * @param shareToken token used in the authorization header.
     * @return map of content tokens to share items, or null if the list is null.
     */
    @Throws(UnsupportedEncodingException::class)
    fun createShareLinkMap(unsignedList: List<Resource>?, shareToken: String): HashMap<String, ShareItem>? {
        // A null list gives null, while an empty list gives an empty map.
        if (unsignedList == null) {
            return null
        }
        val shareLinkMap = HashMap<String, ShareItem>()
        for (resource in unsignedList) {
            // Only links whose rel is "dv" add their href plus "/file/content?uri=". If there are
            // several such links, each is appended. If there are none, the URL is just the encoded
            // location. Example: href H and location "/a b.jpg" give
            // "H/file/content?uri=%2Fa+b.jpg".
            var downloadLinkUrl = StringBuilder()
            // links must be non-null or this throws. A null entry in the list has a null rel, so
            // it is skipped.
            for (resourceLink in resource.links!!) {
                if ("dv" == resourceLink?.rel) {
                    downloadLinkUrl.append(resourceLink?.href).append("/file/content?uri=")
                }
            }
            // contentToken must be non-null. A duplicate token replaces the earlier entry. The
            // header value wraps the token in quotes: NWB token="T" authVersion="1.0".
            shareLinkMap[resource.contentToken!!] = ShareItem(
                    "NWB token=\"" + shareToken + "\" authVersion=\"1.0\"",
                    downloadLinkUrl.append(URLEncoder.encode(resource.location, "UTF-8")).toString())
        }
        return shareLinkMap
    }

    /**
     * Converts list of description items to list of shareable items.
     * @param descItems list of description items.
     * @return shareable items.
     */
    fun convertToShareItems(descItems: List<*>): List<ShareableFolderItem> {
        // Each element is cast to DescriptionItem, so any other element throws ClassCastException.
        // Folder items are dropped, so the result can be shorter than the input.
        var shareableFolderItems = ArrayList<ShareableFolderItem>()
        for (descItem in descItems) {
            val item = descItem as DescriptionItem<*>
            if (item !is FolderDescriptionItem) {
                val shareId: String? = item.getUri(converter)
                val size = item.size
                val mimeType = item.mimeType
                val contentToken = item.contentToken
                // A movie titled "Unknown Title" shows its file name. If the title is null or
                // empty, collectionName replaces whatever was chosen here.
                var displayName = if (((item is MovieDescriptionItem) && "Unknown Title" == item.title)) item.fileName else item.title
                if (TextUtils.isEmpty(item.title)) {
                    displayName = item.collectionName
                }
                // Group items are shared as playlists; all other non-folder items are shared as
                // files.
                val itemType: ShareItemType
                var contentType: String? = null
                if (item is FolderDescriptionItem) {
                    itemType = ShareItemType.folder
                } else if (item is GroupDescriptionItem<*>) {
                    itemType = ShareItemType.playlist
                } else {
                    itemType = ShareItemType.file
                }
                // The concrete item classes are checked first. A group that is not a document
                // takes its content type from its group type. Any other case leaves the content
                // type null.
                contentType = when {
                    item is PictureDescriptionItem -> "image"
                    item is MovieDescriptionItem -> "video"
                    item is SongDescriptionItem -> "audio"
                    item !is DocumentDescriptionItem && item is GroupDescriptionItem<*> -> when (item.groupDescriptionItemType) {
                        GroupDescriptionItem.GroupDescriptionItemType.PICTURE_ALBUM -> "image"
                        GroupDescriptionItem.GroupDescriptionItemType.VIDEO_PLAYLIST -> "video"
                        GroupDescriptionItem.GroupDescriptionItemType.MUSIC_PLAYLIST -> "audio"
                        else -> null
                    }
                    else -> null
                }
                // shareId comes from getUri(converter) and may be null.
                shareableFolderItems.add(ShareableFolderItem(shareId, size, mimeType, contentToken, displayName,
                        itemType, contentType))
            }
        }
        return shareableFolderItems
    }

    /**
     * Converts heic files to jpg for image share.
     * @param path original path.
     * @param fileName original file name; its extension is replaced by ".jpeg".
     * @param cr content resolver used to open uri based paths.
     * @param cacheDirectoryPath cache directory local path.
     * @return new path of a converted image.
     */
    fun convertHeicToJpeg(path: Path, fileName: String, cr: ContentResolver?, cacheDirectoryPath: String): Path {
        log.debug(TAG, "convertHEICtoJPEG() for $path")
        // Any exception is logged and ends in an empty Path() instead of being thrown, so callers
        // get either a filled Path or an empty one.
        try {
            // The uri takes precedence over the file path. With a uri but a null resolver, the
            // stream is null and the error branch is taken.
            val imageStream = if (path.uri != null) {
                cr?.openInputStream(path.uri)
            } else if (path.path != null) {
                FileInputStream(File(path.path))
            } else {
                null
            }
            if (imageStream != null) {
                // The stream is closed once decoding is done. If decoding returns null, the
                // compress call below throws, and the catch returns an empty Path.
                val image = imageStream.use { BitmapFactory.decodeStream(it) }
                // The text after the last dot is cut off only when a dot appears after the first
                // character. Examples: "IMG_1.HEIC" gives "IMG_1.jpeg", "a.b.heic" gives
                // "a.b.jpeg", and ".heic" gives ".heic.jpeg".
                val jpegFileName = if (fileName.indexOf(".") > 0) {
                    fileName.substring(0, fileName.lastIndexOf("."))
                } else {
                    fileName
                } + ".jpeg"
                // A file of the same name in the cache directory is truncated and overwritten.
                var newFilename = File(cacheDirectoryPath, jpegFileName)
                val fos = FileOutputStream(newFilename)
                fos.use {
                    // JPEG quality 60 on the 0–100 scale.
                    image.compress(Bitmap.CompressFormat.JPEG, 60, fos)
                    fos.flush()
                    fos.close()
                }
                // Length and last-modified time are read after the write, so they describe the new
                // JPEG.
                return Path(newFilename.path, fileProviderHandler.toUri(newFilename),
                        newFilename.length(), newFilename.lastModified())
            } else {
                log.error(TAG, "convertHEICtoJPEG(), imageStream is empty")
            }
        } catch (e: Exception) {
            log.error(TAG, "exception in convertHEICtoJPEG", e)
        }
        return Path()
    }

    /**
     * Replaces group items with the items they contain.
     *
     * @param fileItems list of items.
     * @return list of converted items.
     */
    suspend fun convertItemsFromGroups(fileItems: List<DescriptionItem<*>>): List<DescriptionItem<*>> {
        // Non-group items keep their order, and the contents of every group are appended after
        // them. Example: [song A, album G, song B] gives [A, B, items of G].
        val itemsToDownload = ArrayList<DescriptionItem<*>>()
        val groupDescItems = ArrayList<GroupDescriptionItem<*>>()
        for (fileItem in fileItems) {
            if (fileItem is GroupDescriptionItem<*>) {
                groupDescItems.add(fileItem)
            } else {
                itemsToDownload.add(fileItem)
            }
        }
        if (groupDescItems.isNotEmpty()) {
            // The function suspends until preparePlaylists finishes on the scope's io context, so
            // the list is complete when it is returned.
            val task = async {
                itemsToDownload.addAll(preparePlaylists(groupDescItems))
            }
            task.await()
        }
        return itemsToDownload
    }

    /**
     * Finds path for an item.
     * @param item item which data descriptor is queried.
     * @return local path of the related data object.
     */
    fun getLocalFilePath(item: DescriptionItem<*>): Path {
        // The prefix is chosen by item class, in this order. Any class not listed uses the OTHER
        // prefix.
        val prefix = when {
            item is PictureDescriptionItem -> ValueLoadRequest.prefixFor(ValueLoadRequest.ValueType.IMAGE)
            item is MovieDescriptionItem -> ValueLoadRequest.prefixFor(ValueLoadRequest.ValueType.VIDEO)
            item is SongDescriptionItem -> ValueLoadRequest.prefixFor(ValueLoadRequest.ValueType.SONG)
            item is DocumentDescriptionItem -> ValueLoadRequest.prefixFor(ValueLoadRequest.ValueType.DOCS)
            else -> ValueLoadRequest.prefixFor(ValueLoadRequest.ValueType.OTHER)
        }
        log.debug(TAG, "retrieving localFilePath of type : $prefix")
        // The path is keyed by type prefix and item checksum. A null result throws
        // NullPointerException.
        return localFileDao.findOrCreatePath(prefix, item.checksum, false)!!
    }

    /**
     * Get URI for a given file.
     *
     * @param file - instance of File
     * @return instance of Uri
     */
    fun getFileUri(file: File): Uri {
        // Converts the file through fileProviderHandler.
        return fileProviderHandler.toUri(file)
    }

    /**
     * Whether the item is a song group of type "PLAYLISTS".
     */
    fun isSongsPlaylistCollection(item: DescriptionItem<*>): Boolean {
        // Exact, case-sensitive match on the type of item.
        return item is SongGroupsDescriptionItem && "PLAYLISTS" == item.getTypeOfItem()
    }

    /**
     * Builds specific {@link ListQueryDto} and retrieve query results from db
     * @param groupDescItems group items whose contents are queried.
     * @return a list of items. Items found before an error are kept; the list is empty if no group has items.
     */
    fun preparePlaylists(groupDescItems: List<GroupDescriptionItem<*>>): List<DescriptionItem<*>> {
        log.debug(TAG, "preparePlaylists()")
        // Collects the contents of every group, in the order the groups are given.
        val list = ArrayList<DescriptionItem<*>>()
        // A ModelException stops the loop, and items gathered so far are returned. Other
        // exceptions propagate to the caller.
        try {
            for (item in groupDescItems) {
                // Song groups get a SongGroupsQueryDto, which the cast below relies on.
                val listQueryDto = if (item is SongGroupsDescriptionItem) SongGroupsQueryDto() else ListQueryDto()
                val sortInfoDto = SortInfoDto()
                sortInfoDto.field = "name"
                sortInfoDto.sortType = "asc"
                listQueryDto.sorting = sortInfoDto
                // Every query starts at item 1, sorted by "name" ascending.
                listQueryDto.startItem = 1

                listQueryDto.setCollectionName(item.groupUID)
                listQueryDto.setAlbumName(item.collectionName)
                if (item is SongGroupsDescriptionItem) {
                    (listQueryDto as SongGroupsQueryDto).addSongGroupName(item.collectionName)
                    // A song group keeps its own type of item when it has one. Otherwise it falls
                    // back to "SONG_WITH_SPECIFIC_PLAYLIST".
                    listQueryDto.setTypeOfItem(if (item.typeOfItem != null) item.typeOfItem else "SONG_WITH_SPECIFIC_PLAYLIST")
                } else if (item is VideoCollectionsDescriptionItem) {
                    listQueryDto.setTypeOfItem("MOVIES_WITH_SPECIFIC_COLLECTION")
                } else if (item is PictureAlbumsDescriptionItem) {
                    listQueryDto.setTypeOfItem("PICTURES_WITH_SPECIFIC_ALBUM")
                } else if (item is GalleryAlbumsDescriptionItem) {
                    listQueryDto.setTypeOfItem("GALLERY_WITH_SPECIFIC_ALBUM")
                }
                // Only groups given a type of item above are queried. A group with an empty type
                // adds nothing.
                if (!TextUtils.isEmpty(listQueryDto.getTypeOfItem())) {
                    var tempList: Collection<DescriptionItem<*>>

                    if (item is GalleryAlbumsDescriptionItem) {
                        listQueryDto.setTypeOfItem("GALLERY_WITH_SPECIFIC_ALBUM")
                        listQueryDto.setAlbumName(item.collectionName)
                        tempList = playlistQueryController.fetchAll(listQueryDto)
                    } else {
                        // Song groups of type "PLAYLISTS" are queried as
                        // "SONG_WITH_SPECIFIC_PLAYLIST" through the playlist controller. All other
                        // groups, including other song groups, go through fileControllerImpl with
                        // their own type.
                        if (isSongsPlaylistCollection(item)) {
                            listQueryDto.setTypeOfItem("SONG_WITH_SPECIFIC_PLAYLIST")
                            listQueryDto.setAlbumName(item.collectionName)
                            tempList = playlistQueryController.fetchAll(listQueryDto)
                        } else {
                            tempList = fileControllerImpl.getAllItems(listQueryDto)
                        }
                    }
                    if (!tempList.isEmpty()) {
                        list.addAll(tempList)
                    }
                }
            }
            // Runs the path lookup for each collected item. The returned Path values are not kept,
            // and the list is returned unchanged.
            for (playlistItem in list) {
                getLocalFilePath(playlistItem)
            }
        } catch (e: ModelException) {
            log.error(TAG, "ERROR in preparePlaylists()", e)
        }

        return list
    }
}

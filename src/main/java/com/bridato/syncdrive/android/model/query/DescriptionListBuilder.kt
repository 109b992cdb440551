/*
 * Builds a DescriptionContainer of GUI description items from a list query and folder query
 * parameters, picking which remote service fetches the data from the query's flags and item type.
 * loadFolderContents is the entry point. Private-repo and family-share queries go through
 * fillFromSearchResult. "ALL" browsing fetches a folder tree node with both folders and files, and
 * every other type goes through the search service. The fetched file nodes then pass through
 * createDescriptionItems, which picks a factory method by item type, numbers items from the
 * query's start item and attaches sort info. For family share it uses the link-carrying factory
 * variants and a separate media image factory instead.
 */
package com.bridato.syncdrive.android.model.query

import android.text.TextUtils
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.FileNodePage
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.FolderTreeNode
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.FolderDetailProvider
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.FolderQueryService
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.RepositoryProvider
import com.bridato.syncdrive.android.model.datalayer.api.playlist.FolderDetailsService
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.gui.description.dto.query.SearchQueryDto
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.thumbnails.MediaImageFactory
import com.bridato.syncdrive.android.model.util.ConverterUtil
import com.bridato.syncdrive.android.model.util.EmptyUtils
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris.FileSelveTroUris
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris.ScreenshotUris
import com.minonia.android.cloudshare.api3.CloudShareProvider
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.salt.LinkBuilder
import javax.inject.Provider

/**
 * Constructor arguments are copied into private fields by the init block at the end, except
 * remoteDescriptionFactory, which is a constructor property; service managers are held as
 * Providers and resolved with get() at each call.
 */
open class DescriptionListBuilder(
    private val remoteDescriptionFactory: RemoteDescriptionFactory, mLog: Logger,
    emptyUtils: EmptyUtils, converter: ConverterUtil,
    mApiConfigManager: ApiConfigManager,
    mRemoteFolderManagerExProvider: Provider<FolderDetailsService>,
    mRemoteFolderManagerProvider: Provider<FolderDetailProvider>,
    localFileDao: LocalFileDao,
    mSearchManagerProvider: Provider<FolderQueryService>,
    repositoryManagerProvider: Provider<RepositoryProvider>,
    selveTro: FileSelveTroUris, screenshot: ScreenshotUris,
    privateFolderLocalCacheDatabaseProvider: Provider<PrivateFolderThumbnailManager>,
    familyShareLinkBuilder: LinkBuilder,
    familyShareMediaImageFactory: MediaImageFactory,
    familyShareConfigurable: CloudShareProvider
) {

    private val syncLogger: Logger
    private val emptyUtils: EmptyUtils
    private val valueConverter: ConverterUtil
    private val apiConfigManager: ApiConfigManager
    private val remoteFolderManagerExProvider: Provider<FolderDetailsService>
    private val remoteFolderManagerProvider: Provider<FolderDetailProvider>
    /**
     * Default thumbnail cache passed to the factory for every query except private-repo ones,
     * which get the private folder thumbnail manager in its place.
     */
    private val localFileDao: LocalFileDao
    private val searchManagerProvider: Provider<FolderQueryService>
    private val repositoryManagerProvider: Provider<RepositoryProvider>
    /**
     * Passed to getFolderSorted only for GALLERY_PRINT_FOLDER queries, as screenshot is only for
     * PICTURE_SCREENSHOTS_ALBUM.
     */
    private val selveTro: FileSelveTroUris
    private val screenshot: ScreenshotUris
    private val privateFolderLocalCacheDatabaseProvider: Provider<PrivateFolderThumbnailManager>
    /**
     * These three collaborators are used only when the query is flagged for family share.
     */
    private val familyShareLinkBuilder: LinkBuilder
    private val familyShareMediaImageFactory: MediaImageFactory
    private val familyShareConfigurable: CloudShareProvider

    /**
     * Builds a video item, used for MOVIE and VIDEO_FAVORITES and for gallery files whose mime
     * type is not an image; family share adds the link builder and the share provider's message.
     */
    fun createItemDescription(
        queryFromUser: ListQueryDto, fileNode: FileNode,
        localFileDao: LocalFileDao
    ): DescriptionItem<*> {
        return if (queryFromUser.isForFamilyShare) {
            remoteDescriptionFactory.createVideoItemWithLink(
                fileNode,
                localFileDao,
                familyShareLinkBuilder,
                familyShareConfigurable.getMessage()
            )
        } else remoteDescriptionFactory.createVideoItem(fileNode, localFileDao)
    }

    /**
     * Picture counterpart of createItemDescription, used for PICTURE, PICTURE_FAVORITES and image
     * files in gallery queries.
     */
    fun createMediaItemDescription(
        queryFromUser: ListQueryDto, fileNode: FileNode,
        localFileDao: LocalFileDao
    ): DescriptionItem<*> {
        return if (queryFromUser.isForFamilyShare) {
            remoteDescriptionFactory.createPictureItemWithLink(
                fileNode,
                localFileDao,
                familyShareLinkBuilder,
                familyShareConfigurable.getMessage()
            )
        } else remoteDescriptionFactory.createPictureItemForNode(fileNode, localFileDao)
    }

    /**
     * The branch order decides the fetch: the private-repo flag is tested before family share, so
     * a query carrying both flags is served by getFolderByPath; the slim flag only matters in the
     * "ALL" branch and the non-media search branch.
     */
    @Throws(ModelException::class)
    fun loadFolderContents(
        folder: FolderDetailQueryParameters,
        queryFromUser: ListQueryDto,
        slim: Boolean
    ): DescriptionContainer<DescriptionItem<*>> {
        val descriptionItemContainer = DescriptionContainer<DescriptionItem<*>>()
        val resultItems = ArrayList<DescriptionItem<*>>()
        val qType = queryFromUser.typeOfItem
        val fileNodePage: FileNodePage
        // Private-repo and family-share results return early through fillFromSearchResult,
        // skipping the shared resultList assignment at the end.
        if (queryFromUser.isForPrivateRepo) {
            fileNodePage = searchManagerProvider.get().getFolderByPath(folder)
            return fillFromSearchResult(
                queryFromUser,
                descriptionItemContainer,
                fileNodePage
            )
        } else if (queryFromUser.isForFamilyShare) {
            fileNodePage = searchManagerProvider.get().getFolderRoot(folder)
            return fillFromSearchResult(
                queryFromUser,
                descriptionItemContainer,
                fileNodePage
            )
        } else if ("ALL" == qType && queryFromUser !is SearchQueryDto) {
            // Reached only for "ALL" queries that are not SearchQueryDto, so a search with type
            // "ALL" falls into the search branch below.
            if (slim) {
                folder.setHeaderXTrans("slimBrowseAllFiles")
            }
            // The first branch's path decides root versus subfolder; with no branches the path
            // stays "" and is treated as a subfolder.
            val allBranches = folder.listOfBranches
            val isPathRoot: Boolean
            var path = ""
            if (!allBranches.isEmpty()) {
                path = allBranches[0].path
            }
            // The converted path is compared to "/" ignoring case, so only a root path sends the
            // request to the FolderDetailsService provider.
            isPathRoot = "/".equals(valueConverter.convertString(path), ignoreCase = true)
            val repoLocation = RepositoryLocation()
            val repoName = queryFromUser.repoName
            // An empty or null repo name on the query falls back to the configured default
            // repository name.
            repoLocation.repositoryName =
                if (TextUtils.isEmpty(repoName)) apiConfigManager.defaultRepositoryName else repoName
            val node: FolderTreeNode?
            // the root folder is served by a different folder manager than subfolders
            if (isPathRoot) {
                node = remoteFolderManagerExProvider.get().getFolderDetails(repoLocation, folder)
            } else {
                if (!allBranches.isEmpty()) {
                    allBranches[0].path = path
                }
                node = remoteFolderManagerProvider.get().getFolderDetails(repoLocation, folder)
            }
            // A null node leaves totalCount unset and returns an empty result list.
            if (node != null) {
                descriptionItemContainer.totalCount = node.count
                if (node.folders != null) {
                    val listOfDir = ArrayList<DescriptionItem<*>>()
                    for (dto in node.folders) {
                        val di = remoteDescriptionFactory.createFolderItem(dto)
                        listOfDir.add(di)
                    }
                    val currentRepo = repoLocation.repositoryName
                    var repository: Repository? = null
                    // Finds the repository whose name matches the one used for the request; a null
                    // repository list counts as empty and the first match wins.
                    for (repoFromClient in repositoryManagerProvider.get().repositories.repositoryList
                        ?: emptyList()) {
                        if (currentRepo == repoFromClient.name) {
                            repository = repoFromClient
                            break
                        }
                    }
                    // copy the repository's device attributes onto its folders
                    run {
                        // return@run leaves only this block, so with no repository or attributes
                        // the folders are still added without device info.
                        if (repository == null) {
                            return@run
                        }
                        if (repository.attributes == null) {
                            return@run
                        }
                        // Each matching attribute is applied to every folder item; if an attribute
                        // name repeats, the last one's content stays.
                        for (attribute in repository
                            .attributes) {
                            val attrName = attribute.name
                            if ("deviceDisplayName" == attrName) {
                                for (`object` in listOfDir) {
                                    `object`.deviceDisplayName = attribute.content
                                }
                            } else if ("deviceType" == attrName) {
                                for (`object` in listOfDir) {
                                    `object`.deviceType = attribute.content
                                }
                            }
                        }
                    }
                    // Folders are added before files, so the result lists folders first unless the
                    // size sort below reorders them.
                    resultItems.addAll(listOfDir)
                }

                if (node.files != null) {
                    val resultItemsFiles =
                        createDescriptionItems(queryFromUser, node.files, localFileDao)
                    resultItems.addAll(resultItemsFiles)
                }

                // Size sorting happens only when the node has at least one folder; it reorders
                // folders and files together, and other sort fields keep the service's order.
                if (node.folders != null && !node.folders.isEmpty()) {
                    val sorting = folder.sort
                    if (sorting.field.equals("size", ignoreCase = true)) {
                        val sortType = sorting.sortType
                        resultItems.sortWith(FileSizeComparator(sortType))
                    }
                }
            }
        } else {
            // Handles search queries and every item type other than "ALL"; ctx is only assigned in
            // the non-media path, where it stays null.
            val ctx: RepositoryLocation?
            val files: FileNodePage?
            if ("PICTURE" == qType || "MOVIE" == qType || "GALLERY" == qType) {
                // For picture, movie and gallery queries the repo name list becomes the location's
                // branches; an empty list uses the cached folder fetch.
                val allBranches = queryFromUser.repoNameList
                files = if (!allBranches.isEmpty()) {
                    val repoLocation = RepositoryLocation()
                    repoLocation.branches = allBranches
                    searchManagerProvider.get().getFolderForContext(repoLocation, folder)
                } else {
                    searchManagerProvider.get().getFolderCached(folder)
                }
            } else {
                ctx = null

                // The slimSearch header is set here whatever the slim argument is.
                folder.setHeaderXTrans("slimSearch")
                if ("DOCUMENT" == qType || "DOCUMENT_FAVORITES" == qType) {
                    val fwcModel =
                        searchManagerProvider.get().getFolderWithContext(ctx, folder)
                    files = fwcModel
                } else {
                    if ("GALLERY_PRINT_FOLDER" == qType) {
                        files = searchManagerProvider.get().getFolderSorted(ctx, folder, selveTro)
                    } else if ("PICTURE_SCREENSHOTS_ALBUM" == qType) {
                        files = searchManagerProvider.get().getFolderSorted(ctx, folder, screenshot)
                    } else {
                        val fcModel =
                            searchManagerProvider.get().getFolderForContext(ctx, folder)
                        files = fcModel
                    }
                }
            }
            // A null page leaves totalCount unset; a page with null files still sets totalCount
            // but adds no items.
            if (files != null) {
                descriptionItemContainer.totalCount = files.total

                if (files.files != null) {
                    val resultItemsFiles =
                        createDescriptionItems(queryFromUser, files.files, localFileDao)
                    resultItems.addAll(resultItemsFiles)
                }
            }
        }
        // Reached only by the "ALL" and search branches, since the private and family-share
        // branches return earlier.
        descriptionItemContainer.resultList = resultItems
        return descriptionItemContainer
    }

    /**
     * Fills the caller's container in place and returns it; totalCount is taken from the page even
     * when its file list is null.
     */
    fun fillFromSearchResult(
        queryFromUser: ListQueryDto,
        descriptionItemContainer: DescriptionContainer<DescriptionItem<*>>,
        searchResult: FileNodePage
    ): DescriptionContainer<DescriptionItem<*>> {
        val resultItems = ArrayList<DescriptionItem<*>>()

        if (searchResult.files != null) {
            if (queryFromUser.isForPrivateRepo) {
                // Private-repo items resolve thumbnails through the private folder cache, whereas
                // all other queries use the injected localFileDao.
                val localFileDao = privateFolderLocalCacheDatabaseProvider.get()
                val resultItemsFiles =
                    createDescriptionItems(queryFromUser, searchResult.files, localFileDao)
                resultItems.addAll(resultItemsFiles)
            } else {
                val resultItemsFiles =
                    createDescriptionItems(queryFromUser, searchResult.files, localFileDao)
                resultItems.addAll(resultItemsFiles)
            }
        }
        descriptionItemContainer.totalCount = searchResult.total
        descriptionItemContainer.resultList = resultItems
        return descriptionItemContainer
    }

    /**
     * Family-share items get the dedicated media image factory; for other queries the item keeps
     * whatever factory it was created with.
     */
    fun applyFamilyShareImageFactory(
        queryFromUser: ListQueryDto,
        item: DescriptionItem<*>
    ) {
        if (queryFromUser.isForFamilyShare) {
            item.setMediaImageFactory(familyShareMediaImageFactory)
        }
    }

    /**
     * Items are numbered from startItem - 1: with startItem 21 the first item gets 20 and the next
     * 21. Only the song, movie, picture and gallery paths number items and attach sort info; the
     * document and fallback paths do neither.
     */
    fun createDescriptionItems(
        queryFromUser: ListQueryDto,
        files: List<FileNode>,
        localFileDao: LocalFileDao
    ): List<DescriptionItem<*>> {
        val resultItems = ArrayList<DescriptionItem<*>>()
        var contentNumber = queryFromUser.startItem - 1
        val qType = queryFromUser.typeOfItem
        // "SONG" must match exactly, while the four other song types are compared ignoring case.
        if ("SONG" == qType || qType.equals(
                "SONG_FAVORITES",
                ignoreCase = true
            )
            || qType.equals(
                "SONG_WITH_SPECIFIC_ALBUM", ignoreCase = true
            )
            || qType.equals(
                "SONG_WITH_SPECIFIC_ARTIST",
                ignoreCase = true
            )
            || qType.equals(
                "SONG_WITH_SPECIFIC_GENRE", ignoreCase = true
            )
        ) {
            // Family-share songs take the link builder and share message; otherwise the plain node
            // factory builds the item.
            for (node in files) {
                val di: SongDescriptionItem = if (queryFromUser.isForFamilyShare) {
                    remoteDescriptionFactory.createSongItemWithLink(
                        node,
                        familyShareLinkBuilder,
                        familyShareConfigurable.getMessage()
                    )
                } else {
                    remoteDescriptionFactory.createSongItemForNode(node)
                }
                setContentNumberAndSort(di, contentNumber, queryFromUser)
                applyFamilyShareImageFactory(queryFromUser, di)
                resultItems.add(di)
                contentNumber++
            }
        } else if ("MOVIE" == qType || "VIDEO_FAVORITES" == qType) {
            // The video factory is used for every file here, whatever its mime type.
            for (file in files) {
                val di = createItemDescription(queryFromUser, file, localFileDao)
                setContentNumberAndSort(di, contentNumber, queryFromUser)
                applyFamilyShareImageFactory(queryFromUser, di)
                resultItems.add(di)
                contentNumber++
            }
        } else if ("PICTURE" == qType || "PICTURE_FAVORITES" == qType) {
            for (file in files) {
                val di = createMediaItemDescription(queryFromUser, file, localFileDao)
                setContentNumberAndSort(di, contentNumber, queryFromUser)
                applyFamilyShareImageFactory(queryFromUser, di)
                resultItems.add(di)
                contentNumber++
            }
        } else if ("GALLERY" == qType || "GALLERY_FAVORITES" == qType
            || "GALLERY_PRINT_FOLDER" == qType || "PICTURE_SCREENSHOTS_ALBUM" == qType
        ) {
            // Logs the gallery type before building items.
            syncLogger.debug(DescriptionListBuilder::class.java.simpleName, "isQueryOfTypeGallery: %s", qType)
            for (file in files) {
                val mimeType = file.mimeType
                // files without a mime type are treated as pictures
                var isImage = false
                // An empty mime type or one starting with "image/" makes a picture item; for
                // example "video/mp4" makes a video item.
                if (TextUtils.isEmpty(mimeType)) {
                    isImage = true
                } else if (mimeType.startsWith("image/")) {
                    isImage = true
                }
                val di: DescriptionItem<*> = if (isImage) {
                    createMediaItemDescription(queryFromUser, file, localFileDao)
                } else {
                    createItemDescription(queryFromUser, file, localFileDao)
                }
                // The postfix increment passes the current number and then advances it, matching
                // the explicit increments in the other loops.
                setContentNumberAndSort(di, contentNumber++, queryFromUser)
                applyFamilyShareImageFactory(queryFromUser, di)
                resultItems.add(di)
            }
            // the first favorite becomes the album's hero image or video
            if ("GALLERY_FAVORITES" == qType) {
                if (!resultItems.isEmpty()) {
                    // The hero flag needs both an image-like mime type and a
                    // PictureDescriptionItem; a non-image first item becomes the hero video only
                    // if it is a MovieDescriptionItem, otherwise no hero is set.
                    val mimeType = resultItems[0].mimeType
                    var isImage = false
                    if (TextUtils.isEmpty(mimeType)) {
                        isImage = true
                    } else if (mimeType.startsWith("image/")) {
                        isImage = true
                    }
                    if (isImage && resultItems[0] is PictureDescriptionItem) {
                        val pdi = resultItems[0] as PictureDescriptionItem
                        pdi.setIsAlbumHeroImage(true)
                    } else if (resultItems[0] is MovieDescriptionItem) {
                        val mdi = resultItems[0] as MovieDescriptionItem
                        mdi.setIsAlbumHeroVideo(true)
                    }
                }
            }
        } else if ("DOCUMENT" == qType) {
            // Starts empty, so the first document always keeps its section index unless its own
            // section title is empty.
            var sectionTitle = ""
            for (file in files) {
                val di: DescriptionItem<*> = if (queryFromUser.isForFamilyShare) {
                    remoteDescriptionFactory.createDocumentItem(
                        file,
                        familyShareConfigurable.getMessage()
                    )
                } else {
                    // Outside family share the document is built with a null message.
                    remoteDescriptionFactory.createDocumentItem(file, null)
                }
                // only the first document of each section keeps its section index
                if (di is DocumentDescriptionItem) {
                    val docItem = di
                    // Titles are compared ignoring case: for titles "A", "a", "B" the first and
                    // third keep their index and the second is cleared.
                    if (!docItem.sectionTile.equals(sectionTitle, ignoreCase = true)) {
                        sectionTitle = docItem.sectionTile
                    } else {
                        docItem.setSectionIndex("")
                    }
                }
                applyFamilyShareImageFactory(queryFromUser, di)
                resultItems.add(di)
            }
        } else {
            // Any other type, including "ALL", goes through the generic factory, with the link
            // builder and message added for family share.
            for (node in files) {
                val di: DescriptionItem<*> = if (queryFromUser.isForFamilyShare) {
                    remoteDescriptionFactory.createItemForNode(
                        node, false, localFileDao,
                        familyShareLinkBuilder, familyShareConfigurable.getMessage()
                    )
                } else {
                    remoteDescriptionFactory.createDescriptionItem(
                        node, false, localFileDao
                    )
                }
                applyFamilyShareImageFactory(queryFromUser, di)
                resultItems.add(di)
            }
        }
        return resultItems
    }

    /**
     * Returns the same item it was given, so calls can be chained; the callers here ignore the
     * return value.
     */
    fun setContentNumberAndSort(
        di: DescriptionItem<*>,
        contentNumber: Int, queryFromUser: ListQueryDto
    ): DescriptionItem<*> {
        di.contentNumber = contentNumber
        di.setSortInfo(queryFromUser.sorting)
        return di
    }

    /**
     * Any sortType other than "asc" in any case, including null, sorts largest first. For sizes 10
     * and 30 with "asc", signum(10 - 30) is -1, so 10 comes first.
     */
    private class FileSizeComparator(private val sortType: String?) : Comparator<DescriptionItem<*>> {
        /*
         * Use comparator to sort the list on file size on asc/desc
         */
        override fun compare(lhs: DescriptionItem<*>, rhs: DescriptionItem<*>): Int {
            return if (sortType.equals("asc", ignoreCase = true)) {
                java.lang.Long.signum(lhs.getFileSize() - rhs.getFileSize())
            } else {
                java.lang.Long.signum(rhs.getFileSize() - lhs.getFileSize())
            }
        }
    }

    /**
     * Runs at construction, so every field is set before any method can use it.
     */
    init {
        syncLogger = mLog
        this.emptyUtils = emptyUtils
        this.valueConverter = converter
        this.apiConfigManager = mApiConfigManager
        this.remoteFolderManagerExProvider = mRemoteFolderManagerExProvider
        this.remoteFolderManagerProvider = mRemoteFolderManagerProvider
        this.localFileDao = localFileDao
        this.searchManagerProvider = mSearchManagerProvider
        this.repositoryManagerProvider = repositoryManagerProvider
        this.selveTro = selveTro
        this.screenshot = screenshot
        this.privateFolderLocalCacheDatabaseProvider = privateFolderLocalCacheDatabaseProvider
        this.familyShareLinkBuilder = familyShareLinkBuilder
        this.familyShareMediaImageFactory = familyShareMediaImageFactory
        this.familyShareConfigurable = familyShareConfigurable
    }
}

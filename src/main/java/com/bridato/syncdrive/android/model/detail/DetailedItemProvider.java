/*
 * Builds one detailed description for a single item named by a query. getDetailedItem parses a
 * repository location from the query path when the query is an ItemQueryDto. If the item type
 * contains "BROWSE FOLDER", it fetches a folder tree node through the folder detail provider;
 * otherwise it fetches a file node through the file API. It then passes the fetched node to the
 * description factory method chosen by the exact item type. The class extends
 * DescriptionListBuilder and passes most dependencies up to it, keeping its own references only to
 * the pieces getDetailedItem uses directly.
 */
package com.bridato.syncdrive.android.model.detail;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.FolderTreeNode;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.FolderDetailProvider;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.FolderQueryService;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.RepositoryProvider;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.FolderDetailsService;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto;
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.DescriptionDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.query.DescriptionListBuilder;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.MediaImageFactory;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.EmptyUtils;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris;
import com.minonia.android.cloudshare.api3.CloudShareProvider;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.salt.LinkBuilder;

/**
 * Adds single-item lookup on top of the list-building behaviour inherited from
 * DescriptionListBuilder; it keeps no per-request state, since every call resolves its services
 * again.
 */
public class DetailedItemProvider extends DescriptionListBuilder {

    /**
     * Stored here as well as passed to the superclass, because getDetailedItem resolves it on
     * each call for folder queries.
     */
    private final javax.inject.Provider<FolderDetailProvider> folderProvider;
    /**
     * Resolved on every getDetailedItem call for non-folder items, not once at construction.
     */
    private final javax.inject.Provider<DvApiService> fileApiProvider;
    private final Logger logger;
    /**
     * Holds the same RemoteDescriptionFactory that is passed to the superclass; it turns a fetched
     * node into the returned DescriptionDto.
     */
    private final RemoteDescriptionFactory descriptionMapper;

    /**
     * Takes seventeen dependencies, all forwarded to the superclass in a different order; the
     * constructor does not resolve any of the Provider arguments.
     */
    public DetailedItemProvider(javax.inject.Provider<FolderDetailsService> folderServiceProvider,
                                javax.inject.Provider<FolderDetailProvider> folderProvider,
                                javax.inject.Provider<FolderQueryService> folderQueryServiceProvider, javax.inject.Provider<DvApiService> fileApiProvider,
                                javax.inject.Provider<RepositoryProvider> metadataManagerProvider, Logger logger,
                                ConverterUtil descriptionUtils,
                                RemoteDescriptionFactory remoteDescriptionFactory,
                                ApiConfigManager configManager,
                                LocalFileDao thumbnailManager, EmptyUtils generalUtils,
                                VaultContentUris.FileSelveTroUris providerSync,
                                VaultContentUris.ScreenshotUris providerFactory,
                                javax.inject.Provider<PrivateFolderThumbnailManager> privateFolderThumbnailManagerProvider,
                                LinkBuilder linkBuilder, MediaImageFactory mediaImageFactory, CloudShareProvider featureProvider) {

        super(remoteDescriptionFactory, logger, generalUtils, descriptionUtils, configManager, folderServiceProvider,
                folderProvider, thumbnailManager, folderQueryServiceProvider, metadataManagerProvider, providerSync,
                providerFactory, privateFolderThumbnailManagerProvider, linkBuilder, mediaImageFactory,
                featureProvider);
        this.folderProvider = folderProvider;
        this.fileApiProvider = fileApiProvider;
        this.logger = logger;
        this.descriptionMapper = remoteDescriptionFactory;
    }

    /**
     * Returns null when neither fetch yields a node, or when the item type matches none of the
     * five exact type strings checked below; ModelException comes from the service calls.
     */
    public DescriptionDto getDetailedItem(FileDetailQueryParameters queryParameters, QueryDto query)
            throws ModelException {
        DvApiService api = fileApiProvider.get();
        // For a query that is not an ItemQueryDto, the location stays as freshly constructed and
        // is never parsed.
        RepositoryLocation location = new RepositoryLocation();
        if (query instanceof ItemQueryDto) {
            location.parseRepository(((ItemQueryDto) query).getPath());
        }
        FileNode node = null;
        FolderTreeNode fnode = null;
        // A null item type takes the file branch, so only types containing "BROWSE FOLDER" reach
        // the folder service.
        if (query.getTypeOfItem() == null || !query.getTypeOfItem().contains("BROWSE FOLDER")) {
            node = api.getFileNode(location, queryParameters);
        } else {
            FolderDetailProvider folderApi = folderProvider.get();
            // The folder request copies only the branch list from the file parameters and fixes
            // the rest: version uid cleared, the first page of 50 entries, sorted by type
            // descending and then name ascending, with deleted entries left out.
            FolderDetailQueryParameters folderQuery = new FolderDetailQueryParameters();
            folderQuery.setListOfBranches(queryParameters.getListOfBranches());
            folderQuery.setVersionUid(null);
            folderQuery.setPage(1);
            folderQuery.setCount(50);
            folderQuery.setHeaderXTrans("hsSlimFolderMeta");
            SortInfoDto sort = new SortInfoDto();
            sort.setField("type,name");
            sort.setSortType("desc,asc");
            folderQuery.setSort(sort);
            folderQuery.setShowDeleted(false);
            fnode = folderApi.getFolderDetails(location, folderQuery);
        }
        // Covers a service that returns null for the node it was asked for; in that case nothing
        // is mapped.
        if (node == null && fnode == null) {
            return null;
        }

        DescriptionDto result = null;
        // This test needs an exact match, unlike the contains test above. For example, a type of
        // "BROWSE FOLDER X" fetches a folder node but matches no branch here, so the method
        // returns null.
        if ("BROWSE FOLDER".equals(query.getTypeOfItem())) {
            result = descriptionMapper.createNodeSummary(fnode);
        } else if ("PICTURE".equals(query.getTypeOfItem())) {
            result = descriptionMapper.createImageDetail(node);
        } else if ("SONG".equals(query.getTypeOfItem())) {
            result = descriptionMapper.createSongDetail(node);
        } else if ("MOVIE".equals(query.getTypeOfItem())) {
            result = descriptionMapper.createVideoDetail(node);
        } else if ("DOCUMENT".equals(query.getTypeOfItem())) {
            // For documents, the MIME type decides the mapping: a known, specific type gets a full
            // file detail. A missing type, or the generic "application/octet-stream", is logged as
            // a warning and gets only the generic detail.
            String mime = descriptionMapper.getMimeType(node);
            if (mime == null || "application/octet-stream".equals(mime)) {
                logger.w("FileCollector", "getDetailedItem(): NotSupportedDetailDescriptionItem %s",
                        node != null ? node.getName() : null);
                result = descriptionMapper.createGenericDetail(node);
            } else {
                result = descriptionMapper.createFileDetail(node);
            }
        }
        return result;
    }
}

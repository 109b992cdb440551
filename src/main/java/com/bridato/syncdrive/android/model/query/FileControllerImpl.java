/*
 * Answers description queries for lists and single items and deletes remote files, tying several
 * query controllers to a remote API service. queryDescriptions routes each query by its type
 * string to a summary, playlist, picture or repository controller. getPage and getAllItems page
 * through folder contents using the parameter mapper and the detailed-item provider.
 * collectSongIds joins both paths: it pages through a list query, then hands each page to
 * getPathsForItems, which groups items by repository, asks the API service to delete them and
 * starts one vault sync task per group. The most recent sync task is kept in a field shared across
 * calls.
 */
package com.bridato.syncdrive.android.model.query;

import android.os.Bundle;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.DeleteQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.EndPoint;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.DescriptionDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.mediastore.DownloadController;
import com.bridato.syncdrive.android.model.query2.ModelContext;
import com.bridato.syncdrive.android.model.detail.DetailedItemProvider;
import com.bridato.syncdrive.android.model.util.sync.vault.SyncTaskFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncTask;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import app.gamma.GammaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All collaborators arrive through the constructor; of the fields shown, only syncTask is assigned
 * afterwards, once per repository group deleted in getPathsForItems.
 */
public class FileControllerImpl implements DescriptionQueryService {
    /**
     * Tag for messages this class writes to its own logger; the summary and repository branches
     * log through those controllers' loggers instead.
     */
    private static final String TAG = "controler.workers.FileControllerImpl";
    protected final DvApiService dataRepository;
    private final SummaryQueryController summaryController;
    private final FilesQueryController pictureController;
    private final PlaylistQuery playlistController;
    private final RepositoryQueryController repositoryController;
    private final DetailedItemProvider fileQueryService;
    protected final DownloadController localFileChecker;
    private final ModelContext parameterMapper;
    private final GammaItem gammaItem;
    private final Logger logger;
    private EndPoint.CacheMode cacheMode = EndPoint.CacheMode.DEFAULT;
    /**
     * Holds the sync task created for the latest repository group in getPathsForItems; each group
     * overwrites it, so after a multi-repository delete only the last task is referenced here.
     */
    private VaultSyncTask syncTask;
    private SyncTaskFactory syncTaskManager;

    public FileControllerImpl(Logger logger
            , SummaryQueryController summaryController
            , FilesQueryController pictureController
            , PlaylistQuery playlistController
            , RepositoryQueryController repositoryController
            , DetailedItemProvider fileQueryService
            , DvApiService dataRepository
            , DownloadController localFileChecker
            , ModelContext parameterMapper
            , GammaItem gammaItem
            , SyncTaskFactory syncManager) {
        this.logger = logger;
        this.dataRepository = dataRepository;
        this.summaryController = summaryController;
        this.pictureController = pictureController;
        this.playlistController = playlistController;
        this.repositoryController = repositoryController;
        this.fileQueryService = fileQueryService;
        this.localFileChecker = localFileChecker;
        this.parameterMapper = parameterMapper;
        this.gammaItem = gammaItem;
        this.syncTaskManager = syncManager;
    }

    /**
     * For a ListQueryDto, loads every page of the query, appends the hashCode of each
     * SongDescriptionItem to the caller's list, and deletes each page's items through
     * getPathsForItems with the given purge flag. Returns true when every page yields paths, and
     * false as soon as one yields none, which also skips the remaining pages; any other query type
     * returns false without touching the list.
     */
    public boolean collectSongIds(QueryDto aQuery,
                                  ArrayList<Integer> aSelectedSongsIdList,
                                  boolean purge) throws ModelException {
        boolean notAllItemsValid = false;
        if (aQuery instanceof ListQueryDto) {
            // Page numbers start at 1 to match getPage's start-item formula; the loop ends at the
            // first empty page, and every page is fetched before the first delete runs.
            int i = 1;
            ArrayList<DescriptionContainer<DescriptionItem>> pages = new ArrayList<>();
            while( true )
            {
                // Page size 20000 with page 1 sets items 1 to 20001 on aQuery, since getPage
                // writes its paging fields into the query on every call.
                DescriptionContainer<DescriptionItem> result =
                        getPage( (ListQueryDto)aQuery, 20000, i++ );
                if( result.getResultList().isEmpty() ){
                    break;
                }
                pages.add( result );
            }
            for (DescriptionContainer<DescriptionItem> page : pages) {
                List<DescriptionItem> descriptionItems = page.getResultList();
                ArrayList<ItemQueryDto> itemQueryDtos = new ArrayList<>();
                for (DescriptionItem descriptionItem : descriptionItems) {
                    if (descriptionItem instanceof  SongDescriptionItem) {
                        aSelectedSongsIdList.add(descriptionItem.hashCode());
                    }
                    // Every item, song or not, becomes a delete request on which only the path is
                    // set here.
                    ItemQueryDto itemQueryDto = new ItemQueryDto();
                    itemQueryDto.setPath(new Path(descriptionItem.getIdPathFile()));
                    itemQueryDtos.add(itemQueryDto);
                }
                List<Path> paths = getPathsForItems(itemQueryDtos, purge);
                // An empty path list marks the whole call as failed and stops deleting further
                // pages; pages already processed stay deleted.
                if (paths.isEmpty()) {
                    notAllItemsValid = true;
                    break;
                }
            }
            return !notAllItemsValid;
        }
        // Non-list queries reach this return with the flag still false.
        return notAllItemsValid;
    }

    /**
     * Collects the items of a list query in page order by reading 20-item pages; a non-list query
     * returns an empty list.
     */
    public ArrayList<DescriptionItem> getAllItems(QueryDto aQuery) throws ModelException {
        ArrayList<DescriptionItem> allItems = new ArrayList<>();
        if (aQuery instanceof ListQueryDto) {
            int pageSize = 20;
            int pageNumber = 1;
            while (true) {
                DescriptionContainer<DescriptionItem> result = getPage((ListQueryDto) aQuery, pageSize, pageNumber);

                if (result.getResultList().isEmpty()) {
                    break;
                }

                allItems.addAll(result.getResultList());
                // A page with fewer items than the page size is taken as the last one; for
                // example, a page of 5 ends the loop because 20 > 5, while a full page moves on to
                // the next page number.
                if (pageSize > result.getResultList().size()) {
                    break;
                }

                pageNumber++;
            }
        }
        return allItems;
    }

    /**
     * Writes the page size, start item and end item into the query, loads folder contents through
     * the parameter mapper and the detailed-item provider, and returns one container marked as
     * both first and final. The caller's query object is changed in place, so after the call its
     * paging fields describe the last page requested.
     */
    DescriptionContainer<DescriptionItem> getPage(ListQueryDto aQuery, int pageSize, int pageNumber ) throws ModelException {
        aQuery.setPageSize( pageSize );
        // Start and end are 1-based: page size 20 gives startItem 1 and endItem 21 for page 1, and
        // 21 and 41 for page 2.
        aQuery.setStartItem( ( pageNumber - 1 ) * pageSize + 1 );
        aQuery.setEndItem( pageNumber * pageSize + 1 );
        DescriptionContainer<DescriptionItem>page = new DescriptionContainer<>();
        // Synchronized wrapper that receives the loaded items; the container points at it until a
        // sub-range replaces it below.
        List<DescriptionItem> aggregatedList = Collections.synchronizedList( new ArrayList<>() );
        page.setResultList( aggregatedList );
        FolderDetailQueryParameters queryParams = parameterMapper.toFolderParameters(aQuery);
        page.setFinalContainer( true );
        page.setFirstContainer( true );
        DescriptionContainer<DescriptionItem> result = (DescriptionContainer) fileQueryService.loadFolderContents(queryParams, aQuery,
                true);
        // The total count is taken from the loaded result before any slicing, unless the
        // empty-range case below resets it to 0.
        page.setTotalCount( result.getTotalCount() );
        aggregatedList.addAll( result.getResultList() );
        // bounds of the requested page relative to the start of its page-aligned block
        int itemsFrom = aQuery.getStartItem() - ( aQuery.getStartItem() % pageSize !=
                0 ? ( aQuery.getStartItem() / pageSize ) : ( aQuery.getStartItem() / pageSize - 1 ) ) * pageSize - 1;
        // Traced for page size 20 and page 2: startItem 21 is not a multiple of 20, so the block
        // offset is 21/20*20 = 20, which gives itemsFrom 21-20-1 = 0 and itemsTo 41-20 = 21. For
        // any page size above 1 this works out to itemsFrom 0 and itemsTo pageSize+1, so the slice
        // is taken from the front of the loaded list.
        int itemsTo = aQuery.getEndItem() - ( aQuery.getStartItem() % pageSize !=
                0 ? ( aQuery.getStartItem() / pageSize ) : ( aQuery.getStartItem() / pageSize - 1 ) ) * pageSize;
        // Clamps the end to the loaded size; for example, 7 loaded items with itemsTo 21 gives
        // itemsTo 7, so subList never runs past the end.
        if( itemsTo >= aggregatedList.size() ){
            itemsTo = aggregatedList.size();
        }
        // An empty range keeps the unsliced list and reports a total of 0; when nothing was
        // loaded, itemsTo is clamped to 0 and equals itemsFrom, so execution lands here.
        if( itemsTo <= itemsFrom ){
            page.setTotalCount( 0 );
        } else {
            // subList returns a view backed by the synchronized list, not a copy.
            List<DescriptionItem> finalResultList = aggregatedList.subList( itemsFrom, itemsTo );
            page.setResultList( finalResultList );
        }
        return page;
    }


    @Override
    public Boolean checkDeleted(long fileId) {
        Boolean deleted = null;
        try {
            deleted = localFileChecker.hasStorageAccess(fileId);
        } catch (Exception e) {
            logger.error(TAG, "checkLocalFileSize exception: %s", e.getMessage());
        }
        return deleted;
    }

    @Override
    public List<Path> getPathsForItems(List<ItemQueryDto> aListOfItemsToDelete, boolean purge) throws ModelException {
        logger.debug(TAG, "deleteFiles(%d)", aListOfItemsToDelete.size());
        ArrayList<Path> removedFiles = new ArrayList<Path>();
        Map<String, List<ItemQueryDto>> itemsPerRepository = new HashMap<String, List<ItemQueryDto>>();
        // One RepositoryLocation is reused to parse every item in this loop; only its repository
        // name is read on each pass.
        RepositoryLocation repositoryLocation = new RepositoryLocation();
        for (ItemQueryDto item : aListOfItemsToDelete) {
            repositoryLocation.parseRepository(item.getPath());
            String repositoryNameExtra = repositoryLocation.getRepositoryName();
            // Browse-folder items get their type appended to the key, so they form a group apart
            // from ordinary items of the same repository; the match ignores case, a null type
            // counts as ordinary, and the key keeps the item's own spelling.
            if ("BROWSE FOLDER".equalsIgnoreCase(item.getTypeOfItem())) {
                repositoryNameExtra = repositoryNameExtra + " " + item.getTypeOfItem();
            }
            if (!itemsPerRepository.containsKey(repositoryNameExtra)) {
                itemsPerRepository.put(repositoryNameExtra, new ArrayList<ItemQueryDto>());
            }
            itemsPerRepository.get(repositoryNameExtra).add(item);
        }

        // HashMap iteration order is unspecified, so the group order, and therefore the order of
        // the returned paths, need not follow the input.
        Set<Map.Entry<String, List<ItemQueryDto>>> entrySet = itemsPerRepository.entrySet();
        for (Map.Entry<String, List<ItemQueryDto>> entry : entrySet) {
            logger.debug(TAG, "deleteFiles for repo %s", entry.getKey());
            List<ItemQueryDto> aListOfItemsToDeleteForRepo = entry.getValue();
            repositoryLocation = new RepositoryLocation();
            // The repository is parsed again from the group's first item; every item in a group
            // shares that repository name, and the delete call is scoped to it.
            repositoryLocation.parseRepository(aListOfItemsToDeleteForRepo.get(0).getPath());

            ArrayList<Path> currentRemovedFiles = new ArrayList<Path>();
            logger.debug(TAG, "deleteFiles(%d)", aListOfItemsToDeleteForRepo.size());
            // The first item's type is sent for the whole group, so items of mixed types in one
            // repository are deleted under that single type; browse folders are the exception,
            // because they form their own group.
            String typeOfItem = aListOfItemsToDeleteForRepo.get(0).getTypeOfItem();
            DeleteQueryParameters data = new DeleteQueryParameters();
            ArrayList<Path> branches = new ArrayList<>();
            for (int i = 0; i < aListOfItemsToDeleteForRepo.size(); i++) {
                Path branch = aListOfItemsToDeleteForRepo.get(i).getPath();
                branches.add(branch);
                currentRemovedFiles.add(branch);
            }
            logger.debug(TAG, "deleteFiles(), branches.size(): %d", branches.size());
            data.setPurge(purge);
            data.setListOfBranches(branches);
            dataRepository.deleteFiles(repositoryLocation, data, typeOfItem);
            // The sync extras use the parsed name without the browse-folder suffix, so both groups
            // of one repository report the same repository name.
            String repositoryNameExtra = repositoryLocation.getRepositoryName();
            Bundle extras = new Bundle();
            extras.putString("commandExtra", "commandDelete");
            extras.putString("repositoryNameExtra", repositoryNameExtra);
            ArrayList<String> fileNamesList = new ArrayList<String>(aListOfItemsToDeleteForRepo.size());
            for (ItemQueryDto itemToDelete : aListOfItemsToDeleteForRepo) {
                // Plus signs in file names are turned into spaces before the names reach the sync
                // task.
                fileNamesList.add(itemToDelete.getFileName().replace("+", " "));
            }
            extras.putStringArrayList("listOfFIlesToDeleteExtra", fileNamesList);
            // Each group creates a fresh task, overwrites the syncTask field and calls
            // executeIfIdle on it right away.
            syncTask = syncTaskManager.createTask(extras);
            syncTask.executeIfIdle();
            // Paths are added only after the delete call and the sync start for this group have
            // returned.
            removedFiles.addAll(currentRemovedFiles);
        }
        return removedFiles;
    }

    @Override
    public DescriptionContainer<DescriptionItem> queryDescriptions(ListQueryDto aQuery, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        DescriptionContainer<DescriptionItem> container = null;
        if ("ALBUMS".equals(aQuery.getTypeOfItem()) || "ARTISTS".equals(aQuery.getTypeOfItem()) || "GENRES".equals(aQuery.getTypeOfItem())) {
            try {
                // A new SummaryResultsLoader bound to the injected summary controller is created
                // on each call.
                container = summaryController.new SummaryResultsLoader().loadResults(aQuery);
            } catch (ModelException e) {
                summaryController.logger.error("SummaryQueryController", "getSummaryDescriptionItems, sync enabled, exc: %s", e);
            }
            return container;
        } else if ("PLAYLISTS".equals(aQuery.getTypeOfItem())
                || "COLLECTIONS".equals(aQuery.getTypeOfItem())
                || "PICTURE_ALBUMS".equals(aQuery.getTypeOfItem())
                || "GALLERY_ALBUMS".equals(aQuery.getTypeOfItem())
                || "SONG_WITH_SPECIFIC_PLAYLIST".equals(aQuery.getTypeOfItem())
                || "MOVIES_WITH_SPECIFIC_COLLECTION".equals(aQuery.getTypeOfItem())
                || "PICTURES_WITH_SPECIFIC_ALBUM".equals(aQuery.getTypeOfItem())
                || "GALLERY_WITH_SPECIFIC_ALBUM".equals(aQuery.getTypeOfItem())
                || "PICTURE_ITEM_FROM_PLAYLIST".equals(aQuery.getTypeOfItem())
                || "PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals(aQuery.getTypeOfItem())
                || "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(aQuery.getTypeOfItem())
                || "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(aQuery.getTypeOfItem())) {
            // Only this branch uses callback; every other branch ignores it.
            playlistController.queryAsync(aQuery, callback);
            return null;
        } else if ("PICTURE_ITEM".equals(aQuery.getTypeOfItem())) {
            // PICTURE_ITEM follows the same path as the final else branch.
            return pictureController.getFileDescriptions(aQuery);
        } else if ("REPOSITORY".equals(aQuery.getTypeOfItem())) {
            try {
                // The builder receives the query as the only element of an Object array.
                container = repositoryController.new RepositoryDescriptionBuilder().buildRepositoryResult(new Object[]{aQuery});
            } catch (ModelException e) {
                repositoryController.logger.debug("RepositoryQueryController", "getRepositoryDescriptionsItems, sync enabled, %s", e);
            }
            return container;
        } else {
            return pictureController.getFileDescriptions(aQuery);
        }
    }

    @Override
    public DescriptionDto getItemDescription(ItemQueryDto aQuery) throws ModelException {
        FileDetailQueryParameters queryParams = parameterMapper.toFileParameters(aQuery);
        return fileQueryService.getDetailedItem(queryParams, aQuery);
    }

    @Override
    public Boolean setFavorite(long fileId, boolean isFavorite, Long itemId) {
        return dataRepository.isFileAvailable(fileId, isFavorite, itemId);
    }

    @Override
    public Boolean setFavoriteForFile(FileDetailQueryParameters aQueryParams, boolean isFavorite, Long itemId) {
        List<Path> branches = null;
        if (null != aQueryParams) {
            branches = aQueryParams.getListOfBranches();
        }
        if (null != branches && !branches.isEmpty()) {
            Path branch = branches.get(0);
            long size = new File(branch.getPath()).length();
            return dataRepository.isFileAvailable(size, isFavorite, itemId);
        } else {
            logger.error(TAG, "checkRemoteAvailability(): false, empty list of branches");
        }
        return null;
    }

}

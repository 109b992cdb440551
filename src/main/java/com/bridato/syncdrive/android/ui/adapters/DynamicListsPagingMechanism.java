/*
 * Pages a description-item list by building ranged list queries, sending each one to one of three
 * endpoints chosen by the query's item type, and keeping the returned containers within a cache
 * bound. Every live instance registers in a static list, so constructors and container additions
 * can sum the stack sizes of the other instances into overflowCount and hold the combined count
 * near 20 containers. When a new container pushes past the bound, getContainerToRemove picks a
 * victim under the configured algorithm, and in selection mode the other mechanisms are trimmed to
 * one container each. The nested QueryCallback carries each response back: failures are logged,
 * reported and routed to handleError, and successes are posted to the UI thread.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.PageSizeResolver;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractListGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DescriptionItemEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DescriptionListEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.PlaylistEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.SimpleListEndPoint;
import com.bridato.syncdrive.android.model.descriptioncache.RamDescriptionContainerHandler;
import com.bridato.syncdrive.android.model.descriptioncache.listener.DescriptionListener;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.PathListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SearchQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SongGroupsQueryDto;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.ContentOwnerSelection;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.logging.Logger;

import app.toast.ToastMaker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DynamicListsPagingMechanism extends AbstractListPagingMechanism<DescriptionItem> implements CountSource {
    /**
     * Eviction strategies for getContainerToRemove, which switches on the ordinal, so reordering
     * the constants changes behaviour: 0 takes the first stack entry, 1 drops whichever cached end
     * is farther from the new start item, and 2 drops the container with the largest access-time
     * gap among those more than pageDistance pages away.
     */
    public enum CacheMaintenanceAlgorithm {
        DEFAULT,
        REMOVE_FARTHEST,
        REMOVE_OLDEST_BUT_NOT_NEIGHBOURS
    }

    /**
     * Single callback handed to every endpoint load call of this instance; refresh, onCancelled
     * and initialize cancel it.
     */
    private final AbstractListGuiCallback<DescriptionContainer<DescriptionItem>> dataCallback;
    /**
     * Resolved once in the constructor into secondaryEndPoint, which loadQuery uses only for
     * PLAY_NOW_ITEM queries.
     */
    private final javax.inject.Provider<DescriptionItemEndPoint> secondaryEndpointProvider;
    /**
     * Resolved once into dataSource, which is used only for TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES
     * queries.
     */
    private final javax.inject.Provider<SimpleListEndPoint> tertiaryEndpointProvider;
    private final PageSizeResolver pageSizeResolver;
    private final RamDescriptionContainerHandler ramDescriptionContainerHandler;
    /**
     * Combined container limit across all registered mechanisms, fixed at 20; onContainerAdded
     * compares overflowCount plus this instance's stack size against it.
     */
    private final int maxContainers;

    /**
     * Resolved into endPoint, which serves every other item type in loadQuery and is destroyed in
     * initialize.
     */
    private final javax.inject.Provider<PlaylistEndPoint> primaryEndpointProvider;

    /**
     * Total stack size of all registered mechanisms as last computed by freeUnusedContainers; it
     * is static and starts at 0, so the constructor takes the summing branch until a recount sets
     * it to 20 or more.
     */
    private static int sharedPageCount;

    /**
     * Registry of live mechanisms shared by every instance; a mechanism joins in its constructor
     * and leaves in initialize, and both the overflow sum and freeUnusedContainers walk it.
     */
    private static ArrayList<CountSource> pagingMechanisms = new ArrayList<>();

    /**
     * Page-index gap beyond which a cached container counts as far from a new one in the
     * oldest-but-not-neighbours algorithm; it is 3 after construction.
     */
    private int pageDistance;

    /**
     * Assigned only in the constructor, so isReady reports true for every instance.
     */
    private boolean ready;

    /**
     * Number of containers held by the other registered mechanisms, added to this stack size when
     * checking the shared limit.
     */
    private int overflowCount;

    /**
     * Set by QueryCallback.onFailure when a request fails and read through isErrored.
     */
    private boolean errored;

    private CacheMaintenanceAlgorithm cacheAlgorithm = CacheMaintenanceAlgorithm.REMOVE_OLDEST_BUT_NOT_NEIGHBOURS;

    public DynamicListsPagingMechanism(Logger logger, javax.inject.Provider<PlaylistEndPoint> primaryEndpointProvider,
            javax.inject.Provider<DescriptionItemEndPoint> secondaryEndpointProvider,
            javax.inject.Provider<SimpleListEndPoint> tertiaryEndpointProvider, OfflineModeManager offlineModeManager,
            PageSizeResolver pageSizeResolver, DialogFactory dialogFactory, ToastMaker toastMaker,
            LargeFileWarningDialogFactory largeSizeDialogHandler, ActivityLauncher2 activityLauncher,
            ActivityRuntimeState appRuntimeState, RamDescriptionContainerHandler ramDescriptionContainerHandler,
            VaultSyncManager vaultSyncManager, PlaceholderHelper placeholderHelper,
            ContentOwnerSelection contentOwnerSelection, QueryHost host,
            DescriptionListener<DescriptionItem> listener, ListQueryDto listQueryDto, boolean autoRefresh,
            boolean showProgress) {
        super(logger, offlineModeManager, toastMaker, largeSizeDialogHandler, activityLauncher, appRuntimeState,
                dialogFactory, autoRefresh, showProgress, placeholderHelper, contentOwnerSelection);
        this.maxContainers = 20;
        // Only appears in the debug log below.
        Integer maxSize = 10;
        float floatGoldenRatio = 10 * 0.25f;
        // 10 * 0.25f is 2.5f, and Math.round rounds halves up, so pageDistance becomes 3.
        this.pageDistance = Math.round(floatGoldenRatio);
        this.ready = true;
        this.primaryEndpointProvider = primaryEndpointProvider;
        this.secondaryEndpointProvider = secondaryEndpointProvider;
        this.tertiaryEndpointProvider = tertiaryEndpointProvider;
        this.pageSizeResolver = pageSizeResolver;
        this.ramDescriptionContainerHandler = ramDescriptionContainerHandler;

        // Below the shared limit, overflowCount is summed from the other mechanisms' stack sizes;
        // for example, two others holding 5 and 7 containers give 12. At or above the limit,
        // freeUnusedContainers recounts instead and, in selection mode, trims the others.
        if (sharedPageCount < this.maxContainers) {
            overflowCount = 0;
            for (CountSource currentMech : pagingMechanisms) {
                if (currentMech != this) {
                    overflowCount += currentMech.getPrimaryCount();
                }
            }
        } else {
            freeUnusedContainers();
        }

        // Removing before adding keeps at most one entry per instance and places it at the end of
        // the registry.
        pagingMechanisms.remove(this);
        pagingMechanisms.add(this);
        this.listener = listener;
        this.query = listQueryDto;
        attach(host);
        // pageSize comes from the resolver for this query and is a divisor in
        // getContainerToRemove, where a zero value would throw ArithmeticException; the debug line
        // is written only when it is positive.
        if ((this.pageSize = this.pageSizeResolver.resolvePageSize(this.query)) > 0) {
            this.logger.debug("DynamicListsPagingMechanism", "mMaxSize: %d, mTP: %d, mPP: %d", maxSize,
                    this.maxContainers, maxSize);
        }
        this.pageDistance = Math.round(floatGoldenRatio);
        // The three endpoints are fetched once here, and loadQuery chooses among them per request.
        this.endPoint = this.primaryEndpointProvider.get();
        this.secondaryEndPoint = this.secondaryEndpointProvider.get();
        this.dataSource = this.tertiaryEndpointProvider.get();
        // Built after attach(host) and the endpoint lookups; the callback keeps its own references
        // to listener, host, throttle and loadingDialog as they stand now, so later changes to
        // these fields, such as initialize setting host and listener to null, do not reach it.
        this.dataCallback = new QueryCallback<>(this.listener, getActivity(), this.query, this, activityLauncher,
                dialogFactory, offlineModeManager, this.throttle, this.host, this.loadingDialog, this.logger,
                vaultSyncManager);
        if (getActivity() != null) {
            getActivity().getApplicationContext();
        }
    }

    /**
     * Recomputes the page count shared by all paging mechanisms and, in selection mode, frees containers held by
     * the other mechanisms.
     */
    private void freeUnusedContainers() {
        // Without a host or outside selection mode nothing happens, so sharedPageCount and
        // overflowCount keep their previous values.
        if (this.host != null) {
            if (this.host.isSelectionMode()) {
                CountSource next;
                int count = 0;
                int freeContainers = 0;
                Iterator<CountSource> it = pagingMechanisms.iterator();
                // For each other mechanism, getSecondaryCount runs first and evicts all but one of
                // its containers, so the following getPrimaryCount already sees the trimmed size;
                // this instance is counted but not trimmed here.
                while (it.hasNext()) {
                    next = it.next();
                    if (next != this) {
                        freeContainers += next.getSecondaryCount();
                    }
                    count += next.getPrimaryCount();
                }
                sharedPageCount = count;
                // overflowCount is the total minus this stack; a total of 9 with 4 here gives 5.
                this.overflowCount = sharedPageCount - getPrimaryCount();
                // The RAM description cache is wiped only when at least one container was actually
                // evicted from another mechanism.
                if (freeContainers > 0) {
                    this.ramDescriptionContainerHandler.clearAllCache();
                }
                this.logger.debug("DynamicListsPagingMechanism", "free containers, {tP: %d, oP: %d, fC: %d}",
                        sharedPageCount, this.overflowCount, freeContainers);
            }
        }
    }

    /**
     * Picks the cached container to evict for the given new container, according to the cache algorithm.
     */
    private DescriptionContainer<DescriptionItem> getContainerToRemove(
            DescriptionContainer<DescriptionItem> newContainer) {
        // With no new container there is nothing to measure against, so no victim is chosen;
        // getSecondaryCount relies on this to stop when currentContainer is null.
        if (newContainer == null) {
            return null;
        }
        DescriptionContainer<DescriptionItem> toRemove = null;
        // Cases are ordinals of CacheMaintenanceAlgorithm: 2 is REMOVE_OLDEST_BUT_NOT_NEIGHBOURS,
        // 1 is REMOVE_FARTHEST, and anything else falls to DEFAULT.
        switch (this.cacheAlgorithm.ordinal()) {
            case 2:
                long maxDistance;
                // Page index of the new container; with pageSize 50, start item 500 is page 10.
                int startIndexToAdd = newContainer.getStartItem() / this.pageSize;
                long timeStampToAdd = newContainer.getLastAccessTimeStamp();
                long maxInterval = 0;
                for (DescriptionContainer<DescriptionItem> toCompare : this.containers) {
                    // A container within pageDistance pages scores 0, and a farther one scores the
                    // absolute gap between access timestamps. With the new container on page 10
                    // and pageDistance 3, a container on page 2 accessed 4000 ms apart scores
                    // 4000, while one on page 9 scores 0.
                    maxDistance = 0;
                    if (Math.abs(startIndexToAdd - (toCompare.getStartItem() / this.pageSize)) > this.pageDistance) {
                        maxDistance = Math.abs(toCompare.getLastAccessTimeStamp() - timeStampToAdd);
                    }
                    // Because the comparison is >= and maxInterval starts at 0, a zero-scoring
                    // neighbour can still be picked while no positive score has been seen, and
                    // later containers win ties; containers whose start item is 0 or 1 are never
                    // picked.
                    if (maxDistance >= maxInterval && 1 < toCompare.getStartItem()) {
                        toRemove = toCompare;
                        maxInterval = maxDistance;
                    }
                }
                // The two log lines differ only in whether the new container is for the current
                // page.
                if (toRemove != null) {
                    if (startIndexToAdd == this.currentPage) {
                        this.logger.debug("DynamicListsPagingMechanism",
                                "prefect failed, to replace container, toAdd {pNo: %d}, toRemove {pNo: %d}, current {pNo: %d}, interval: %dms",
                                Integer.valueOf(startIndexToAdd), Integer.valueOf(toRemove.getStartItem() / this.pageSize),
                                Integer.valueOf(this.currentPage),
                                Long.valueOf(timeStampToAdd - toRemove.getLastAccessTimeStamp()));
                    } else {
                        this.logger.debug("DynamicListsPagingMechanism",
                                "to replace container, toAdd {pNo: %d}, toRemove {pNo: %d}, current {pNo: %d}, interval: %dms",
                                Integer.valueOf(startIndexToAdd), Integer.valueOf(toRemove.getStartItem() / this.pageSize),
                                Integer.valueOf(this.currentPage),
                                Long.valueOf(timeStampToAdd - toRemove.getLastAccessTimeStamp()));
                    }
                    return toRemove;
                }
                // null here when the list is empty or every container starts at item 0 or 1.
                return toRemove;
            case 1:
                // Treats the first and last entries of containers as the low and high ends, and
                // needs at least one entry, since get(0) on an empty list throws.
                int listSize = this.containers.size() - 1;
                int min = this.containers.get(0).getStartItem();
                int max = this.containers.get(listSize).getStartItem();
                int mid = (min + max) / 2;
                int newStartItem = newContainer.getStartItem();
                // A new start item at or below the midpoint evicts the high end, otherwise the low
                // end: with ends 0 and 400 the midpoint is 200, so start item 150 evicts the entry
                // at 400 and 300 evicts the one at 0.
                boolean removeLast = newStartItem <= mid;
                if (removeLast) {
                    toRemove = this.containers.get(listSize);
                } else {
                    toRemove = this.containers.get(0);
                }
                this.logger.debug("DynamicListsPagingMechanism",
                        "getContainerToRemove: algo=farthest; min=%d, max=%d, mid=%d, newStartItem=%d, removeLast=%b", min,
                        max, mid, newStartItem, removeLast);
                return toRemove;
            default:
                // DEFAULT takes the first element of containerStack, which also requires a
                // non-empty stack.
                return this.containerStack.get(0);
        }
    }

    @Override
    public void initialize() {
        // Despite its name, this tears the instance down: it leaves the shared registry so other
        // mechanisms stop counting its containers, cancels pending work, empties the stack,
        // destroys the endpoint and clears the host, listener and dialog references.
        clearSelection();
        pagingMechanisms.remove(this);
        this.logger.debug("DynamicListsPagingMechanism", "remaining pagingMechanism: %d", pagingMechanisms.size());
        this.dataCallback.cancel();
        this.containerStack.clear();
        if (this.currentContainer != null) {
            this.currentContainer = null;
        }
        ((DescriptionListEndPoint) this.endPoint).onDestroy();
        // The dialog is dismissed before loadingDialog is set to null, so the open one is the one
        // closed.
        this.dialogFactory.dismissDialog(getActivity(), this.loadingDialog);
        this.host = null;
        this.listener = null;
        this.loadingDialog = null;
    }

    @Override
    protected ListQueryDto createQuery(int startItem, int itemCount, String sortByField, String sortingOrder) {
        this.logger.debug("DynamicListsPagingMechanism", "prepareQuery(firstVisibleItem = %d, visibleItemCount = %d)",
                startItem, itemCount);
        ListQueryDto query;
        // Copies the stored query through the matching subclass copy constructor so type-specific
        // settings carry over; a plain ListQueryDto for family share also gets its sorting and
        // filter copied explicitly.
        if (this.query instanceof PathListQueryDto) {
            query = new PathListQueryDto((PathListQueryDto) this.query);
        } else if (this.query instanceof SearchQueryDto) {
            query = new SearchQueryDto((SearchQueryDto) this.query);
        } else if (this.query instanceof SongGroupsQueryDto) {
            query = new SongGroupsQueryDto((SongGroupsQueryDto) this.query);
        } else {
            query = new ListQueryDto(this.query);
            if (this.query.isForFamilyShare()) {
                query.setSorting(this.query.getSorting());
                query.setFilterQuery(this.query.getFilterQuery());
            }
        }
        query.setStartItem(startItem);
        // The end item is clamped to totalCount only when totalCount is non-zero: start 40 with 20
        // items and totalCount 50 gives end 50, while totalCount 0 leaves it at 60.
        int mEndItem = startItem + itemCount;
        int i = this.totalCount;
        if (!(i == 0 || mEndItem <= i)) {
            mEndItem = this.totalCount;
        }
        // The filter, date-range and repository flags are copied from the stored query after the
        // range is set.
        query.setSavedStoriesFilter(this.query.isSavedStoriesFilter());
        query.setVideosFilter(this.query.isVideosFilter());
        query.setEndItem(mEndItem);
        query.setSelectedDateRangeSelection(this.query.getSelectedDateRange());
        query.setDateRange(this.query.getDateRange());
        query.setForPrivateRepo(this.query.isForPrivateRepo());
        query.setForFamilyShare(this.query.isForFamilyShare());
        query.setSmartAlbumIdentifier(this.query.getSmartAlbumIdentifier());
        return query;
    }

    @Override
    protected boolean isSameContent(DescriptionContainer<DescriptionItem> old,
            DescriptionContainer<DescriptionItem> newContainer) {
        // Despite the name, true means the content changed: a missing old list, a size difference
        // or any checksum mismatch returns true, while a null new list returns false so it is not
        // taken as new content.
        if (newContainer.getResultList() == null) {
            return false;
        } else if (old == null || old.getResultList() == null) {
            return true;
        } else {
            List<DescriptionItem> oldItemList = old.getResultList();
            List<DescriptionItem> newItemList = newContainer.getResultList();
            if (oldItemList.size() != newItemList.size()) {
                return true;
            }
            for (int i = 0; i < oldItemList.size(); i++) {
                DescriptionItem oldItem = oldItemList.get(i);
                // An old item with no checksum always counts as changed, and so does a new item
                // whose checksum is null, since equals(null) is false.
                if (oldItem.getChecksum() == null
                        || !oldItem.getChecksum().equals(newItemList.get(i).getChecksum())) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    protected boolean shouldLoadPage(int checkTotalCount) {
        // Pages load while the requested count stays within totalCount: with totalCount 100, 100
        // passes and 101 does not.
        return checkTotalCount <= this.totalCount;
    }

    public boolean isErrored() {
        return this.errored;
    }

    boolean isReady() {
        return this.ready;
    }

    void setErrored(boolean errored) {
        this.errored = errored;
    }

    @Override
    public int getPrimaryCount() {
        // Number of containers this instance holds; other mechanisms sum these into overflowCount
        // and sharedPageCount.
        return this.containerStack.size();
    }

    /**
     * Evicts containers until only one is left or none can be chosen, returning how many were removed.
     */
    @Override
    public int getSecondaryCount() {
        // Eviction is measured against currentContainer, so a null current container stops at once
        // and returns 0; freeUnusedContainers calls this on every other mechanism, so it trims
        // rather than just reads.
        int count = 0;
        while (1 < this.containerStack.size()) {
            DescriptionContainer<DescriptionItem> toRemove = getContainerToRemove(this.currentContainer);
            if (toRemove == null) {
                break;
            }
            removeContainer(toRemove);
            count++;
        }
        return count;
    }

    @Override
    protected void loadQuery(ListQueryDto listQueryDto) {
        this.logger.debug("DynamicListsPagingMechanism", "callDataFillMethod query.getTypeOfItem(): %s",
                listQueryDto.getTypeOfItem());
        // Dispatch is by exact string match on the item type. Several types share one method
        // (RECENT and ALL both use loadPhotos, GALLERY and GALLERY_FAMILY_SHARE both use
        // loadVideos), PLAY_NOW_ITEM goes to secondaryEndPoint, and a null or unmatched type sends
        // no request, so the callback is not invoked for it.
        if ("MOVIE".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadWidgets(listQueryDto, this.dataCallback);
        } else if ("VIDEO_FAVORITES".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadFavorites(listQueryDto, this.dataCallback);
        } else if ("SONG".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadFolders(listQueryDto, this.dataCallback);
        } else if ("SONG_FAVORITES".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadSearchResults(listQueryDto, this.dataCallback);
        } else if ("PICTURE".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadTrash(listQueryDto, this.dataCallback);
        } else if ("PICTURE_FAVORITES".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadAlbums(listQueryDto, this.dataCallback);
        } else if ("GALLERY".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadVideos(listQueryDto, this.dataCallback);
        } else if ("GALLERY_FAVORITES".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadTags(listQueryDto, this.dataCallback);
        } else if ("GALLERY_PRINT_FOLDER".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadSuggestions(listQueryDto, this.dataCallback);
        } else if ("PICTURE_SCREENSHOTS_ALBUM".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadRevisions(listQueryDto, this.dataCallback);
        } else if ("GALLERY_FAMILY_SHARE".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadVideos(listQueryDto, this.dataCallback);
        } else if ("DOCUMENT".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadBackups(listQueryDto, this.dataCallback);
        } else if ("DOCUMENT_FAVORITES".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadExpired(listQueryDto, this.dataCallback);
        } else if ("RECENT".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadPhotos(listQueryDto, this.dataCallback);
        } else if ("ALL".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadPhotos(listQueryDto, this.dataCallback);
        } else if ("ALBUMS".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadShared(listQueryDto, this.dataCallback);
        } else if ("ARTISTS".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadHistory(listQueryDto, this.dataCallback);
        } else if ("GENRES".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadAlbumItems(listQueryDto, this.dataCallback);
        } else if ("PLAYLISTS".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadArtists(listQueryDto, this.dataCallback);
        } else if ("COLLECTIONS".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadAlbumList(listQueryDto, this.dataCallback);
        } else if ("PICTURE_ALBUMS".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadTimeline(listQueryDto, this.dataCallback);
        } else if ("GALLERY_ALBUMS".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadLinks(listQueryDto, this.dataCallback);
        } else if ("SONG_WITH_SPECIFIC_ALBUM".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadContacts(listQueryDto, this.dataCallback);
        } else if ("SONG_WITH_SPECIFIC_ARTIST".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadSubfolders(listQueryDto, this.dataCallback);
        } else if ("SONG_WITH_SPECIFIC_GENRE".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadMusic(listQueryDto, this.dataCallback);
        } else if ("SONG_WITH_SPECIFIC_PLAYLIST".equals(listQueryDto.getTypeOfItem())
                || "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadRecent(listQueryDto, this.dataCallback);
        } else if ("MOVIES_WITH_SPECIFIC_COLLECTION".equals(listQueryDto.getTypeOfItem())
                || "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadUnsorted(listQueryDto, this.dataCallback);
        } else if ("PICTURES_WITH_SPECIFIC_ALBUM".equals(listQueryDto.getTypeOfItem())
                || "PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadSyncItems(listQueryDto, this.dataCallback);
        } else if ("GALLERY_WITH_SPECIFIC_ALBUM".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadUploads(listQueryDto, this.dataCallback);
        } else if ("ALBUM_WITH_SPECIFIC_ARTIST".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadPending(listQueryDto, this.dataCallback);
        } else if ("LAST_UPLOAD".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadShares(listQueryDto, this.dataCallback);
        } else if ("LAST_DOWNLOAD".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadGroups(listQueryDto, this.dataCallback);
        } else if ("REPOSITORY".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadDocuments(listQueryDto, this.dataCallback);
        } else if ("PLAY_NOW_ITEM".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.secondaryEndPoint).loadPlaylists(listQueryDto, this.dataCallback);
        } else if ("PICTURE_SELECTED".equals(listQueryDto.getTypeOfItem())
                || "PICTURE_ALBUMS_SELECTED".equals(listQueryDto.getTypeOfItem())
                || "GALLERY_SELECTED".equals(listQueryDto.getTypeOfItem())
                || "GALLERY_ALBUMS_SELECTED".equals(listQueryDto.getTypeOfItem())
                || "VIDEO_SELECTED".equals(listQueryDto.getTypeOfItem())
                || "VIDEO_PLAYLIST_SELECTED".equals(listQueryDto.getTypeOfItem())
                || "SONG_SELECTED".equals(listQueryDto.getTypeOfItem())
                || "SONG_PLAYLIST_SELECTED".equals(listQueryDto.getTypeOfItem())
                || "DOCUMENT_SELECTED".equals(listQueryDto.getTypeOfItem())) {
            ((DescriptionListEndPoint) this.endPoint).loadOffline(listQueryDto, this.dataCallback);
        } else if ("TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES".equals(listQueryDto.getTypeOfItem())) {
            // Only the saved-stories type uses dataSource, through loadListing.
            this.dataSource.loadListing(listQueryDto, this.dataCallback);
        }
    }

    @Override
    public void refresh() {
        // Only stops the in-flight request and closes the progress dialog; no new query is started
        // here.
        this.dataCallback.cancel();
        this.dialogFactory.dismissDialog(getActivity(), this.loadingDialog);
    }

    @Override
    protected void onCancelled() {
        // Skipped once initialize has cleared listener and host; otherwise the listener gets a
        // failure with a null exception and the host is asked to reload.
        if (this.listener != null && this.host != null) {
            this.listener.onLoadFailed(null, false);
            this.dataCallback.cancel();
            this.dialogFactory.dismissDialog(getActivity(), this.loadingDialog);
            this.host.reload();
        }
    }

    /**
     * Evicts a container once the local or the shared container limit is exceeded.
     */
    @Override
    protected void onContainerAdded(DescriptionContainer<DescriptionItem> newContainer) {
        // A container is evicted when this stack exceeds 10 entries, or when it plus the other
        // mechanisms' containers exceeds maxContainers; for example, 8 here with overflowCount 13
        // gives 21, which is over 20.
        if (this.containerStack.size() <= 10) {
            int currentContainersCount = this.overflowCount + this.containerStack.size();
            if (currentContainersCount <= this.maxContainers) {
                return;
            }
        }
        // At most one container is evicted per addition; freeUnusedContainers then refreshes the
        // shared counts, in selection mode only.
        DescriptionContainer<DescriptionItem> toRemove = getContainerToRemove(newContainer);
        if (toRemove != null) {
            removeContainer(toRemove);
        }
        freeUnusedContainers();
    }

    @Override
    public AbstractListGuiCallback<DescriptionContainer<DescriptionItem>> getCallback() {
        return this.dataCallback;
    }

    @Override
    public boolean hasMoreItems() {
        // Returns true unconditionally, so callers cannot use it to stop paging; range limits come
        // from totalCount in createQuery and shouldLoadPage.
        return true;
    }

    /**
     * Response handler shared by all requests of one mechanism: it stops the throttle on either
     * outcome, reports failures to the listener, host and mechanism, and hands successes to
     * PagingResponseHandler on the UI thread.
     */
    static class QueryCallback<T extends AbstractDescriptionItem>
            extends AbstractListGuiCallback<DescriptionContainer<T>> {
        private final Activity activity;
        final DescriptionListener<T> dataSink;
        final Logger appLogger;
        final VaultSyncManager vaultManager;
        final OfflineModeManager itemProvider;
        final ActivityLauncher2 navigator;
        final DialogFactory dialogFactory;
        final DynamicListsPagingMechanism mechanism;
        private final AbstractListPagingMechanism.Throttle throttle;
        final ListQueryDto listQuery;
        private final WeakReference<DynamicListsPagingMechanism> mechanismRef;
        private final Dialog progressDialog;
        private final QueryHost queryHost;

        public QueryCallback(DescriptionListener<T> listener, Activity activity, ListQueryDto listQueryDto,
                DynamicListsPagingMechanism mechanism, ActivityLauncher2 activityLauncher, DialogFactory dialogFactory,
                OfflineModeManager offlineModeManager, AbstractListPagingMechanism.Throttle throttle,
                QueryHost queryHost, Dialog dialog, Logger logger, VaultSyncManager vaultSyncManager) {
            super(logger);
            this.dataSink = listener;
            this.activity = activity;
            this.listQuery = listQueryDto;
            this.mechanismRef = new WeakReference<>(mechanism);
            this.navigator = activityLauncher;
            this.dialogFactory = dialogFactory;
            this.itemProvider = offlineModeManager;
            this.throttle = throttle;
            this.queryHost = queryHost;
            this.progressDialog = dialog;
            this.appLogger = logger;
            this.vaultManager = vaultSyncManager;
            // The mechanism is read from the weak reference once, here, and kept in the mechanism
            // field, which is what onFailure and cancel use.
            this.mechanism = this.mechanismRef.get();
        }

        @Override
        public void onFailure(Exception exception) {
            this.appLogger.error("DynamicListsPagingMechanism", "onError query type: %s", exception,
                    this.listQuery.getTypeOfItem());
            // The quiet flag and the cancelled state are both read before the listener and host
            // are notified; together they decide at the end whether handleError runs.
            boolean isQuiteQuery = this.listQuery.isQuietQuery();
            this.mechanism.setErrored(true);
            boolean cancelled = isCancelled();
            this.throttle.stop();
            if (this.dataSink != null) {
                this.dataSink.onLoadFailed(exception, false);
            }
            if (this.queryHost != null) {
                this.queryHost.reload();
            }
            // The progress dialog is dismissed only for auto-refreshing mechanisms, the same rule
            // cancel applies.
            AbstractListPagingMechanism gPM = this.mechanism;
            if (gPM.autoRefresh) {
                this.dialogFactory.dismissDialog(gPM.getActivity(), this.progressDialog);
            }
            if (exception != null) {
                String gMsg = exception.getMessage();
                if (!TextUtils.isEmpty(gMsg)) {
                    this.appLogger.debug("DynamicListsPagingMechanism", "onError(), msg: %s", gMsg);
                }
            }
            // A ModelException with code err_cannot_login, or a share-not-found error, ends here
            // after the listener and host have already been notified, so handleError is not called
            // for them.
            if ((exception instanceof ModelException ? "err_cannot_login".equals(((ModelException) exception).getCode())
                    : false) || AbstractListPagingMechanism.isShareNotFound(exception)) {
                return;
            }
            // Otherwise handleError runs only for queries that were not cancelled and are not
            // quiet; quiet failures are only logged.
            if (!cancelled) {
                if (!isQuiteQuery) {
                    this.mechanism.handleError(exception);
                } else {
                    this.appLogger.debug("DynamicListsPagingMechanism", "onError, entered offline mode, silent it");
                }
            }
        }

        @Override
        public void cancel() {
            this.appLogger.debug("DynamicListsPagingMechanism",
                    " cancel.called might be max tasks are running at a time. query type: %s",
                    this.listQuery.getTypeOfItem());
            // The base cancellation runs before the dialog is dismissed.
            super.cancel();
            AbstractListPagingMechanism gPM = this.mechanism;
            if (gPM.autoRefresh) {
                this.dialogFactory.dismissDialog(gPM.getActivity(), this.progressDialog);
            }
        }

        @Override
        public void onSuccess(DescriptionContainer<T> descriptionContainer) {
            DescriptionContainer<T> container = descriptionContainer;
            this.throttle.stop();
            this.appLogger.debug("DynamicListsPagingMechanism", "onSuccess consumeOnSuccessCallback query type: %s",
                    this.listQuery.getTypeOfItem());
            // The container is handed to PagingResponseHandler on the UI thread; with no activity
            // the response is not delivered, although the throttle has already been stopped.
            if (this.activity != null) {
                this.activity.runOnUiThread(new PagingResponseHandler(this, container));
            }
        }
    }
}

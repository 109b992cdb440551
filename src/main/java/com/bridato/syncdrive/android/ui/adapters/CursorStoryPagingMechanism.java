/*
 * Pages story listings from a cursor-style API into DescriptionContainer pages. createQuery turns
 * a requested item range into a query whose cursor is the content token and modified date of the
 * neighbouring cached item. loadQuery sends that query to the endpoint chosen for the query type,
 * and the response callback posts each result to the UI thread through ContainerResultRunnable,
 * which calls addContainerAndLink. Each container's next link is kept in pageLinks for
 * placeholders, and onContainerAdded evicts containers far from the newest one. reload drops the
 * pages from position 1 on and restarts at the first page.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.PageSizeResolver;
import com.bridato.syncdrive.android.model.datalayer.api.LoadingType;
import com.bridato.syncdrive.android.model.datalayer.api.stories.StoryDefinitionParameters;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractListGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.CursorEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.CursorListEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.SimpleListEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.StoryEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.StoryItemEndPointImpl;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractCursorDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.StoryQueryDto;
import com.bridato.syncdrive.android.model.descriptioncache.listener.DescriptionListener;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.ContentOwnerSelection;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.util.ObjectArray;

import app.toast.ToastMaker;

import java.io.Serializable;
import java.util.Date;

import javax.inject.Provider;

/**
 * This class will help paging through a cursor API service have containers
 * stacked and merged to have an endless list
 */
public class CursorStoryPagingMechanism<T extends AbstractCursorDescriptionItem> extends
        AbstractListPagingMechanism<T> {

	private static final String TAG = "CursorListPagingMechanism";

	/**
	 * Largest containerStack size tolerated before onContainerAdded evicts a container.
	 */
	protected int pageSize2 = 10;

    // flag to decide whether to use cache first or not
    private volatile boolean needsInitialLoad = true;

    /**
     * Maps a page key, startItem / pageSize, to that container's next link. With a page size of
     * 20, the container starting at item 21 is stored under key 1. The map is read by
     * getPlaceholderArgs and pruned by reload.
     */
    private SparseArray<Serializable> pageLinks = new SparseArray<>();

    /**
     * Wires the collaborators, resolves pageSize, picks the endpoint and builds the response
     * callback. The query's type must be one of the three handled strings, or construction throws.
     */
    protected CursorStoryPagingMechanism(Logger logger,
                                         Provider<StoryEndPointImpl> galleryProvider,
                                         Provider<StoryItemEndPointImpl> scenesProvider, Provider<SimpleListEndPoint> savedStoriesProvider,
                                         ToastMaker toastMaker,
                                         LargeFileWarningDialogFactory largeFileWarningDialogFactory,
                                         ActivityLauncher2 activityLauncher2,
                                         ActivityRuntimeState activityRuntimeState,
                                         OfflineModeManager offlineModeManager, DialogFactory loadingDialogFactory,
                                         QueryHost queryHost,
                                         DescriptionListener<T> descListener,
                                         ListQueryDto query, boolean showFirstMsg,
                                         PageSizeResolver pageSizeResolver,
                                         QueryLogicHelper queryLogicHelper,
                                         boolean selectionMode,
                                         PlaceholderHelper placeholderHelper,
                                         ContentOwnerSelection contentOwnerSelection) {
        super(logger, offlineModeManager, toastMaker,
                largeFileWarningDialogFactory,
                activityLauncher2, activityRuntimeState,
                loadingDialogFactory,showFirstMsg,selectionMode, placeholderHelper, contentOwnerSelection);

        // initialize nulls listener and host later, so both callbacks and ContainerResultRunnable
        // check them before use.
        listener = descListener;
        this.query = query;
        this.pageSizeResolver = pageSizeResolver;

        galleryEndpointProvider = galleryProvider;
        scenesEndpointProvider = scenesProvider;
        savedStoriesEndpointProvider = savedStoriesProvider;
        attach(queryHost);

        // Must be nonzero, because reload, addContainerAndLink and getPlaceholderArgs divide by it.
        pageSize = pageSizeResolver.resolvePageSize(query);

        // The endpoint is fixed here by query type, and loadQuery casts it back using the same
        // string tests, so both chains must list the same types.
        if (query.getTypeOfItem().equals("GALLERY_STORIES")) {
            endPoint = (CursorEndPoint) galleryEndpointProvider.get();
        } else if (query.getTypeOfItem().equals("TYPE_STORY_WITH_SPECIFIC_SCENES")) {
            endPoint = (CursorListEndPoint) scenesEndpointProvider.get();
        }else if (query.getTypeOfItem().equals("TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES")) {
            endPoint  = savedStoriesEndpointProvider.get();
        } else {
            throw new RuntimeException("type not supported: " + query.getTypeOfItem());
        }


        // showProgress decides whether the callbacks dismiss the loading dialog.
        showProgress = showFirstMsg;

        responseCallback = new AbstractListGuiCallback(logger) {


            @Override
            public void onFailure(Exception exception) {

                logger.debug(TAG, "onError(%s)", exception);
                // The quiet and cancelled states are captured before any listener or host call
                // runs, and the final decision on surfacing the error uses these captured values.
                final boolean quietQuery = query.isQuietQuery();
                final boolean cancelled = isCancelled();
                throttle.stop();

                // The listener and host are told before the early returns below, so even a login
                // or missing-share failure updates the list state.
                if (listener != null) {
                    listener.onLoadFailed(exception, false);
                }
                if (host != null) {
                    host.reload();
                }
                // Hide dialog on error.
                if (showProgress) {
                    dialogFactory.dismissDialog(getActivity(),
                            loadingDialog);
                }

                if (exception != null) {
                    String msg = exception.getMessage();
                    if (!TextUtils.isEmpty(msg)) {
                        logger.debug(TAG, "onError(), msg: %s", msg);
                    }
                }
                // For err_cannot_login and a missing share, nothing is done beyond the
                // notifications above; handleError is skipped.
                boolean isCannotLogin = (exception instanceof ModelException && "err_cannot_login"
                        .equals(((ModelException) exception).getCode()));
                if (isCannotLogin) {
                    return;
                }

                if (isShareNotFound(exception)) {
                    return;
                }

                // An error reaches handleError only when the request was not cancelled and the
                // query is not quiet; a quiet query is only logged.
                if (!cancelled) {
                    if (!quietQuery) {
                        handleError(exception);
                    } else {
                        logger.debug(TAG, "onError, entered offline mode, silent it");
                    }
                }

            }


            @Override
            public void onSuccess(Object o) {
                // This is an unchecked cast. A null result passes through to the runnable, which
                // treats it as a failure.
                DescriptionContainer<T> container = (DescriptionContainer<T>) o;
                throttle.stop();
                logger.debug(TAG, "onSuccess consumeOnSuccessCallback");

                final Activity ac = getActivity();

                // Without an activity, the result is dropped and the listener hears nothing of
                // this response.
                if (ac != null) {
                    ac.runOnUiThread(new ContainerResultRunnable(CursorStoryPagingMechanism.this, container));
                }
            }


        };

        if (getActivity() != null) {
            getActivity().getApplicationContext();
        }
    }

    /**
     * Detaches from the UI. It cancels the pending callback, clears the selection and
     * containerStack, and nulls host, listener and loadingDialog, so any ContainerResultRunnable
     * still queued skips its work.
     */
    @Override
    public void initialize() {
        clearSelection();
        responseCallback.cancel();
        containerStack.clear();
        if (currentContainer != null) {
            currentContainer = null;
        }
        // The dialog is dismissed before loadingDialog is nulled, so the reference is still there
        // to dismiss.
        dialogFactory.dismissDialog(getActivity(),
                loadingDialog);
        host = null;
        listener = null;
        loadingDialog = null;
    }

    /**
     * Builds the request for a range starting at firstVisibleItem with visibleItems items. For
     * gallery stories, the cursor comes from a cached neighbour. A null return means there is no
     * adjacent anchor or the type gets no query.
     */
    @Override
    protected ListQueryDto createQuery(int firstVisibleItem, int visibleItems,
                                       String sortKey, String sortOrder) {
        logger.debug(TAG, "prepareQuery(firstVisibleItem = %d, visibleItemCount = %d)",
                firstVisibleItem, visibleItems);

        ListQueryDto queryDto = null;
        if (query.getTypeOfItem().equals("GALLERY_STORIES")) {
            StoryQueryDto storyQueryDto = new StoryQueryDto(query);
            storyQueryDto.setStartItem(firstVisibleItem);
            // For example, firstVisibleItem 21 and visibleItems 20 give endItem 41, which is also
            // set on the query below.
            final int endItem = firstVisibleItem + visibleItems;

            final StoryDefinitionParameters storyDefinitionParameters = new StoryDefinitionParameters();
            // selectionMode doubles as the direction flag: true pages toward the top, anchoring on
            // the container after the range, and false pages downward from the last container.
            storyDefinitionParameters.setMovingTowardsTop(selectionMode);
            storyDefinitionParameters.setCount(visibleItems);

            // will keep the last cached item's data to navigate to items
            Date lastModifiedDate = new Date();
            String contentToken = null;

            if (selectionMode) {
                if (containers.isEmpty() || needsInitialLoad) {
                    // With nothing cached or an initial load pending, the upward cursor starts
                    // from date 0, while the downward branch starts from the current time.
                    lastModifiedDate.setTime(0);
                } else {
                    DescriptionContainer<T> dc;
                    // containers.get(1) is used unless it directly follows the first page. With
                    // pageSize 20 and starts [1, 21], 21 equals pageSize + 1, so the first
                    // container is used; with [1, 101], the container at 101 is the anchor.
                    if (1 < containers.size()
                            && containers.get(1).getStartItem() != pageSize + 1) {
                        dc = containers.get(1);
                    } else {
                        dc = containers.get(0);
                    }

                    // The anchor counts only when the range ends exactly at dc's start and dc has
                    // real items; its first item supplies the date and token.
                    if (endItem == dc.getStartItem() && dc.getRealItemsCount() > 0) {
                        logger.debug(TAG, "getSince, mMovingTowardsTop: %b, dc: %s, ",
                                selectionMode, dc);
                        T di = dc.getResultList().get(0);
                        Date date = di.getLastModifiedDate();
                        if (date != null) {
                            lastModifiedDate.setTime(date.getTime());
                        }
                        else {
                            logger.error(TAG, "last modified date is null!");
                        }
                        contentToken = di.getContentToken();
                    } else {
                        logger.warn(TAG,
                                "noise, getSince, firstVisibleItem: %d, endItem: %d, mMovingTowardsTop: %b, dc: %s",
                                firstVisibleItem, endItem, selectionMode, dc);
                        // BAD_TOKEN is a sentinel tested below that makes createQuery return null
                        // instead of requesting from a position not adjacent to cached data.
                        contentToken = "BAD_TOKEN";
                    }
                }
            } else {
                if (containers.isEmpty() || needsInitialLoad ) {
                    // empty, start from the most recent
                    lastModifiedDate.setTime(System.currentTimeMillis());
                } else {
                    // Moving down, the anchor is the last real item of the last container, valid
                    // only if that container ends at firstVisibleItem.
                    DescriptionContainer<T> dc = containers
                            .get(containers.size() - 1);

                    if (dc.getEndItem() == firstVisibleItem) {
                        logger.debug(TAG, "getSince, mMovingTowardsTop: %b, dc: %s, ",
                                selectionMode, dc);
                        int realItems = dc.getRealItemsCount();
                        if (realItems > 0) {
                            final T di = dc.getResultList().get(
                                    realItems - 1);
                            if (di.getLastModifiedDate() != null) {
                                lastModifiedDate.setTime(di
                                        .getLastModifiedDate().getTime());
                            }
                            else {
                                logger.error(TAG, "last modified date is null!");
                            }
                            logger.debug(TAG, "uid: %s", di.getContentToken());
                            contentToken = di.getContentToken();
                        } else {
                            // With no real items, the token stays null and the date stays at the
                            // moment this query was built.
                            logger.debug(TAG, "container is empty!");
                        }
                    } else {
                        logger.warn(TAG,
                                "noise, getSince, firstVisibleItem: %d, endItem: %d, mMovingTowardsTop: %b, dc: %s",
                                firstVisibleItem, endItem, selectionMode, dc);
                        contentToken = "BAD_TOKEN";
                    }
                }
            }

            if ("BAD_TOKEN".equals(contentToken)) {
                return null;
            }

            // A null token, as on a fresh start, is sent as is.
            storyDefinitionParameters.setPrevUid(contentToken);
            storyDefinitionParameters.setFilterUid(query.getFilterUid());

            LoadingType loadingType = null;

            // the 1st item request marks all cached items dirty
            if (1 == firstVisibleItem && needsInitialLoad) {
                // needsInitialLoad starts true and is set again only by reload, so MARK_ALL_DIRTY
                // is requested once after construction and once after each reload. The anchor
                // branches above test the same flag.
                needsInitialLoad = false;
                loadingType = LoadingType.MARK_ALL_DIRTY;
            } else {
                // Later pages read only the cache when moving up, and reload the current page if
                // required when moving down.
                if (selectionMode) {
                    loadingType = LoadingType.CACHE_ONLY;
                } else {
                    loadingType = LoadingType.RELOAD_CURRENT_PAGE_IF_REQUIRED;
                }
            }
            storyDefinitionParameters.setLoadingType(loadingType);
            storyQueryDto.setStoryDefinitionParameters(storyDefinitionParameters);
            storyQueryDto.setEndItem(endItem);
            queryDto = storyQueryDto;

        } else if (query.getTypeOfItem().equals("TYPE_STORY_WITH_SPECIFIC_SCENES")) {

            // Scene queries restart at item 1 on every call and reuse the mechanism's own query
            // object, so the requested range is not carried into the request.
            query.setStartItem(1);
            queryDto = query;
        }else {
            // The saved-stories type and any other type get no query here.
            queryDto = null;
            logger.debug(TAG, "unsupported type: %s", query.getTypeOfItem());
        }
        return queryDto;
    }

    /**
     * Marks the next first-page load as initial, drops cached pages from position 1 on, leaves
     * selection mode and requests the first page again.
     */
    @Override
    public void reload() {
        // remove the containers from the first page on
        needsInitialLoad = true;
        currentContainer = null;
        boolean removing = false;
        // Removes every container from the one holding position 1 onward, together with their page
        // links, keyed the same way as in addContainerAndLink.
        synchronized (this) {
            for (int i = 0; i < containers.size(); i++) {
                if (!removing) {
                    removing = containsPosition(1, containers.get(i));
                }
                if (removing) {
                    DescriptionContainer<T> container = containers.get(i);
                    // Stepping i back after each removal relies on removeContainer shrinking
                    // containers, so the next container, now shifted into slot i, is still
                    // visited.
                    removeContainer(container);

                    // update the links index
                    i--;
                    int page = container.getStartItem() / pageSize;
                    pageLinks.remove(page);
                }
            }
        }
        // Leaving selection mode makes shouldLoadPage accept any position and makes createQuery
        // use the downward cursor.
        selectionMode = false;
        // With any pageSize above 1 this is 0, so loading restarts at item 1; for example, 1 / 20
        // = 0 gives 0 * 20 + 1 = 1.
        int page = 1 / pageSize;
        loadFromItem(page * pageSize + 1);
    }

    @Override
    public boolean hasMoreItems() {
        return false;
    }

    /**
     * Outside selection mode, every position may load. In selection mode, only positions up to
     * totalCount may; for example, position 120 with totalCount 100 is refused.
     */
    @Override
    protected boolean shouldLoadPage(int position) {
        return position <= totalCount || !selectionMode;
    }

    /**
     * Adds a non-empty page, records its next link and reconciles totalCount. An empty page either
     * clears everything (first page) or just marks the end.
     */
    protected boolean addContainerAndLink(DescriptionContainer<T> container) {
        boolean result = false;

        if (container.getTotalCount() > 0) {
            addContainer(container);

            int page = container.getStartItem() / pageSize;
            // keep only the most recent link
            pageLinks.put(page, container.getNextLink());

            // if items modified, invalidate the older containers

            int oldCount = -1;
            // oldCount is read after addContainer ran, so it comes from whichever container now
            // sits last in containers.
            if (!containers.isEmpty()) {
                oldCount = containers.get(containers.size() - 1)
                        .getTotalCount();
            }
            if (oldCount > 0) {

                // A smaller total together with a short page means the listing shrank. For
                // example, an old total of 100 and a new page of 15 of 20 items with total 95
                // drops every container starting after this one and sets totalCount to 95.
                if (container.getTotalCount() < oldCount
                        && (container.getResultList() != null)
                        && (container.getResultList().size() < pageSize)) {
                    logger.debug(TAG, "items modified, invalidate older ones");

                    // delete the containers after this container
                    for (int i = 0; i < containers.size(); i++) {
                        DescriptionContainer<T> dc = containers.get(i);
                        if (dc.getStartItem() > container.getStartItem()) {
                            // i is stepped back so the element shifted into slot i is still
                            // checked.
                            containers.remove(i);
                            i--;
                        }
                    }
                    setTotalCount(container.getTotalCount());
                } else {
                    // Otherwise, totalCount follows the last container's total.
                    setTotalCount(containers.get(containers.size() - 1)
                            .getTotalCount());
                }
            }

            if (container.getResultList() != null) {
                container.getResultList().size();
            }

            logger.debug(TAG, "containers: %s", new ObjectArray<DescriptionContainer<T>>(
                    containers));
        } else {
            // An empty first page means the listing itself is empty, so all containers are cleared
            // and totalCount is set to 0. An empty later page only marks the end, and the cache is
            // kept.
            if (1 >= container.getStartItem()) {
                logger.debug(TAG, "empty share content.");
                setTotalCount(0);
                containers.clear();
            } else {
                logger.debug(TAG, "reach the end, start: %d, containers: %s", container.getStartItem(),
                        new ObjectArray<DescriptionContainer<T>>(containers));
            }
        }

        return result;
    }

    @Override
    protected void onCancelled() {

    }

    /**
     * Dispatches on this.query's type, the same test that chose endPoint, so each cast matches the
     * instance created in the constructor.
     */
    @Override
    protected void loadQuery(ListQueryDto queryDto) {
        logger.debug(TAG, "callDataFillMethod query.getTypeOfItem(): %s", queryDto.getTypeOfItem());
        if (query.getTypeOfItem().equals("GALLERY_STORIES")) {
            ((CursorEndPoint) endPoint).loadCursorListing(queryDto, responseCallback);
        } else if (query.getTypeOfItem().equals("TYPE_STORY_WITH_SPECIFIC_SCENES")) {
            ((CursorListEndPoint) endPoint).loadCursorItems(queryDto,
                    responseCallback);
        } else if (query.getTypeOfItem().equals("TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES")) {
            ((SimpleListEndPoint) endPoint).loadListing(queryDto, responseCallback);
        }
    }

    /**
     * Only cancels the pending response and dismisses the dialog. Cached containers, page links
     * and needsInitialLoad stay as they are.
     */
    @Override
    public void refresh() {
        responseCallback.cancel();
        dialogFactory.dismissDialog(getActivity(),
                loadingDialog);
    }

    /**
     * Evicts one container when at least two exist and containerStack has grown past pageSize2.
     * The first container is never chosen; the victim is whichever end, the second container or
     * the last, lies farther from the added page.
     */
    @Override
    protected void onContainerAdded(DescriptionContainer<T> addedContainer) {

        // delete a container if needed
        if (2 <= containers.size() && containerStack.size() > pageSize2) {
            DescriptionContainer<T> containerToRemove = null;
            int lastContainer = containers.size() - 1;

            // Both checks only log, and eviction proceeds either way.
            if (1 != containers.get(0).getStartItem()) {
                logger.warn(TAG, "error, the first page is gone");
            }

            if (containers.get(1).getStartItem() != pageSize + 1) {
                logger.debug(TAG, "gap detected");
            }

            // find the median of the cache
            int medianIndex = (containers.get(1).getStartItem() + containers
                    .get(lastContainer).getStartItem()) / 2;
            // With pageSize 20 and starts 1, 21, ..., 201, the median is (21 + 201) / 2 = 111.
            // Adding the page at 61 evicts the one at 201, and adding the page at 181 evicts the
            // one at 21.
            if (addedContainer.getStartItem() <= medianIndex) {
                containerToRemove = containers.get(lastContainer);
            } else {
                containerToRemove = containers.get(1);
            }

            logger.debug(TAG, "containerToRemove: %s", containerToRemove);

            if (containerToRemove != null) {
                removeContainer(containerToRemove);
            }
        }
    }

    /**
     * Returns the single callback built in the constructor, the same instance that refresh and
     * initialize cancel.
     */
    @Override
    public AbstractListGuiCallback<DescriptionContainer<T>> getCallback() {
        return responseCallback;
    }

    // ========================================================
    // dependency injections
    // ========================================================
    private final Provider<StoryEndPointImpl> galleryEndpointProvider;
    private final Provider<StoryItemEndPointImpl> scenesEndpointProvider;

    private final Provider<SimpleListEndPoint> savedStoriesEndpointProvider;
    private final AbstractListGuiCallback<DescriptionContainer<T>> responseCallback;
    private final PageSizeResolver pageSizeResolver;
    /**
     * Copy of showFirstMsg, package-visible so ContainerResultRunnable can decide whether to
     * dismiss the loading dialog.
     */
    final boolean showProgress;

    /**
     * Returns the next link stored for the page before the one holding position, plus the prev
     * link of the loaded container there, or null when both are empty.
     */
    @Override
    public String[] getPlaceholderArgs(int position) {
        int firstVisiblePosition = position;

        // first item of the page holding the position
        int page = firstVisiblePosition / pageSize * pageSize + 1;

        // With pageSize 20 and position 45, page is 41 and the key is 41 / 20 - 1 = 1. That is the
        // key under which addContainerAndLink stored the next link of the container starting at
        // 21.
        String nextLink = (String) pageLinks.get(page / pageSize - 1);

        DescriptionContainer<T> descriptionContainer = findLoadedContainer(position);

        // When no loaded container covers position, prevLink is null and only nextLink can make
        // the result non-null.
        String prevLink = descriptionContainer != null ? (String) descriptionContainer
                .getPrevLink() : null;
        if (TextUtils.isEmpty(nextLink) && TextUtils.isEmpty(prevLink)) {
            return null;
        }
        return new String[]{nextLink, prevLink};
    }

    @Override
    protected boolean isSameContent(DescriptionContainer<T> dc1,
                                    DescriptionContainer<T> dc2) {
        // won't do its own checking here
        return true;
    }
}

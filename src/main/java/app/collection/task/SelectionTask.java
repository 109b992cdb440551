/*
 * Loads the items behind a selection page by page and hands each finished page to
 * SelectionHandler, then tells the listener when the last page has been handled. start() registers
 * with the shared SelectionState, which disposes of the previous task's paging and issues a new
 * id; onContainerLoaded drops pages once that id is stale. Each accepted page goes to a
 * SelectionDataTask, whose onPostExecute asks for the next page or, if none remains, reports that
 * the content is ready. A failed load is reported to the listener as well.
 */
package app.collection.task;

import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto;
import com.bridato.syncdrive.android.model.descriptioncache.listener.DescriptionListener;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.SelectionHandler;
import com.bridato.syncdrive.android.ui.adapters.DynamicListsPagingMechanism;
import com.bridato.syncdrive.android.ui.adapters.DynamicListsPagingMechanismFactory;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.minonia.android.logging.Logger;
import com.minonia.android.share.options.ShareOptionsHelper;

import app.platform.tools.android.compat.LooperUtils;

import java.util.List;

/**
 * {@code SelectionTask} handles retrieval of collection items from a {@code QueryHost} data
 * source and passes them to the {@code SelectionHandler} when data is returned.
 */
public class SelectionTask implements DescriptionListener<DescriptionItem> {

    private final Logger log;
    /**
     * Passed only to the SelectionDataTask instances this task creates.
     */
    private final LooperUtils compat;
    private final SelectionHandler selectionHandler;
    private final DynamicListsPagingMechanismFactory pagingFactory;
    private final SelectionState stateTracker;
    private final SelectionListener listener;

    /**
     * Protected so SelectionState can dispose of it directly when a newer task replaces this one;
     * null once released.
     */
    protected DynamicListsPagingMechanism pagingMechanism;
    protected QueryHost contextSource;
    protected ListQueryDto queryDto;

    private volatile int taskId = -1;

    /**
     * Constructor for SelectionTasks that are provided with {@code ListQueryDto}.
     *  @param log                 the log
     * @param selectionHandler    the {@code SelectionHandler}
     * @param pagingFactory       the {@code DynamicListsPagingMechanismFactory}
     * @param stateTracker        the state tracker
     * @param contextSource       the source from which the task originates
     * @param selectedItems       the list of description items to populate the selector
     * @param applySort           whether or not sorting should be applied
     * @param listener            the receiver of the load callbacks
     */
    public SelectionTask(Logger log, LooperUtils compat, SelectionHandler selectionHandler,
                            DynamicListsPagingMechanismFactory pagingFactory,
                            QueryLogicHelper queryHelper, QueryHost contextSource,
                            List<DescriptionItem> selectedItems, SelectionState stateTracker,
                            SelectionListener listener, boolean applySort,
                            ListQueryDto queryDto) {
        this.log = log;
        this.compat = compat;
        this.selectionHandler = selectionHandler;
        this.pagingFactory = pagingFactory;
        this.contextSource = contextSource;
        this.stateTracker = stateTracker;
        this.listener = listener;
        // Works on a new ListQueryDto built from the argument. With applySort the next line
        // replaces it by a query built from selectedItems, and the argument is then not used.
        this.queryDto = new ListQueryDto(queryDto);
        if (applySort) {
            this.queryDto = queryHelper.buildQueryDto(selectedItems);
            SortInfoDto sort = new SortInfoDto();
            // Each branch sorts on three ascending keys (the group's field, then title, then name)
            // and turns the group type into its song-filter type, so the query returns songs.
            sort.setSortType("asc,asc,asc");
            if ("ALBUMS".equals(this.queryDto.getTypeOfItem())) {
                sort.setField("album,title,name");
                this.queryDto.setTypeOfItem("SONG_WITH_SPECIFIC_ALBUM");
            } else if ("ARTISTS".equals(this.queryDto.getTypeOfItem())) {
                sort.setField("artist,title,name");
                this.queryDto.setTypeOfItem("SONG_WITH_SPECIFIC_ARTIST");
            } else if ("GENRES".equals(this.queryDto.getTypeOfItem())) {
                sort.setField("genre,title,name");
                this.queryDto.setTypeOfItem("SONG_WITH_SPECIFIC_GENRE");
            }
            this.queryDto.setSorting(sort);
        }

    }

    /**
     * Utility method to determine if the list of items holds only non-playlist song groups.
     * @param items                     the list of items
     * @return                          true if every item is a song group that is not a
     *                                  playlist, false otherwise
     */
    public static boolean isNonPlaylistSelection(List<DescriptionItem> items) {
        // Returns true for an empty list. An album group followed by a playlist group gives false
        // at the second item, and any item that is not a song group also gives false.
        for (DescriptionItem item : items) {
            if (item instanceof SongGroupsDescriptionItem) {
                if ("PLAYLISTS".equals(((SongGroupsDescriptionItem)item)
                        .getTypeOfItem())) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }


    /**
     * Dispose of resources used by this task
     */
    public void release() {
        if (pagingMechanism != null) {
            pagingMechanism.refresh();
            pagingMechanism.initialize();
            pagingMechanism = null;
        }
    }

    /**
     * Start the retrieval and selection process.
     */
    public void start() {
        // Registering first gives this task the newest id before any callback of its load can
        // arrive, and disposes of the previous task's paging.
        stateTracker.assignTaskId(this);
        pagingMechanism = pagingFactory.createPagingMechanism(contextSource, this, queryDto,
                true, true);
        // A start item of 0 becomes 1.
        pagingMechanism.loadFromItem(queryDto.getStartItem() == 0 ? 1 : queryDto.getStartItem());
    }

    public int getTaskId() {
        return taskId;
    }

    @Override
    public void onContainerLoaded(boolean isAdded, int requestId,
                                  DescriptionContainer<DescriptionItem> descriptionContainer,
                                  boolean contentReady) {
        log.debug("AddCollectionToSelectionTask", "dataSetChanged(%b, %d, %s, %b)", isAdded,
                requestId, String.valueOf(descriptionContainer), contentReady);

        // Pages of a replaced task are ignored.
        if (!stateTracker.isActive(this)) {
            log.debug("AddCollectionToSelectionTask", "Outdated task; Ignoring dataSetChanged");
            return;
        }

        // Only final, non-RAM-cache containers with results are handled, and only while the host
        // still has an activity.
        if (descriptionContainer != null && descriptionContainer.getResultList() != null
                && descriptionContainer.isFinalContainer() && !descriptionContainer.isFromRamCache()) {
            if (contextSource.getActivity() == null) {
                return;
            }
            // Adding the items and the next-page decision both happen in this task, so the next
            // page is requested only after this page reached the handler.
            new SelectionDataTask(descriptionContainer, log, compat).execute();
        }
    }

    @Override
    public void onDataCleared() {
    }

    @Override
    public void onLoadFailed(Exception e, boolean isPreview) {
        // Unlike PlayNowTask, a failure is passed on to the listener together with the host.
        log.debug("AddCollectionToSelectionTask", "dataSetNotProvided(%s)", e);
        if (listener != null) {
            ((ShareOptionsHelper) listener).onLoadFailed(contextSource, e);
        }
    }

    @Override
    public String[] getItemKeys(int position) {
        return null;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Marks the receiver of the selection callbacks.
     */
    public interface SelectionListener {
    }

    /**
     * Inner, non-static class: it uses the enclosing task's selectionHandler, pagingMechanism,
     * listener and contextSource.
     */
    private class SelectionDataTask extends AsyncTask<Void, Void, Void> {

        private final DescriptionContainer<DescriptionItem> container;


        public SelectionDataTask(DescriptionContainer<DescriptionItem> container,
                                 Logger log, LooperUtils compat) {
            super(log, compat);
            this.container = container;
        }

        @Override
        protected Void doInBackground(Void... ignored) {
            if (container != null) {
                // container is never null here, since onContainerLoaded only creates this task for
                // a non-null container.
                selectionHandler.addItems(container.getResultList());
            }
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            // Start 26, end 50, total 50 is the last page and triggers onContentReady. A page with
            // equal start and end also ends the paging there.
            if (container.getEndItem() < container.getTotalCount()
                    && container.getStartItem() != container.getEndItem()) {
                if (pagingMechanism != null) {
                    pagingMechanism.loadFromItem(container.getEndItem());
                }
            } else if (listener != null) {
                ((ShareOptionsHelper) listener).onContentReady(contextSource);
            }
        }
    }
}

/*
 * Loads a collection's songs page by page into the play-now queue and asks MusicService to play at
 * most once per task. start() registers with the shared PlayNowTaskState, which releases any
 * earlier task and issues a new id, then requests the first page. Each page reaches
 * onContainerLoaded, which drops it once the id is stale. Otherwise it queues the page, requests
 * the next one, may start playback and show the confirmation once, then switches the task from
 * replace mode to append mode.
 */
package app.collection.task;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto;
import com.bridato.syncdrive.android.model.descriptioncache.listener.DescriptionListener;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PlayNowDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.bridato.syncdrive.android.ui.adapters.DynamicListsPagingMechanism;
import com.bridato.syncdrive.android.ui.adapters.DynamicListsPagingMechanismFactory;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.musicplayer.MusicService;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import app.toast.ToastMaker;
import javax.inject.Provider;

/**
 * {@code PlayNowTask} handles retrieval of collection items from a {@code QueryHost} data
 * source and adds them to the Music Service to initiate playback when data is returned.
 */
public class PlayNowTask implements DescriptionListener<DescriptionItem> {

    private final Logger log;
    private final Provider<PlayNowHandler> playNowHandlerProvider;
    private final DynamicListsPagingMechanismFactory pagingFactory;
    private final ToastMaker toaster;
    /**
     * Shared tracker: start() registers here and each page callback asks it whether this task is
     * still current.
     */
    private final PlayNowTaskState stateTracker;
    /**
     * Created in start() and nulled by release(); page callbacks skip the next-page request while
     * it is null.
     */
    protected DynamicListsPagingMechanism pagingMechanism;

    /**
     * Set after the first processed page so the toast branch runs at most once.
     */
    protected boolean confirmationShown;
    /**
     * Ensures startService is called at most once per task.
     */
    protected boolean playStarted;
    /**
     * False means replace mode: clear the queue and start playback. True means append and show a
     * toast. It is set to true after the first processed page.
     */
    protected boolean showToast;

    /**
     * -1 means play from the queue's start; otherwise it selects the item to play.
     */
    protected int position = -1;
    protected QueryHost contextSource;
    protected ListQueryDto queryDto;
    /**
     * -1 until PlayNowTaskState assigns an id; the tracker's ids start at 1, so an unstarted task
     * is never active.
     */
    private volatile int taskId = -1;


    /**
     * Constructor for PlayNowTasks that are provided with {@code ListQueryDto}.
     *
     * @param log             the log
     * @param playNowProvider the {@code PlayNowHandler} provider
     * @param pagingFactory   the {@code DynamicListsPagingMechanismFactory}
     * @param toaster         the toaster
     * @param stateTracker    the state tracker
     * @param contextSource   the source from which the task originates
     * @param queryDto        the {@code ListQueryDto}
     * @param showToast       true if a toast notification should be shown,
     *                        false otherwise
     * @param applySort       whether or not sorting should be applied
     */
    public PlayNowTask(Logger log, Provider<PlayNowHandler> playNowProvider,
                          DynamicListsPagingMechanismFactory pagingFactory, ToastMaker toaster,
                          PlayNowTaskState stateTracker, QueryHost contextSource,
                          ListQueryDto queryDto, boolean showToast, boolean applySort) {
        this.log = log;
        this.playNowHandlerProvider = playNowProvider;
        this.pagingFactory = pagingFactory;
        this.toaster = toaster;
        this.contextSource = contextSource;
        this.queryDto = queryDto;
        this.showToast = showToast;
        this.stateTracker = stateTracker;
        // Only non-song queries are forced to name ascending. The caller's queryDto is changed in
        // place, as it is stored without a copy.
        if (applySort) {
            // Apply sorting depending on type of description
            if (!"SONG".equals(queryDto.getTypeOfItem())) {
                SortInfoDto sort = new SortInfoDto();
                sort.setField("name");
                sort.setSortType("asc");
                this.queryDto.setSorting(sort);
            }
        }
        // Genre queries take their genre name from the collection name, which the confirmation
        // toast reads for this type.
        if ("SONG_WITH_SPECIFIC_GENRE".equals(this.queryDto.getTypeOfItem())
            && !TextUtils.isEmpty(this.queryDto.getCollectionName())) {
            this.queryDto.setGenreName(this.queryDto.getCollectionName());
        }
    }

    /**
     * Constructor for PlayNowTasks that are provided with a {@code SongGroupsDescriptionItem}.
     *
     * @param log             the log
     * @param playNowProvider the {@code PlayNowHandler} provider
     * @param pagingFactory   the {@code DynamicListsPagingMechanismFactory}
     * @param toaster         the toaster
     * @param stateTracker    the state tracker
     * @param contextSource   the source from which the task originates
     * @param item            the {@code SongGroupsDescriptionItem}
     * @param showToast       true if a toast notification should be shown,
     *                        false otherwise
     */
    public PlayNowTask(Logger log, Provider<PlayNowHandler> playNowProvider,
                       DynamicListsPagingMechanismFactory pagingFactory, ToastMaker toaster,
                       PlayNowTaskState stateTracker, QueryHost contextSource,
                       SongGroupsDescriptionItem item, boolean showToast) {
        this.log = log;
        this.playNowHandlerProvider = playNowProvider;
        this.pagingFactory = pagingFactory;
        this.toaster = toaster;
        this.contextSource = contextSource;
        this.showToast = showToast;
        this.stateTracker = stateTracker;
        queryDto = new ListQueryDto();
        SortInfoDto sort = new SortInfoDto();
        sort.setField("name");
        sort.setSortType("asc");
        queryDto.setSorting(sort);
        queryDto.setStartItem(1);

        queryDto.setCollectionName(item.getCollectionName());
        // Songs sort by title then name and keep the new dto's type; other group types become
        // their song-filter type.
        if ("SONG".equals(item.getTypeOfItem())) {
            sort.setField("title,name");
            sort.setSortType("asc,asc");
        } else if ("ALBUMS".equals(item.getTypeOfItem())) {
            queryDto.setTypeOfItem("SONG_WITH_SPECIFIC_ALBUM");
        } else if ("ARTISTS".equals(item.getTypeOfItem())) {
            queryDto.setTypeOfItem("SONG_WITH_SPECIFIC_ARTIST");
        } else if ("GENRES".equals(item.getTypeOfItem())) {
            queryDto.setTypeOfItem("SONG_WITH_SPECIFIC_GENRE");
            queryDto.setGenreName(item.getCollectionName());
        } else if ("PLAYLISTS".equals(item.getTypeOfItem())) {
            // Playlists carry the group UID as collection name and the display name as album name,
            // which the toast shows.
            queryDto.setTypeOfItem("SONG_WITH_SPECIFIC_PLAYLIST");
            queryDto.setCollectionName(item.getGroupUID());
            queryDto.setAlbumName(item.getCollectionName());
        }
    }

    /**
     * Dispose of resources used by this task
     */
    public void release() {
        // Also called by PlayNowTaskState when a newer task registers; the null makes later
        // callbacks skip further paging.
        if (pagingMechanism != null) {
            pagingMechanism.refresh();
            pagingMechanism.initialize();
            pagingMechanism = null;
        }
    }

    /**
     * Start the retrieval and play now process.
     */
    public void start(int position) {
        // Must precede the load: it gives this task the newest id so its callbacks pass isActive,
        // and it releases the previous task.
        stateTracker.assignTaskId(this);
        this.position = position;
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
        log.debug("AddCollectionToPlayNowTask", "dataSetChanged(%b, %d, %s, %b)", isAdded,
                  requestId, String.valueOf(descriptionContainer), contentReady);

        if (!stateTracker.isActive(this)) {
            log.debug("AddCollectionToPlayNowTask", "Outdated task; Ignoring dataSetChanged");
            return;
        }

        // Only final, non-RAM-cache containers with results are used; other deliveries are
        // ignored.
        if (descriptionContainer != null && descriptionContainer.getResultList() != null
            && descriptionContainer.isFinalContainer() && !descriptionContainer.isFromRamCache()) {
            Context context = contextSource.getActivity();
            // No activity means no context for the service or the toast, so the page is dropped
            // and paging stops.
            if (context == null) {
                return;
            }
            PlayNowHandler playNowHandler = playNowHandlerProvider.get();
            // Clears only on the first processed page of a replace-mode task, since showToast
            // becomes true below.
            if (!showToast) {
                playNowHandler.clearQueue();
            }

            // Position 5 with a page starting at item 1 gives index 5; a page starting at item 26
            // gives -20.
            int playNowStart = position - descriptionContainer.getStartItem() + 1;
            PlayNowDescriptionItem playNowItem = playNowHandler.addToQueue(descriptionContainer
                                                                                  .getResultList(),
                                                                          playNowStart);
            // Paging goes on from the page's end item while that is below the total: start 1, end
            // 25, total 60 requests item 25. Equal start and end stop it.
            if (descriptionContainer.getEndItem() < descriptionContainer.getTotalCount()
                && descriptionContainer.getStartItem() != descriptionContainer.getEndItem()) {
                if (pagingMechanism != null) {
                    pagingMechanism.loadFromItem(descriptionContainer.getEndItem());
                }
            }
            if (playNowItem != null && !playStarted) {
                // With position -1 only replace mode starts playback from the queue's beginning;
                // append mode starts nothing.
                if (-1 == position) {
                    if (!showToast) {
                        Intent service = new Intent(
                                "com.bridato.syncdrive.android.ui.musicplayer.action" +
                                ".PLAY_QUEUE_FROM_START")
                                .setClass(context, MusicService.class);

                                context.startService(service);
                        playStarted = true;
                    }
                } else {
                    // Otherwise the queued item is named to the service by its hash code, sent as
                    // a decimal string.
                    Intent service =
                            new Intent("com.bridato.syncdrive.android.ui.musicplayer.action" +
                                       ".PLAY_SONG_BY_HASHCODE")
                                    .setClass(context, MusicService.class);
                    service.putExtra("playNowHashCode",
                                     Integer.toString(playNowItem.hashCode()));
                    context.startService(service);

                    playStarted = true;
                }
            }
            // The toast names the genre for genre queries, the playlist display name for
            // playlists, else the collection name.
            if (!confirmationShown) {
                if (showToast) {
                    String collectionName = queryDto.getCollectionName();
                    if ("SONG_WITH_SPECIFIC_GENRE".equals(queryDto.getTypeOfItem())) {
                        collectionName = queryDto.getGenreName();
                    } else if ("SONG_WITH_SPECIFIC_PLAYLIST".equals(queryDto.getTypeOfItem())) {
                        collectionName = queryDto.getAlbumName();
                    }
                    toaster.makeToastText(
                            context.getString(R.string.added_to_play_now, collectionName),
                            Toast.LENGTH_SHORT).show();
                }
                confirmationShown = true;
            }

            // From here on, later pages neither clear the queue nor start playback from the
            // beginning.
            if (!showToast) {
                showToast = true;
            }
        }
    }

    @Override
    public void onDataCleared() {
    }

    @Override
    public void onLoadFailed(Exception e, boolean isPreview) {
        // Only logged: no playback starts and no further page is requested.
        log.debug("AddCollectionToPlayNowTask", "dataSetNotProvided(%s)", e);
    }

    @Override
    public String[] getItemKeys(int position) {
        return null;
    }

    /**
     * Called by PlayNowTaskState; isActive compares this value with the tracker's latest id.
     */
    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

}

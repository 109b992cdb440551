/*
 * Serves the list screens of a remote endpoint by putting each list query on one RequestsQueue;
 * the listener hook executeRequest then hands the request to a CachedDescriptionTask for loading.
 * The constructor wires the queue and the task runner to each other, so the runner reports back to
 * the same queue that feeds it. Most load methods fill in a default sorting and then share the
 * loadPhotos path, which also rewrites the queue's concurrency limit for every later request. Item
 * details, deletes, the space check and playlist saving skip the queue and start one async task
 * per call. onDestroy clears only the task runner.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import android.os.Bundle;

import app.platform.tools.android.compat.LooperUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.PlaylistEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.CachedDescriptionTask;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.DeleteAsyncTask;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.FileDetailTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.SavePlaylistsTaskFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.DescriptionDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.query.DescriptionQueryService;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.SelectionHandler;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.ArrayList;

public class RemoteDataEndPointImpl implements PlaylistEndPoint, RequestsQueue.RequestQueueListener<DescriptionContainer<DescriptionItem>, ListQueryDto> {
    /**
     * Shared by the task runner, every DeleteAsyncTask started here and the item-details task.
     */
    private final DescriptionQueryService dataSource;
    private final Logger logger;
    private SellaLio sellaLio;
    private final SavePlaylistsTaskFactory playlistTask;
    /**
     * One queue per endpoint instance, created in the constructor. Its concurrency limit is not
     * fixed: each loadPhotos call overwrites it.
     */
    private RequestsQueue<DescriptionContainer<DescriptionItem>, ListQueryDto> requestQueue;
    private final FileDetailTaskFactory spaceCheckTask;
    /**
     * Package-visible and not final. executeRequest submits to it and cancelRequest cancels
     * through it, so both must reach the same instance the queue was linked to.
     */
    CachedDescriptionTask taskRunner;
    /**
     * Handed to every async task this class starts, so they all run through the same executor.
     */
    private final LooperUtils executor;

    /**
     * vaultSyncManager and util are not kept in fields; they reach only the CachedDescriptionTask
     * built below.
     */
    public RemoteDataEndPointImpl(DescriptionQueryService dataSource, Logger logger, SellaLio sellaLio, LooperUtils executor, VaultSyncManager vaultSyncManager, SavePlaylistsTaskFactory playlistTask, FileDetailTaskFactory spaceCheckTask, SelectionHandler util) {
        this.dataSource = dataSource;
        this.logger = logger;
        this.sellaLio = sellaLio;
        this.playlistTask = playlistTask;
        this.spaceCheckTask = spaceCheckTask;
        // Passes this object as the queue's listener, so queued requests come back through
        // executeRequest and cancelRequest in this class.
        this.requestQueue = new RequestsQueue<>(logger, 4, 16, false, true, this);
        // The queue's limits are set before the runner is attached and before any request can be
        // added.
        this.requestQueue.setMaxExternalTasks(6);
        this.requestQueue.setRunningTimeout(5000);
        this.requestQueue.setLogTag("Remote");
        this.taskRunner = new CachedDescriptionTask(this.dataSource, vaultSyncManager, util, this.logger, true, this.sellaLio);
        // Links the runner back to the queue. This needs requestQueue to exist already, which is
        // why the queue is built first.
        this.taskRunner.setQueueListener(this.requestQueue);
        this.executor = executor;
    }

    /**
     * Like most list loaders in this class, this fills in a default sorting and then queues
     * through loadPhotos. Only the log label differs from its siblings.
     */
    @Override
    public void loadAlbums(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        this.logger.debug("RemoteDataEndPointImpl", "getMyPictureFavorites()", new Object[0]);
        // Mutates the caller's query object, so that DTO keeps the default sorting after the call
        // returns.
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    @Override
    public void loadArtists(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        this.logger.debug("RemoteDataEndPointImpl", "getAllPlaylists()", new Object[0]);
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    /**
     * Starts a new DeleteAsyncTask for each call with the whole list. The result arrives only
     * through the callback, and trashed is passed on unchanged.
     */
    @Override
    public void deleteItems(ArrayList<ItemQueryDto> query, TaskResultCallback<Bundle> callback, boolean trashed) {
        this.logger.debug("RemoteDataEndPointImpl", "delete(multi-file)", new Object[0]);
        new DeleteAsyncTask(this.logger, this.executor, this.dataSource, query, callback, trashed).execute(new Void[0]);
    }

    @Override
    public void notifyRequestSuccess(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> modelQuery) {
        // Only logs the runner's remaining task count. Nothing is done with the finished request
        // here.
        this.logger.debug("RemoteDataEndPointImpl", "remaining running task: %d", Integer.valueOf(this.taskRunner.getTaskCount()));
    }

    @Override
    public int getExternalRunningCount() {
        // Reports the runner's active count rather than a count kept in this class.
        return this.taskRunner.getActiveCount();
    }

    /**
     * Shared queueing path for the list loaders. It does not call ensureSorting itself, so a
     * direct call keeps whatever sorting the query has.
     */
    @Override
    public void loadPhotos(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        this.logger.debug("RemoteDataEndPointImpl", "getDescriptions()", new Object[0]);
        // -1 means the query sets no limit, so six concurrent requests are allowed
        int maxAllowedConcurrentQueries = -1 == query.getMaxAllowedConcurrentQueries() ? 6 : query.getMaxAllowedConcurrentQueries();
        // The limit applies to the whole queue, not just this request, and stays in force until
        // the next loadPhotos call. For example, a query returning 2 sets the queue to 2; a later
        // query returning -1 raises it to 6. loadOffline, which sets no limit, runs under
        // whichever value came last.
        this.requestQueue.setMaxAllowedConcurrentRequests(maxAllowedConcurrentQueries);
        // The request carries the same limit, the query's own cancel setting and TIMESTAMP
        // priority.
        this.requestQueue.addRequest(new RequestsQueue.ModelRequest<>(callback, query, maxAllowedConcurrentQueries, query.getAllowedCancelQuery(), RequestsQueue.RequestPriorityType.TIMESTAMP));
    }

    @Override
    public void loadVideos(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        this.logger.debug("RemoteDataEndPointImpl", "getMyGallery()", new Object[0]);
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    @Override
    public void loadMusic(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        this.logger.debug("RemoteDataEndPointImpl", "getSongsFromGenre()", new Object[0]);
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    /**
     * Uses the same DeleteAsyncTask as deleteItems, but built from a whole QueryDto with a Path
     * callback; trashed is passed through.
     */
    @Override
    public void resolvePlaylistPath(QueryDto query, TaskResultCallback<Path> callback, boolean trashed) {
        this.logger.debug("RemoteDataEndPointImpl", "delete(search query)", new Object[0]);
        new DeleteAsyncTask(this.logger, this.executor, this.dataSource, query, callback, trashed).execute(new Void[0]);
    }

    @Override
    public void loadDocuments(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        // Skips ensureSorting and hands the query over as given.
        loadPhotos(query, callback);
    }

    @Override
    public void loadFavorites(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        this.logger.debug("RemoteDataEndPointImpl", "getMyMovieFavorites()", new Object[0]);
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    @Override
    public void loadRecent(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    @Override
    public void loadShared(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        this.logger.debug("RemoteDataEndPointImpl", "getAllAlbums()", new Object[0]);
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    @Override
    public void loadTrash(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        this.logger.debug("RemoteDataEndPointImpl", "getMyPicture()", new Object[0]);
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    /**
     * Throws on every call, so callers of this endpoint must not request this listing.
     */
    @Override
    public void loadPlaylists(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void loadContacts(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        this.logger.debug("RemoteDataEndPointImpl", "getSongsFromAlbum()", new Object[0]);
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    /**
     * Whether anything was canceled is decided by the task runner; the flag is logged and then
     * returned unchanged.
     */
    @Override
    public boolean cancelRequest(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> modelRequest) {
        boolean canceled = this.taskRunner.cancel(modelRequest);
        this.logger.debug("RemoteDataEndPointImpl", "onTaskCanceled, canceled: %b", Boolean.valueOf(canceled));
        return canceled;
    }

    @Override
    public void loadSearchResults(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        this.logger.debug("RemoteDataEndPointImpl", "getMySongFavorites()", new Object[0]);
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    @Override
    public void loadTimeline(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        this.logger.debug("RemoteDataEndPointImpl", "getAllPictureAlbums()", new Object[0]);
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    @Override
    public void loadFolders(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        this.logger.debug("RemoteDataEndPointImpl", "getMySongs()", new Object[0]);
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    /**
     * Changes only a null sorting and leaves an existing one untouched, so calling it more than
     * once on the same query is harmless.
     */
    void ensureSorting(ListQueryDto query) {
        if (query.getSorting() == null) {
            query.setSorting(new SortInfoDto());
        }
    }

    @Override
    public void loadUnsorted(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    @Override
    public void loadAlbumItems(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        this.logger.debug("RemoteDataEndPointImpl", "getAllGenres()", new Object[0]);
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    /**
     * Runs outside the queue as a one-off async task, so the queue's concurrency limit does not
     * apply here.
     */
    @Override
    public void getItemDetails(ItemQueryDto query, TaskResultCallback<DescriptionDto> callback) {
        this.logger.debug("RemoteDataEndPointImpl", "getDetailedInformation()", new Object[0]);
        // Final aliases that the anonymous task below can capture. They refer to the same objects
        // as the parameters.
        final ItemQueryDto itemQueryDto = query;
        final TaskResultCallback<DescriptionDto> taskResultCallback = callback;
        new AsyncTask<Void, Void, DescriptionDto>(this.logger, this.executor) {
            // Set on the background side when the lookup throws and read in onPostExecute to tell
            // a failure apart from an empty result.
            private ModelException lastError;

            @Override
            protected DescriptionDto doInBackground(Void... voids) {
                // Registers the running task with the callback before the lookup starts.
                taskResultCallback.setTask(this);
                try {
                    return RemoteDataEndPointImpl.this.dataSource.getItemDescription(itemQueryDto);
                } catch (ModelException e) {
                    this.lastError = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(DescriptionDto description) {
                // There are three outcomes. A description goes to onSuccess. A null with a stored
                // error goes to onFailure with that error. A null without an error falls through
                // to the last branch.
                if (description != null) {
                    taskResultCallback.onSuccess(description);
                } else if (this.lastError != null) {
                    taskResultCallback.onFailure(this.lastError);
                } else {
                    // A null result with no exception still ends in onFailure, with a new
                    // ModelException, so onSuccess never receives null.
                    taskResultCallback.onFailure(new ModelException("", ""));
                }
            }
        }.execute(new Void[0]);
    }

    @Override
    public void loadGroups(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    /**
     * Builds a DeleteAsyncTask from a single ItemQueryDto with a Path callback, passing trashed
     * through. It bypasses the queue like the other delete calls.
     */
    @Override
    public void getItemPath(ItemQueryDto query, TaskResultCallback<Path> callback, boolean trashed) {
        this.logger.debug("RemoteDataEndPointImpl", "delete()", new Object[0]);
        new DeleteAsyncTask(this.logger, this.executor, this.dataSource, query, callback, trashed).execute(new Void[0]);
    }

    @Override
    public void loadHistory(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        this.logger.debug("RemoteDataEndPointImpl", "getAllArtists()", new Object[0]);
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    @Override
    public void loadSyncItems(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    @Override
    public void loadAlbumList(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        this.logger.debug("RemoteDataEndPointImpl", "getAllCollections()", new Object[0]);
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    @Override
    public void loadLinks(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        this.logger.debug("RemoteDataEndPointImpl", "getGalleryAlbums()", new Object[0]);
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    /**
     * Creates a fresh task from spaceCheckTask with null as the first argument. sizeInBytes is a
     * boxed Long and is passed on unchanged, null included.
     */
    @Override
    public void setPlaylistFlag(long fileId, TaskResultCallback<Boolean> callback, boolean recursive, Long sizeInBytes) {
        this.logger.debug("RemoteDataEndPointImpl", "checkAvailableSpaceRemotely()", new Object[0]);
        this.spaceCheckTask.create(null, fileId, callback, recursive, sizeInBytes).execute(new Void[0]);
    }

    /**
     * Each call gets a new task from playlistTask; the result comes back only through the
     * callback.
     */
    @Override
    public void createPlaylists(ArrayList<PlaylistDefinitionParameters> params, TaskResultCallback<Boolean> callback) {
        this.logger.debug("RemoteDataEndPointImpl", "deletePlaylist()", new Object[0]);
        this.playlistTask.newTask(params, callback).execute(new Void[0]);
    }

    /**
     * Skips ensureSorting and uses the shorter ModelRequest constructor without a per-request
     * limit. It also leaves the queue limit as the last loadPhotos call set it.
     */
    @Override
    public void loadOffline(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        this.requestQueue.addRequest(new RequestsQueue.ModelRequest<>(callback, query, RequestsQueue.RequestPriorityType.TIMESTAMP));
    }

    /**
     * Clears only the task runner; the queue is not touched. The null check matters because the
     * field is package-visible and not final.
     */
    @Override
    public void onDestroy() {
        if (this.taskRunner != null) {
            this.taskRunner.clear();
        }
    }

    /**
     * The request is marked READY before the runner sees it, so the runner never receives it in an
     * earlier state. Logging happens after submission.
     */
    @Override
    public void executeRequest(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> modelRequest) {
        modelRequest.setRequestState(RequestsQueue.RequestState.READY);
        this.taskRunner.submit(modelRequest);
        this.logger.debug("RemoteDataEndPointImpl", "onTaskExecute, modelRequest: %s", modelRequest);
    }

    @Override
    public void loadRevisions(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        this.logger.debug("RemoteDataEndPointImpl", "getMyGalleryScreenshotsAlbum()", new Object[0]);
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    @Override
    public void loadSubfolders(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        this.logger.debug("RemoteDataEndPointImpl", "getSongsFromArtist()", new Object[0]);
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    @Override
    public void loadTags(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        this.logger.debug("RemoteDataEndPointImpl", "getMyGalleryFavorites()", new Object[0]);
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    @Override
    public void loadUploads(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    @Override
    public void loadWidgets(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        this.logger.debug("RemoteDataEndPointImpl", "getMyMovie()", new Object[0]);
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    @Override
    public void loadExpired(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    @Override
    public void loadSuggestions(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        this.logger.debug("RemoteDataEndPointImpl", "getMyGallerySelveTro()", new Object[0]);
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    @Override
    public void loadShares(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
    }

    /** The documents list (DOCUMENT), loaded as its favorites list (loadExpired) is. */
    @Override
    public void loadBackups(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        ensureSorting(query);
        loadPhotos(query, callback);
    }

    @Override
    public void loadPending(ListQueryDto query, ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
    }
}

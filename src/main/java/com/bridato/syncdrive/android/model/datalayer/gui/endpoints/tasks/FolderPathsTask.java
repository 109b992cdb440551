/*
 * Writes repository paths into a playlist through PlaylistDefinitionRepository on a background
 * thread and reports the written paths to a TaskResultCallback. onPreExecute registers the task
 * with the callback, and doInBackground clears that registration before any work. When a
 * ListQueryDto is given, loadPagedPaths pages through folder contents 100 items at a time,
 * collects each item's repository path, merges in the caller's paths and then writes. Without a
 * query, the caller's paths are written directly, or the playlist is emptied when there are none.
 * A ModelException is stored in error and turns the result into null, which onPostExecute routes
 * to onFailure.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionRepository;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.detail.DetailedItemProvider;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.query2.ModelContext;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.SelectionHandler;
import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FolderPathsTask extends AsyncTask<Void, Void, String[]> {

    /**
     * Items requested per page. A page that yields fewer paths than this ends the paging loop in
     * loadPagedPaths.
     */
    private static final int PAGE_SIZE = 100;

    private final TaskResultCallback<String[]> callback;

    /**
     * Holds the ModelException caught in doInBackground. onPostExecute passes it to onFailure when
     * the result is null.
     */
    private ModelException error;

    private final PlaylistDefinitionRepository itemWriter;

    private final SelectionHandler selectionManager;

    /**
     * Caller-supplied paths. They are written as given when query is null and appended after the
     * paged results otherwise. When query is null and paths is null or empty, the playlist is
     * emptied instead.
     */
    private String[] paths;

    private String folderId;

    /**
     * A null or empty value creates a new playlist under folderId. Any other value adds to that
     * existing container.
     */
    private String containerId;

    /**
     * Compared against three category strings to decide whether the selection handler's group
     * description items are refreshed after addToPlaylist.
     */
    private final String selectionCategory;

    private String parentPath;

    /**
     * A non-null query switches doInBackground to paged loading. Its page size, start item and end
     * item are overwritten on every page, so afterwards the caller's object holds the last page's
     * range.
     */
    private final ListQueryDto query;

    private Map<String, String> params;

    private Map<String, String> extraParams;

    private final ModelContext queryParameterBuilder;

    private final DetailedItemProvider queryExecutor;

    public FolderPathsTask(Logger logger, LooperUtils looperUtils, PlaylistDefinitionRepository itemWriter,
            ModelContext queryParameterBuilder, DetailedItemProvider queryExecutor, SelectionHandler selectionManager,
            String selectionCat, String folderId, String containerId, String parentPath, String[] paths,
            ListQueryDto query, Map<String, String> params, Map<String, String> extraParams,
            TaskResultCallback<String[]> callback) {
        super(logger, looperUtils);
        this.itemWriter = itemWriter;
        this.queryParameterBuilder = queryParameterBuilder;
        this.queryExecutor = queryExecutor;
        this.selectionCategory = selectionCat;
        this.folderId = folderId;
        this.containerId = containerId;
        this.parentPath = parentPath;
        this.paths = paths;
        this.selectionManager = selectionManager;
        this.callback = callback;
        this.query = query;
        this.params = params;
        this.extraParams = extraParams;
    }

    /**
     * Runs on the background thread. The first page asks for items 1 to 101, and each following
     * page starts at the previous end, so the second asks for 101 to 201. Paging stops after the
     * first page whose kept items give fewer than 100 paths, including an empty page. A
     * ModelException from the query or from the write propagates to doInBackground.
     */
    private String[] loadPagedPaths(final PlaylistDefinitionRepository itemWriter) throws ModelException {
        String[] result;
        // Executed on background thread
        int startItem = 1;
        int endItem = startItem + PAGE_SIZE;

        ArrayList<String> pagedResult = new ArrayList<>();
        ArrayList<String> resultPaths;
        do {
            query.setPageSize(PAGE_SIZE);
            query.setStartItem(startItem);
            query.setEndItem(endItem);
            DescriptionContainer<DescriptionItem> objDescContainer = new DescriptionContainer<>();
            // Synchronized list that receives the fetched items. It remains the result list only
            // when the range computed below is empty.
            List<DescriptionItem> fetchedItems = Collections.synchronizedList(new ArrayList<>());
            objDescContainer.setResultList(fetchedItems);
            FolderDetailQueryParameters queryParameters =
                    queryParameterBuilder.buildFolderDetailQueryParameters(query);
            objDescContainer.setFinalContainer(true);
            objDescContainer.setFirstContainer(true);
            DescriptionContainer<DescriptionItem> fetchedContainer =
                    (DescriptionContainer) queryExecutor.loadFolderContents(queryParameters, query, true);
            objDescContainer.setTotalCount(fetchedContainer.getTotalCount());
            fetchedItems.addAll(fetchedContainer.getResultList());
            // Keep only the requested range, counted from the start of its page
            int pageOffset = (query.getStartItem() % PAGE_SIZE != 0
                    ? query.getStartItem() / PAGE_SIZE
                    : query.getStartItem() / PAGE_SIZE - 1) * PAGE_SIZE;
            // pageOffset is the index of the first item of the page holding startItem. Start 1
            // gives 0 and start 101 gives 100, while an exact multiple such as 200 also maps to
            // 100. So start 101 gives fromIndex 0, and end 201 gives toIndex 101 before clamping
            // to the fetched size.
            int fromIndex = query.getStartItem() - pageOffset - 1;
            int toIndex = query.getEndItem() - pageOffset;
            if (toIndex >= fetchedItems.size()) {
                toIndex = fetchedItems.size();
            }
            // An empty range zeroes the total count and leaves the whole fetched list as the
            // result. With the start items this loop produces, fromIndex is 0, so this happens
            // only when nothing was fetched.
            if (toIndex <= fromIndex) {
                objDescContainer.setTotalCount(0);
            } else {
                objDescContainer.setResultList(fetchedItems.subList(fromIndex, toIndex));
            }

            resultPaths = new ArrayList<>();
            List<DescriptionItem> items = objDescContainer.getResultList();
            if (items != null) {
                for (DescriptionItem item : items) {
                    resultPaths.add(item.getSingleDescriptionItemRepoPath());
                }
            }
            if (!resultPaths.isEmpty()) {
                pagedResult.addAll(resultPaths);
            }
            // The next window starts at this window's end: 1..101, then 101..201, then 201..301.
            startItem = endItem;
            endItem = startItem + PAGE_SIZE;
        } while (PAGE_SIZE <= resultPaths.size());

        // Caller paths already present are skipped. A path repeated within paths is added once,
        // because each add is seen by the next contains check. Duplicates among the paged results
        // are kept.
        if (paths != null && paths.length > 0) {
            for (String path : paths) {
                if (!pagedResult.contains(path)) {
                    pagedResult.add(path);
                }
            }
        }
        result = pagedResult.toArray(new String[pagedResult.size()]);

        // The merged array, not the caller's paths, is what gets written and returned.
        if (TextUtils.isEmpty(containerId)) {
            itemWriter.createPlaylist(folderId, parentPath, result, true, params, extraParams);
        } else {
            // update the existing playlist
            itemWriter.addToPlaylist(folderId, containerId, parentPath, result, params, extraParams);
        }
        return result;
    }

    @Override
    protected String[] doInBackground(final Void... params) {
        // Defaults to the caller's paths, which the direct-write branch returns unchanged. Only a
        // caught ModelException makes it null, so onSuccess never receives null.
        String[] result = paths;
        try {
            // Clears the task registration made in onPreExecute before the work starts.
            callback.setTask(null);
            if (query != null) {
                result = loadPagedPaths(itemWriter);
            } else if (paths == null || paths.length == 0) {
                // An emptied playlist is reported as an empty array of written paths.
                itemWriter.emptyPlaylist(folderId, containerId, parentPath);
                result = new String[0];
            } else {
                if (TextUtils.isEmpty(containerId)) {
                    itemWriter.createPlaylist(folderId, parentPath, paths, true, this.params, this.extraParams);
                } else {
                    // update the existing playlist
                    itemWriter.addToPlaylist(folderId, containerId, parentPath, paths, this.params, this.extraParams);
                    // Only for these three categories, and only when adding to an existing
                    // container, the selection handler is given a new ArrayList copy of paths.
                    if ("PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals(selectionCategory)
                            || "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(selectionCategory)
                            || "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(selectionCategory)) {
                        selectionManager.updateGroupDescriptionItem(paths!= null && paths.length> 0? new ArrayList<>(Arrays.asList(paths)):null, folderId, containerId);
                    }
                }
            }
        } catch (ModelException e) {
            error = e;
            result = null;
        }
        return result;
    }

    @Override
    protected void onPostExecute(String[] result) {
        // The result is null only after a ModelException, so error is set whenever onFailure runs
        // here.
        if (result == null) {
            callback.onFailure(error);
        } else {
            callback.onSuccess(result);
        }
    }

    @Override
    protected void onPreExecute() {
        // Registers this task with the callback before the background work. doInBackground later
        // clears it with setTask(null).
        callback.setTask(this);
    }
}

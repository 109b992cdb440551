/*
 * Loads the description items a slide cast shows and hands them, off the main thread, either to
 * the requesting activity or to a caller's callback. addItemsForPaths resolves repository paths.
 * It turns them into batched OR queries on the vault cache and converts each returned file node
 * into a description item. loadSlideCastItems and loadAlbumItemsAsync run that resolution in a
 * SlideItemsLoadTask on a new thread, while startSlideCast picks a source by the query's item
 * type. An activity target must implement SlideCastingCallback: it first gets the loading dialog,
 * then the items through slideCastingDataItemsLoaded.
 */
package com.bridato.syncdrive.android.ui.cast;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.query.FileControllerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.FileNodePage;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.DataCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryItemDescription;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultCache;
import com.bridato.syncdrive.android.ui.adapters.AbstractDescriptionItemAdapter;
import com.bridato.syncdrive.android.ui.cast.slide.SlideCastingCallback;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mockable.java.lang.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class SlideCastDataLoader {


    /**
     * Limit of the path counter for one 'OR' query.
     */
    private static final int MAX_PATHS_COUNT_PER_QUERY = 100;

    private final VaultCache vaultCache;
    private final RemoteDescriptionFactory nodeConverter;
    private final Logger logger;
    private final ThreadUtils threadUtils;
    private final FileControllerImpl fileController;
    private final DescriptionItemLoader descriptionItemLoader;
    private final LocalFileDao localFileDao;

    public SlideCastDataLoader(VaultCache vaultCache, RemoteDescriptionFactory nodeConverter, Logger logger,
                               ThreadUtils threadUtils, FileControllerImpl fileController,
                               DescriptionItemLoader descriptionItemLoader,  LocalFileDao localFileDao) {
        this.vaultCache = vaultCache;
        this.nodeConverter = nodeConverter;
        this.logger = logger;
        this.threadUtils = threadUtils;
        this.fileController = fileController;
        this.descriptionItemLoader = descriptionItemLoader;
        this.localFileDao = localFileDao;
    }


    /**
     * Appends one description item per file node that the vault cache finds for the given paths;
     * null paths leaves items unchanged. Paths are read from the last index down, in batches of up
     * to MAX_PATHS_COUNT_PER_QUERY entries, and each batch becomes one query. Example: 250 paths
     * give batches 249..150, 149..50 and 49..0. An entry with fewer than two path segments still
     * counts toward its batch but adds no clause.
     */
    void addItemsForPaths(List<String> paths, List<DescriptionItem> items) {
        if (paths == null) {
            return;
        }
        List<String> args = new ArrayList<>();
        StringBuilder buf;
        int fromIndex = paths.size() - 1;

        while (fromIndex >= 0) {
            buf = new StringBuilder();
            args.clear();
            for (int cnt = 1; fromIndex >= 0; fromIndex--, cnt++) {
                Uri uri = Uri.parse(paths.get(fromIndex));
                List<String> segments = uri.getPathSegments();
                if ((segments != null) && (2 <= segments.size())) {
                    // Arguments are added in the same order as the three placeholders in the
                    // clause appended below, so each clause binds its own three values.
                    args.add(new StringBuilder("/").append(segments.get(0)).toString());
                    args.add(segments.get(1));
                    args.add(uri.getScheme());
                    if (buf.length() > 0) {
                        buf.append(" OR ");
                    }
                    buf.append("(parentPath = ? AND name = ? AND repository = ?)");
                }
                // Ends the batch at index 0 or after the hundredth entry. The decrement is needed
                // because break skips the loop's own fromIndex--, and without it the next batch
                // would start on this same entry.
                if ((fromIndex == 0) || (MAX_PATHS_COUNT_PER_QUERY == cnt)) {
                    fromIndex--;
                    break;
                }
            }

            // A batch in which no entry had two segments runs no query and adds nothing.
            if ((buf.length() > 0) && (args.size() > 0)) {
                final FileNodePage page = vaultCache.queryFileNodes(buf.toString(), args);
                List<DescriptionItem> descItems = new ArrayList<>();
                FileNode node;
                for (FileNode fileNode : page.getFiles()) {
                    node = fileNode;
                    descItems.add(nodeConverter.createDescriptionItem(node, false, localFileDao));
                }

                items.addAll(descItems);
            }
        }
    }

    /**
     * Shows the loading dialog, then resolves every album in paths on a new thread; each entry
     * must be a GalleryAlbumsDescriptionItem, since SlideItemsLoadTask casts it. Nothing happens
     * when the activity does not implement SlideCastingCallback.
     */
    public void loadSlideCastItems(List<DescriptionItem> paths, Activity activity) {
        if (activity instanceof SlideCastingCallback) {
            ((SlideCastingCallback) activity).createDialogWhileSlideDataIsPrepared();
            // onSuccess is invoked from the task's run, so the activity receives the items on the
            // worker thread, not the main thread.
            DataCallback<List<DescriptionItem>> callback = new DataCallback<List<DescriptionItem>>() {
                @Override
                public void onSuccess(List<DescriptionItem> result) {
                    sendItemsToActivity(result, activity);
                }
            };
            SlideItemsLoadTask task = new SlideItemsLoadTask(this, paths, callback);
            Thread thread  = threadUtils.createNewThread(task);
            thread.start();
        }
    }

    /**
     * The instanceof test also rules out null, so other activities receive nothing. Every caller
     * in this class calls it from a worker thread.
     */
    void sendItemsToActivity(List<DescriptionItem> descItems, Activity activity) {
        if ((activity != null) && (activity instanceof SlideCastingCallback)) {
            logger.info("n", "sending items to activity");
            ((SlideCastingCallback) activity).slideCastingDataItemsLoaded(descItems, activity);
        }
    }

    /**
     * Shows the loading dialog, then on a new thread loads items according to
     * listQueryDto.getTypeOfItem() and sends them to the activity. intent is read only for the
     * specific-album type and adapter only for the story-scenes type, so either may be null for
     * the other types.
     */
    public void startSlideCast(final ListQueryDto listQueryDto,
                               final Intent intent,
                               final Activity activity,
                               final AbstractDescriptionItemAdapter adapter) {

        if (activity instanceof SlideCastingCallback) {
            ((SlideCastingCallback) activity).createDialogWhileSlideDataIsPrepared();

            threadUtils.createNewThread(new Runnable() {
                @Override
                public void run() {
                    List<DescriptionItem> paths = new ArrayList<>();

                    try {
                        // Unmatched item types end the thread without a call to the activity. A
                        // ModelException from any case sends an empty list.
                        switch (listQueryDto.getTypeOfItem()) {
                            case "GALLERY_FAVORITES":
                            case "PICTURE_SCREENSHOTS_ALBUM": {
                                final List<DescriptionItem> allItems =
                                        fileController.getAllItems(listQueryDto);
                                sendItemsToActivity(allItems, activity);
                                break;
                            }
                            case "GALLERY_WITH_SPECIFIC_ALBUM": {
                                Intent albumIntent = intent;
                                // A missing extra yields null, which addItemsForPaths ignores, so
                                // the activity receives an empty list.
                                List<String> paths_ = albumIntent.getStringArrayListExtra("playlist_resopath");
                                addItemsForPaths(paths_, paths);
                                sendItemsToActivity(paths, activity);
                                break;
                            }
                            case "TYPE_STORY_WITH_SPECIFIC_SCENES": {
                                if (adapter != null) {
                                    // Every adapter item must be a StoryItemDescription and
                                    // getAllItems must return an ArrayList; each scene's media id
                                    // becomes one description item, in adapter order. With no
                                    // adapter the activity is sent nothing.
                                    final ArrayList<StoryItemDescription> scenes = (ArrayList) adapter.getAllItems();
                                    if (!scenes.isEmpty()) {
                                        for (StoryItemDescription scene : scenes) {
                                            paths.add(descriptionItemLoader.constructDescriptionItem(scene.getMediaId()));
                                        }
                                    }
                                    sendItemsToActivity(paths, activity);
                                }
                                break;
                            }
                            case "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES": {
                                final List<DescriptionItem> stories = fileController.getAllItems(listQueryDto);
                                sendItemsToActivity(stories, activity);
                                break;
                            }

                            default: //Do nothing
                                break;
                        }
                    } catch (ModelException e) {
                        e.printStackTrace();
                        sendItemsToActivity(new ArrayList<DescriptionItem>(), activity);
                    }
                }
            }).start();
        }

    }

    /**
     * Same batch resolution as loadSlideCastItems, without a dialog or activity.
     * callback.onSuccess receives the combined items on the new thread, and every entry of paths
     * must be a GalleryAlbumsDescriptionItem.
     */
    public void loadAlbumItemsAsync(List<DescriptionItem> paths, TaskResultCallback<List<DescriptionItem>> callback) {
            SlideItemsLoadTask task = new SlideItemsLoadTask(this, paths, callback);
            Thread thread  = threadUtils.createNewThread(task);
            thread.start();
    }
}

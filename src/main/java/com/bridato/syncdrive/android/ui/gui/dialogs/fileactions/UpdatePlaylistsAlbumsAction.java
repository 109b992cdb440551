/*
 * Runs one add-to or remove-from update of a playlist or album group and keeps a way to undo its
 * local change. execute reads the request from the bundle; in remove mode it only builds and shows
 * a confirmation dialog whose positive listener leads on, otherwise it calls copyAndStartTask at
 * once. copyAndStartTask snapshots the group's repos paths into a static table shared by all
 * instances, swaps the new paths into the group's own list and starts the update task, whose
 * result goes to UpdatePlaylistsCallback. restoreCopy and removeStaleCopies read that table to put
 * a snapshot back or drop old ones. startWithQuery must be used instead of execute when a query
 * has to reach the task.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.actions.ActionListener;
import com.bridato.syncdrive.android.model.actions.ActionRequest;
import com.bridato.syncdrive.android.model.actions.BundleActionRequest;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.FolderPathsTaskFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DeleteSingleFileDialog;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.util.ObjectArray;
import com.tracfone.simple.cloud.R;
import app.album.cache.AlbumImageCache;
import app.toast.ToastMaker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Adds items to, or removes them from, a playlist or album group. In remove mode a confirmation
 * dialog is shown first and the update task starts only from its positive button. Otherwise the
 * task starts as soon as execute runs.
 */
public class UpdatePlaylistsAlbumsAction implements ActionRequest {
    /**
     * Key of the snapshot this action saved; null until copyAndStartTask saves one, and while null
     * restoreCopy and removeStaleCopies do nothing. The text after its last underscore is
     * createdAt and the text before it is the prefix shared by every action on the same
     * collection.
     */
    protected String copyKey;
    /**
     * Fixed at 10 by the constructor and returned by getItemCount.
     */
    private final int actionType;
    private GroupDescriptionItem groupItem;
    /**
     * Listener passed to execute; showDeleteWarning notifies it only on the file-not-found path.
     */
    ActionListener callback;
    private String collectionName;
    private String groupNumber;
    private String itemType;
    private String[] reposPath;
    private String updatedItemName;
    /**
     * This count and existingItemCount both come from the bundle with default 0 and choose which
     * dialog and success text are used.
     */
    private int updatedItemCount;
    private int existingItemCount;
    private ListQueryDto queryDto;

    final Logger log;
    final ToastMaker analytics;
    final DialogFactory dialogFactory;
    private final FolderPathsTaskFactory updateTasks;
    private final ActivityLauncher2 activityLauncher;
    private final AlbumImageCache thumbnailCache;
    final Activity activity;
    private Dialog dialog;
    /**
     * Built once in the constructor with this action and passed to every task the action starts.
     */
    private TaskResultCallback<String[]> resultCallback;
    private DialogInterface.OnClickListener positiveClickListener;
    boolean removeMode;
    private Bundle bundle;
    private String adapterType;
    private boolean refreshAlways;
    /**
     * Created in execute before any task starts, but shown only inside copyAndStartTask.
     */
    Dialog progressDialog;
    /**
     * Read from the bundle key delayed_dismiss_dialog, false when absent.
     */
    boolean delayedDismissDialog;

    /**
     * Creation time in milliseconds; as the last key segment it orders actions on the same
     * collection, and a later action has a larger value.
     */
    private long createdAt;
    /**
     * Static, so snapshots from every instance share one map from key to a copied path list; each
     * pass over it here is made while holding the map's lock.
     */
    private static final Hashtable<String, List<String>> copyOfRepoPaths = new Hashtable<>();

    public UpdatePlaylistsAlbumsAction(Logger logger, ToastMaker toastMaker, DialogFactory dialogFactory,
                                       FolderPathsTaskFactory updateTasks, ActivityLauncher2 activityLauncher,
                                       AlbumImageCache thumbnailCache,
                                       Activity activity, GroupDescriptionItem groupDescriptionItem, boolean isDeleting) {
        this.createdAt = System.currentTimeMillis();
        log = logger;
        this.analytics = toastMaker;
        this.dialogFactory = dialogFactory;
        this.updateTasks = updateTasks;
        this.activity = activity;
        this.activityLauncher = activityLauncher;
        this.thumbnailCache = thumbnailCache;
        actionType = 10;
        groupItem = groupDescriptionItem;
        removeMode = isDeleting;
        // The callback holds this action, so task results can reach its copy, restore and message
        // methods.
        resultCallback = new UpdatePlaylistsCallback(this);
    }

    /**
     * Does nothing unless execute has set reposPath from the bundle. The snapshot is taken only
     * when the group has a repos list, but the progress dialog and the task start whenever
     * reposPath is set.
     */
    final void copyAndStartTask() {
        if (reposPath != null) {
            GroupDescriptionItem groupDescriptionItem = groupItem;
            if (groupDescriptionItem != null) {
                List<String> repos = groupDescriptionItem.getReposPath();
                if (repos != null) {
                    // Save the current repos paths under a per-action key, then replace them with the new paths
                    copyKey = itemType + "_" + collectionName + "_" + groupNumber + "_" + createdAt;
                    log.d("UpdatePlaylistsAlbumsAction", "makeACopy, key: %s, repos.size: %d", copyKey, repos.size());
                    synchronized (copyOfRepoPaths) {
                        // A new list is stored so that clearing the group's list below leaves the
                        // snapshot intact.
                        copyOfRepoPaths.put(copyKey, new ArrayList<>(repos));
                    }

                    // The list is cleared and refilled in place, so anything holding the group's
                    // list sees the new paths, and restoreCopy takes the same lock when it refills
                    // it.
                    synchronized (repos) {
                        repos.clear();
                        if (reposPath != null) {
                            Collections.addAll(repos, reposPath);
                        }
                    }
                    log.d("UpdatePlaylistsAlbumsAction", "repos.size: %d, repos: %s", repos.size(), new ObjectArray<>(repos));
                }
            }
            // A failure to show the progress dialog is only logged, so the task still starts.
            try {
                if (progressDialog != null) {
                    progressDialog.show();
                }
            } catch (Exception e) {
                log.e("UpdatePlaylistsAlbumsAction", "Exc: %s", e);
            }
            Map<String, String> clientAttributes;
            // Client attributes are passed only for a gallery album whose map is non-empty; every
            // other case gets an empty map, never null.
            if (groupItem instanceof GalleryAlbumsDescriptionItem
                    && ((GalleryAlbumsDescriptionItem) groupItem).getClientAttributes() != null
                    && !((GalleryAlbumsDescriptionItem) groupItem).getClientAttributes().isEmpty()) {
                clientAttributes = ((GalleryAlbumsDescriptionItem) groupItem).getClientAttributes();
            } else {
                clientAttributes = Collections.emptyMap();
            }
            HashMap<String, String> categoryAttributes = new HashMap<>();
            // Category 2 adds the single attribute Category=StoryAlbum; any other category sends
            // an empty map.
            if (groupItem.getCollectionCategory() == 2) {
                categoryAttributes.put("Category", "StoryAlbum");
            }
            // The task receives the new paths array, not the group's list, and reports to
            // resultCallback.
            updateTasks.create(adapterType, collectionName, groupNumber,
                    itemType, reposPath, queryDto, clientAttributes,
                    categoryAttributes, resultCallback)
                .execute();
        }
    }

    @Override
    public int getItemCount() {
        return actionType;
    }

    /**
     * Both branches open WarningActivity with title, head and body string ids. Only a
     * ModelException with code err_filenotfound gets the file-not-found text and a
     * canCancelRequest call on the action's callback when one is set; any other exception, null
     * included, gets the generic delete-failure text and no callback call.
     */
    static void showDeleteWarning(UpdatePlaylistsAlbumsAction action, Exception e) {
        if ((e instanceof ModelException) && "err_filenotfound".equals(((ModelException) e).getCode())) {
            Bundle b = new Bundle();
            b.putInt("TITLE", R.string.error_dialog_title);
            b.putInt("HEAD", R.string.error_file_not_found);
            b.putInt("BODY", R.string.error_file_not_found_details);
            b.putBoolean("SEND_TO_LOCALYTICS", true);
            Intent i = new Intent(action.activity, WarningActivity.class).putExtras(b);
            action.activity.startActivity(i);

            ActionListener cb = action.callback;
            if (cb != null) {
                cb.canCancelRequest(new BundleActionRequest(null, 5));
            }
        } else {
            Bundle b = new Bundle();
            b.putInt("TITLE", R.string.warning_delete_fail_title);
            b.putInt("HEAD", R.string.warning_delete_fail_head);
            b.putInt("BODY", R.string.warning_delete_fail_body);
            b.putBoolean("SEND_TO_LOCALYTICS", true);

            Intent i = new Intent(action.activity, WarningActivity.class).putExtras(b);
            action.activity.startActivity(i);
        }

    }

    @Override
    public boolean execute(Bundle bundle, final ActionListener callback) {
        this.bundle = bundle;
        delayedDismissDialog = bundle.getBoolean("delayed_dismiss_dialog", false);
        reposPath = bundle.getStringArray("repos_path");
        collectionName = bundle.getString("collection_name");
        groupNumber = bundle.getString("group_number");
        itemType = bundle.getString("item_type");
        updatedItemName = bundle.getString("updated_item_name");
        updatedItemCount = bundle.getInt("updated_item_count", 0);
        existingItemCount = bundle.getInt("existing_item_count", 0);
        refreshAlways = bundle.getBoolean("refresh_always", false);
        adapterType = bundle.getString("adapter_type");
        this.callback = callback;

        if (removeMode) {
            positiveClickListener = new DismissClickListener(this);
            GroupDescriptionItem g = groupItem;
            // Picture and gallery albums get album wording; every other group type gets playlist
            // wording.
            boolean isAlbum = GroupDescriptionItem.GroupDescriptionItemType.PICTURE_ALBUM == g.getGroupDescriptionItemType() ||
                    GroupDescriptionItem.GroupDescriptionItemType.GALLERY_ALBUM == g.getGroupDescriptionItemType();
            String collectionName = this.collectionName;
            Resources r = activity.getResources();
            // The suffix is stripped only in this local copy for display; the field keeps the full
            // name, so the copy key and the task still use it.
            if (activityLauncher.hasFbSuffix(collectionName)) {
                collectionName = activityLauncher.stripFbSuffix(collectionName);
            }
            // With count 0 a single-file dialog uses the quantity-1 plural; otherwise, for example
            // with 3, a yes/no alert uses the plural chosen for 3, and its No button has no
            // listener.
            if (updatedItemCount == 0) {
                DeleteSingleFileDialog dialog = new DeleteSingleFileDialog(activity);
                dialog.setDialogTitle(isAlbum ? activity.getString(R.string.delete_from_album) : activity.getString(R.string.delete_from_playlist));
                dialog.setMessageText(r.getQuantityString(isAlbum ? R.plurals.file_action_delete_from_album_details : R.plurals.file_action_delete_from_playlist_details, 1, collectionName));
                dialog.setPositiveListener(positiveClickListener);
                this.dialog = dialog;
            } else {
                String mes = r.getQuantityString(isAlbum ? R.plurals.file_action_delete_from_album_details : R.plurals.file_action_delete_from_playlist_details, updatedItemCount, collectionName);
                DialogDetails details = new DialogDetails(activity, DialogDetails.MessageType.WARNING,
                        isAlbum ? activity.getString(R.string.delete_from_album) : activity.getString(R.string.delete_from_playlist),
                        mes, activity.getString(R.string.yes), positiveClickListener,
                        activity.getString(R.string.no), null);
                dialog = dialogFactory.createLegacyAlertDialog(details);
            }
            dialog.setOwnerActivity(activity);
            // Built now but shown only when copyAndStartTask runs after the dialog's positive
            // button.
            progressDialog = dialogFactory.createCancelableProgressDialog(activity, true, activity.getString(R.string.file_action_removing), null);
            dialog.show();
        } else {
            // An empty or null group number means a new group is being created, which matches the
            // create branch of getSuccessMessage.
            if (TextUtils.isEmpty(groupNumber)) {
                progressDialog = dialogFactory.createCancelableProgressDialog(activity, true, activity.getString(R.string.albums_action_creating), null);
            } else {
                progressDialog = dialogFactory.createCancelableProgressDialog(activity, true, activity.getString(R.string.albums_action_adding), null);
            }
            copyAndStartTask();
        }

        return true;
    }

    @Override
    public Bundle getBundle() {
        return bundle;
    }

    /**
     * It is used to query an action to decide if it is required to do
     * a refresh if not available any other mechanism
     *
     * @return boolean to indicate if the action of some type will do refresh
     * based on its nature
     * example: delete action will refresh
     */
    public boolean shouldRefresh() {
        return removeMode || refreshAlways;
    }

    /**
     * Checked in this order: remove mode, new group, single named item, then multiple items. For
     * example, with group number 7, no item name, 5 updated and 2 existing, the result is
     * formatSucceedMessage(5, 3, 2, name).
     */
    protected String getSuccessMessage() {
        String collectionName = this.collectionName;
        if (activityLauncher.hasFbSuffix(collectionName)) {
            collectionName = activityLauncher.stripFbSuffix(collectionName);
        }
        if (removeMode) {
            return activity.getString(R.string.file_action_removed);
        } else if (TextUtils.isEmpty(groupNumber)) {
            return activity.getString(R.string.create_album_playlist_succeed, collectionName);
        } else if (!TextUtils.isEmpty(updatedItemName)) {
            if (this.existingItemCount == 0) {
                return activity.getString(R.string.add_to_album_playlist_succeed, updatedItemName, collectionName);
            }
            // A single named item with existing items is reported as one added, zero new and one
            // existing.
            return formatSucceedMessage(1, 0, 1, collectionName);
        } else {
            if (existingItemCount == 0) {
                Resources resources = activity.getResources();
                return resources.getQuantityString(R.plurals.add_multiple_to_album_playlist_succeed, updatedItemCount, updatedItemCount, collectionName);
            } else {
                return formatSucceedMessage(updatedItemCount, updatedItemCount - existingItemCount, existingItemCount, collectionName);
            }
        }
    }

    /**
     * The prefix plural is chosen by addedCount and formatted with newItemCount then addedCount.
     * The postfix plural is chosen by existingCount. The two are joined by one space.
     */
    private String formatSucceedMessage(int addedCount, int newItemCount, int existingCount, String collectionName) {
        Resources resources = activity.getResources();
        String prefix = resources.getQuantityString(R.plurals.add_multiple_to_album_playlist_with_existing_succeed_prefix,
                addedCount, newItemCount, addedCount);
        String postfix = resources.getQuantityString(R.plurals.add_multiple_to_album_playlist_with_existing_succeed_postfix,
                existingCount, existingCount, collectionName);
        return String.format("%s %s", prefix, postfix);
    }

    public boolean isDeleting() {
        return removeMode;
    }

    /**
     * queryDto must be set first because execute can reach copyAndStartTask, which passes it to
     * the task.
     */
    public void startWithQuery(Bundle bundle, ListQueryDto queryDto, ActionListener callback) {
        this.queryDto = queryDto;
        execute(bundle, callback);
    }

    /**
     * Drops every snapshot with this action's prefix whose timestamp is not later than createdAt,
     * its own included. With keys p_900, p_1000 and p_1200 and createdAt 1000, p_900 and p_1000 go
     * and p_1200 stays; keys with other prefixes are never touched.
     */
    protected void removeStaleCopies() {
        String currentKey = copyKey;
        if (currentKey != null) {
            String prefix = currentKey.substring(0, currentKey.lastIndexOf('_'));
            synchronized (copyOfRepoPaths) {
                Iterator<String> keysIt = copyOfRepoPaths.keySet().iterator();
                while (keysIt.hasNext()) {
                    String t = keysIt.next();
                    if (prefix.equals(t.substring(0, t.lastIndexOf('_')))) {
                        long timestamp = Long.parseLong(t.substring(t.lastIndexOf('_') + 1));
                        if (createdAt >= timestamp) {
                            // Removing through the iterator is what lets entries be deleted during
                            // the loop.
                            keysIt.remove();
                        }
                    }
                }
            }
            log.d("UpdatePlaylistsAlbumsAction", "after remove, mCopyOfRepoPaths.size: %d", copyOfRepoPaths.size());
        }
    }

    /**
     * Only gallery albums are affected: the item's image field and the cache entry for its group
     * uid are both cleared, so neither keeps the old thumbnail.
     */
    void removeThumbnailFromCache() {
        DescriptionItem item = groupItem;
        if (item instanceof GalleryAlbumsDescriptionItem) {
            log.d("UpdatePlaylistsAlbumsAction", "removeThumbnailFromCache, uid: %s", item.getGroupUID());
            ((GalleryAlbumsDescriptionItem) groupItem).mediaImage = null;
            thumbnailCache.removeByUid(item.getGroupUID());
        }
    }

    // Restores the oldest saved copy for this collection unless a newer action on it has saved one
    protected void restoreCopy() {
        GroupDescriptionItem groupDescriptionItem = groupItem;
        if (groupDescriptionItem != null) {
            List<String> repos = groupDescriptionItem.getReposPath();
            if (repos != null) {
                String currentKey = copyKey;
                if (currentKey != null) {
                    String prefix = currentKey.substring(0, currentKey.lastIndexOf('_'));
                    String key;
                    boolean shouldRestore = true;
                    // Starts at createdAt so this action's own key is the fallback. With keys
                    // p_900 and p_1000 and createdAt 1000 the key p_900 is restored; if p_1200
                    // also exists the loop stops, nothing is restored and no snapshot is removed.
                    long minTimestamp = createdAt;
                    synchronized (copyOfRepoPaths) {
                        Iterator<String> keysIt = copyOfRepoPaths.keySet().iterator();
                        while (keysIt.hasNext()) {
                            key = keysIt.next();
                            if (prefix.equals(key.substring(0, key.lastIndexOf('_')))) {
                                long timestamp = Long.parseLong(key.substring(key.lastIndexOf('_') + 1));
                                if (createdAt >= timestamp) {
                                    if (minTimestamp > timestamp) {
                                        minTimestamp = timestamp;
                                    }
                                } else {
                                    shouldRestore = false;
                                    log.d("UpdatePlaylistsAlbumsAction", "new key, ignore, currentKey: %s, newKey: %s", currentKey, key);
                                    break;
                                }
                            }
                        }
                        key = prefix + '_' + minTimestamp;
                    }
                    if (shouldRestore) {
                        log.d("UpdatePlaylistsAlbumsAction", "restore, key: %s", key);

                        synchronized (repos) {
                            repos.clear();
                            // Refills the group's same list object, so holders of that list see
                            // the restored paths.
                            repos.addAll(copyOfRepoPaths.get(key));
                            log.d("UpdatePlaylistsAlbumsAction", "restore, repos.size: %d, repos: %s", repos.size(), new ObjectArray<>(repos));
                        }
                        // After a restore, this action's and older snapshots for the collection
                        // are no longer needed.
                        removeStaleCopies();
                    }
                }
            }
        }
    }

}

/*
 * Drives one delete request from a confirmation dialog, through an endpoint call, to feedback for
 * the user. The target is a single path, a list of items, or a query over albums, artists or
 * genres. execute or startDeleteQuery records the target and callback in instance fields. Each
 * then builds a trash dialog or a plain confirm dialog, plus a progress dialog, and shows the
 * confirm dialog. The static startDelete shows the progress dialog and passes the target to the
 * endpoint. onDeleteSuccess, onDeleteComplete and onDeleteError then close or defer the progress
 * dialog, show a toast or a warning screen, and notify the stored ActionListener.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.actions.ActionListener;
import com.bridato.syncdrive.android.model.actions.ActionRequest;
import com.bridato.syncdrive.android.model.actions.BundleActionRequest;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractPathCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.PlaylistEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.UsageTask;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.UsageTaskFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SongGroupsQueryDto;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;
import com.bridato.syncdrive.android.model.util.bundlehelper.DeleteFileMetaData;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DeleteSingleFileDialog;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.android.logging.Logger;
import com.minonia.android.trash.model.AutoTrashCleaningModel;
import com.minonia.android.trashcan.analytics.TrashCanAnalytics;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.tracfone.simple.cloud.R;
import app.album.cache.AlbumImageCache;
import app.toast.ToastMaker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class DeleteActionHandler implements ActionRequest {

    TrashCanAnalytics trashCanAnalytics;

    private final Logger logger;

    private final UsageTaskFactory taskFactory;

    private final ToastMaker toaster;

    private final PlaylistEndPoint endpoint;

    private final DialogFactory dialogFactory;

    private final Activity activity;

    private AppFeedbackManager appFeedback;

    private UsageTask deleteTask;

    /**
     * Fixed at 1 in the constructor and returned by getItemCount, whatever the number of items
     * being deleted.
     */
    private final int actionType;

    /**
     * The bundle given to execute or startDeleteQuery. getBundle returns it, onDeleteComplete adds
     * the delayed-dismiss flag to it, and path mode in startDelete reads item_type from it.
     */
    private Bundle savedBundle;

    private ActionListener actionCallback;

    /**
     * The confirm dialog (plain or trash) built most recently. execute and startDeleteQuery show
     * it, and isDialogShowing reports on it.
     */
    Dialog dialog;

    /**
     * Built alongside dialog and shown by startDelete just before each endpoint call. The result
     * handlers dismiss it or pass it to rememberDelayedDialog.
     */
    Dialog progressDialog;

    /**
     * Set only when trash is off at construction; the two trash listeners below are set only when
     * it is on.
     */
    private DialogInterface.OnClickListener deleteConfirmListener;

    private DialogInterface.OnClickListener trashCancelListener;

    private DialogInterface.OnClickListener trashConfirmListener;

    /**
     * Target of single-path mode, built in execute from the path and thumbnail_url entries.
     */
    private Path path;

    /**
     * True when the execute bundle holds myfiles_serializable. It selects list mode in startDelete
     * and the plural wording in onDeleteError.
     */
    private boolean multiple;


    /**
     * List-mode targets, one per DeleteFileMetaData entry of the serialized list.
     */
    private ArrayList<ItemQueryDto> itemQueries;

    AlbumImageCache thumbnailCache;

    /**
     * When true, the progress dialog goes to rememberDelayedDialog with the result text, instead
     * of being dismissed and followed by a toast.
     */
    private boolean delayedDismiss;

    /**
     * Set only by startDeleteQuery. When non-null it selects query mode in startDelete and gives
     * album, artist or genre wording in the title and message helpers.
     */
    QueryDto query;

    private final ApiConfigManager configManager;

    /**
     * Read from song_items_hashcodes in execute. restoreSongHashCodes fills it from the success
     * bundle only while it is still null or empty.
     */
    private ArrayList<Integer> songHashCodes;

    final StorageUpgradeNotificationUtil bundleHelper;

    /**
     * Item type reported to trash analytics, taken from item_type in execute or from the query's
     * type in startDeleteQuery.
     */
    String itemType;

    AutoTrashCleaningModel trashModel;

    public DeleteActionHandler(Logger logger, UsageTaskFactory taskFactory, ToastMaker toaster,
            PlaylistEndPoint endpoint, DialogFactory dialogFactory, AppFeedbackManager appFeedback,
            Activity activity, StorageUpgradeNotificationUtil bundleHelper,
            AlbumImageCache thumbnailCache, ApiConfigManager configManager,
            TrashCanAnalytics trashCanAnalytics,
            AutoTrashCleaningModel trashModel) {
        super();
        this.logger = logger;
        this.taskFactory = taskFactory;
        this.toaster = toaster;
        this.endpoint = endpoint;
        this.dialogFactory = dialogFactory;
        this.activity = activity;
        this.appFeedback = appFeedback;
        this.actionType = 1;
        this.bundleHelper = bundleHelper;
        this.thumbnailCache = thumbnailCache;
        this.configManager = configManager;
        this.trashCanAnalytics = trashCanAnalytics;

        if (configManager.isTrashEnabled()) {
            Bundle options = new Bundle();
            trashConfirmListener = new MoveToTrashClickListener(this, options);

            trashCancelListener = new DeleteCancelClickListener(this, options);
        } else {
            deleteConfirmListener = new PositiveClickListener(this);

        }

        // The usage task is created once per handler, with a callback bound to this handler.
        deleteTask = taskFactory.create(new UsageCallback(this));

        // Both trash listeners get the same options Bundle instance. Only one listener set is
        // built, chosen by isTrashEnabled() here. execute and startDeleteQuery read that flag
        // again, so the other set stays null.
        this.trashModel = trashModel;
    }

    /**
     * Static, so it takes the handler explicitly. It logs, dismisses the progress dialog and opens
     * WarningActivity with title, head and body string ids in the extras. An err_filenotfound
     * ModelException gets the file-not-found texts and calls canCancelRequest with a
     * BundleActionRequest holding a null bundle and 5. Any other failure gets the delete-failed
     * texts and leaves actionCallback untouched.
     */
    static void onDeleteError(DeleteActionHandler callbackClass, Exception e) {
        callbackClass.logger.error("ERROR", "exception: %s", e);
        callbackClass.dialogFactory.dismissDialog(callbackClass.activity, callbackClass.progressDialog);

        Activity activity = callbackClass.activity;
        // Code 505 only adds a second log line; since it is not err_filenotfound it still takes
        // the generic failure branch below.
        if (e instanceof ModelException && "505".equals(((ModelException)e).getCode())) {
            callbackClass.logger
                    .error("Delete Callback on Error",
                            ((ModelException)e).getCode());
        }
        if (e instanceof ModelException
                && "err_filenotfound".equals(((ModelException)e).getCode())) {
            Bundle params = new Bundle();
            params.putInt("TITLE", R.string.error_dialog_title);
            params.putInt("HEAD", R.string.error_file_not_found);
            // For Localytics reporting
            params.putBoolean("SEND_TO_LOCALYTICS", true);
            if (callbackClass.multiple) {
                params.putInt("BODY", R.string.error_file_not_found_details_multi);
            } else {
                params.putInt("BODY", R.string.error_file_not_found_details);
            }
            Intent intent = new Intent(activity, WarningActivity.class);
            intent.putExtras(params);
            activity.startActivity(intent);
            // The delete Failed, so pass a Null action to the callback
            if (callbackClass.actionCallback != null) {
                callbackClass.actionCallback.canCancelRequest(new BundleActionRequest(null, 5));
            }
        } else {
            Bundle params = new Bundle();
            params.putInt("TITLE", R.string.warning_delete_fail_title);
            // The singular head is used only in single-path mode; list mode and query mode both
            // get the plural head.
            if (!callbackClass.multiple && callbackClass.query == null) {
                params.putInt("HEAD", R.string.warning_delete_fail_head);
            } else {
                params.putInt("HEAD", R.string.warning_delete_fail_head_multi);
            }
            // For Localytics reporting
            params.putBoolean("SEND_TO_LOCALYTICS", true);

            params.putInt("BODY", R.string.warning_delete_fail_body);
            Intent intent = new Intent(activity, WarningActivity.class);
            intent.putExtras(params);
            activity.startActivity(intent);
        }
    }

    /**
     * Has no per-item counts. With delayedDismiss, the result string id goes to
     * rememberDelayedDialog with a null message; otherwise the progress dialog closes and the same
     * string is toasted. Either way feedback is sent and canStartRequest receives this handler.
     */
    static void onDeleteSuccess(DeleteActionHandler callbackClass) {
        if (callbackClass.delayedDismiss) {
            callbackClass.dialogFactory.rememberDelayedDialog(callbackClass.activity, callbackClass.progressDialog,
                    null, callbackClass.getDeleteActionStringId());
        } else {
            callbackClass.dialogFactory.dismissDialog(callbackClass.activity, callbackClass.progressDialog);
            callbackClass.toaster.makeToastResource(callbackClass.getDeleteActionStringId(),
                    Toast.LENGTH_LONG).show();
        }
        if (callbackClass.appFeedback != null) {
            callbackClass.appFeedback.sendFeedback("DELETE_CONTENT_FROM_CLOUD");
        }
        if (callbackClass.actionCallback != null) {
            callbackClass.actionCallback.canStartRequest(callbackClass);
        }
    }

    /**
     * Three modes, checked in this order: multi-item list, then query, then single path. Only one
     * runs. If none is set, or the item list is empty, nothing is shown or sent. progressDialog
     * must already exist, which execute, startDeleteQuery and showTrashDialog ensure.
     */
    static void startDelete(DeleteActionHandler callbackClass, boolean isTriggeredFromTrashDialog) {
        if (callbackClass.multiple) {
            if (!callbackClass.itemQueries.isEmpty()) {
                Iterator<ItemQueryDto> assigneeIt =
                        callbackClass.itemQueries.iterator();
                while (assigneeIt.hasNext()) {
                    ItemQueryDto qDto = assigneeIt.next();
                    if (qDto.getPath().getPath()
                            .contains(".mp3")) {
                        break;
                    }
                }
                // Shown before the request goes out. The endpoint reports back through
                // bundleCallback, which execute sets in list mode.
                callbackClass.progressDialog.show();
                callbackClass.endpoint.deleteItems(callbackClass.itemQueries,
                        callbackClass.bundleCallback, isTriggeredFromTrashDialog);
            }
        } else if (callbackClass.query != null) {
            callbackClass.progressDialog.show();
            // Query mode reports back through itemCallback, which startDeleteQuery sets.
            callbackClass.endpoint.resolvePlaylistPath(callbackClass.query, callbackClass.itemCallback, isTriggeredFromTrashDialog);
        } else if (callbackClass.path != null) {
            ItemQueryDto qDto = new ItemQueryDto();
            // savedBundle is read without a null check, so path mode relies on execute having
            // stored the bundle. Only the "BROWSE FOLDER" type is carried over; any other item
            // type leaves the query untyped.
            String savedTypeOfItem = callbackClass.savedBundle.getString("item_type");
            if (savedTypeOfItem != null && savedTypeOfItem.equals("BROWSE FOLDER")) {
                qDto.setTypeOfItem(savedTypeOfItem);
            }
            qDto.setPath(callbackClass.path);
            callbackClass.progressDialog.show();
            callbackClass.endpoint.getItemPath(qDto, callbackClass.itemCallback, isTriggeredFromTrashDialog);
        }
    }

    @SuppressLint("StringFormatInvalid")
    private String getMultiDeleteMessage() {
        String name = "";
        int stringResId = R.string.file_action_delete_details_multi;
        if (query != null) {
            if ("ALBUMS".equals(query.getTypeOfItem())
                    || "ARTISTS".equals(query.getTypeOfItem())
                    || "GENRES".equals(query.getTypeOfItem())) {
                ArrayList<String> names = ((SongGroupsQueryDto)query).getSongGroupNames();
                if (names != null) {
                    if (1 == names.size()) {
                        name = names.get(0);
                        stringResId = R.string.file_action_delete_named_item;
                    } else if ("ALBUMS".equals(query.getTypeOfItem())) {
                        stringResId = R.string.file_action_delete_albums_details_multi;
                    } else if ("ARTISTS".equals(query.getTypeOfItem())) {
                        stringResId = R.string.file_action_delete_artists_details_multi;
                    } else if ("GENRES".equals(query.getTypeOfItem())) {
                        stringResId = R.string.file_action_delete_genres_details_multi;
                    }
                }
            }
        }
        return activity.getString(stringResId, name);
    }

    @Override
    public int getItemCount() {
        return actionType;
    }

    @Override
    public boolean execute(Bundle bundle, ActionListener callback) {
        savedBundle = bundle;
        // The key's presence alone picks list mode, whatever its value holds.
        multiple = bundle.containsKey("myfiles_serializable");
        // A missing key reads as false.
        delayedDismiss = bundle.getBoolean("delayed_dismiss_dialog");
        itemType = bundle.getString("item_type");

        if (!multiple) {
            path = new Path(bundle.getString("path"));
            path.setThumbnailUrl(bundle.getString("thumbnail_url"));
            itemCallback = new PathCallback(this);

            if ("BROWSE FOLDER".equals(itemType)) {
            }

            String displayName = bundle.getString("name");
            if (configManager.isTrashEnabled()) {
                showTrashDialog();
            } else {
                DeleteSingleFileDialog deleteDialog = new DeleteSingleFileDialog(activity);
                deleteDialog.setDialogTitle(activity.getString(R.string.title_delete));
                // A null or empty name falls back to the generic single-file message.
                deleteDialog.setMessageText(displayName != null && !displayName.isEmpty()
                        ? activity.getString(R.string.file_action_delete_named_item, displayName)
                        : activity.getString(R.string.file_action_delete_details));
                deleteDialog.setPositiveListener(deleteConfirmListener);
                deleteDialog.setOwnerActivity(activity);

                dialog = deleteDialog;
                progressDialog = dialogFactory.createCancelableProgressDialog(
                        activity,
                        true,
                        activity.getString(R.string.file_action_deleting),
                        null);
            }
        } else {
            Serializable itemsSerial = bundle
                    .getSerializable("myfiles_serializable");
            // Entries that are not DeleteFileMetaData are skipped, so a list of 4 with one foreign
            // entry yields 3 queries. That size drives the title and progress counts below.
            if (itemsSerial instanceof ArrayList) {
                ArrayList<?> tempItems = (ArrayList<?>)itemsSerial;
                ArrayList<ItemQueryDto> tempqueries = new ArrayList<ItemQueryDto>();
                for (Object item : tempItems) {
                    if (item instanceof DeleteFileMetaData) {
                        DeleteFileMetaData metaData = (DeleteFileMetaData)item;

                        ItemQueryDto queryDto = new ItemQueryDto();
                        // Only the BROWSE FOLDER type is copied; other types leave the query
                        // untyped, as in single-path mode.
                        if ("BROWSE FOLDER".equals(metaData.getTypeOfItem())) {
                            queryDto.setTypeOfItem("BROWSE FOLDER");
                        }
                        Path folderPath = new Path(metaData.getPath());
                        folderPath.setThumbnailUrl(metaData.getThumbnailUrl());
                        queryDto.setPath(folderPath);
                        tempqueries.add(queryDto);
                    }
                }
                itemQueries = tempqueries;
            }
            bundleCallback = new BundleCallback(this);
            if (configManager.isTrashEnabled()) {
                showTrashDialog();
            } else {
                DialogDetails deleteConfirmDialogDetails = new DialogDetails(
                        activity, DialogDetails.MessageType.WARNING, getDeleteTitle(itemQueries.size()),
                        getMultiDeleteMessage(),
                        activity.getString(R.string.yes),
                        deleteConfirmListener, activity.getString(R.string.no), null);

                dialog = dialogFactory.createLegacyAlertDialog(
                        deleteConfirmDialogDetails);
                dialog.setOwnerActivity(activity);
                progressDialog = dialogFactory.createCancelableProgressDialog(activity,
                        true,
                        getDeletingMessage(itemQueries.size()),
                        null);
            }
        }
        songHashCodes = bundle.getIntegerArrayList("song_items_hashcodes");
        actionCallback = callback;
        dialog.show();
        return true;
    }

    @Override
    public Bundle getBundle() {
        return savedBundle;
    }

    /**
     * Cancels at most one callback. itemCallback wins whenever it is set, so bundleCallback is
     * cancelled only if itemCallback is null.
     */
    public void cancelPendingRequest() {
        if (itemCallback != null) {
            itemCallback.cancel();
        } else if (bundleCallback != null) {
            bundleCallback.cancel();
        }
    }

    /**
     * Receives the endpoint result for single-path and query modes.
     */
    AbstractPathCallback itemCallback;

    /**
     * Receives the endpoint result for list mode.
     */
    TaskResultCallback<Bundle> bundleCallback;



    /**
     * Builds, but does not show, the trash dialog and a progress dialog. It then reports itemType
     * to analytics with dialogShown, moveToTrash and trashDeleteCancel all false. The auto-empty
     * message is chosen when the user opted into auto cleaning or the configuration enables
     * auto-empty. Either message takes the retention days as its format argument, and the buttons
     * use the trash listeners from the constructor.
     */
    void showTrashDialog() {
        Bundle bundleTo = new Bundle();
        DialogDetails trashDialog;
        int trashMessageResourceId = R.string.file_action_item_trash_message;
        if (trashModel.isOptedIn() || configManager.isAutoEmptyEnabled()) {
            trashMessageResourceId = R.string.file_action_item_trash_auto_empty_message;
        }
        trashDialog = new DialogDetails(activity, DialogDetails.MessageType.WARNING,
                activity.getString(R.string.file_action_item_trash_title),
                activity.getString(trashMessageResourceId, configManager.getTrashRetentionDays()),
                activity.getString(R.string.move_to_trash), trashConfirmListener,
                activity.getString(R.string.trash_cancel), trashCancelListener);

        dialog = dialogFactory.createDialogWithAllButtons(trashDialog);
        dialog.setOwnerActivity(activity);
        progressDialog = dialogFactory.createCancelableProgressDialog(activity,
                true,
                activity.getString(R.string.file_action_deleting),
                null);
        bundleTo.putBoolean("dialogShown", false);
        bundleTo.putBoolean("moveToTrash", false);
        bundleTo.putBoolean("trashDeleteCancel", false);
        trashCanAnalytics.trackTrashAction(itemType, bundleTo);
    }

    /**
     * One success string serves all modes; with trash enabled it uses the move-to-trash wording.
     */
    int getDeleteActionStringId() {

        int stringId = R.string.file_action_deleted;
        if (configManager.isTrashEnabled()) {
            stringId = R.string.file_action_move_to_trash;
        }
        return stringId;
    }

    /**
     * A size of 1 picks the singular string and any other size the plural. An ALBUMS, ARTISTS or
     * GENRES query swaps in that type's pair. For example, size 3 with an ARTISTS query gives
     * delete_artists_multi formatted with 3.
     */
    String getDeleteTitle(int size) {
        int stringId = 1 == size ? R.string.delete_file_single : R.string.delete_file_multi;
        if (query != null) {
            if ("ALBUMS".equals(query.getTypeOfItem())) {
                stringId = 1 == size ? R.string.delete_albums_single
                        : R.string.delete_albums_multi;
            } else if ("ARTISTS".equals(query.getTypeOfItem())) {
                stringId = 1 == size ? R.string.delete_artists_single
                        : R.string.delete_artists_multi;
            } else if ("GENRES".equals(query.getTypeOfItem())) {
                stringId = 1 == size ? R.string.delete_genres_single
                        : R.string.delete_genres_multi;
            }
        }
        return activity.getString(stringId, size);
    }

    /**
     * Has no singular variant: the count is always formatted into a plural string, and the file
     * wording is kept when no query type matches.
     */
    String getDeletingMessage(int size) {
        int stringId = R.string.file_action_deleting_multi;
        if (query != null) {
            if ("ALBUMS".equals(query.getTypeOfItem())) {
                stringId = R.string.albums_action_deleting_multi;
            } else if ("ARTISTS".equals(query.getTypeOfItem())) {
                stringId = R.string.artists_action_deleting_multi;
            } else if ("GENRES".equals(query.getTypeOfItem())) {
                stringId = R.string.genres_action_deleting_multi;
            }
        }
        return activity.getString(stringId, size);
    }

    public ArrayList<Integer> getSongHashCodes() {
        return songHashCodes;
    }

    /**
     * Keeps hash codes already read from the execute bundle. Only a null or empty list is
     * replaced, with song_items_hashcodes from the given bundle, which may itself be null.
     */
    protected void restoreSongHashCodes(Bundle savedBundle) {
        if (savedBundle == null) {
            return;
        }
        if (songHashCodes == null || songHashCodes.isEmpty()) {
            songHashCodes = savedBundle
                    .getIntegerArrayList("song_items_hashcodes");
        }
    }

    /**
     * The success and error sub-bundles hold one entry per item, so their sizes are the totals.
     * For example, 3 success keys and 1 error key give the partial message formatted with 3 and 1,
     * while 0 errors give the plain success string.
     */
    void onDeleteComplete(Bundle bundle) {
        Bundle successBundle = bundle.getBundle("success");
        int successCount = successBundle == null ? 0 : successBundle.size();
        Bundle errorBundle = bundle.getBundle("error");
        int errorCount = errorBundle == null ? 0 : errorBundle.size();
        if (successBundle != null && successBundle.keySet() != null) {
            // Each success value is cast to Path, and its thumbnail URL, if any, is evicted from
            // the album image cache.
            for (String key : successBundle.keySet()) {
                Path path = (Path)successBundle.getSerializable(key);
                if (path != null) {
                    if (path.getThumbnailUrl() != null) {
                        thumbnailCache.removeByUrl(path.getThumbnailUrl());
                    }
                }
            }
        }

        restoreSongHashCodes(successBundle);
        if (delayedDismiss) {
            // With no errors the message is null and the success string id is passed; otherwise
            // the partial message is passed with -1 as the id.
            dialogFactory.rememberDelayedDialog(
                    activity,
                    progressDialog,
                    errorCount == 0 ? null : activity.getString(R.string.file_action_deleted_multi_partial, successCount, errorCount),
                    errorCount == 0 ? getDeleteActionStringId()
                            : -1);
        } else {
            dialogFactory.dismissDialog(activity, progressDialog);
            // Without delayed dismiss, the plain success toast is shown only when no items
            // failed; otherwise the partial message is toasted.
            if (errorCount == 0) {
                toaster.makeToastResource(getDeleteActionStringId(), Toast.LENGTH_LONG).show();
            } else {
                toaster.makeToastText(activity.getString(R.string.file_action_deleted_multi_partial,
                        successCount, errorCount), Toast.LENGTH_LONG).show();
            }
        }

        if (appFeedback != null) {
            appFeedback.sendFeedback("DELETE_CONTENT_FROM_CLOUD");
        }
        if (actionCallback != null) {
            if (savedBundle == null) {
                savedBundle = new Bundle();
            }
            // The flag is written into the bundle that getBundle() returns. If that bundle is fed
            // back into execute, the progress dialog is deferred instead of dismissed.
            savedBundle.putBoolean("delayed_dismiss_dialog", true);
            actionCallback.canStartRequest(this);
        }
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Query-mode counterpart of execute. The count comes from list item count and defaults to 1,
     * so a missing key gives the singular title. Unlike execute, each branch shows the dialog
     * itself. itemCallback and actionCallback are set only after show has been called.
     */
    public void startDeleteQuery(Bundle bundle, QueryDto query, ActionListener callback) {
        savedBundle = bundle;
        this.query = query;
        itemType = query.getTypeOfItem();
        if (configManager.isTrashEnabled()) {
            showTrashDialog();
            dialog.show();
        } else {
            int count = savedBundle.getInt("list item count", 1);
            DeleteSingleFileDialog deleteDialog = new DeleteSingleFileDialog(activity);
            deleteDialog.setDialogTitle(getDeleteTitle(count));
            deleteDialog.setMessageText(getMultiDeleteMessage());
            deleteDialog.setPositiveListener(deleteConfirmListener);
            deleteDialog.setOwnerActivity(activity);

            dialog = deleteDialog;

            progressDialog = dialogFactory.createCancelableProgressDialog(
                    activity,
                    true,
                    getDeletingMessage(count),
                    null);

            dialog.show();
        }
        itemCallback = new PathCallback(this);
        actionCallback = callback;
    }


}

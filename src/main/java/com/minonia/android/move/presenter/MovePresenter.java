/*
 * Coordinates moving items. It opens a folder-picker activity for the destination, then turns the
 * picker's result into a move request run through the DownloadAction. The items to move are kept
 * in selectedItems between createMoveIntent and handleActivityResult, so createMoveIntent must run
 * first or the result fails with a toast. notifyDeleted marks the vault sync manager's local
 * database dirty, saves a timestamp and hands message 240 to the looper thread's handler.
 * trackMoveResult records a Selected or Canceled analytics value.
 */
package com.minonia.android.move.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import app.toast.ToastMaker;

import com.bridato.syncdrive.android.model.actions.ActionListener;
import com.bridato.syncdrive.android.model.actions.DownloadAction;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.features.move.activity.FoldersAndFilesSelectionActivity;
import com.minonia.android.move.ui.MoveActionFactory;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import java.util.List;

public class MovePresenter {

    private Logger logger;
    /**
     * Set by createMoveIntent and read by handleActivityResult and getSelectedItems. It stays null
     * until a move intent has been created, and each new intent replaces the previous list.
     */
    private List<DescriptionItem> selectedItems;
    private DownloadAction actionManager;
    private VaultSyncManager vaultSyncManager;
    private MessageLooperThread messageDispatcher;
    private AnalyticsService analyticsTracker;
    private PreferencesStore dataStore;
    private MoveActionFactory moveActionFactory;
    private ToastMaker messageHelper;

    /**
     * The first parameter, preferencesEndPoint, receives the Logger, and moveNavigator receives
     * the MoveActionFactory. MovePresenterFactory.get() passes the arguments in this order.
     */
    MovePresenter(Logger preferencesEndPoint, DownloadAction actionManager, VaultSyncManager vaultSyncManager, MessageLooperThread messageDispatcher, PreferencesStore dataStore, MoveActionFactory moveNavigator, ToastMaker messageHelper, AnalyticsService analyticsTracker) {
        logger = preferencesEndPoint;
        this.actionManager = actionManager;
        this.vaultSyncManager = vaultSyncManager;
        this.dataStore = dataStore;
        this.messageDispatcher = messageDispatcher;
        moveActionFactory = moveNavigator;
        this.messageHelper=messageHelper;
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * Create an intent that will start a FoldersAndFilesSelectionActivity to select a folder as the
     * destination for the move operation.
     */

    public Intent createMoveIntent(Activity activity, String name, String repository, List<DescriptionItem> descriptionItems) {
        Bundle bundle = new Bundle();
        bundle.putString("adapter_type", "ALL");
        bundle.putString("myfiles_path", "/");
        bundle.putString("repository_displayed_title", name);
        // Only the count of selected items goes into the bundle; the list itself stays in this
        // presenter. A null list throws NullPointerException here, before selectedItems is
        // assigned.
        bundle.putInt("list item count", descriptionItems.size());
        bundle.putString("name", name);
        bundle.putString("repository", repository);
        selectedItems = descriptionItems;

        Intent destinationIntent = new Intent(activity, FoldersAndFilesSelectionActivity.class);
        destinationIntent.putExtras(bundle);

        return destinationIntent;
    }

    public List<DescriptionItem> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Handles response from the activity allowing user to pick the destination folder.
     *
     * @param data             data returned from destination activity containing the selected folder
     * @param activity         host activity used for the move request and the failure message
     * @param actionListener  callback passed on to the move request
     */
    public void handleActivityResult(Intent data, Activity activity, ActionListener actionListener) {

        // A missing intent or extras bundle ends here with a debug log and no message to the user.
        if (data == null || data.getExtras() == null) {
            logger.debug("a", "onActivityResult - no data ");
            return;
        }

        Bundle extras = data.getExtras();
        String targetPath = extras.getString("item_destination");
        String repository = extras.getString("repository");
        // Uses the list stored by the last createMoveIntent call. The repository comes from the
        // result extras, not from the call that opened the picker.
        List<DescriptionItem> descriptionItems = selectedItems;

        // All three conditions must hold: a non-empty destination, a non-null item list (an empty
        // list still passes) and a non-empty repository. Otherwise the move-failed toast is shown.
        if (!TextUtils.isEmpty(targetPath) && descriptionItems != null && !TextUtils.isEmpty(repository)) {
            Bundle bundle = new Bundle();
            bundle.putString("item_destination", targetPath);
            bundle.putString("repository", repository);
            // The new move request is made the DownloadAction's current request before it is
            // executed, and the factory is given this presenter along with the activity.
            actionManager.setCurrentRequest(moveActionFactory.create(activity, this));
            actionManager.getCurrentRequest().execute(bundle, actionListener);

        } else {
            logger.error("a", "move - Bad parameter");
            messageHelper.makeToastText(activity.getString(R.string.file_action_move_failed),
                    Toast.LENGTH_LONG).show();
        }
    }

    public void notifyDeleted(String repository) {
        vaultSyncManager.markLocalDbDirty();
        dataStore.putLong("data_change_type_delete_timestamp",
                System.currentTimeMillis());
        // Message.obtain() takes a Message from the shared pool. dispatchMessage handles it at
        // once on the calling thread instead of queuing it on the looper.
        Message m = Message.obtain();
        m.what = 240;
        m.obj = repository;
        messageDispatcher.getHandler().dispatchMessage(m);
    }

    public void startMove(String name, String repository, Activity activity, List<DescriptionItem> descriptionItems) {
        activity.startActivityForResult(createMoveIntent(activity, name, repository,descriptionItems), 0);
    }

    public void trackMoveResult(boolean isMoved) {
        // The single Move Here parameter is Selected when isMoved is true and Canceled otherwise,
        // and it is sent with the move event.
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        if(isMoved) {
            params.put("Move Here", "Selected");
        } else {
            params.put("Move Here", "Canceled");
        }
        analyticsTracker.trackEventWithParams(R.string.event_move_files_or_folders, params);
    }
}

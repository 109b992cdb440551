/*
 * Asks the user to confirm deleting one or more playlists by UID and, on Yes, sends them all in a
 * single request. execute fills playlistParams from the bundle, builds the confirm and wait
 * dialogs and a DeleteCallback, then shows the confirm dialog. DeleteConfirmClickListener shows
 * the wait dialog and calls createPlaylists, and DeleteCallback reports the result. The
 * package-visible fields are shared with those two helpers.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.actions.ActionListener;
import com.bridato.syncdrive.android.model.actions.ActionRequest;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.PlaylistEndPoint;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.CustomAlertDialog;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import java.util.ArrayList;

public class DeleteItemsAction implements ActionRequest {

    /**
     * Fixed at 1 and reported through getItemCount.
     */
    private final int actionId;

    final Activity activity;

    final PlaylistEndPoint endpoints;

    final Logger syncLogger;

    TaskResultCallback<Boolean> callback;

    Bundle arguments;

    ActionListener actionCallback;

    final ArrayList<PlaylistDefinitionParameters> playlistParams;

    private ArrayList<String> collectionNames;

    final DialogFactory dialogFactory;

    Dialog waitDialog;

    private Dialog confirmDialog;

    private DialogInterface.OnClickListener confirmListener;

    public DeleteItemsAction(Logger logger, PlaylistEndPoint endpoints, DialogFactory dialogFactory,
            Activity activity) {
        this.syncLogger = logger;
        this.endpoints = endpoints;
        this.dialogFactory = dialogFactory;
        this.activity = activity;

        actionId = 1;

        playlistParams = new ArrayList<PlaylistDefinitionParameters>();
        confirmListener = new DeleteConfirmClickListener(this);
    }

    @Override
    public int getItemCount() {
        return actionId;
    }

    @Override
    public boolean execute(Bundle bundle, ActionListener listener) {
        arguments = bundle;
        // bundle must not be null. The presence of collection_names selects batch mode even when
        // its list is empty, and an empty list queues no parameter sets.
        boolean batchMode = bundle.containsKey("collection_names");
        if (batchMode) {
            collectionNames = bundle.getStringArrayList("collection_names");
        } else {
            collectionNames = new ArrayList<String>();
            // Single mode wraps the one collection_name in a list, so batch and single mode share
            // the loop below. A missing key adds a null UID.
            collectionNames.add(bundle.getString("collection_name"));
        }
        // For example, collection_names ["a","b"] yields two parameter sets, each naming one UID,
        // and both are sent together when Yes is clicked.
        for (String collection : collectionNames) {
            final PlaylistDefinitionParameters params = new PlaylistDefinitionParameters();
            params.setSpecificPlaylistUID(collection);
            playlistParams.add(params);
        }

        confirmDialog = dialogFactory.createLegacyAlertDialog(new DialogDetails(activity,
                DialogDetails.MessageType.WARNING, activity.getString(R.string.title_delete),
                activity.getString(R.string.file_action_delete_details), activity.getString(R.string.yes), confirmListener,
                activity.getString(R.string.no), null));
        confirmDialog.setOwnerActivity(activity);
        // The wait dialog is created but not shown here; the confirm listener shows it just before
        // the request.
        waitDialog = dialogFactory.createCancelableProgressDialog(activity, true,
                activity.getString(R.string.file_action_deleting), null);
        waitDialog.setCancelable(true);

        // callback must exist before the dialog is shown, because a Yes click passes it to the
        // endpoint.
        callback = new DeleteCallback(this);

        actionCallback = listener;
        // Both branches cast confirmDialog to CustomAlertDialog, relying on
        // createLegacyAlertDialog returning that type. In batch mode a null message is passed
        // through. In single mode an empty or missing name keeps the generic details text.
        if (batchMode) {
            String message = bundle.getString("message");
            confirmDialog.setTitle(R.string.title_delete);
            ((CustomAlertDialog) confirmDialog).setMessage(message);
        } else {
            String name = arguments.getString("name");
            if (name != null && !name.isEmpty())
                ((CustomAlertDialog) confirmDialog).setMessage(activity.getString(
                        R.string.file_action_delete_named_item, name));
        }
        confirmDialog.show();
        return true;
    }

    @Override
    public Bundle getBundle() {
        // Returns the same Bundle given to execute, to which DeleteCallback may add a key on
        // success.
        return arguments;
    }

    /**
     * Valid only after execute, because callback is null before that.
     */
    public void cancelPending() {
        callback.cancel();
    }

}

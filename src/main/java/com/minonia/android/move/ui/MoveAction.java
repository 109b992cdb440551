/*
 * Moves the items selected in a MovePresenter to a destination folder through DvApi, showing a
 * cancelable progress dialog while the request is in flight. execute reads the destination and
 * repository from the arguments bundle, builds the folder URL from the access token, and gets
 * basic headers. It then enqueues an asynchronous call whose MoveCallbackHandler reports back
 * through onMoveDone or showError. Both methods close the dialog, then either notify the listener
 * and send feedback, or open a WarningActivity with error text. Those later callbacks read state
 * that execute sets, such as progressDialog, delayedDismiss and actionListener.
 */
package com.minonia.android.move.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.actions.ActionListener;
import com.bridato.syncdrive.android.model.actions.ActionRequest;
import com.bridato.syncdrive.android.model.actions.BundleActionRequest;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.features.move.query.MoveQueryParameters;
import com.minonia.android.logging.Logger;
import com.minonia.android.move.presenter.MovePresenter;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.tracfone.simple.cloud.R;

import app.toast.ToastMaker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

public class MoveAction implements ActionRequest {

    private final Logger logger;
    private final int actionId = 15;
    /**
     * Read from the arguments on each execute. It decides whether onMoveDone hands the dialog to
     * the dialog factory for later dismissal, or closes it at once and shows a toast.
     */
    private boolean delayedDismiss;
    private final Activity activity;
    private Bundle arguments;
    private final ToastMaker toaster;
    private final AtpAuthService atpAuthService;
    private Dialog progressDialog;
    private final DialogFactory dialogFactory;
    private ActionListener actionListener;
    private Callback<ResponseBody> moveCallback;
    private AppFeedbackManager appFeedback;
    private final DvUrlBuilder requestBuilder;
    private final ApiConfigManager apiConfigManager;
    private final javax.inject.Provider<DvApi> dvApiProvider;
    private RequestHeaders requestHeaders;
    /**
     * Source of the selected items to move; it is read once per execute.
     */
    private MovePresenter itemsProvider;

    public MoveAction(Logger logger,
                      ToastMaker toaster,
                      DialogFactory dialogFactory,
                      AppFeedbackManager appFeedbackManager,
                      Activity activity,
                      final AtpAuthService atpAuthService,
                      DvUrlBuilder requestBuilder,
                      ApiConfigManager apiConfigManager,
                      javax.inject.Provider<DvApi> pDvApiProvider,
                      RequestHeaders pNetworkManager,
                      MovePresenter pItemsProvider) {
        this.logger = logger;
        this.toaster = toaster;
        this.dialogFactory = dialogFactory;
        this.activity = activity;
        this.appFeedback = appFeedbackManager;
        this.atpAuthService = atpAuthService;
        this.requestBuilder = requestBuilder;
        this.apiConfigManager = apiConfigManager;
        dvApiProvider = pDvApiProvider;
        itemsProvider = pItemsProvider;
        requestHeaders = pNetworkManager;
    }


    /**
     * Returns the fixed actionId rather than a count of selected items.
     */
    @Override
    public int getItemCount() {
        return actionId;
    }


    protected Activity getActivity() {
        return activity;
    }

    /**
     * Receives ModelException instances from MoveCallbackHandler, and the casts below depend on
     * that. The progress dialog is dismissed first so it does not stay over the warning screen.
     */
    protected void showError(Exception e) {
        String tag = "ERROR";
        logger.e(tag , "exception: %s" , e);
        dialogFactory.dismissDialog(activity, progressDialog);

        // A 505 code is only logged here, then falls through to the generic move-failure warning
        // below.
        if ("505".equals(((ModelException) e).getCode())) {
            String errorCode = ((ModelException) e).getCode();
            logger.e("Move Callback on Error" , errorCode);
        }
        // A missing file gets the file-not-found warning and, if a listener is set, a cancel
        // notification carrying a new BundleActionRequest. Every other code, including err_io and
        // err_generic, gets the move-failure warning and no listener call.
        if ("err_filenotfound".equals(((ModelException) e).getCode())) {
            Bundle extras = new Bundle();
            extras.putInt("TITLE", R.string.error_dialog_title);
            extras.putInt("HEAD", R.string.error_file_not_found);
            extras.putBoolean("SEND_TO_LOCALYTICS", true);
            extras.putInt("BODY", R.string.error_file_not_found_details_multi);
            Intent intent = new Intent(activity, WarningActivity.class);
            intent.putExtras(extras);
            activity.startActivity(intent);
            if (null != actionListener) {
                actionListener.canCancelRequest(new BundleActionRequest(null, 5));
            }
        } else {
            Bundle extras = new Bundle();
            extras.putInt("TITLE", R.string.warning_move_fail_title);
            extras.putInt("HEAD", R.string.warning_move_fail_head_multi);
            extras.putBoolean("SEND_TO_LOCALYTICS", true);
            extras.putInt("BODY", R.string.warning_move_fail_body);
            Intent intent = new Intent(activity, WarningActivity.class);
            intent.putExtras(extras);
            activity.startActivity(intent);
        }
    }

    /**
     * Returns true in every case. With null args nothing is enqueued, no dialog is shown, and only
     * the listener is stored.
     */
    @Override
    public boolean execute(Bundle args, ActionListener listener) {
        arguments = args;

        if (args != null) {
            delayedDismiss = args.getBoolean("delayed_dismiss_dialog");
            //move the selected items to new folder
            String newPathId = arguments.getString("item_destination");
            String currentRepository = arguments.getString("repository");
            List<DescriptionItem> items = itemsProvider.getSelectedItems();
            // The dialog is created and shown before the request is enqueued, so the callbacks
            // that follow have a dialog to dismiss.
            progressDialog = dialogFactory.createCancelableProgressDialog(activity, true, activity.getString(R.string.file_action_moving), null);
            progressDialog.setCancelable(true);
            progressDialog.show();
            RepositoryLocation repositoryLocation = new RepositoryLocation();
            repositoryLocation.setRepositoryName(currentRepository);
            MoveQueryParameters params = new MoveQueryParameters();
            List<Path> listOfId = new ArrayList<>();
            // Each selected item contributes its id path. A null list sends an empty branch list.
            if (null != items) {
                for (int i = 0; i < items.size(); i++) {
                    String filePathId = items.get(i).getIdPathFile();
                    listOfId.add(new Path(filePathId));
                }
            }
            params.setListOfBranches(listOfId);
            String accessToken = atpAuthService.getAccessToken();
            String folderUrl = requestBuilder.buildFolderUrl(repositoryLocation, apiConfigManager, accessToken);
            Map<String, String> headers = requestHeaders.basicHeaders();
            // The URL builder derives the source paths from params, which setListOfBranches filled
            // just above.
            List<String> listOfIds = requestBuilder.getMoveSourcePaths(params);
            // A new handler is created per execute and tied to this action, so its results reach
            // this action's dialog and listener.
            moveCallback = new MoveCallbackHandler(this,logger);
            Call<ResponseBody> moveCall = dvApiProvider.get().move(folderUrl, headers, newPathId , listOfIds , params.isSafe(),
                    "copy", params.isAsyncSupported());
            moveCall.enqueue(moveCallback);
        }
        // Set even when args is null, replacing any earlier listener.
        actionListener = listener;
        return true;
    }

    @Override
    public Bundle getBundle() {
        return arguments;
    }

    /**
     * MoveCallbackHandler runs this on the UI thread after a 200 response.
     */
    protected void onMoveDone() {
        // With delayed dismissal, the dialog factory gets the dialog and the moved message to
        // handle later, and no toast is made here.
        if (delayedDismiss) {
            dialogFactory.rememberDelayedDialog(activity, progressDialog, null, R.string.file_action_moved);
        } else {
            dialogFactory.dismissDialog(activity, progressDialog);
            toaster.makeToastResource(R.string.file_action_moved, Toast.LENGTH_LONG).show();
        }
        // Feedback is optional; a null manager skips it.
        if (null != appFeedback) {
            appFeedback.sendFeedback("MOVE_CONTENT_IN_CLOUD");
        }

        // Success is reported by passing this action to canStartRequest.
        if (actionListener != null) {
            actionListener.canStartRequest(this);
        }
    }
}

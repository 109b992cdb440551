/*
 * Each FavoriteAction is built by FavoriteActionFactory with a fixed item list and target state.
 * execute shows the dialog and calls performFavorite, which turns each item into a URI and sends
 * them all in one system-attribute call through Retrofit. The response callback either applies the
 * state to the items and calls showResult on the UI thread, or calls showError. showResult
 * notifies the listener and the FavoriteCountTracker, and showError opens WarningActivity with
 * text chosen from the exception.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.actions.ActionListener;
import com.bridato.syncdrive.android.model.actions.ActionRequest;
import com.bridato.syncdrive.android.model.actions.BundleActionRequest;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.UriBuilder;
import com.bridato.syncdrive.android.model.transport.http.RequestBuilder;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.features.favorites.FavoriteCountTracker;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.tracfone.simple.cloud.R;
import app.toast.ToastMaker;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends one request that marks or unmarks every item in the list as favorite, then reports the
 * result with a toast or a warning screen. The progress dialog is created in execute and always
 * closed by showResult or showError.
 */
public class FavoriteAction implements ActionRequest {

    private final boolean favorite;

    private final List<DescriptionItem> items;

    private final DialogFactory dialogFactory;

    private final ToastMaker toaster;

    private ActionListener actionCallback;

    /**
     * Read from "delayed_dismiss_dialog" in execute. When true, showResult passes the dialog to
     * rememberDelayedDialog instead of dismissing it and showing a toast.
     */
    protected boolean delayedDismissDialog;

    private Bundle arguments;

    protected Dialog dialog;

    private final Activity activity;

    private final Logger logger;

    /**
     * Kept as a provider: the DvApi instance is fetched in performFavorite each time a request is
     * built.
     */
    private final javax.inject.Provider<DvApi> dvApiProvider;

    private final ConverterUtil uriFormatter;

    private final AtpAuthService atpAuthService;

    private final RequestBuilder requestHelper;

    private final ApiConfigManager apiConfigManager;

    private final int actionId;

    /**
     * Set only by execute's catch block; applyFavoriteState leaves the items untouched while it is
     * non-null.
     */
    private Exception lastException = null;

    /**
     * Receives the source in the constructor and the item list with the new state in showResult.
     */
    private FavoriteCountTracker favoriteController;

    FavoriteAction(Logger logger, ToastMaker toaster, DialogFactory dialogFactory,
                   FavoriteCountTracker favoriteController, javax.inject.Provider<DvApi> dvApiProvider,
                   Activity activity, List<DescriptionItem> lstItems, boolean isFavorite,
                   AtpAuthService atpAuthService, ConverterUtil uriFormatter,
                   RequestBuilder requestHelper, ApiConfigManager apiConfigManager, String source) {
        super();

        this.logger = logger;
        this.toaster = toaster;
        this.dialogFactory = dialogFactory;
        this.activity = activity;
        this.atpAuthService = atpAuthService;
        this.dvApiProvider = dvApiProvider;
        this.uriFormatter = uriFormatter;
        this.requestHelper = requestHelper;
        this.apiConfigManager = apiConfigManager;

        // Fixed value returned by getItemCount.
        actionId = 14;

        items = lstItems;
        favorite = isFavorite;
        this.favoriteController = favoriteController;
        // source is null when the action comes from FavoriteActionFactory.create; setSource is
        // still called with that null.
        this.favoriteController.setSource(source);
    }

    /**
     * Fills the paths array in list order, one URI per item. An empty list still sends a request
     * with an empty array.
     */
    private void performFavorite(final List<DescriptionItem> lstItems,
            final boolean favorite) {
        // Convert the list of items to an array of uris.
        String[] paths  = new String[lstItems.size()];
        int i = 0;
        for (DescriptionItem item : lstItems) {
            // The access token is fetched again for every item and combined with the item's repo,
            // parent folder and file name as a FILE URI, which uriFormatter then renders.
            final UriBuilder uriBuilder = new UriBuilder(atpAuthService.getAccessToken(),
                    item.getRepoName(), item.getParentFolderPath(), item.getFileName(),
                    UriBuilder.UriType.FILE);
            paths[i] = uriBuilder.getUri(this.uriFormatter);
            i++;
        }
        // URL and headers come from requestHelper. Example: favorite=true with two items calls
        // systemAttrCreate(url, "favorite", "true", [uri1, uri2], headers, "false").
        final String url = requestHelper.getSystemAttrUrl(apiConfigManager);
        final Map<String, String> headers = requestHelper.getHeaders();
        final retrofit2.Call<ResponseBody> call = dvApiProvider.get()
                .systemAttrCreate(url,
                        "favorite", String.valueOf(favorite), paths,
                        headers, String.valueOf(Boolean.FALSE));
        // The request is asynchronous, so execute returns before either callback runs.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                logger.debug("FavoriteFileAction", "performFavorite is failed");
                // The network failure cause is passed on to be logged with the warning.
                showError(t instanceof Exception ? (Exception) t : new Exception(t));
            }

            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                // isSuccessful is true only for HTTP 2xx codes. Any other code calls
                // showError(null), and because null is not a ModelException, the user sees the
                // generic favorite-failure warning.
                if (response.isSuccessful()) {
                    // The success path switches to the UI thread before changing items and UI. The
                    // two error paths call showError without runOnUiThread.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            logger.debug("FavoriteFileAction", "performFavorite is successful");
                            // Items are updated before showResult so that the listener and the
                            // tracker see the new favorite state.
                            applyFavoriteState(FavoriteAction.this);
                            showResult();
                        }
                    });
                } else {
                    logger.debug("FavoriteFileAction", "performFavorite is failed");
                    showError(null);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return actionId;
    }

    @Override
    public boolean execute(Bundle arguments, ActionListener actionCallback) {
        // The dialog is created, with no title or message, and shown before the request is
        // started, so that a callback can always find it to dismiss.
        dialog = dialogFactory.createCancelableProgressDialog(activity, true, null, null);
        delayedDismissDialog = arguments.getBoolean("delayed_dismiss_dialog");
        this.arguments = arguments;
        dialog.show();
        this.actionCallback = actionCallback;

        // An exception thrown while building URIs or enqueuing is stored and shown rather than
        // rethrown. The method still returns true.
        try {
            performFavorite(items, favorite);
        } catch (Exception e) {
            this.lastException = e;
            showError(e);
        }

        return true;
    }

    @Override
    public Bundle getBundle() {
        return arguments;
    }

    public List<DescriptionItem> getItems() {
        return items;
    }

    /**
     * Dismisses the dialog and logs the exception first. A ModelException with code
     * "err_filenotfound" opens a file-not-found screen and tells the listener through
     * canCancelRequest. Every other case, including null, opens a failure screen whose head and
     * body depend on favorite. Example: favorite=false gives warning_unfavorite_fail_head and
     * warning_unfavorite_fail_body.
     */
    protected void showError(Exception e) {
        dialogFactory.dismissDialog(activity, dialog);
        logger.error("ERROR", "exception: %s", e);
        if (!(e instanceof ModelException) || !"err_filenotfound"
                .equals(((ModelException)e).getCode()))
        {
            Bundle bundle = new Bundle();
            bundle.putInt("TITLE", R.string.warning_favorite_fail_title);
            bundle.putInt("HEAD", favorite ? R.string.warning_favorite_fail_head
                    : R.string.warning_unfavorite_fail_head);
            bundle.putInt("BODY", favorite ? R.string.warning_favorite_fail_body
                    : R.string.warning_unfavorite_fail_body);

            Intent intent = new Intent(activity, WarningActivity.class);
            intent.putExtras(bundle);

            activity.startActivity(intent);
        } else {
            Bundle extras = new Bundle();
            extras.putInt("TITLE", R.string.error_dialog_title);
            extras.putInt("HEAD", R.string.error_file_not_found);
            extras.putBoolean("SEND_TO_LOCALYTICS", true);
            extras.putInt("BODY", R.string.error_file_not_found_details);

            Intent intent = new Intent(activity, WarningActivity.class);
            intent.putExtras(extras);
            activity.startActivity(intent);
            // The listener is optional; without one, only the warning screen appears.
            if (actionCallback != null) {
                actionCallback.canCancelRequest(
                        new BundleActionRequest(null, 5));
            }
        }
    }

    /**
     * Both dialog paths use file_action_favorited or file_action_unfavorited, depending on the
     * target state. After that, the listener's canStartRequest receives this action and the
     * tracker is updated with the same items and state.
     */
    protected void showResult() {
        if (delayedDismissDialog) {
            dialogFactory.rememberDelayedDialog(activity, dialog, null, favorite
                    ? R.string.file_action_favorited
                    : R.string.file_action_unfavorited);
        } else {
            dialogFactory.dismissDialog(activity, dialog);
            toaster.makeToastResource(
                    favorite ? R.string.file_action_favorited
                            : R.string.file_action_unfavorited, Toast.LENGTH_LONG).show();
        }
        if (actionCallback != null) {
            actionCallback
                    .canStartRequest(this);
        }
        favoriteController.updateFavorites(items, favorite);
    }

    public boolean isFavorite() {
        return this.favorite;
    }

    /**
     * Sets every item to the action's target state, but only when no exception was recorded by
     * execute; otherwise the items keep their previous flags.
     */
    static void applyFavoriteState(FavoriteAction favoriteAction) {
        if (favoriteAction.lastException == null) {
            for (DescriptionItem item : favoriteAction.items) {
                item.setFavorite(favoriteAction.favorite);
            }
        }
    }
}

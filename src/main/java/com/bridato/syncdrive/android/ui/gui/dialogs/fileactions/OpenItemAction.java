/*
 * Opens the details screen for one item described by a bundle. execute reads the bundle, works out
 * the item type, creates a cancelable progress dialog and asks an endpoint for item details,
 * passing a RetrieveDetailsCallback bound to this action. The static showDetails and showError
 * turn a details result or an exception into DetailsActivity or WarningActivity and report to the
 * ActionListener that execute stored. The arguments, listener, callback and dialog are all set by
 * execute, so getBundle, cancel and the listener calls depend on it having run first.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.actions.ActionListener;
import com.bridato.syncdrive.android.model.actions.ActionRequest;
import com.bridato.syncdrive.android.model.actions.BundleActionRequest;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DescriptionListEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.ItemDetailsEndPoint;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.DescriptionDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.filedetails.DetailsActivity;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.tracfone.simple.cloud.R;
import app.details.ItemDetails;

public class OpenItemAction implements ActionRequest
{

    private final ApiConfigManager apiConfigManager;
    /**
     * Replaced on every execute, so cancel only reaches the most recent request.
     */
    private AbstractTaskCallback<DescriptionDto> callback;
    /**
     * Package-visible and replaced on every execute; it is shown only when a request is actually
     * sent.
     */
    Dialog dialog;
    /**
     * Created once in the constructor and reused: each showDetails call passes this same object to
     * the dto's accept and then puts it into the intent's bundle.
     */
    private final ItemDetails details;
    private ActionListener listener;
    final Logger logger;
    /**
     * Resolved afresh at each execute, even when no request ends up being sent.
     */
    private final javax.inject.Provider<DescriptionListEndPoint> endpointProvider;
    final DialogFactory dialogFactory;
    final Activity activity;
    private Bundle arguments;
    /**
     * Fixed at 4 by the constructor and returned by getItemCount.
     */
    private final int requestCode;
    private final AnalyticsService analyticsService;
    private final ConverterUtil utilities;
    private final MimeTypeHelper mimeTypeHelper;

    /**
     * Stores the collaborators and creates the shared details object; nothing is fetched until
     * execute.
     */
    public OpenItemAction(Logger logger, MimeTypeHelper mimeTypeHelper, ApiConfigManager apiConfigManager, javax.inject.Provider<DescriptionListEndPoint> provider, DialogFactory dialogFactory, ConverterUtil converterUtil, 
            AnalyticsService analyticsService, Activity activity)
    {
        this.logger = logger;
        this.mimeTypeHelper = mimeTypeHelper;
        this.apiConfigManager = apiConfigManager;
        endpointProvider = provider;
        this.dialogFactory = dialogFactory;
        utilities = converterUtil;
        this.activity = activity;
        requestCode = 4;
        this.analyticsService = analyticsService;
        details = new ItemDetails(activity, apiConfigManager);
    }

    /**
     * Only a ModelException whose code is the string "404" opens the file-not-found warning and
     * sends the listener a BundleActionRequest with a null bundle and 5. Any other exception type
     * opens the generic retrieval-failure warning, and a ModelException with another code shows
     * nothing.
     */
    static void showError(OpenItemAction openitemaction, Exception exception)
    {
        if (exception instanceof ModelException)
        {
            // The code is compared as text, so String.valueOf turns 404 into "404" before equals;
            // a null code simply fails the test.
            if (String.valueOf(404).equals(((ModelException)exception).getCode()))
            {
                Bundle bundle = new Bundle();
                bundle.putInt("TITLE", R.string.error_dialog_title);
                bundle.putInt("HEAD", R.string.error_file_not_found);
                bundle.putInt("BODY", R.string.error_file_not_found_details);
                bundle.putBoolean("SEND_TO_LOCALYTICS", true);
                Intent intent = new Intent(openitemaction.activity, WarningActivity.class);
                intent.putExtras(bundle);
                openitemaction.activity.startActivity(intent);
                // listener stays null until execute has run.
                if (openitemaction.listener != null)
                {
                    openitemaction.listener.canCancelRequest(new BundleActionRequest(null, 5));
                }
            }
        } else
        {
            Bundle bundle = new Bundle();
            bundle.putInt("TITLE", R.string.warning);
            bundle.putInt("HEAD", R.string.warning_retrieval_fail_head);
            bundle.putInt("BODY", R.string.warning_retrieval_fail_body);
            bundle.putBoolean("SEND_TO_LOCALYTICS", true);
            Intent intent = new Intent(openitemaction.activity, WarningActivity.class);
            intent.putExtras(bundle);
            openitemaction.activity.startActivity(intent);
        }
    }

    /**
     * Starts DetailsActivity with the shared details object under "response_singular". When
     * execute has stored a listener, it then passes this action to the listener's canStartRequest.
     */
    static void showDetails(OpenItemAction openitemaction, DescriptionDto descriptiondto)
    {
        descriptiondto.accept(openitemaction.utilities, openitemaction.details);
        Bundle bundle = new Bundle();
        bundle.putParcelable("response_singular", openitemaction.details);
        Intent intent = new Intent(openitemaction.activity, DetailsActivity.class);
        intent.putExtras(bundle);
        openitemaction.activity.startActivity(intent);
        if (openitemaction.listener != null)
        {
            openitemaction.listener.canStartRequest(openitemaction);
        }
    }

    @Override
    public int getItemCount()
    {
        return requestCode;
    }

    /**
     * Returns the bundle from the latest execute, or null if execute has not run.
     */
    @Override
    public Bundle getBundle()
    {
        return arguments;
    }

    /**
     * Always returns true, whether or not a request was sent. The bundle must not be null, since
     * its strings are read directly. Nothing is requested when item_type is missing or cannot be
     * resolved; the progress dialog is still created then, but not shown.
     */
    @Override
    public boolean execute(Bundle bundle, ActionListener actionlistener)
    {
        this.arguments = bundle;
        listener = actionlistener;
        callback = new RetrieveDetailsCallback(this);
        activity.getApplicationContext();
        DetailsCancelListener detailscancellistener = new DetailsCancelListener(this);
        ItemQueryDto dto = null;
        dialog = dialogFactory.createCancelableProgressDialog(activity, false, null, detailscancellistener);
        ItemDetailsEndPoint endpoint = endpointProvider.get();
        String itemType = arguments.getString("item_type");
        // ALL and RECENT are not used as item types themselves; the query instead uses whatever
        // getMediaCategory derives from the bundle's mime_type and extension.
        if ("ALL".equals(itemType) || "RECENT".equals(itemType))
        {
            String mimeType = arguments.getString("mime_type");
            String extension = arguments.getString("extension");
            itemType = mimeTypeHelper.getMediaCategory(mimeType, extension);
            // An unrecognised mime type and extension pair opens a warning that shows both values,
            // printing "null" for a missing one, and leaves itemType null so no query is built.
            if (itemType == null)
            {
                String s1 = mimeType == null ? "null" : mimeType;
                String s2 = extension == null ? "null" : extension;
                Bundle warning = new Bundle();
                warning.putInt("TITLE", R.string.warning);
                warning.putInt("HEAD", R.string.warning_retrieval_fail_head);
                warning.putString("BODY_FULL", "An item of \nmime:\t" + s1 + "\nextension:\t" + s2 + "\nhas not been recognized.");
                warning.putBoolean("SEND_TO_LOCALYTICS", true);
                Intent intent = new Intent(activity, WarningActivity.class);
                intent.putExtras(warning);
                activity.startActivity(intent);
                itemType = null;
            }
        }
        // A bundle without item_type also arrives here with itemType null and skips the query.
        if (itemType != null)
        {
            dto = new ItemQueryDto();
            dto.setShareUid(arguments.getString("share_uid"));
            dto.setServer(arguments.getString("server"));
            // Only "BROWSE FOLDER" composes a path; any other type uses the path argument as
            // given, which may be null.
            if (itemType.equals("BROWSE FOLDER"))
            {
                // Folder paths are built from the optional repository, the parent path and the folder name
                String repository = arguments.getString("repository");
                String path = "";
                String prefix = repository != null && !repository.isEmpty()
                        ? " " + apiConfigManager.getRepositoryPrefix() + repository : "";
                String pathArgument = arguments.getString("path");
                if (pathArgument != null)
                {
                    path = pathArgument;
                }
                // With no repository, path "docs" and name "a.txt", this gives "/path=docs/a.txt".
                // Path "docs/" gives the same string, and a missing path gives "/path=/a.txt".
                // With a repository, a space, the configured repository prefix and the repository
                // name come before "/path=".
                String fullPath = prefix + "/path=" + (!path.endsWith("/") ? path + "/" : path) + arguments.getString("name");
                dto.setPath(new Path(fullPath));
            } else
            {
                dto.setPath(new Path(arguments.getString("path")));
            }
            dto.setTypeOfItem(itemType);
        }
        if (dto != null)
        {
            // getTypeOfItem returns the non-null itemType set above; only SONG items change the
            // analytics level before the request.
            if (dto.getTypeOfItem().equals("SONG"))
            {
                analyticsService.setLevel(R.string.screen_music_info);
            }
            // The request below is sent even when the factory returned no dialog.
            if (dialog != null)
            {
                dialog.show();
            }
            // The result comes back through the callback created at the start of this execute
            // call.
            endpoint.getItemDetails(dto, callback);
        }
        return true;
    }

    /**
     * Only valid after execute, which creates callback.
     */
    public void cancel()
    {
        callback.cancel();
    }
}

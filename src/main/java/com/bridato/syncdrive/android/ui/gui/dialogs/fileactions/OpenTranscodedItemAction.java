/*
 * Opens an item by querying its details. execute reads the item's type, server, share and path
 * from the bundle, turns them into an ItemQueryDto and sends it to the description endpoint with a
 * TranscodedPathCallback bound to this action. Items listed under ALL or RECENT first get a media
 * category from their mime type and extension. When the context is an Activity, the action also
 * shows a cancelable progress dialog and, on problems, warning screens; for other contexts these
 * are skipped. The static handleError and dismissDialog take the action as an argument and apply
 * the same Activity check.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.actions.ActionListener;
import com.bridato.syncdrive.android.model.actions.ActionRequest;
import com.bridato.syncdrive.android.model.actions.BundleActionRequest;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DescriptionListEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.PlaylistEndPoint;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.DescriptionDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.tracfone.simple.cloud.R;

import javax.inject.Provider;

/**
 * Open item action handler
 * 
 */
public class OpenTranscodedItemAction implements ActionRequest {

    /**
     * Fixed at 8 and reported through getItemCount.
     */
    private final int actionType;
    DescriptionItem item;
    int position;
    ActionListener callback;
    /**
     * Created anew on each execute, so cancelRetrieval targets only the latest query.
     */
    private AbstractTaskCallback<DescriptionDto> queryCallback;
    private final Context context;
    private final MimeTypeHelper mimeTypeHelper;
    private final ApiConfigManager apiConfig;
    private final Provider<PlaylistEndPoint> endpoints;
    private final DialogFactory dialogFactory;
    private Bundle arguments;
    private Dialog progressDialog;
    /**
     * Computed once in the constructor. When true, it turns off the progress dialog, the warning
     * screens and the error handling in handleError.
     */
    private boolean notActivity;
    Object owner;

    public OpenTranscodedItemAction(MimeTypeHelper mimeTypeHelper, ApiConfigManager apiConfig,
            Provider<PlaylistEndPoint> endpoints, DialogFactory dialogFactory, Context context, DescriptionItem item,
            int position) {
        this.mimeTypeHelper = mimeTypeHelper;
        this.apiConfig = apiConfig;
        this.endpoints = endpoints;
        this.dialogFactory = dialogFactory;
        this.context = context;
        notActivity = !(context instanceof Activity);
        this.actionType = 8;
        this.item = item;
        this.position = position;
    }

    /**
     * Carries an index, an item and an opaque payload. execute does nothing and returns true,
     * getBundle returns null, and getItemCount always reports 7.
     */
    public static class TypedAction implements ActionRequest {
        private DescriptionItem item;
        private int index;
        private Object payload;

        public TypedAction(int itemIdx, DescriptionItem item, Object payload) {
            this.item = item;
            this.index = itemIdx;
            this.payload = payload;
        }

        public int getIndex() {
            return index;
        }

        public DescriptionItem getItem() {
            return item;
        }

        public Object getPayload() {
            return payload;
        }

        @Override
        public int getItemCount() {
            return 7;
        }

        @Override
        public boolean execute(Bundle bundle, ActionListener listener) {
            return true;
        }

        @Override
        public Bundle getBundle() {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return actionType;
    }

    @Override
    public boolean execute(Bundle bundle, ActionListener callback) {
        arguments = bundle;
        this.callback = callback;
        queryCallback = new TranscodedPathCallback(this);
        context.getApplicationContext();
        // progressDialog stays null for non-Activity contexts, so every later use is guarded by
        // the same flag.
        if(!notActivity) {
            progressDialog = dialogFactory.createCancelableProgressDialog((Activity) context, false, null,
                new DialogCancelListener(this));
        }
        // The PlaylistEndPoint from the provider is assigned to a DescriptionListEndPoint, which
        // the language allows only because it is a subtype.
        DescriptionListEndPoint descriptionListEndPointProvider = endpoints.get();

        ItemQueryDto dto = null;
        String itemType = arguments.getString("item_type");
        // ALL and RECENT are listing types, not item types, so they are replaced by the category
        // from getMediaCategory. Any other value is used as is, and a null item_type sends no
        // request.
        if ("ALL".equals(itemType) || "RECENT".equals(itemType)) {
            String mime = arguments.getString("mime_type");
            String extension = arguments.getString("extension");
            // calculate media category
            itemType = mimeTypeHelper.getMediaCategory(mime, extension);
            // An unrecognized item leaves dto null, so no request is sent and no progress dialog
            // is shown, yet execute still returns true. The warning text writes out missing values
            // as the word null.
            if (itemType == null) {
                if (null == mime) {
                    mime = "null";
                }
                if (null == extension) {
                    extension = "null";
                }
                if(!notActivity) {
                    Bundle extras = new Bundle();
                    extras.putInt("TITLE", R.string.warning);
                    extras.putInt("HEAD", R.string.warning_retrieval_fail_head);
                    extras.putBoolean("SEND_TO_LOCALYTICS", true);
                    extras.putString(
                            "BODY_FULL",
                            new StringBuilder().append("An item of \n" + "mime:\t").append(mime).append("\nextension:\t")
                                    .append(extension).append("\nhas not been recognized.").toString());
                    Intent intent = new Intent(context, WarningActivity.class);
                    intent.putExtras(extras);
                    context.startActivity(intent);
                }
            }
        }
        if (itemType != null) {
            dto = new ItemQueryDto();
            dto.setShareUid(arguments.getString("share_uid"));
            dto.setServer(arguments.getString("server"));
            // For BROWSE FOLDER the path is built from repository, path and name. With repository
            // r1, path docs and name a.txt, it becomes a space, the repository prefix, r1, then
            // /path=docs/a.txt. With no repository and no path, it becomes /path=/a.txt.
            if (itemType.equals("BROWSE FOLDER")) { // BROWSE
                                                    // only
                String repo = arguments.getString("repository");
                if (null == repo || repo.isEmpty()) {
                    repo = "";
                } else {
                    repo = new StringBuilder(" ").append(apiConfig.getRepositoryPrefix()).append(repo).toString();
                }
                String path = "";
                String pathValue = arguments.getString("path");
                if (!(null == pathValue)) {
                    path = pathValue;
                }
                // A trailing slash is added only when missing, so docs and docs/ give the same
                // result.
                if (!path.endsWith("/")) {
                    path = path + "/";
                }
                path = new StringBuilder().append(repo).append("/path=").append(path)
                        .append(arguments.getString("name")).toString();
                dto.setPath(new Path(path));
            } else {
                // Other types use the path argument verbatim, even when it is missing.
                dto.setPath(new Path(arguments.getString("path")));
            }
            dto.setTypeOfItem(itemType);
        }
        // The progress dialog is shown only when a request is actually sent.
        if (null != dto) {
            if(!notActivity) {
                progressDialog.show();
            }
            descriptionListEndPointProvider.getItemDetails(dto, queryCallback);
        }
        // Always returns true, whether or not a request was sent.
        return true;
    }

    @Override
    public Bundle getBundle() {
        return arguments;
    }

    /**
     * Does nothing for non-Activity contexts. A ModelException with code "404" shows the
     * file-not-found screen and notifies the listener. Any other exception, including any other
     * ModelException, shows the generic retrieval warning.
     */
    static void handleError(OpenTranscodedItemAction openItemAction, Exception exception) {
        if (!openItemAction.notActivity) {
            // The 404 check compares the code as a string, so a ModelException with any other
            // code, or with a null code, falls through to the generic warning.
            if (exception instanceof ModelException
                    && String.valueOf(404).equals(((ModelException) exception).getCode())) {
                ModelException modelExceptionCaused = (ModelException) exception;
                String code = modelExceptionCaused.getCode();
                if (String.valueOf(404).equals(code)) {
                    // 404 File Not Found warning
                    if (!openItemAction.notActivity) {
                        Bundle extras = new Bundle();
                        extras.putInt("TITLE", R.string.error_dialog_title);
                        extras.putInt("HEAD", R.string.error_file_not_found);

                        extras.putInt("BODY", R.string.error_file_not_found_details);
                        extras.putBoolean("SEND_TO_LOCALYTICS", true);

                        Intent intent = new Intent(openItemAction.context, WarningActivity.class);
                        intent.putExtras(extras);
                        openItemAction.context.startActivity(intent);
                    }

                    // Only the 404 path tells the listener, passing a new BundleActionRequest with
                    // no bundle and type 5 to canCancelRequest. The generic branch notifies no
                    // one.
                    ActionListener listener = openItemAction.callback;
                    if (null != listener) {
                        BundleActionRequest actionRequest = new BundleActionRequest(null, 5);
                        listener.canCancelRequest(actionRequest);
                    }
                }
            } else {
                if (!openItemAction.notActivity) {
                    Bundle extras = new Bundle();
                    extras.putInt("TITLE", R.string.warning);
                    extras.putInt("HEAD", R.string.warning_retrieval_fail_head);

                    extras.putInt("BODY", R.string.warning_retrieval_fail_body);
                    extras.putBoolean("SEND_TO_LOCALYTICS", true);

                    Intent intent = new Intent(openItemAction.context, WarningActivity.class);
                    intent.putExtras(extras);
                    openItemAction.context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Uses the same flag as execute, so it never tries to dismiss the null dialog of a
     * non-Activity context.
     */
    static void dismissDialog(OpenTranscodedItemAction openItemAction) {
        if (!openItemAction.notActivity) {
            openItemAction.dialogFactory.dismissDialog((Activity) openItemAction.context, openItemAction.progressDialog);
        }
    }

    /**
     * Valid only after execute, because queryCallback is null before that.
     */
    public void cancelRetrieval() {
        queryCallback.cancel();
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }
}

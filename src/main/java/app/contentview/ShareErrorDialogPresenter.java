/*
 * Turns a ModelException from a share operation into a warning dialog. handleError maps the
 * exception's string code to a header and message resource. showErrorDialog then logs an app-error
 * analytics event and builds and shows the dialog through the DialogFactory. The activity given at
 * construction is shared by both steps for string lookup, dialog ownership and the finishing
 * check, so nothing happens once it is null or finishing. Codes that match no case still get a
 * dialog, with the unknown-error message.
 */
package app.contentview;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.nab.util.DialogsKeyListener;
import com.minonia.android.analytics.AnalyticsService;
import com.tracfone.simple.cloud.R;

public class ShareErrorDialogPresenter {

    private final DialogFactory dialogFactory;
    private final AnalyticsService eventLogger;
    /**
     * Not final, but only assigned in the constructor; handleError checks it for null before any
     * use.
     */
    private Activity activity;
    AlertDialog.Builder dialogBuilder;

    public ShareErrorDialogPresenter(AnalyticsService eventLogger, DialogFactory dialogFactory, Activity activity) {
        this.dialogFactory = dialogFactory;
        this.activity = activity;
        this.dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setOnKeyListener(new DialogsKeyListener());
        this.eventLogger = eventLogger;
    }

    /**
     * Builds a single-button dialog with the activity's OK string and null for the remaining
     * buttons and handlers, records the error, then shows it.
     */
    private void showErrorDialog(String title, String message, DialogDetails.MessageType messageType, String code) {
        DialogDetails errorDialog = new DialogDetails(activity, messageType, title, message, activity.getString(R.string.ok),
                null, null, null);
        // Analytics gets a numeric code. A null code, or one Integer.parseInt rejects, stays 0:
        // "err_io" is logged as 0, while "4003003" is logged as 4003003. Digit strings beyond int
        // range, such as "9999999999", also fail parsing and fall back to 0.
        int errorInt = 0;
        if(code != null) {
            try {
                errorInt = Integer.parseInt(code);
            } catch (NumberFormatException e) {
                // non-numeric codes are reported as 0
            }
        }
        // Logged before the dialog is shown, so the event is recorded even when showing fails
        // below.
        eventLogger.logEvent(R.string.event_app_error, eventLogger.buildErrorAttributes(title, message, errorInt));
        Dialog dlg = dialogFactory.createDialog(errorDialog);
        // Sets the owning activity before show, so the dialog belongs to the same activity that
        // supplied its strings.
        dlg.setOwnerActivity(activity);
        try {
            dlg.show();
        } catch (WindowManager.BadTokenException e) {
            Log.e(ShareErrorDialogPresenter.class.getName(),"Activity is not there ", e);
        }
    }

    /**
     * Picks header and message resources by exact string match on the exception code. Every branch
     * uses the WARNING type and passes the raw code on for analytics.
     */
    public void handleError(ModelException ex){

        // A null or finishing activity can't supply strings or host a dialog, so the error is
        // dropped without an analytics event.
        if (activity == null || activity.isFinishing()){
            return;
        }
        switch (ex.getCode()) {
            // Only the first two codes use their own headers; every later case shares
            // share_err_error_header.
            case "4003003":
                showErrorDialog(activity.getString(R.string.recipients_limit_err_header),
                        activity.getString(R.string.recipients_limit_err_text),
                        DialogDetails.MessageType.WARNING, ex.getCode());
                break;
            case "4003005":
                showErrorDialog(activity.getString(R.string.resources_limit_err_header),
                        activity.getString(R.string.resources_limit_err_text),
                        DialogDetails.MessageType.WARNING, ex.getCode());
                break;
            case "4031001":
                showErrorDialog(activity.getString(R.string.share_err_error_header),
                        activity.getString(R.string.share_err_member_no_accepted),
                        DialogDetails.MessageType.WARNING, ex.getCode());
                break;
            case "4031002":
                showErrorDialog(activity.getString(R.string.share_err_error_header),
                        activity.getString(R.string.share_err_user_not_member),
                        DialogDetails.MessageType.WARNING, ex.getCode());
                break;
            case "4031003":
                showErrorDialog(activity.getString(R.string.share_err_error_header),
                        activity.getString(R.string.share_err_member_not_invited),
                        DialogDetails.MessageType.WARNING, ex.getCode());
                break;
            case "4009000":
                showErrorDialog(activity.getString(R.string.share_err_error_header),
                        activity.getString(R.string.share_err_invalid_pin),
                        DialogDetails.MessageType.WARNING, ex.getCode());
                break;
            case "4031004":
                showErrorDialog(activity.getString(R.string.share_err_error_header),
                        activity.getString(R.string.share_err_invite_exp_or_deleted),
                        DialogDetails.MessageType.WARNING, ex.getCode());
                break;
            case "4031005":
                showErrorDialog(activity.getString(R.string.share_err_error_header),
                        activity.getString(R.string.share_err_share_exp_or_deleted),
                        DialogDetails.MessageType.WARNING, ex.getCode());
                break;
            // Six server codes share one server-unavailable message.
            case "5031000":
            case "5031001":
            case "5031002":
            case "5031003":
            case "5039000":
            case "5039001":
                showErrorDialog(activity.getString(R.string.share_err_error_header),
                        activity.getString(R.string.share_err_server_unavailable),
                        DialogDetails.MessageType.WARNING, ex.getCode());
                break;
            // A non-numeric code, so it reaches analytics as 0.
            case "err_io":
                showErrorDialog(activity.getString(R.string.share_err_error_header),
                        activity.getString(R.string.share_err_io_error),
                        DialogDetails.MessageType.WARNING, ex.getCode());
                break;
            case "4003022":
                showErrorDialog(activity.getString(R.string.share_err_error_header),
                        activity.getString(R.string.share_err_duplicate_res),
                        DialogDetails.MessageType.WARNING, ex.getCode());
                break;
            // Any code not listed above, including an empty string, shows the unknown-error
            // message.
            default:
                showErrorDialog(activity.getString(R.string.share_err_error_header),
                        activity.getString(R.string.share_err_unknown_error),
                        DialogDetails.MessageType.WARNING, ex.getCode());
                break;
        }
    }
}

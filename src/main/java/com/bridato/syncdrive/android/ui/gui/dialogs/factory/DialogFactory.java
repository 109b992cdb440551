/*
 * Creates and configures the app's dialogs: alert dialogs from strings, resource ids or a
 * DialogDetails object, progress dialogs with different cancel rules, and a transparent spinner.
 * Most methods return the dialog unshown, but createDialogFromDetails and
 * createDialogWithAllButtons show it at once. showDialog and dismissDialog move the work to the UI
 * thread and act only when the dialog's owner activity is set and not finishing. One dialog at a
 * time can be remembered with rememberDelayedDialog and later dismissed, with an optional toast,
 * by clearDelayedDialog or hideProgressDialog, which share the delayed fields.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.ui.cast.dialogs.OneTimeCastInfoDialog;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import java.lang.ref.WeakReference;

import app.toast.ToastMaker;

public class DialogFactory {

    private final Logger logger;

    private final ToastMaker toastFactory;

    /**
     * The activity is held weakly, so a remembered dialog does not keep a finished activity in
     * memory.
     */
    private WeakReference<Activity> delayedActivityRef;

    private Dialog delayedDialog;

    private String delayedMessage;

    /**
     * -1 means no resource message; clearDelayedDialog toasts a resource only when this is above
     * 0.
     */
    private int delayedResId = -1;

    public DialogFactory(final Logger logger, final ToastMaker toastFactory) {
        this.logger = logger;
        this.toastFactory = toastFactory;
    }

    public void clearDelayedDialog(final boolean showToast) {

        logger.debug("DialogFactory", "clearDelayedDialog.called");

        // If the activity has been collected or nothing was remembered, nothing is dismissed and
        // no toast appears, but the state below is still reset.
        if (delayedDialog == null
                || delayedActivityRef == null
                || delayedActivityRef.get() == null) {
            logger.debug("DialogFactory", "clearDelayedDialog, mDelayedDismissDialog: %s, mDelayedDismissActivityRef: %s",
                    delayedDialog, delayedActivityRef);
        } else {
            dismissDialog(delayedActivityRef.get(), delayedDialog);

            if (showToast) {
                // Text wins over the resource. A message of "Saved" with id 7 gives a text toast;
                // a null or empty message with id 7 gives a resource toast; an id of -1 or 0 gives
                // none.
                if (!TextUtils.isEmpty(delayedMessage)) {
                    toastFactory.makeToastText(delayedMessage, Toast.LENGTH_LONG).show();
                } else if (delayedResId > 0) {
                    toastFactory.makeToastResource(delayedResId, Toast.LENGTH_LONG).show();
                }
            }
        }
        // Runs on every path, so a remembered dialog is handled at most once.
        delayedDialog = null;
        delayedActivityRef = null;
        delayedMessage = null;
        delayedResId = -1;
    }

    /**
     * This method returns an alert dialog built from string resources
     * (Title, message, button)
     */
    public CustomAlertDialog createAlertDialogFromResources(Context context, int title, int message, int buttonText,
            DialogInterface.OnClickListener okCallback) {
        // A title of -1 skips the title. message and buttonText must be real string ids, or
        // getString throws. No owner is set here or in createAlertDialogFromStrings, so showDialog
        // ignores these dialogs until the caller sets one.
        CustomAlertDialog theDialog = new CustomAlertDialog(context);
        if (-1 != title) {
            // Written straight into CustomAlertDialog's title and message fields rather than
            // through setTitle or setMessage.
            theDialog.title = context.getString(title);
        }
        theDialog.message = context.getString(message);
        theDialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(buttonText), okCallback);
        return theDialog;
    }

    /**
     * This method returns an alert dialog built from the given strings
     * (Title, message, button)
     */
    public CustomAlertDialog createAlertDialogFromStrings(Context context, String title, String message, String okText,
            DialogInterface.OnClickListener okCallback) {
        CustomAlertDialog theDialog = new CustomAlertDialog(context);
        theDialog.title = title;
        theDialog.message = message;
        theDialog.setButton(AlertDialog.BUTTON_POSITIVE, okText, okCallback);
        return theDialog;
    }

    /**
     * Create a new alert dialog from details.
     *
     * @return a fully initialized dialog
     */
    /**
     * The name callers use: a dialog with all buttons and its owner set, not yet shown; callers
     * show it themselves.
     */
    public CustomAlertDialog createDialog(DialogDetails details) {
        return createLegacyAlertDialog(details);
    }

    @Deprecated
    public CustomAlertDialog createLegacyAlertDialog(DialogDetails availableSpaceDetails) {
        // The details' activity is both the dialog's context and its owner, so showDialog and
        // dismissDialog will act on it.
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(availableSpaceDetails.getActivity());
        customAlertDialog.title = availableSpaceDetails.resolveTitle();
        customAlertDialog.setOwnerActivity(availableSpaceDetails.getActivity());
        customAlertDialog.message = availableSpaceDetails.getMessage();
        customAlertDialog.setButton(AlertDialog.BUTTON_POSITIVE, availableSpaceDetails.getPositiveText(),
                availableSpaceDetails.getPositiveListener());
        customAlertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, availableSpaceDetails.getNegativeText(),
                availableSpaceDetails.getNegativeListener());
        customAlertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, availableSpaceDetails.getNeutralText(),
                availableSpaceDetails.getNeutralListener());

        String checkboxText = availableSpaceDetails.getCheckboxText();
        // A checkbox is set up only when text is given, and it always starts unchecked; a null
        // listener leaves the dialog's own checkboxListener untouched.
        if (checkboxText != null) {
            customAlertDialog.checkboxText = checkboxText;
            customAlertDialog.checkboxChecked = false;
        }
        CompoundButton.OnCheckedChangeListener checkBoxChangeListener = availableSpaceDetails.getCheckboxListener();
        if (checkBoxChangeListener != null) {
            customAlertDialog.checkboxListener = checkBoxChangeListener;
        }
        return customAlertDialog;
    }

    /**
     * Create a new dialog builder using a custom style sheet.
     */
    public AlertDialog.Builder createAlertDialogBuilder(final Context context) {
        // Every builder-made dialog in this class takes this style.
        return new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
    }

    /**
     * Create a new app compat alert dialog.
     */
    public AlertDialog createAppCompatAlertDialog(Context context, String title, String message, String positiveText,
                                                 DialogInterface.OnClickListener okCallback) {
        // Uses create(), not show(), and sets no owner activity.
        AlertDialog dialog = createAlertDialogBuilder(context).create();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, okCallback);
        return dialog;
    }

    /**
     * Create a new alert dialog from details.
     *
     */
    public AlertDialog createAppCompatDialogFromDetails(DialogDetails details) {
        // The platform AlertDialog counterpart of createLegacyAlertDialog, with three buttons and
        // no checkbox.
        AlertDialog dialog = createAlertDialogBuilder(details.getActivity()).create();
        dialog.setTitle(details.resolveTitle());
        dialog.setOwnerActivity(details.getActivity());
        dialog.setMessage(details.getMessage());
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, details.getPositiveText(),
                details.getPositiveListener());
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, details.getNegativeText(),
                details.getNegativeListener());
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, details.getNeutralText(),
                details.getNeutralListener());
        return dialog;
    }

    /**
     * Creating a simple ProgressDialog
     *
     */

    public Dialog createSimpleProgressDialog(Activity activity, boolean indeterminate, String message, DialogInterface.OnCancelListener cancelCallback) {
        // Passes finishable false, so the back key does not cancel the ProgressDialog form.
        return createProgressDialog(activity, indeterminate, message, cancelCallback, false, false);
    }

    /**
     * Creating a cancelable ProgressDialog
     *
     */

    public Dialog createCancelableProgressDialog(Activity activity, boolean indeterminate, String message, DialogInterface.OnCancelListener cancelCallback) {
        // Passes finishable true, so the back key cancels it and runs cancelCallback.
        return createProgressDialog(activity, indeterminate, message, cancelCallback, false, true);
    }

    /**
     * Creating a ProgressDialog that keeps the default cancel behaviour
     *
     */
    public Dialog createStandardProgressDialog(Activity activity, boolean indeterminate, String message, DialogInterface.OnCancelListener cancelCallback) {
        // Matches createProgressDialog except that setCancelable is never called, so the
        // ProgressDialog keeps its default cancel behaviour.
        if (!TextUtils.isEmpty(message)) {
            ProgressDialog pd = new ProgressDialog(activity, R.style.customProgressBarDialog);
            pd.setCanceledOnTouchOutside(false);
            pd.setOwnerActivity(activity);
            pd.setMessage(message);
            pd.setIndeterminate(indeterminate);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setOnCancelListener(cancelCallback);
            return pd;
        }
        return createTransparentProgressDialog(activity, cancelCallback);
    }

    /**
     * This method returns an initialized general progress dialog.
     *
     */
    public Dialog createProgressDialog(Activity activity, boolean isIndeterminate, String message, DialogInterface.OnCancelListener cancelCallback, boolean hideProgressNumber, boolean finishable) {
        // A null or empty message gives a TransparentProgressDialog instead. isIndeterminate,
        // hideProgressNumber and finishable apply only to the ProgressDialog branch.
        if (!TextUtils.isEmpty(message)) {
            ProgressDialog pd = new ProgressDialog(activity, R.style.customProgressBarDialog);
            // An outside touch never cancels the dialog; only the back key can, when finishable
            // allows it.
            pd.setCanceledOnTouchOutside(false);
            pd.setOwnerActivity(activity);
            pd.setMessage(message);
            pd.setIndeterminate(isIndeterminate);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setOnCancelListener(cancelCallback);
            pd.setCancelable(finishable);
            if (hideProgressNumber) {
                // A null format hides the current/maximum number text under the bar.
                pd.setProgressNumberFormat(null);
            }
            return pd;
        }
        return createTransparentProgressDialog(activity, cancelCallback);
    }

    /** A progress dialog that neither the back key nor an outside touch cancels. */
    public Dialog createProgressDialog(Activity activity, boolean isIndeterminate, String message, DialogInterface.OnCancelListener cancelCallback) {
        return createProgressDialog(activity, isIndeterminate, message, cancelCallback, false, false);
    }

    /** The same as createSimpleProgressDialog, under the name some callers use. */
    public Dialog createNonCancelableProgressDialog(Activity activity, boolean indeterminate, String message, DialogInterface.OnCancelListener cancelCallback) {
        return createSimpleProgressDialog(activity, indeterminate, message, cancelCallback);
    }

    /** The same as createStandardProgressDialog, under the name some callers use. */
    public Dialog createStandardDialog(Activity activity, boolean indeterminate, String message, DialogInterface.OnCancelListener cancelCallback) {
        return createStandardProgressDialog(activity, indeterminate, message, cancelCallback);
    }

    /**
     * The loading dialogs of the paged lists: the back key cancels them. They are returned, not
     * shown; the caller shows them with showDialog.
     */
    public Dialog showLoadingDialog(Activity activity, boolean indeterminate, String message, DialogInterface.OnCancelListener cancelCallback) {
        // Despite the name, nothing is shown here; it is the same as
        // createCancelableProgressDialog.
        return createCancelableProgressDialog(activity, indeterminate, message, cancelCallback);
    }

    public Dialog showFragmentLoadingDialog(Activity activity, boolean indeterminate, String message, DialogInterface.OnCancelListener cancelCallback) {
        return createCancelableProgressDialog(activity, indeterminate, message, cancelCallback);
    }

    /** Hides the remembered progress dialog; see clearDelayedDialog. */
    public void hideProgressDialog(boolean showToast) {
        clearDelayedDialog(showToast);
    }

    /**
     * Create a transparent progress dialog.
     */
    public TransparentProgressDialog createTransparentProgressDialog(final Activity activity, 
            final DialogInterface.OnCancelListener cancelCallback) {
        // No message and no cancelable setting; an outside touch does not cancel it.
        TransparentProgressDialog dialog = new TransparentProgressDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOwnerActivity(activity);
        dialog.setOnCancelListener(cancelCallback);
        return dialog;
    }

    /**
     * Remember a dialog to be dismissed later by {@link #clearDelayedDialog(boolean)}.
     */
    public void rememberDelayedDialog(Activity activity, Dialog dialog, String message, int messageResId) {
        // Replaces any dialog remembered earlier without dismissing it; only the latest one
        // reaches clearDelayedDialog.
        delayedDialog = dialog;
        delayedActivityRef = new WeakReference<>(activity);
        delayedMessage = message;
        delayedResId = messageResId;
    }

    /**
     * Dismiss dialog
     *
     */
    public void dismissDialog(final Activity currentActivity, final Dialog dialog) {
        // A null activity or dialog is ignored without logging.
        if (currentActivity == null || dialog == null) {
            return;
        }
        // runOnUiThread runs the block at once when called on the UI thread; otherwise it posts
        // the block.
        currentActivity.runOnUiThread(() -> {
            // Checks the dialog's owner, not currentActivity, so a dialog with no owner is never
            // dismissed here.
            Activity activity = dialog.getOwnerActivity();
            if (activity == null || activity.isFinishing()) {
                logger.debug("DialogFactory", "dismissDialog ignored");
                return;
            }
            if (dialog.isShowing()) {
                try {
                    // Any exception from dismiss is logged and swallowed, so the caller never sees
                    // it.
                    dialog.dismiss();
                } catch (Exception e) {
                    logger.debug("DialogFactory", "dismissDialog, exc: %s", e);
                }
            }
        });
    }

    /**
     * Create an OK dialog.
     *
     */
    public AlertDialog createOkDialog(Activity activity,
                                          String title,
                                          String message,
                                          DialogInterface.OnClickListener buttonCallback) {
        AlertDialog.Builder builder = createAlertDialogBuilder(activity);

        builder.setTitle(title);
        builder.setMessage(message);

        // The button label comes from R.string.ok; with cancel turned off, only this button closes
        // the dialog.
        builder.setPositiveButton(R.string.ok, buttonCallback);
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.setOwnerActivity(activity);
        return dialog;
    }

    /**
     * Create and show a dialog with details about a dialog
     *
     * @param details the details.
     * @return the dialog
     */
    public AlertDialog createDialogFromDetails(DialogDetails details) {
        // Shows the dialog right away, so it must be called on the UI thread. Only the positive
        // button is used, and no owner is set, so dismissDialog skips the returned dialog.
        AlertDialog.Builder dialogBuilder = createAlertDialogBuilder(details.getActivity());
        dialogBuilder.setTitle(details.resolveTitle());
        dialogBuilder.setMessage(details.getMessage());
        dialogBuilder.setPositiveButton(details.getPositiveText(), details.getPositiveListener());
        dialogBuilder.setCancelable(false);

        return dialogBuilder.show();
    }

    /**
     * Show dialog
     *
     */
    public void showDialog(final Activity currentActivity, final Dialog dialog) {
        if (currentActivity == null || dialog == null) {
            return;
        }
        currentActivity.runOnUiThread(() -> {
            Activity activity = dialog.getOwnerActivity();
            if (activity == null || activity.isFinishing()) {
                logger.debug("DialogFactory", "showDialog ignored");
                return;
            }
            // A dialog already showing is left alone, so repeated calls do not stack windows.
            if (!dialog.isShowing()) {
                try {
                    dialog.show();
                } catch (Exception e) {
                    logger.debug("DialogFactory", "showDialog, exc: %s", e);
                }
            }
        });
    }

    /**
     *
     * @param activity   the current activity
     * @param dialogFragment the cast dialog fragment that would be displayed
     */
    public void showCastDialog(final FragmentActivity activity, final DialogFragment dialogFragment) {
        // Each call opens a new transaction, which DialogFragment.show adds the fragment to and
        // commits.
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // Theme 0 lets DialogFragment choose a theme for STYLE_NO_TITLE.
        final int defaultTheme = 0;
        DialogFragment df = dialogFragment;
        df.setStyle(DialogFragment.STYLE_NO_TITLE, defaultTheme);
        // The cast only selects OneTimeCastInfoDialog's own show; both branches use the tag
        // "cast_dialog".
        if (dialogFragment instanceof OneTimeCastInfoDialog) {
            ((OneTimeCastInfoDialog) df).show(ft, "cast_dialog");
        } else {
            df.show(ft, "cast_dialog");
        }
    }

    /**
     * Like createDialogFromDetails but with all three buttons; it is shown immediately and cannot
     * be canceled.
     */
    public AlertDialog createDialogWithAllButtons(DialogDetails details) {
        AlertDialog.Builder dialogBuilder = createAlertDialogBuilder(details.getActivity());
        dialogBuilder.setTitle(details.resolveTitle());
        dialogBuilder.setMessage(details.getMessage());
        dialogBuilder.setPositiveButton(details.getPositiveText(), details.getPositiveListener());
        dialogBuilder.setNegativeButton(details.getNegativeText(), details.getNegativeListener());
        dialogBuilder.setNeutralButton(details.getNeutralText(), details.getNeutralListener());
        dialogBuilder.setCancelable(false);

        return dialogBuilder.show();
    }

    public static class TransparentProgressDialog extends Dialog {

        public TransparentProgressDialog(final Context context) {
            super(context, R.style.BaseDefaultNoActionBarStyle);
            Window window = getWindow();
            // With a transparent window background, only the content of
            // transparent_progress_dialog is visible.
            window.setBackgroundDrawableResource(R.color.transparent);
            setContentView(R.layout.transparent_progress_dialog);
        }
    }
}

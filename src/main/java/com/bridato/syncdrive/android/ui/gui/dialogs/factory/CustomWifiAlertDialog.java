/*
 * Builds a dialog for switching between Wi-Fi and mobile data. Its content view comes from one of
 * two layouts and is then adjusted by the dialog type. All the work happens in the constructor: it
 * stores the callbacks, picks the layout, hides views or wires the buttons through a switch on the
 * type's ordinal, and then sets the view, the cancel listener and the owner activity. Nothing
 * changes after construction, so a different type needs a new instance.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

public class CustomWifiAlertDialog extends AlertDialog {

    private DialogInterface.OnCancelListener cancelListener;

    private final NetworkSwitchingDialogs.WifiDialogType dialogType;

    private final android.app.Activity activity;

    private final View.OnClickListener positiveListener;

    private final View.OnClickListener negativeListener;

    /**
     * Set, along with passwordField, only when wifi_dialog_layout is inflated; for
     * WIFI_SWITCHING_TO_MOBILE_QUESTION both stay null.
     */
    private TextView bodyText;

    private EditText passwordField;

    public CustomWifiAlertDialog(final Context context,
                                 final Logger logger,
                                 final Activity activity,
                                 final NetworkSwitchingDialogs.WifiDialogType type,
                                 final View.OnClickListener positiveCallback,
                                 final View.OnClickListener negativeCallback,
                                 final DialogInterface.OnCancelListener cancelCallback) {
        super(context);

        logger.debug("gui.dialogs.factory.CustomWifiAlertDialog", "CustomWifiAlertDialog(mDialogType=%s)",
                type);

        this.activity = activity;
        dialogType = type;
        positiveListener = positiveCallback;
        negativeListener = negativeCallback;
        cancelListener = cancelCallback;

        final LayoutInflater inflater = this.activity.getLayoutInflater();
        final View layout;

        if (NetworkSwitchingDialogs.WifiDialogType.WIFI_SWITCHING_TO_MOBILE_QUESTION == dialogType) {
            // If the activity holds a view with this id, inflate attaches the new layout to it and
            // returns that root; if findViewById gives null, the new layout is returned
            // unattached.
            layout = inflater.inflate(R.layout.mobile_switching_dialog,
                    (ViewGroup) this.activity.findViewById(R.id.mobile_switching_dialog));
        } else {
            layout = inflater.inflate(R.layout.wifi_dialog_layout,
                    (ViewGroup) this.activity.findViewById(R.id.wifi_dialog_layout_root));

            bodyText = (TextView) layout.findViewById(R.id.wifi_dialog_body_tv);
            passwordField = (EditText) layout.findViewById(R.id.wifi_dialog_password_et);
        }

        TextView headerText = (TextView) layout.findViewById(R.id.wifi_dialog_header_tv);
        Button positiveButton = (Button) layout.findViewById(R.id.wifi_dialog_positive_butt);
        Button cancelButton = (Button) layout.findViewById(R.id.wifi_dialog_negative_butt);

        // branches follow the declaration order of WifiDialogType
        switch (dialogType.ordinal()) {
            // Only a centered 20sp header remains; the body, password field and both buttons are
            // gone, so the dialog offers no button and closes only by cancel or by code.
            case 0:
                headerText.setText(R.string.wifi_dialog_switching_towifi);
                headerText.setGravity(Gravity.CENTER);
                headerText.setTextSize(20);

                bodyText.setVisibility(View.GONE);
                passwordField.setVisibility(View.GONE);
                positiveButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                break;

            // The same reduced form, with the switching-to-mobile header text.
            case 1:
                headerText.setText(R.string.wifi_dialog_switching_tomobile);
                headerText.setTextSize(20);
                headerText.setGravity(Gravity.CENTER);

                bodyText.setVisibility(View.GONE);
                passwordField.setVisibility(View.GONE);
                positiveButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                break;

            // Keeps the inflated layout and routes button clicks to the caller's listeners; these
            // receive the clicked View, so closing the dialog is up to them.
            case 2:
                positiveButton.setOnClickListener(positiveListener);
                cancelButton.setOnClickListener(negativeListener);
                break;

            // Any later type shows the layout as inflated, with no click listeners on its buttons.
            default:
                break;
        }

        setView(layout);
        setOnCancelListener(cancelListener);
        // DialogFactory.showDialog and dismissDialog skip dialogs that have no owner activity, so
        // setting the owner lets them act on this dialog.
        setOwnerActivity(this.activity);
    }
}

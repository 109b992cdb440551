/*
 * An AppCompat AlertDialog that only stores the title, message and button settings given to its
 * setters and builds its own layout in onCreate. setButton, setMessage and both setTitle overloads
 * skip the base class and write fields. onCreate reads those fields once to fill the
 * custom_alert_dialog layout, an optional checkbox and up to three buttons, and registers the
 * dialog itself as each button's click handler. onClick maps the clicked view's id to the stored
 * DialogInterface listener and then always dismisses. The constructor injects the dependencies
 * through the application context, which must implement ViewInjector.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.widget.DialogButtons;
import com.bridato.syncdrive.android.ui.gui.widget.DialogTitle;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.minonia.android.di.ViewInjector;
import com.tracfone.simple.cloud.R;
import app.text.spans.SpanUtils;

import javax.inject.Inject;

public class CustomAlertDialog extends androidx.appcompat.app.AlertDialog implements View.OnClickListener {

    protected CharSequence message;
    protected CharSequence title;
    /**
     * -1 marks "no resource id set"; onCreate compares both ids against -1.
     */
    protected int titleResId = -1;
    protected int messageResId = -1;
    protected Context context;
    protected CompoundButton.OnCheckedChangeListener checkboxListener;
    /**
     * The checkbox is shown only when this text is non-null; the checked state and listener are
     * applied only in that case.
     */
    protected CharSequence checkboxText;
    protected boolean checkboxChecked;
    protected CharSequence positiveText;
    protected CharSequence negativeText;
    protected CharSequence neutralText;
    protected DialogInterface.OnClickListener positiveListener;
    protected DialogInterface.OnClickListener negativeListener;
    protected DialogInterface.OnClickListener neutralListener;
    /**
     * setButton clears the matching flag, and onCreate passes each flag to the DialogButtons
     * colored-button setter.
     */
    protected boolean negativeDefault;
    protected boolean positiveDefault;
    protected boolean neutralDefault;
    protected ActivityLauncher activityLauncher;
    @Inject
    FontCache fontProvider;
    @Inject
    ActivityLauncher2 configChecker;
    @Inject
    SpanUtils spanUtils;
    protected DialogButtons buttons;
    protected TextView tosMessage;

    public CustomAlertDialog(Context context) {
        super(context, R.style.Theme_AuthDialog);
        this.context = context;
        // A ClassCastException results if the application does not implement ViewInjector;
        // injection happens here so fontProvider and configChecker are set before onCreate uses
        // them.
        ViewInjector viewInjector = (ViewInjector) context.getApplicationContext();
        viewInjector.injectDialogBuilder(this);
    }

    @Override
    public void setButton(int witch, CharSequence text, DialogInterface.OnClickListener listener) {
        // Unknown button constants are ignored. Values are only stored, so calls made after
        // onCreate do not change the buttons already shown.
        switch (witch) {
            case DialogInterface.BUTTON_POSITIVE:
                positiveText = text;
                positiveListener = listener;
                this.positiveDefault = false;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                negativeText = text;
                negativeListener = listener;
                this.negativeDefault = false;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                neutralText = text;
                neutralListener = listener;
                this.neutralDefault = false;
                break;
        }
    }

    @Override
    public void setMessage(CharSequence text) {
        // Stored only; onCreate reads it once, so a later call does not update a shown dialog.
        this.message = text;
    }

    @Override
    public void onClick(View v) {
        // Each listener gets this dialog and the matching BUTTON_ constant. The neutral branch
        // also requires non-null neutralText. dismiss runs after any click, even one whose id
        // matches no branch.
        if (v.getId() == R.id.dialog_button_positive) {
            if (positiveListener != null) {
                positiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
        } else if (v.getId() == R.id.dialog_button_negative) {
            if (negativeListener != null) {
                negativeListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            }
        } else if (v.getId() == R.id.dialog_button_neutral && neutralText != null) {
            if (neutralListener != null) {
                neutralListener.onClick(this, DialogInterface.BUTTON_NEUTRAL);
            }
        }
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedState) {
        // The window flag is added before super.onCreate sets up the dialog window.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        super.onCreate(savedState);

        setContentView(R.layout.custom_alert_dialog);
        DialogTitle title = (DialogTitle) findViewById(R.id.dialog_title);

        // If both a resource id and text are set, the text is applied second and replaces it; the
        // title view is hidden only when neither is set.
        if (-1 != this.titleResId) {
            title.setTitleRes(this.titleResId);
        }
        if (this.title != null) {
            title.setTitle(this.title);
        }
        if (this.title == null && -1 == this.titleResId) {
            title.setVisibility(View.GONE);
        }

        TextView messageView = (TextView) findViewById(R.id.dialog_message);
        messageView.setTypeface(fontProvider.getTypeface("RobotoRegular.ttf"));

        if (-1 != this.messageResId) {
            messageView.setText(this.messageResId);
        }
        // As with the title, text set through setMessage replaces a message resource applied just
        // above.
        if (this.message != null) {
            messageView.setText(this.message);
        }
        tosMessage = (TextView) findViewById(R.id.dialog_tos_message);
        TextView message1View = (TextView) findViewById(R.id.dialog_message1);

        CheckBox checkbox = (CheckBox) findViewById(com.tracfone.simple.cloud.R.id.checkbox);
        // Without checkbox text the checkbox keeps the visibility given in the layout.
        if (checkboxText != null) {
            checkbox.setText(checkboxText);
            checkbox.setChecked(checkboxChecked);
            checkbox.setVisibility(View.VISIBLE);
            if (checkboxListener != null) {
                checkbox.setOnCheckedChangeListener(checkboxListener);
            }
        }

        buttons = (DialogButtons) findViewById(R.id.buttons);
        // TextUtils.isEmpty treats null and "" alike, so a button with empty text is never added.
        if (!TextUtils.isEmpty(positiveText)) {
            buttons.setPositiveButtonColored(positiveText, this, this.positiveDefault);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            buttons.setNegativeButtonColored(negativeText, this, this.negativeDefault);
        }
        if (!TextUtils.isEmpty(neutralText)) {
            buttons.setNeutralButtonColored(neutralText, this, this.neutralDefault);
        }
        // When the check is enabled, touches outside the dialog no longer cancel it; otherwise the
        // base class default stays.
        if(configChecker.isEnabled()){
            this.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void setTitle(int resId) {
        // Stores the id only; onCreate applies it.
        this.titleResId = resId;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }
}

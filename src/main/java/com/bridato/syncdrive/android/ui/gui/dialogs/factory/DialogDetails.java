/*
 * Holds what a dialog needs: the activity, a message type, title, message, up to three button
 * texts with their listeners, and an optional checkbox text and listener. The two shorter
 * constructors delegate to the twelve-argument one and pass null for the parts they omit. After
 * construction only the positive and negative listeners can be replaced. resolveTitle falls back
 * to a per-type title from the activity's string resources when no title was given.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import android.app.Activity;
import android.content.DialogInterface.OnClickListener;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.tracfone.simple.cloud.R;

public class DialogDetails {
    private Activity activity;
    /**
     * Read only by resolveTitle, and only when title is null.
     */
    private MessageType type;
    private String message;
    private String title;
    private String positiveText;
    private String negativeText;
    private String neutralText;
    private OnClickListener positiveListener;
    private OnClickListener negativeListener;
    private OnClickListener neutralListener;
    private String checkboxText;
    private OnCheckedChangeListener checkboxListener;

    public DialogDetails(Activity activity,
                         MessageType type,
                         String title,
                         String message,
                         String positiveText,
                         OnClickListener positiveListener,
                         String negativeText,
                         OnClickListener negativeListener) {
        // Neutral button and checkbox are left null.
        this(activity, type, title, message, positiveText, positiveListener, negativeText, negativeListener, null, null, null, null);
    }

    public DialogDetails(Activity activity,
                         MessageType type,
                         String title,
                         String message,
                         String positiveText,
                         OnClickListener positiveListener,
                         String negativeText,
                         OnClickListener negativeListener,
                         String neutralText,
                         OnClickListener neutralListener,
                         String checkboxText,
                         OnCheckedChangeListener checkboxListener) {
        // No argument is checked; nulls are stored as given.
        this.activity = activity;
        this.type = type;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        // The neutral text and listener arguments are kept as given
        this.neutralText = neutralText;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.neutralListener = neutralListener;
        this.checkboxText = checkboxText;
        this.checkboxListener = checkboxListener;
    }

    /**
     * Builds a dialog with only a positive button; the negative text and listener are null.
     */
    public DialogDetails(Activity activity,
                         MessageType type,
                         String title,
                         String message,
                         String positiveText,
                         OnClickListener positiveListener) {
        this(activity, type, title, message, positiveText, positiveListener, null, null, null, null, null, null);
    }

    public String getCheckboxText() {
        return checkboxText;
    }

    public String getMessage() {
        return message;
    }

    public OnClickListener getNegativeListener() {
        return negativeListener;
    }

    /** Gets the text displayed on the positive button. */
    public String getPositiveText() {
        return positiveText;
    }

    /**
     * The neutral listener passed to the constructor; no setter exists. The
     * same holds for getNeutralText.
     */
    public OnClickListener getNeutralListener() {
        return neutralListener;
    }

    /** Gets the text displayed in the neutral position. */
    public String getNeutralText() {
        return neutralText;
    }

    public OnCheckedChangeListener getCheckboxListener() {
        return checkboxListener;
    }

    public Activity getActivity() {
        return activity;
    }

    public OnClickListener getPositiveListener() {
        return positiveListener;
    }

    /** Gets the text displayed on the negative button. */
    public String getNegativeText() {
        return negativeText;
    }

    /**
     * @return the title if set, otherwise the default title for the message type
     */
    public String resolveTitle() {

        // Only null triggers the fallback, so an empty string is returned as the title.
        if (title != null) {
            return title;
        }

        // A null type here makes the enum switch throw NullPointerException. SUCCESS has no case
        // and reaches the default, so a SUCCESS dialog must be given an explicit title.
        switch (type) {
            case ERROR:
                return activity.getString(R.string.error_dialog_title);
            case WARNING:
                return activity.getString(R.string.warning);
            case INFORMATION:
                return activity.getString(R.string.information_dialog_title);
            default:
                throw new UnsupportedOperationException("review DialogType");
        }
    }


    public void setNegativeListener(OnClickListener negativeListener) {
        // Replaces the listener given to the constructor; getNegativeListener returns the latest
        // value.
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(OnClickListener positiveListener) {
        // Replaces the listener given to the constructor; getPositiveListener returns the latest
        // value.
        this.positiveListener = positiveListener;
    }

    /**
     * Only ERROR, WARNING and INFORMATION have a default title in resolveTitle.
     */
    public enum MessageType {
        ERROR,
        WARNING,
        INFORMATION,
        SUCCESS
    }
}

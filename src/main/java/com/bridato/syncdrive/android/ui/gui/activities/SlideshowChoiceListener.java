/*
 * Dialog choice handler for the slideshow screen. The tapped index selects a string from choices,
 * which is saved through the slideshow manager with value as the second argument. The string is
 * then shown in the given TextView and the dialog is dismissed.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.DialogInterface;
import android.widget.TextView;

class SlideshowChoiceListener implements DialogInterface.OnClickListener {

    final CreateSlideshowActivity activity;

    final TextView textView;

    final String[] choices;

    final String value;

    SlideshowChoiceListener(CreateSlideshowActivity activity, TextView textView, String[] choices, String value) {
        super();
        this.activity = activity;
        this.textView = textView;
        this.choices = choices;
        this.value = value;
    }

    public void onClick(DialogInterface dialog, int which) {
        // which is used directly as an index, so choices must cover every item the dialog lists.
        String chosenValue = choices[which];
        activity.slideshowManager.saveValue(chosenValue, value);
        textView.setText(chosenValue);
        dialog.dismiss();
    }
}

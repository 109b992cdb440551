/*
 * Posted to the UI thread by UnsupportedItemsHandler, this builds and shows the collage warning
 * dialog. It has a fixed title, the given message and a button text looked up from its resource
 * id.
 */
package com.bridato.syncdrive.android.ui.util;

import android.app.Activity;
import android.app.Dialog;

import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.tracfone.simple.cloud.R;

import java.util.List;
import java.util.Map;

class WarningDialogRunnable implements Runnable {

    final UnsupportedItemsHandler handler;

    final Activity activity;

    final String message;

    final int buttonTextResId;

    /**
     * Raw types. The click listener hands items and map back to performAction, and items may be
     * null.
     */
    final List items;

    final Map map;

    WarningDialogRunnable(UnsupportedItemsHandler owner, Activity activity, String message,
                          int buttonTextResId, List items, Map map) {
        handler = owner;
        this.activity = activity;
        this.message = message;
        this.buttonTextResId = buttonTextResId;
        this.items = items;
        this.map = map;
    }

    @Override
    public void run() {
        DialogFactory dialogFactory = handler.dialogFactory;
        Dialog warningDialog = dialogFactory.createAlertDialogFromStrings(activity, activity.getString(R.string.collage_unsuppported_media),
                                                                          message, activity.getString(buttonTextResId),
                                                                          new WarningDialogClickListener(this));
        // Not cancelable, so neither the back key nor an outside touch dismisses it.
        warningDialog.setCancelable(false);
        warningDialog.show();
    }
}

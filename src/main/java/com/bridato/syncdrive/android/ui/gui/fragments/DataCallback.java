/*
 * On a successful load of a DescriptionItem list, posts a DismissDialogRunnable for this callback
 * to the UI thread. It then passes the list to AbstractDataFragment.openSelectedItems for the held
 * fragment.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Activity;
import android.app.Dialog;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

import java.util.List;

class DataCallback extends com.bridato.syncdrive.android.model.datalayer.gui.callback.DataCallback<List<DescriptionItem>> {

    final AbstractDataFragment fragment;
    final Dialog dialog;
    final Activity activity;

    DataCallback(AbstractDataFragment abstractDataFragment, Dialog dialog, Activity activity) {
        fragment = abstractDataFragment;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<DescriptionItem> response) {
        // Posts only while the dialog is showing and the activity is not finishing.
        if (dialog != null && dialog.isShowing() && activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new DismissDialogRunnable(this));
        }           
        // Runs whether or not anything was posted, on the thread that delivered the callback.
        AbstractDataFragment.openSelectedItems(fragment, response);
    }
}

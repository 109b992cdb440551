package com.bridato.syncdrive.android.ui.adapters;

import android.app.Activity;

import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;

/**
 * Replaces the current loading dialog with a new one for the mechanism's host.
 */
class PagingDialogRunnable implements Runnable {
    final Activity activity;
    final AbstractListPagingMechanism mechanism;

    PagingDialogRunnable(AbstractListPagingMechanism abstractListPagingMechanism, Activity activity) {
        this.mechanism = abstractListPagingMechanism;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Does nothing once the host has been detached.
        if (this.mechanism.host != null) {
            AbstractListPagingMechanism abstractListPagingMechanism = this.mechanism;
            // The old dialog is dismissed and the field cleared before a new one is shown, so only
            // one dialog is ever referenced.
            abstractListPagingMechanism.dialogFactory.dismissDialog(abstractListPagingMechanism.getActivity(), this.mechanism.loadingDialog);
            AbstractListPagingMechanism current = this.mechanism;
            current.loadingDialog = null;
            if (current.host instanceof AbstractDataFragment) {
                // Fragment hosts get the fragment loading dialog with a CancelListener flagged
                // true; other hosts get the plain dialog.
                current.loadingDialog = current.dialogFactory.showFragmentLoadingDialog(this.activity, false, null, new AbstractListPagingMechanism.CancelListener(true, current));
                return;
            }
            current.loadingDialog = current.dialogFactory.showLoadingDialog(this.activity, false, null, new AbstractListPagingMechanism.CancelListener(false, current));
            // The plain dialog cannot be cancelled by touching outside it.
            this.mechanism.loadingDialog.setCanceledOnTouchOutside(false);
        }
    }
}

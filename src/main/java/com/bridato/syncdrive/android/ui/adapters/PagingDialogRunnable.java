/*
 * Replaces a paging mechanism's loading dialog with a new one and does nothing when the mechanism
 * has no host. The old dialog is dismissed through the mechanism's activity and the new one is
 * shown on the captured activity. An AbstractDataFragment host gets a fragment loading dialog; any
 * other host gets a standard one that ignores touches outside it.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.app.Activity;

import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;

class PagingDialogRunnable implements Runnable {
    final Activity activity;
    final AbstractListPagingMechanism mechanism;

    PagingDialogRunnable(AbstractListPagingMechanism abstractListPagingMechanism, Activity activity) {
        this.mechanism = abstractListPagingMechanism;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.mechanism.host != null) {
            // Clearing the reference before showing means loadingDialog never points at the
            // dismissed dialog, even if showing the new one throws.
            this.mechanism.dialogFactory.dismissDialog(this.mechanism.getActivity(), this.mechanism.loadingDialog);
            this.mechanism.loadingDialog = null;
            if (this.mechanism.host instanceof AbstractDataFragment) {
                this.mechanism.loadingDialog = this.mechanism.dialogFactory.showFragmentLoadingDialog(this.activity, false, null, new AbstractListPagingMechanism.CancelListener(true, this.mechanism));
                return;
            }
            this.mechanism.loadingDialog = this.mechanism.dialogFactory.showLoadingDialog(this.activity, false, null, new AbstractListPagingMechanism.CancelListener(false, this.mechanism));
            this.mechanism.loadingDialog.setCanceledOnTouchOutside(false);
        }
    }
}

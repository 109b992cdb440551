/*
 * Task callback for fetching an item's details for OpenItemAction. Each outcome first dismisses
 * the owner's dialog through its dialog factory; success then shows the returned details, and
 * failure logs the message and shows the error.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.DescriptionDto;

class RetrieveDetailsCallback extends AbstractTaskCallback {

    final OpenItemAction owner;

    RetrieveDetailsCallback(OpenItemAction owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object o) {
        // A result of any other type throws ClassCastException here.
        DescriptionDto fileDetails = (DescriptionDto) o;
        owner.dialogFactory.dismissDialog(owner.activity, owner.dialog);
        OpenItemAction.showDetails(owner, fileDetails);
    }

    @Override
    public boolean onFailure(final Exception exception) {
        // Failure handling is posted to the activity's UI thread, unlike onSuccess, and false is
        // returned before the posted work runs.
        owner.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                owner.logger.e("RetrieveDetailsAction", exception.getMessage());
                owner.dialogFactory.dismissDialog(owner.activity, owner.dialog);
                OpenItemAction.showError(owner, exception);
            }
        });

        return false;
    }

    @Override
    public void cancel() {
        super.cancel();
        owner.dialogFactory.dismissDialog(owner.activity, owner.dialog);
    }

}

/*
 * Adapts the cancellation state of LocalDescriptionItemsUtils to the CancelableEndPoint interface
 * handed to the local file browser.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.CancelableEndPoint;

/**
 * Reports the owner's cancellation state; never reports cancellation
 * when skipCancelCheck is true.
 */
class LocalItemsCancelCheck implements CancelableEndPoint {

    final LocalDescriptionItemsUtils owner;
    final boolean skipCancelCheck;

    LocalItemsCancelCheck(LocalDescriptionItemsUtils owner, boolean skipCancelCheck) {
        this.owner = owner;
        this.skipCancelCheck = skipCancelCheck;
    }

    @Override
    public boolean isCancelled() {
        // The owner's state is read on each call, so a cancel set partway through a search is seen
        // at the next poll.
        return !skipCancelCheck && owner.cancellation.isCanceled();
    }
}

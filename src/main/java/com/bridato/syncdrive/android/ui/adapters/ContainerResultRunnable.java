/*
 * Applies one endpoint result on the UI thread for a CursorStoryPagingMechanism. It refreshes the
 * host, dismisses the loading dialog, stores the container through addContainerAndLink and tells
 * the listener whether a page loaded or why nothing did. It reads and calls the owner's
 * package-visible fields directly, and it does nothing once initialize has nulled the owner's
 * listener or host.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.app.Activity;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SearchQueryDto;
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity;
import com.tracfone.simple.cloud.R;

class ContainerResultRunnable implements Runnable {

    final CursorStoryPagingMechanism owner;

    final DescriptionContainer      container ;

    ContainerResultRunnable(CursorStoryPagingMechanism owner, DescriptionContainer container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void run() {

        if ((owner.listener != null) && (owner.host != null)) {
            boolean isNotOurJobAnymore = false;
            Activity activity = null;
            activity = owner.getActivity();
            isNotOurJobAnymore = (activity instanceof MainMenuActivity);

            owner.host.reload();


            if (owner.showProgress&&  ( container!= null || owner.preferences.isAppBlocked())) {
                owner.dialogFactory.dismissDialog(owner.getActivity(), owner.loadingDialog);
            }
            // A null container is passed through unchecked by the response callback, and it ends
            // here as a failure with a null exception and true.
            if (container == null) {
                owner.dialogFactory.dismissDialog(owner.getActivity(), owner.loadingDialog);
                owner.listener.onLoadFailed(null, true);
                owner.logger.debug("CursorListPagingMechanism", "response is null, return");
                return;
            }

            owner.addContainerAndLink(container);

            // Only a positive total count is reported as a loaded page, with offset 0 and both
            // flags false.
            if (container.getTotalCount() > 0) {
                owner.listener.onContainerLoaded(false, 0, container,
                        false);
            } else {
                // Empty result: a search query shows the empty-search toast. A first page (start
                // item 1 or less) reports err_need_clear_thumbnails, and a later page reports a
                // null error. The last two pass on the container's final flag.
                if (owner.query instanceof SearchQueryDto) {
                    owner.listener.onLoadFailed(null, false);
                    owner.showCenteredToast(owner
                            .formatString(R.string.emptysearch_text1));
                } else {
                    if ( 1 >= container.getStartItem()) {
                        owner.listener
                                .onLoadFailed(
                                        new ModelException(
                                                "err_need_clear_thumbnails"),
                                        container.isFinalContainer());
                    } else {
                        owner.listener.onLoadFailed(null,
                                container.isFinalContainer());
                    }
                }
            }

        }
    }

}

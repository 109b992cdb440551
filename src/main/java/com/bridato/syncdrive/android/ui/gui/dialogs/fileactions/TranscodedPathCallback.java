package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.DescriptionDto;

/**
 * Fetches transcoded-path details for OpenItemAction2's item. The progress dialog is dismissed on
 * cancel, failure and success alike.
 */
class TranscodedPathCallback extends AbstractTaskCallback
{

    final OpenItemAction2 owner;

    TranscodedPathCallback(OpenItemAction2 openitemaction2)
    {
        super();
        owner = openitemaction2;
    }

    @Override
    public void cancel()
    {
        super.cancel();
        OpenItemAction2.dismissDialog(owner);
    }

    @Override
    public boolean onFailure(Exception exception)
    {
        OpenItemAction2.dismissDialog(owner);
        OpenItemAction2.handleError(owner, exception);
        return false;
    }

    @Override
    public void onSuccess(Object obj)
    {
        obj = (DescriptionDto)obj;
        OpenItemAction2.dismissDialog(owner);
        // With no callback registered, the result is dropped after the dialog closes.
        if (owner.callback != null)
        {
            obj = ((DescriptionDto) (obj)).getItem();
            // The item is updated before TypedAction is built, so the action carries the
            // transcoded path and link flag.
            owner.item.setTranscodedPath(((DescriptionItem) (obj)).getTranscodedPath());
            owner.item.setLinkFound(((DescriptionItem) (obj)).getLinkFound());
            owner.callback.canStartRequest(new OpenItemAction2.TypedAction(owner.position, owner.item, owner.owner));
        }
    }
}

/*
 * Feeds a details response back into OpenTranscodedItemAction. The transcoded path and the
 * link-found flag of the response's item are copied onto the owner's item. A new TypedAction built
 * from the owner's position, item and owner is then passed to the owner's callback.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.DescriptionDto;

/**
 * Fetches transcoded-path details for OpenTranscodedItemAction's item. The progress dialog is dismissed on
 * cancel, failure and success alike.
 */
class TranscodedPathCallback extends AbstractTaskCallback
{

    final OpenTranscodedItemAction owner;

    TranscodedPathCallback(OpenTranscodedItemAction openTranscodedItemAction)
    {
        super();
        owner = openTranscodedItemAction;
    }

    @Override
    public void cancel()
    {
        super.cancel();
        OpenTranscodedItemAction.dismissDialog(owner);
    }

    @Override
    public boolean onFailure(Exception exception)
    {
        OpenTranscodedItemAction.dismissDialog(owner);
        // The dialog is dismissed first, so error handling starts with the progress dialog already
        // gone.
        OpenTranscodedItemAction.handleError(owner, exception);
        return false;
    }

    @Override
    public void onSuccess(Object result)
    {
        result = (DescriptionDto)result;
        OpenTranscodedItemAction.dismissDialog(owner);
        // Without a callback on the owner, the response is dropped: the item is not updated and no
        // request starts.
        if (owner.callback != null)
        {
            result = ((DescriptionDto) (result)).getItem();
            owner.item.setTranscodedPath(((DescriptionItem) (result)).getTranscodedPath());
            owner.item.setLinkFound(((DescriptionItem) (result)).getLinkFound());
            owner.callback.canStartRequest(new OpenTranscodedItemAction.TypedAction(owner.position, owner.item, owner.owner));
        }
    }
}

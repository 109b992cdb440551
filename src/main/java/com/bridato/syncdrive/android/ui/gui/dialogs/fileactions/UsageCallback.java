/*
 * Pushes a fetched Usage into DeleteActionHandler's bundle helper through updateUsage with false,
 * and ignores failures.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import com.minonia.mobilecomponents.android.dvapi.model.dv.usage.Usage;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;

class UsageCallback extends AbstractTaskCallback
{

    final DeleteActionHandler owner;

    UsageCallback(DeleteActionHandler deleteActionHandler)
    {
        super();
        owner = deleteActionHandler;
    }

    @Override
    public boolean onFailure(Exception exception)
    {
        // The exception is neither logged nor forwarded; the method only returns true.
        return true;
    }

    @Override
    public void onSuccess(Object result)
    {
        result = (Usage)result;
        owner.bundleHelper.updateUsage(((Usage) (result)), false);
    }
}

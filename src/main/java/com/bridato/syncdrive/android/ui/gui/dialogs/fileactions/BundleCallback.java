/*
 * Relays a task outcome to DeleteActionHandler. A failure goes with its exception to the static
 * onDeleteError, and a successful result is cast to Bundle and handed to onDeleteComplete.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.os.Bundle;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;

class BundleCallback extends AbstractTaskCallback
{

    final DeleteActionHandler owner;

    BundleCallback(DeleteActionHandler deleteActionHandler)
    {
        super();
        owner = deleteActionHandler;
    }

    @Override
    public boolean onFailure(Exception exception)
    {
        DeleteActionHandler.onDeleteError(owner, exception);
        return false;
    }

    @Override
    public void onSuccess(Object result)
    {
        // A result that is not a Bundle throws ClassCastException here, before onDeleteComplete is
        // reached.
        result = (Bundle)result;
        owner.onDeleteComplete(((Bundle) (result)));
    }
}

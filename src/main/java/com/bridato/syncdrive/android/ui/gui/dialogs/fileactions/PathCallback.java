/*
 * Finishes a delete for DeleteActionHandler once a path result arrives. Any thumbnail URL the path
 * carries is removed from the owner's thumbnail cache before onDeleteSuccess is called, and a
 * failure goes to onDeleteError instead.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.os.Bundle;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractPathCallback;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

class PathCallback extends AbstractPathCallback
{

    final DeleteActionHandler owner;

    PathCallback(DeleteActionHandler deleteActionHandler)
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
    public void onPathReceived(Path path, Bundle bundle)
    {
        // Only this variant receives a bundle, so the song hash codes are restored from it before
        // the cache removal and the success report.
        owner.restoreSongHashCodes(bundle);
        if (path != null && path.getThumbnailUrl() != null)
        {
            owner.thumbnailCache.removeByUrl(path.getThumbnailUrl());
        }
        DeleteActionHandler.onDeleteSuccess(owner);
    }

    @Override
    public void onSuccess(Path path)
    {
        if (path != null && path.getThumbnailUrl() != null)
        {
            owner.thumbnailCache.removeByUrl(path.getThumbnailUrl());
        }
        DeleteActionHandler.onDeleteSuccess(owner);
    }
}

/*
 * Adapts a Path result to onPathReceived, always passing a null state Bundle, so subclasses
 * implement only that method.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

import android.os.Bundle;

import com.minonia.mobilecomponents.android.dvapi.repo.Path;

public abstract class AbstractPathCallback extends AbstractTaskCallback<Path> {

    @Override
    public void onSuccess(Path pResult) {
        onPathReceived(pResult, null /* state */);
    }

    public abstract void onPathReceived(Path pResult, final Bundle pState);
}

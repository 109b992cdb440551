/*
 * Routes NabCallback results to HomeScreenFragment. Successes go straight to handleNabCallSuccess
 * with the item id and properties. Failures build an ErrorDisplayer from the fragment's factory
 * and post an ErrorDialogRunnable on the UI thread.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayer;

import java.util.Map;

class NabErrorCallback implements NabCallback {

    final HomeScreenFragment fragment;

    NabErrorCallback(HomeScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNabCallFail(NabException exception) {
        // A detached fragment has no activity to show a dialog in, so the failure is dropped.
        if (null != fragment.getActivity()) {
            ErrorDisplayer errorDisplayer =
                    fragment.errorDisplayerFactory.create(fragment.getActivity());
            fragment.getActivity().runOnUiThread(
                    new ErrorDialogRunnable(fragment, errorDisplayer, exception));
        }
    }

    @Override
    public void onNabCallSuccess(int restItemId, Map<String, Object> properties) {
        fragment.handleNabCallSuccess(restItemId, properties);
    }
}

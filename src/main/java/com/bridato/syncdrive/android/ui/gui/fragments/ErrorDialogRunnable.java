/*
 * Holds an ErrorDisplayer and a NabException so the error dialog can be shown later, as
 * NabErrorCallback does by posting it to the UI thread. The fragment argument is not stored.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayer;

class ErrorDialogRunnable implements Runnable {

    final ErrorDisplayer displayer;
    final NabException exception;

    ErrorDialogRunnable(HomeScreenFragment homeScreenFragment,
            ErrorDisplayer errorDisplayer, NabException exception) {
        this.displayer = errorDisplayer;
        this.exception = exception;
    }

    @Override
    public void run() {
        displayer.showErrorDialog(exception);
    }
}

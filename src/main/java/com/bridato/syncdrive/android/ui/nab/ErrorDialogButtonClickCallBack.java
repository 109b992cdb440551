package com.bridato.syncdrive.android.ui.nab;

/**
 * Receives the button clicks of the error dialogs that ErrorDisplayer shows.
 */
public interface ErrorDialogButtonClickCallBack {

    void onPositiveButtonClick();

    void onNegativeButtonClick();
}

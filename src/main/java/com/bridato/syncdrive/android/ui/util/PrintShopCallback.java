/*
 * Receives the loaded media list and closes the waiting dialog on the activity's UI thread if the
 * dialog is still showing. It then hands the list and the stored request options to
 * PrintShopHelper to open the print shop. The dismissal is only posted, not awaited, so
 * launchPrintShopForMedia can start before the dialog has actually closed.
 */
package com.bridato.syncdrive.android.ui.util;

import android.app.Dialog;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.DataCallback;
import com.bridato.syncdrive.android.ui.printshop.PrintShopOptions;

import java.util.List;

class PrintShopCallback extends DataCallback {
    final PrintShopHelper printShopHelper;
    final Dialog dialog;
    final PrintShopOptions printShopRequest;

    PrintShopCallback(PrintShopHelper printShopHelper, Dialog dialog, PrintShopOptions printShopOptions) {
        this.printShopHelper = printShopHelper;
        this.dialog = dialog;
        printShopRequest = printShopOptions;
    }

    @Override
    public void onSuccess(Object response) {
        // The response must be a List; any other type throws ClassCastException here, before the
        // dialog is touched.
        List items = (List) response;

        if (dialog != null && dialog.isShowing() && printShopRequest.getActivity() != null) {
            printShopRequest.getActivity().runOnUiThread(new DismissDialogRunnable(this));
        }
        printShopHelper.launchPrintShopForMedia(printShopRequest.getActivity(), printShopRequest.getFragment(), items, printShopRequest.getSource(),
                printShopRequest.isSelectable(), printShopRequest.getTitle(), printShopRequest.getCategory(), printShopRequest.getLimit(), PrintShopCallback.this.printShopRequest);
    }
}

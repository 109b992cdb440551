/*
 * Refreshes authentication in the background before a deep-linked print shop opens, with a
 * progress dialog shown meanwhile. onPreExecute shows the dialog, doInBackground authenticates and
 * reads the stored token, and onPostExecute dismisses the dialog and hands control back to the
 * owning PrintShopHelper. That helper then opens its login screen when no token came back, or the
 * print shop otherwise.
 */
package com.bridato.syncdrive.android.ui.util;

import android.app.Activity;
import android.app.Dialog;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.logging.Logger;

import java.io.IOException;

import app.platform.tools.android.compat.LooperUtils;

class PrintAuthTask extends AsyncTask {
    final PrintShopHelper owner;
    final String filter;
    final String entrypoint;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so it is only set between those two
     * callbacks.
     */
    Dialog progressDialog;
    final Activity activity;
    final String deepLinkUrl;
    final String itemId;

    /**
     * The token id becomes the print shop's item id and ln is kept as its entry point; filter and
     * the deep link URL are stored unchanged for the two possible outcomes.
     */
    PrintAuthTask(PrintShopHelper printHelper, Logger logger, LooperUtils threadUtils, Activity activity, String tokenId, String filter, String ln, String deepLinkUrl) {
        super(logger,threadUtils);
        this.owner = printHelper;
        this.activity = activity;
        this.itemId = tokenId;
        this.filter = filter;
        this.entrypoint = ln;
        this.deepLinkUrl = deepLinkUrl;
    }

    @Override
    protected Object doInBackground(Object... params) {

        String token = null;
        // A ModelException or IOException from either call yields a null token, which
        // onPostExecute treats as needing login; other exceptions are not caught here.
        try{
            owner.sessionProvider.authenticate(true,true);
            token = owner.featureChecker.getAuthToken();
        }catch(ModelException |IOException e){
            token = null;
            owner.logger.d("PrintServiceUtil","authentication catch, no token so we will do auth");
        }

        return token;
    }

    @Override
    protected void onPostExecute(Object parameter) {
        String token = (String) parameter;
        owner.dialogFactory.dismissDialog(activity, progressDialog);
        // An empty token is handled like a null one, so both send the user to login carrying the
        // original deep link URL.
        if (token == null || token.isEmpty()) {
            owner.logger.d("PrintServiceUtil", "token is null, so we will do auth");
            owner.launchLoginForPrints(activity, deepLinkUrl,entrypoint);
        } else {
            owner.launchPrintShop(activity, itemId, filter, entrypoint);
        }
    }

    @Override
    protected void onPreExecute() {
        progressDialog = owner.dialogFactory.createSimpleProgressDialog(activity, false, null, null);
        owner.dialogFactory.showDialog(activity, progressDialog);
    }

}

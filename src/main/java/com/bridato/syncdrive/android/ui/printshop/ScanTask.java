/*
 * Runs a scan on a background thread and hands the outcome to the activity when it finishes.
 * doInBackground wraps the scan result, or any exception, in a Result. onPostExecute unwraps it
 * and reports either the loaded items or an error dialog. The callback passed in must be a
 * PrintShopCloudActivity.
 */
package com.bridato.syncdrive.android.ui.printshop;

import android.net.Uri;

import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.Result;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import app.platform.tools.android.compat.LooperUtils;

import java.util.List;

public class ScanTask extends AsyncTask
{

    private final PrintShopScanner scanner;
    private final PrintShopCallback activity;

    public ScanTask(Logger logger, LooperUtils looperUtils, PrintShopScanner scanner, PrintShopCallback activity)
    {
        super(logger, looperUtils);
        this.scanner = scanner;
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        // The first parameter must be the list of URIs to scan.
        List<Uri> uris = (List<Uri>) params[0];
        Result result;
        try
        {
            result = Result.success(scanner.scanUris(uris));
        }
        catch (Exception e)
        {
            result = Result.failure(e);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object result)
    {
        Result<PrintShopScanner.ScanResult> scanResult = (Result<PrintShopScanner.ScanResult>) result;
        super.onPostExecute(scanResult);
        // The result is read inside the try, so a failed scan, or any error while delivering the
        // items, shows the scanning error dialog.
        try
        {
            ((PrintShopCloudActivity) activity).onItemsLoaded(scanResult.get());
        }
        catch (Throwable e)
        {
            ((PrintShopCloudActivity)activity).showErrorDialog(R.string.error_while_scanning);
        }
    }
}

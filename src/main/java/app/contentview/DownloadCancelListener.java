/*
 * Runs when the download progress dialog built by ItemOpener.download is cancelled rather than
 * closed through its button; it does the same two steps as CancelClickListener, marking the opener
 * cancelled and cancelling the queued download.
 */
package app.contentview;

import android.content.DialogInterface;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.transport.AdHocDownloader;

class DownloadCancelListener implements DialogInterface.OnCancelListener {

    final ItemOpener itemOpener;
    final Bundle bundle;
    final AdHocDownloader.DownloadCallback downloadCallback;

    DownloadCancelListener(ItemOpener itemOpener, Bundle bundle, AdHocDownloader.DownloadCallback downloadCallback) {
    	this.itemOpener = itemOpener;
    	this.bundle = bundle;
    	this.downloadCallback = downloadCallback;
	}

	@Override
    public void onCancel(DialogInterface dialog) {
        itemOpener.cancelled = true;
        itemOpener.mDownloader.cancelDownload(bundle, downloadCallback);
    }
}

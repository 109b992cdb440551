/*
 * Reacts to the negative button that ItemOpener.download adds to the picker-mode progress dialog,
 * stopping the download that dialog tracks and marking the opener as cancelled.
 */
package app.contentview;

import android.content.DialogInterface;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.transport.AdHocDownloader;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {

    final ItemOpener itemOpener;
    final Bundle bundle;
    final AdHocDownloader.DownloadCallback downloadCallback;

    CancelClickListener(ItemOpener itemOpener, Bundle bundle, AdHocDownloader.DownloadCallback downloadCallback) {
    	this.itemOpener = itemOpener;
    	this.bundle = bundle;
    	this.downloadCallback = downloadCallback;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
        itemOpener.cancelled = true;
        // Passes the very bundle and callback that download() gave to mDownloader.enqueue.
        itemOpener.mDownloader.cancelDownload(bundle, downloadCallback);
    }
}

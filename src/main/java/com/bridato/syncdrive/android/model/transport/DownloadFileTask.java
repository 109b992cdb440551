package com.bridato.syncdrive.android.model.transport;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.query.FileTransferController;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

public class DownloadFileTask extends BaseFileTask<Path> {

	final FileTransferController downloadController;

	/**
	 * Time, at which the download has been paused.
	 */
	private long pauseStartTime;

	private long totalBytes;

	final com.minonia.mockable.java.lang.ThreadUtils threadUtils;

	final DownloadQueue queue;

	private final LooperUtils looperUtils;

	public DownloadFileTask(final FileTransferController downloadController,
							final Logger log,
							final LooperUtils Handler,
							final com.minonia.mockable.java.lang.ThreadUtils threadUtils,
							final DownloadQueue queue) {
		super(log);
		this.looperUtils = Handler;
		this.threadUtils = threadUtils;
		this.downloadController = downloadController;
		this.queue = queue;
		// Every new task enables sync on the controller it is given.
		downloadController.setSyncEnabled(true);
	}

	/**
	 * Cancels the download.
	 */
	public void cancelDownload() {
        logger.d("transport.DownloadFileTask", "cancel()");
        synchronized (lock) {
            // Cancels the task and calls startSync under the lock, in the same order as
            // onCancelled.
            if (null != asyncTask) {
                asyncTask.cancel(false);
            }
            downloadController.startSync();
        }
	}

	/**
	 * @param query
	 * @param listener
	 * @param request
	 */
    public void download(
            final ItemQueryDto query,
            final TaskCallback<Path> listener,
            final DvApiService.TransferProgress request) {
        logger.d("transport.DownloadFileTask", "> download()");
        // Assigned outside the lock, even when a running task means this request is dropped.
        callback = listener;
        synchronized (lock) {
            // Only one task per instance. Nothing here clears asyncTask, so a later call is only
            // logged.
            if (null == asyncTask) {
                asyncTask = new DownloadAsyncTask(this, logger, looperUtils, request, query, listener);
                asyncTask.execute();
            } else {
                logger.e("transport.DownloadFileTask", "\tmAsyncTask != null");
            }
        }
        logger.d("transport.DownloadFileTask", "< download()");
    }

	/**
	 * @return the totalBytes
	 */
	public long getTotalBytes() {
		return totalBytes;
	}

	/**
	 * Returns the elapsed time in seconds since the start of the download,
	 * not counting paused time.
	 *
	 * @return The elapsed time in seconds, at least 0.
	 */
	public long getElapsedSeconds() {
        // real time since start minus the total paused time
        long ret = (System.currentTimeMillis() - startTime - endTime) / 1000;
        // endTime holds the paused milliseconds added up by resume. Example: started 30,000 ms ago
        // and paused for 12,000 ms gives 18 s. Negative results are clamped to 0.
        if (0 >= ret) {
            ret = 0;
        }
		return ret;
	}

	/**
	 * Tells whether the download was paused.
	 *
	 * @return true if download is paused.
	 */
	public boolean isPaused() {
		// The paused state is read from isSyncing.
		return downloadController.isSyncing();
	}

	public void pause() {
        logger.d("transport.DownloadFileTask", "pause()");
        synchronized (lock) {
            // pause calls reset and resume calls stopSync, both under the lock.
            downloadController.reset();
			pauseStartTime = System.currentTimeMillis();
		}
	}

	public void resume() {
        logger.d("transport.DownloadFileTask", "resume()");
        synchronized (lock) {
            // 0 means no pause was recorded, so nothing is added.
            if (0 < pauseStartTime) {
                endTime += System.currentTimeMillis() - pauseStartTime;
                pauseStartTime = 0;
            }
            downloadController.stopSync();
        }
	}

	public void setTotalBytes(final long totalBytes) {
		this.totalBytes = totalBytes;
	}

}

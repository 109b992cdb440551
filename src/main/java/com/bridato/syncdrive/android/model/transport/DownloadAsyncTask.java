/*
 * Runs one download on a background thread for a DownloadFileTask and reports the outcome to a
 * callback. doInBackground calls the owner's transfer controller in a loop. On an HttpException or
 * ModelException it uses handleException and waitIfPaused to decide whether to try again, and it
 * records a ModelException when it gives up. Pause state is read afresh from the owner's
 * controller and queue on every check. onPostExecute then resets the controller's retry count,
 * calls the listener's onFailure or onSuccess, and always releases the task.
 */
package com.bridato.syncdrive.android.model.transport;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.io.File;

import org.apache.http.HttpException;

class DownloadAsyncTask extends BaseFileTask<Path>.FileTask {

	final DvApiService.TransferProgress request;
	final ItemQueryDto query;
	final BaseFileTask.TaskCallback listener;
	/**
	 * Code given to the ModelException built when retrying stops. It is filled from the
	 * exception's own code, or set to "err_httpcode" or "err_sdcard_unmounted" by handleException.
	 */
	private String errorCode = "";

    final DownloadFileTask owner;

    /**
     * @param request
     * @param query
     * @param listener
     */
    DownloadAsyncTask(final DownloadFileTask owner,
                      Logger log,
                      LooperUtils scheduler,
                      DvApiService.TransferProgress request,
                      ItemQueryDto query,
                      BaseFileTask.TaskCallback listener) {
        // FileTask is an inner class of BaseFileTask, so this binds the task to the owner instance
        // whose lock, controller and queue the methods below use.
        owner.super(log, scheduler);
        this.owner = owner;
        this.request = request;
        this.query = query;
        this.listener = listener;
    }

    private boolean isPaused() {
        // Counts as paused when the controller reports isSyncing() or the queue holds any non-zero
        // pause reason.
        final boolean ret = owner.downloadController.isSyncing() || (0 != owner.queue.getPauseReason());
        mLog.d("transport.DownloadFileTask.mAsyncTask", "isDownloadQueueOrFileDownloadControllerPaused=%b", ret);
        return ret;
    }

    /**
     * Returns false only when the task is cancelled. When paused, it calls cancel() and resets the
     * retry count to 0 on the controller, then returns true unless the task was cancelled
     * meanwhile. It contains no wait of its own.
     */
    private boolean waitIfPaused() {
        boolean ret;
        if (isCancelled()) {
            mLog.d("transport.DownloadFileTask.mAsyncTask", "waitIfPaused: Canceled, ignoring");
            ret = false;
        } else if (isPaused()) {
            mLog.d("transport.DownloadFileTask.mAsyncTask", "waitIfPaused(), waiting...");
            owner.downloadController.cancel();
            owner.downloadController.setRetryCount(0);
            ret = !isCancelled();
        } else {
            ret = true;
        }
        mLog.d("transport.DownloadFileTask.mAsyncTask", "waitIfPaused(): %b", ret);
        return ret;
    }

    public boolean handleException(final Exception e) {
        mLog.d("transport.DownloadFileTask.mAsyncTask", "handleException(%s)", e.getMessage());
        final boolean paused = isPaused();
        // The retry count is set before it is compared with getState() below. Not paused, with
        // getState() returning 2, gives a count of 3, and 2 < 3 enters the retry path. Paused
        // gives a count of 0, so a state of 2 ends with no retry.
        owner.downloadController.setRetryCount(paused ? 0 : owner.downloadController.getState() + 1);
        boolean ret = false;
        final boolean isModelException = (e instanceof ModelException);
        if (isModelException) {
            errorCode = ((ModelException) e).getCode();
        } else {
            errorCode = "err_httpcode";
        }
        if (owner.downloadController.getState() < owner.downloadController.getRetryCount()) {
            // An ERROR_LCL_FM_001 exception stops retrying only when its message equals the
            // unmount text, ignoring case; it then reports "err_sdcard_unmounted". With any other
            // message it falls through to waitIfPaused like other errors.
            if (isModelException && "ERROR_LCL_FM_001".equals(((ModelException) e).getCode())) {
                final String expectedExceptionMessage =
                        "Abnormal situation Code ERROR_LCL_FM_001/ Abnormal situation Code null/ MemoryCard unmount in process...";
                if (expectedExceptionMessage.equalsIgnoreCase(e.getMessage())) {
                    errorCode = "err_sdcard_unmounted";
                    mLog.e("transport.DownloadFileTask.mAsyncTask", "\tfalse");
                    return false;
                }
            } else if (isModelException && ((ModelException) e).getCode().equals("err_file_not_found_transcoded")) {
                mLog.e("transport.DownloadFileTask.mAsyncTask", "\tfalse (not found)");
                return false;
            }
            ret = waitIfPaused();
        } else {
            // Once the count no longer exceeds getState(), ret stays false and errorCode keeps the
            // value set above.
            mLog.d("transport.DownloadFileTask.mAsyncTask", "\ttoo many consecutive attempts failed");
        }
        return ret;
    }

    @Override
    public Path doInBackground(final Void... params) {
        Path ret = null;
        boolean retry = true;
        // One-element holder passed to the controller call. Any file found in it after the loop
        // ends without a result is deleted below.
        final File[] downloadedFiles = new File[1];

        owner.currentChunkRef = request;
        mLog.d("transport.DownloadFileTask.mAsyncTask", "> doInBackground()");

        while (retry) {
            if (!waitIfPaused()) {
                break;
            }
            try {
                final boolean paththumbinfo = false;
                ret = owner.downloadController.uploadFile(paththumbinfo, owner.currentChunkRef, query, listener, downloadedFiles);
                retry = false;
                mLog.d("transport.DownloadFileTask.mAsyncTask", "< doInBackground(): %s", ret);
                return ret;
            } catch (HttpException e) {
                mLog.d("transport.DownloadFileTask.mAsyncTask", "HttpException");
                retry = handleException(e);
                // No modelException is recorded for a cancelled task.
                if (!retry  && !isCancelled()) {
                    modelException = new ModelException(errorCode, e.getMessage(), e);
                }
            } catch (ModelException e) {
                mLog.d("transport.DownloadFileTask.mAsyncTask", "ModelException code: %s", e.getCode());
                boolean isErrorToLetDownloadQueueManageTheSituation = false;

                // These codes are left for the download queue to handle: they cause no retry and
                // report the exception's own code.
                isErrorToLetDownloadQueueManageTheSituation = "err_no_space_on_device".equals(e.getCode());
                final boolean isFileNotFoundTranscoded = "err_file_not_found_transcoded".equals(e.getCode());
                isErrorToLetDownloadQueueManageTheSituation |= "err_share_not_found".equals(e.getCode());
                isErrorToLetDownloadQueueManageTheSituation |= "err_no_permission_granted".equals(e.getCode());
				isErrorToLetDownloadQueueManageTheSituation |= "no_all_files_access".equals(e.getCode());

                // Skipped for queue-managed codes, a missing transcoded file, or when already
                // paused. Polling stops at cancellation, interruption or the first pause, and a
                // pause seen here makes handleException set the retry count to 0.
                if (!isErrorToLetDownloadQueueManageTheSituation && !isFileNotFoundTranscoded && !isPaused()) {
                    // wait up to 10 seconds for a pause before handling the error
                    for (int i = 0; i < 10; ++i) {
                        try {
                            if (isCancelled()) {
                                mLog.d("transport.DownloadFileTask.mAsyncTask", "Waiting for pause: Canceled, ignoring");
                                break;
                            }
                            mLog.d("transport.DownloadFileTask.mAsyncTask", "Waiting for pause sec %d of %d", i + 1,
                                    10L);
                            owner.threadUtils.sleep(1000L);
                            if (isPaused()) {
                                mLog.d("transport.DownloadFileTask.mAsyncTask", "Got paused at sec %d of %d", i + 1,
                                        10L);
                                break;
                            }
                        } catch (final InterruptedException ex) {
                            mLog.e("transport.DownloadFileTask.mAsyncTask", "Exception in doInBackground()", ex);
                            break;
                        }
                    }
                }
                // After cancellation the loop ends without calling handleException or recording a
                // modelException. The continue re-tests retry, which is now false.
                if (isCancelled()) {
                    mLog.d("transport.DownloadFileTask.mAsyncTask", "ModelException handling: Canceled, ignoring");
                    retry = false;
                    continue;
                }
                // Unsupported-file errors are treated like the queue-managed codes: they stop at
                // once with their own code instead of going through the retry count.
                if (e.getCode().equals("err_file_not_supported_by_android") || isErrorToLetDownloadQueueManageTheSituation) {
                    retry = false;
                    errorCode = e.getCode();
                } else {
                    retry = handleException(e);
                }
                if (!retry) {
                    mLog.e("transport.DownloadFileTask.mAsyncTask", "mCode = %s", errorCode);
                    modelException = new ModelException(errorCode, e.getMessage(), e);
                }
            }
        }
        // Reached only when the loop ended without a result, so a partial file left in the holder
        // is removed.
        if (null != downloadedFiles[0] && downloadedFiles[0].exists()) {
            // delete the partially downloaded file
            mLog.d("transport.DownloadFileTask.mAsyncTask", "delete the partially downloaded file");
            //noinspection ResultOfMethodCallIgnored
            downloadedFiles[0].delete();
        }
        mLog.d("transport.DownloadFileTask.mAsyncTask", "< doInBackground(): null, showing UI exception");
        return null;
    }

    @Override
    public void onCancelled() {
        mLog.d("transport.DownloadFileTask.mAsyncTask", "onCancelled()");
        // Taken under the owner's lock, the same lock that download, pause, resume and
        // cancelDownload use, so startSync does not interleave with them.
        synchronized (owner.lock) {
            owner.downloadController.startSync();
        }
        super.onCancelled();
    }

    @Override
	protected void onPostExecute(final Path pi) {
        try {
            // The retry count is reset on every completion. With no error and a null result,
            // neither listener method is called, and release() runs even if a listener call
            // throws.
            owner.downloadController.setRetryCount(0);
            if (null != modelException) {
                mLog.d("transport.DownloadFileTask.mAsyncTask", "onPostExecute(): error");
                listener.onFailure(modelException);
            } else if (pi != null) {
                mLog.d("transport.DownloadFileTask.mAsyncTask", "onPostExecute(): success");
                listener.onSuccess(pi);
            }
        } finally {
            super.release();
        }
    }
}

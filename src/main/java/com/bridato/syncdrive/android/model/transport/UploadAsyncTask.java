/*
 * Performs one upload on a background thread and repeats it until it succeeds, fails for good or
 * runs out of attempts. The first attempt sends the full item request through the UploadFileTask's
 * service. Later attempts resume from the progress report that the outer task keeps in
 * currentChunkRef. While the service reports a pause, the worker waits on its own monitor until
 * UploadFileTask.resume notifies it. Some error codes act on the upload queue directly, and the
 * rest go to the callback unless a pause arrives first.
 */
package com.bridato.syncdrive.android.model.transport;

import android.net.Uri;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRequestParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService.TransferProgress;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.util.List;

import app.platform.tools.android.compat.LooperUtils;

class UploadAsyncTask extends BaseFileTask<List<FileNode>>.FileTask {

  final DescriptionItem item;
  final TransferProgress transferProgress;
  final RepositoryLocation repositoryLocation;
  /**
   * Separate from the outer callback field that FileTask uses. This one receives onFailure during
   * retries, and its boolean answer decides whether to give up.
   */
  final UploadFileTask.TaskCallback callback;
  final UploadFileTask uploadFileTask;

  UploadAsyncTask(final UploadFileTask uploadTask,
                  final Logger log, final LooperUtils handler, final DescriptionItem iDesc,
                  final TransferProgress fRep, final RepositoryLocation loc,
                  final UploadFileTask.TaskCallback task) {
    // The qualified super call binds the inherited FileTask to uploadTask, so release and
    // onPostExecute work on that object's asyncTask and callback fields.
    uploadTask.super(log, handler);
    uploadFileTask = uploadTask;
    item = iDesc;
    transferProgress = fRep;
    repositoryLocation = loc;
    callback = task;
  }

  private boolean isUploadPaused(){
    // A non-empty queue also counts as paused. A failure while other items are queued therefore
    // skips onFailure and goes straight to another attempt.
    final boolean isPaused =
        uploadFileTask.dvApiService.isRunning() || uploadFileTask.uploadQueue.getQueueSize() != 0;
    mLog.d("transport.UploadFileTask.mAsyncTask", "isUploadQueueOrRemoteFileManagerPaused=%b", isPaused);
    return isPaused;
  }

  @Override
  protected List<FileNode> doInBackground(final Void... arg0) {
    mLog.d("transport.UploadFileTask.mAsyncTask", "> doInBackground[0x%h]()", this);

    final ItemRequestParameters itemReqParam = new ItemRequestParameters();
    itemReqParam.setItemId(item.getTranscodedPath());
    itemReqParam.setUri(Uri.parse(item.getIdPathFile()));
    itemReqParam.setTimestamp(item.getCreationDate());
    itemReqParam.setContentType(item.getContentType());

    final String uploadTok = item.getContentToken() ;
    final String checksum = item.getChecksum();
    itemReqParam.setHeaders(item.getSystemAttributes());

    List<FileNode> vReplacement = null;
    // Seeds the shared progress slot so retries start from the given report; onComplete on the
    // outer task replaces it with newer reports.
    uploadFileTask.currentChunkRef = transferProgress;
    boolean firstAttempt = true;
    // if error, initialize retry count it will be decreased.
    int retries = uploadFileTask.retryCount;

    // The pre-decrement in the loop condition caps attempts at retryCount. With 3, failures leave
    // 2, 1 and then 0, so three attempts run; 0 or 1 allows a single attempt. Attempts retried
    // after a pause use up the count too.
    do {

      // make it multithread sensitive
      if (uploadFileTask.dvApiService.isRunning()) {
        mLog.d("transport.UploadFileTask.mAsyncTask", "waiting...");
        try {
          synchronized (this) {
            // Released by UploadFileTask.resume, which calls notify on this same object. An
            // interrupt ends the loop with no result.
            wait();
          }
        } catch (final InterruptedException e) {
          mLog.d("transport.UploadFileTask.mAsyncTask", "...interrupted");
          break;
        }
        mLog.d("transport.UploadFileTask.mAsyncTask", "...resumed");
      }
      ModelException ex = null;
      try {
        if (firstAttempt) {
          firstAttempt = false;
          vReplacement =
              uploadFileTask.dvApiService.getFileNodes(repositoryLocation, itemReqParam,
                  uploadFileTask.currentChunkRef, uploadTok, checksum);
        } else {
          vReplacement = uploadFileTask.dvApiService.getFilesWithProgress(uploadFileTask.currentChunkRef);
        }
      } catch (final ModelException e) {
        ex = e;
      }

      if (null != ex) {
        mLog.i("transport.UploadFileTask.mAsyncTask", "ModelException: %s", ex.getCode());

        if ("err_cancel_queue".equals(ex.getCode())){
          mLog.d("transport.UploadFileTask.mAsyncTask", "< doInBackground(): Got ERR_CANCEL_QUEUE, Cancelling upload queue...");
          // No exception is kept, so onPostExecute reports failure with a null exception after the
          // whole queue is cancelled.
          modelException = null;
          uploadFileTask.syncState.setCanceled(true);
          uploadFileTask.uploadQueue.cancelAll();
          return null;
        }

        if ("err_clear_progress_db".equals(ex.getCode())) {
          mLog.d("transport.UploadFileTask.mAsyncTask", "Clearing progress db for checksum : %s", checksum);
          // Clearing stored progress does not return. The error then goes through the same cancel,
          // pause and callback checks as any other.
          uploadFileTask.uploadQueue.clearProgress(checksum);
        }else if ("err_user_quota_exceeded".equals(ex.getCode())) {
          mLog.d("transport.UploadFileTask.mAsyncTask", "Quota exceeded while uploading ");
          uploadFileTask.uploadQueue.onQuotaExceeded();
          return null;
        }
        if (isCancelled()) {
          mLog.d("transport.UploadFileTask.mAsyncTask",
              "< doInBackground(): null, mBackgroundException = null, cancelled");
          modelException = null;
          return null;
        }
        if ("Abnormal situation Code err_io/ null".equalsIgnoreCase(ex.getMessage())) {
          mLog.d("transport.UploadFileTask.mAsyncTask",
              "< doInBackground(): null, mBackgroundException = ModelException.ERR_SDCARD_UNMOUNTED");
          // The original exception stays attached as the cause.
          ex = new ModelException("err_sdcard_unmounted", ex.getMessage(), ex);
        }
        if (!isUploadPaused()) {
          // Polls once a second for up to 10 seconds. An interrupt stops polling early, and the
          // failure is then handled as unpaused.
          if ("err_io".equals(ex.getCode())) {
            // if there is an IO error, and a pause is triggered, it might take some time
            // to propagate to mRemoteFileManager.isRunning().
            for (int i = 0; i < 10; i++) {
              try {
                mLog.d("transport.UploadFileTask.mAsyncTask", "Waiting for pause sec %d of %d", i + 1, 10L);
                Thread.sleep(1000);
                if (isUploadPaused()) {
                  mLog.d("transport.UploadFileTask.mAsyncTask", "Got paused at sec %d of %d", i + 1, 10L);
                  break;
                }
              } catch (final InterruptedException e2) {
                e2.printStackTrace();
                break;
              }
            }
          }
          if (!isUploadPaused()) {
            // onFailure returning false ends the task with this exception recorded for
            // onPostExecute.
            if (!callback.onFailure(ex)) {
              mLog.d("transport.UploadFileTask.mAsyncTask",
                  "< doInBackground(): null, mBackgroundException = %s", ex);
              modelException = ex;
              return null;
            }
            // paused while the failure was handled: try again
            if (!isUploadPaused()) {
              mLog.d("transport.UploadFileTask.mAsyncTask",
                  "< doInBackground(): null, mBackgroundException = null");
              modelException = null;
              return null;
            }
          }
        }
      }
    } while (vReplacement == null && !isCancelled() && --retries > 0);
    mLog.d("transport.UploadFileTask.mAsyncTask", "retries left: %d", retries);

    if (vReplacement != null) {
      uploadFileTask.uploadQueue.checkAfterCancelAll();
    }
    // Cleared on every exit through here, so running out of retries or an interrupted wait ends
    // with a null result and no exception.
    modelException = null;
    if (uploadFileTask.apiConfig.isResultLoggingEnabled()) {
      mLog.d("transport.UploadFileTask.mAsyncTask", "result: %s", vReplacement);
    }
    return vReplacement;
  }
}

/*
 * Owns the service connection for uploads and starts a new UploadAsyncTask only when none is
 * recorded, all under the inherited lock. The service is created with this object as its transport
 * callback, so its events reach the current caller through the inherited forwarding methods. pause
 * and resume toggle the service state that the worker polls. resume also wakes the waiting worker
 * and adds the paused time to endTime, so getElapsedTime leaves it out.
 */
package com.bridato.syncdrive.android.model.transport;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvUserApiFactory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService.TransferProgress;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.util.List;

import app.platform.tools.android.compat.LooperUtils;

public class UploadFileTask
  extends BaseFileTask<List<FileNode>> {

  private final LooperUtils handler;
  final ApiConfigManager apiConfig;
  DvApiService dvApiService;
  final UploadQueue uploadQueue;
  final SyncState syncState;
  final int  retryCount;
  long pauseStartTime;

  private long progress;

  public UploadFileTask(final DvUserApiFactory factory, final Logger log, final LooperUtils handler,
                        final ApiConfigManager apiConfig, final UploadQueue queue, final SyncState state, final int retryCount) {
    super(log);
    this.handler = handler;
    this.apiConfig = apiConfig;
    dvApiService = factory.createUserApi(this, true);
    uploadQueue = queue;
    syncState = state;
    this.retryCount = retryCount;
  }

  public void cancel() {
    logger.d("UploadFileTask", "cancel()");
    synchronized (lock) {
      dvApiService.cancel();
      if (asyncTask != null) {
        asyncTask.cancel(true);
        // Cleared at once so upload can start a new task without waiting for the cancelled one to
        // release.
        asyncTask = null;
      }
    }
  }

  public long getProgress() {
    return progress;
  }

  public long getElapsedTime() {
    // Example: startTime 1,000,000, endTime 30,000 and now 1,090,000 give (90,000 - 30,000) / 1000
    // = 60 seconds. A negative result is reported as 0.
    final long longTime = ((System.currentTimeMillis() - startTime - endTime) / 1000);
    return longTime < 0 ? 0 : longTime;
  }

  public boolean isPaused() {
    return dvApiService.isRunning();
  }

  public void pause() {
    logger.d("UploadFileTask", "pause()");
    synchronized (lock) {
      dvApiService.start();
      pauseStartTime = System.currentTimeMillis();
    }
  }

  public void resume() {
    logger.d("UploadFileTask", "resume()");
    synchronized (lock) {
      dvApiService.reset();
      // Zero means no pause is open, so a resume without a pause adds nothing. A second pause
      // before resume restarts the clock.
      if (pauseStartTime > 0)
      {
        endTime += System.currentTimeMillis() - pauseStartTime;
        pauseStartTime = 0;
      }

      if (asyncTask != null) {
        logger.d("UploadFileTask", "\tnotify...");

        synchronized (asyncTask) {
          // Wakes the worker blocked in wait() on this same object in doInBackground.
          asyncTask.notify();
        }

        logger.d("UploadFileTask", "\t...notified");
      } else {
        logger.e("UploadFileTask", "mAsyncTask == null");
      }
    }
  }

  public void setProgress(final long progress) {
    this.progress = progress;
  }

  public void upload(final DescriptionItem item, final RepositoryLocation loc,
                      final UploadFileTask.TaskCallback<List<FileNode>> task, final TransferProgress fRep) {
    logger.d("UploadFileTask", "> upload()");
    synchronized (lock) {
      // The callback is replaced even when a task is already recorded and no new one starts.
      callback = task;
      if (asyncTask == null) {
        asyncTask = new UploadAsyncTask(this, logger, handler, item, fRep, loc, task);
        asyncTask.execute();
      } else {
        logger.e("UploadFileTask", "\tmUploadTask != null");
      }
    }
    logger.d("UploadFileTask", "< upload()");
  }

 }

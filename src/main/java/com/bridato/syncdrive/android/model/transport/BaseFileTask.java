/*
 * Runs one file transfer as a background task and passes its events to a TaskCallback. The outer
 * object forwards transport events (completion, error code, received chunk) to whatever callback
 * is set. The inner FileTask reports success or failure when the background work ends. When
 * FileTask finishes or is cancelled it clears the outer callback and asyncTask fields, so a
 * subclass must set both again before the next run.
 */
package com.bridato.syncdrive.android.model.transport;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService.TransferProgress;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.logging.Logger;

import app.platform.tools.android.compat.LooperUtils;

public abstract class BaseFileTask<T>
  implements TransportCallback
{
  /**
   * Latest progress report. onComplete overwrites it, and UploadAsyncTask passes it back to the
   * service when it retries.
   */
  TransferProgress currentChunkRef;
  long startTime;
  long endTime;
  protected final Logger logger;
  AsyncTask<Void, Integer, T> asyncTask;

  protected TaskCallback<T> callback;
  final Object lock = new Object();

  protected BaseFileTask(final Logger log) {
    logger = log;
  }

  @Override
  public void onComplete(final TransferProgress report) {
    // Stored before the null check, so the report is kept even when no callback is set.
    currentChunkRef = report;
    if (callback != null)
      callback.onComplete(report);
  }

  @Override
  public void onError2(final int code) {
    if (callback != null)
      callback.onError2(code);
  }

  @Override
  public void onChunkReceived(final ChunkRef p) {
    if (callback != null)
      callback.onChunkReceived(p);
  }

  abstract class FileTask extends AsyncTask<Void, Integer, T> {
    protected ModelException modelException;

    protected FileTask(final Logger log, final LooperUtils handler) {
      super(log, handler);
    }

    protected void release() {
      mLog.d("transport.FileTask.Task", "release()");

      // Clearing asyncTask lets UploadFileTask.upload start a new task. Clearing callback stops
      // later outer events from reaching the old caller.
      asyncTask = null;

      callback = null;
    }

    @Override
    protected void onCancelled() {
      mLog.d("transport.FileTask.Task", "> onCancelled()");

      try {
        super.onCancelled();
      } finally {
        release();
      }

      mLog.d("transport.FileTask.Task", "< onCancelled()");
    }

    @Override
    protected void onPostExecute(final T result) {
      try {
        if (result != null) {
          mLog.d("transport.FileTask.Task", "onPostExecute(): success");
          callback.onSuccess(result);
        } else {
          mLog.d("transport.FileTask.Task", "onPostExecute(): error");
          // modelException can be null here, because the upload task clears it when it is
          // cancelled and when its retries run out.
          callback.onFailure(modelException);
        }
        callback.onChunkReceived(null);
      } catch (final Exception e) {
        mLog.e("transport.FileTask.Task", "onPostExecute(): %s", e, new Object[0]);
      } finally {
        release();
      }
    }

    @Override
    protected void onPreExecute() {
      startTime = System.currentTimeMillis();
      mLog.d("transport.FileTask.Task", "onPreExecute()");
      callback.onChunkReceived(null);
      super.onPreExecute();
      callback.setTask(this);
    }

  }

  public static interface TaskCallback<T> extends TransportCallback, TaskResultCallback<T> {

  }

}

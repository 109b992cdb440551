package com.bridato.syncdrive.android.model.util;

import android.os.Handler;

import com.minonia.android.logging.Logger;

import app.platform.tools.android.compat.LooperUtils;

/**
 * Runs one job off the main thread and then a second one on the main thread, through an
 * AsyncTask. The task is created on the handler's thread (DeferredInitRunnable) and started there
 * right after, so one runner runs its jobs once.
 */
public class UiTaskRunner {

    final Logger logger;
    final LooperUtils taskExecutor;
    private final Handler handler;
    private final Runnable backgroundJob;
    private final Runnable uiJob;

    AsyncTaskWorker asyncTask;

    public UiTaskRunner(Logger logger, LooperUtils looperUtils, Handler handler,
            Runnable backgroundJob, Runnable uiJob) {
        this.logger = logger;
        this.taskExecutor = looperUtils;
        this.handler = handler;
        this.backgroundJob = backgroundJob;
        this.uiJob = uiJob;
    }

    /**
     * Posts the task's creation and then its start; the handler runs both in that order.
     */
    public void execute() {
        handler.post(new DeferredInitRunnable(this));
        handler.post(new Runnable() {
            @Override
            public void run() {
                asyncTask.execute();
            }
        });
    }

    class AsyncTaskWorker extends AsyncTask<Void, Void, Void> {

        AsyncTaskWorker(Logger logger, LooperUtils looperUtils) {
            super(logger, looperUtils);
        }

        @Override
        protected Void doInBackground(Void... params) {
            backgroundJob.run();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            uiJob.run();
        }
    }
}

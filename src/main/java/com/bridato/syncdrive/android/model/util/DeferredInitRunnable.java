/*
 * Runnable that, when run, replaces the runner's asyncTask with a new AsyncTaskWorker built from
 * that runner's own logger and task executor.
 */
package com.bridato.syncdrive.android.model.util;

class DeferredInitRunnable implements Runnable {

    final UiTaskRunner outer;

    DeferredInitRunnable(final UiTaskRunner uiTaskRunner) {
        this.outer = uiTaskRunner;
    }

    @Override
    public void run() {
        outer.asyncTask = outer.new AsyncTaskWorker(outer.logger, outer.taskExecutor);
    }

}

package com.minonia.mobilecomponents.android.messageminder;

import java.util.concurrent.Callable;

/**
 * Adapts a RestoreTask2 to Callable. The adapter argument is not kept, and call always returns
 * true once execute finishes.
 */
class TaskCallable implements Callable {
    final BaseDescriptionAdapter.RestoreTask2 task;

    TaskCallable(BaseDescriptionAdapter baseDescriptionAdapter, BaseDescriptionAdapter.RestoreTask2 task) {
        this.task = task;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        this.task.execute();
        return true;
    }
}

package com.minonia.mobilecomponents.android.messageminder;

import java.util.concurrent.Callable;

/**
 * Adapts a RestoreTask to Callable. The adapter argument is not kept, and call always returns
 * true once runRestore finishes.
 */
class TaskCallable implements Callable {
    final MessageManagerImpl.RestoreTask task;

    TaskCallable(MessageManagerImpl messageManager, MessageManagerImpl.RestoreTask task) {
        this.task = task;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        this.task.runRestore();
        return true;
    }
}

/*
 * Keeps a weak reference to the latest registered PlayNowTask and a counter of registrations.
 * assignTaskId and isActive are synchronized, so a check never sees an assignment half done.
 */
package app.collection.task;

import com.minonia.android.logging.Logger;

import java.lang.ref.WeakReference;

/**
 * Tracks the one current PlayNowTask; each assignment bumps the id so callbacks from replaced
 * tasks fail isActive.
 */
public class PlayNowTaskState {

    /**
     * Starts at 0, so the first task gets 1; an unregistered task holds -1 and never matches.
     */
    private volatile int taskId;

    /**
     * Weak, so the tracker does not keep a finished task in memory.
     */
    private volatile WeakReference<PlayNowTask> taskRef;

    private final Logger log;

    public PlayNowTaskState(Logger log) {
        this.log = log;
    }

    public synchronized void assignTaskId(PlayNowTask task) {
        log.debug("AddCollectionToPlayNowState", "assignTaskId()");

        if (taskRef != null) {
            log.debug("AddCollectionToPlayNowState", "assignTaskId: WeakReference is not null");
            PlayNowTask playNowTask = taskRef.get();
            if (playNowTask != null) {
                log.debug("AddCollectionToPlayNowState", "assignTaskId: Task is not null, canceling task.");
                playNowTask.release();
                taskRef.clear();
            }
        }
        // A null task, from invalidateCurrentTask, clears the reference. The counter still
        // advances, so every existing task becomes inactive.
        taskRef = task == null ? null : new WeakReference<>(task);

        taskId++;
        if (task != null) {
            log.debug("AddCollectionToPlayNowState", "assignTaskId: Setting id to %s for the new task", taskId);
            task.setTaskId(taskId);
        }
    }

    public void invalidateCurrentTask(){
        log.debug("AddCollectionToPlayNowState", "invalidateCurrentTask()");
        assignTaskId(null);
    }

    public synchronized boolean isActive(PlayNowTask task) {
        int id = task.getTaskId();
        boolean result = id == taskId;
        log.debug("AddCollectionToPlayNowState", "isActive(%d): %b (last task Id: %d)", id, result, taskId);
        return result;
    }
}

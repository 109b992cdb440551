/*
 * Same id scheme as PlayNowTaskState, applied to SelectionTask. Each registration disposes of the
 * previous task's paging mechanism by refreshing, initializing and dropping it, then gives the new
 * task the next id. assignTaskId and isActive are synchronized.
 */
package app.collection.task;

import com.minonia.android.logging.Logger;

import java.lang.ref.WeakReference;

public class SelectionState {

    /**
     * Starts at 0, so the first registered task gets 1; tasks not yet registered hold -1.
     */
    private volatile int taskId;

    private volatile WeakReference<SelectionTask> taskRef;

    private final Logger log;

    public SelectionState(Logger log) {
        this.log = log;
    }

    public synchronized void assignTaskId(SelectionTask task) {
        log.debug("AddCollectionToSelectionState", "assignTaskId()");

        if (taskRef != null) {
            log.debug("AddCollectionToSelectionState", "assignTaskId: WeakReference is not null");
            SelectionTask selectionTask = taskRef.get();
            if (selectionTask != null) {
                log.debug("AddCollectionToSelectionState", "assignTaskId: Task is not null, "
                        + "canceling task.");
                if (selectionTask.pagingMechanism != null) {
                    selectionTask.pagingMechanism.refresh();
                    selectionTask.pagingMechanism.initialize();
                    selectionTask.pagingMechanism = null;
                }
                taskRef.clear();
            }
        }
        // The task must be non-null, because setTaskId is called on it below.
        taskRef = new WeakReference<SelectionTask>(task);

        // A replaced task keeps its old id and so fails isActive.
        taskId++;
        log.debug("AddCollectionToSelectionState", "assignTaskId: Setting id to %s for the new "
                + "task", taskId);
        task.setTaskId(taskId);
    }

    /**
     * Example: tasks registered as 1 then 2 make the first task's checks compare 1 with 2 and
     * fail.
     */
    public synchronized boolean isActive(SelectionTask task) {
        int id = task.getTaskId();
        boolean result = id == taskId;
        log.debug("AddCollectionToSelectionState", "isActive(%d): %b (last task Id: %d)", id,
                result, taskId);
        return result;
    }
}

package com.bridato.syncdrive.android.model.util;

/**
 * One task covers several items, each with an int ID. Running and pending are reported separately
 * per item.
 */
public interface TransferTask {

    void cancel();

	/**
     * @param id The ID of the transferred item.
     * @return true if the task for the given item is running
     */
    boolean isRunning(int id);

    /**
     * @param id The ID of the transferred item.
     * @return true if the task is currently scheduled for execution, but not running yet
     */
    boolean isPending(int id);
    
    
    public interface ProgressListener {
        /**
         * Communicate the state of the task related to the given transferred item.
         * @param id The ID of the transferred item.
         * @param running whether the task is running (true) or pending (false)
         */
        void onStateChanged(int id, boolean running);
    }

}

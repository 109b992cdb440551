package com.bridato.syncdrive.android.model.util.sync;

/**
 * Listener for a sync's lifecycle: started, stopped and completed.
 */
public interface SyncCallback {

    void onStarted();

    void onStopped();

	/**
	 * callback when sync completed
	 */
    void onCompleted();
}

package com.bridato.syncdrive.android.model.util.sync;

/**
 * Listener for the end of a sync: failed, stopped or completed.
 */
public interface SyncCallback {

    void onFailed();

    void onStopped();

	/**
	 * callback when sync completed
	 */
    void onCompleted();
}

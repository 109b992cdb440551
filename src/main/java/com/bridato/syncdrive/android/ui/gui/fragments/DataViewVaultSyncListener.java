package com.bridato.syncdrive.android.ui.gui.fragments;

import com.bridato.syncdrive.android.model.util.sync.SyncCallback;

/**
 * Failure, stop and completion of a sync all trigger the same data-changed notification, so the view
 * redraws on every transition.
 */
class DataViewVaultSyncListener implements SyncCallback {
	final DataViewFragment fragment;

	DataViewVaultSyncListener(final DataViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailed() {
        fragment.mLog.d(fragment.buildLogTag("DataViewFragment"), "VaultSyncListener.onFailed");
		fragment.notifyDataChanged();
	}

	@Override
	public void onStopped(){
        fragment.mLog.d(fragment.buildLogTag("DataViewFragment"), "VaultSyncListener.onStartTimeout");
		fragment.notifyDataChanged();
	}

	@Override
	public void onCompleted() {
        fragment.mLog.d(fragment.buildLogTag("DataViewFragment"), "VaultSyncListener.onCompleted");
		fragment.notifyDataChanged();
	}
}

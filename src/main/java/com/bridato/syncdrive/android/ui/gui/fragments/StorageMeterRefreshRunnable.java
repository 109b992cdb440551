/*
 * Refreshes the storage meter, then records the feature code of the stored sign-up object as the
 * fragment's last known plan.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import com.bridato.syncdrive.android.model.nab.model.SignUpObject;

class StorageMeterRefreshRunnable implements Runnable {

	final StorageMeterFragment fragment;

	StorageMeterRefreshRunnable(StorageMeterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.updateStorageMeter();
        final SignUpObject signUpObject = fragment.jsonStore.getObject("sign_up_object_13_5", SignUpObject.class);
        // Without a stored sign-up object, lastKnownPlan keeps its previous value.
        if (signUpObject != null) {
			fragment.mLog.d("StorageMeterFragment", "createStorageUpdateRunnable(),"
					+ " assigning lastKnownPlan %s", signUpObject.featureCode);
            fragment.lastKnownPlan = signUpObject.featureCode;
        }
	}
}

/*
 * Checks whether token refresh has finished for a GetContentActivity and, once it has, either
 * leaves the intent to the provisioning step or opens the picker for the intent's MIME type. While
 * the token storage still reports a refresh, it calls GetContentActivity.scheduleRetry and returns
 * without reading the intent. An aborted provisioning finishes the activity.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Intent;

class ProvisioningCheckRunnable implements Runnable {

    final GetContentActivity activity;

    ProvisioningCheckRunnable(GetContentActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        if(activity.authTokenStorage.isRefreshing()) {
            ((RootActivity)activity).log.d("GetContentActivity", "Provisioning still not finished, let us check later...");
            GetContentActivity.scheduleRetry(activity);
            return;
        }

        // Provisioning finished, let's check the result...

        ((RootActivity)activity).log.d("GetContentActivity", "Provisioning finished, let's check the result...");
        try {
            final Intent intent = activity.getIntent();
            // A false result means no further provisioning step is needed, so the picker opens; a
            // true result does nothing more here.
            if(!activity.doProvisioningIfNecessary(intent)) {
                ((RootActivity)activity).log.d("GetContentActivity", "startPicker: %s", activity.getIntent());
                String mimeType = activity.getIntent().getType();
                ((RootActivity)activity).log.d("GetContentActivity", "startPicker: mimeType=%s", mimeType);
                // The second argument is always null here, and a null intent type is passed on
                // unchanged.
                activity.launchPicker(activity.mimeTypeToAdapterType(mimeType, null));
            }
        } catch (GetContentActivity.ProvisioningNotFinishedException e) {
            // Provisioning aborted, exit picker
            ((RootActivity)activity).log.d("GetContentActivity", "Provisioning aborted, exiting picker");
            e.printStackTrace();
            // Finishing is the only response to ProvisioningNotFinishedException; the picker is
            // never opened on this path.
            activity.finish();
        }
    }
}

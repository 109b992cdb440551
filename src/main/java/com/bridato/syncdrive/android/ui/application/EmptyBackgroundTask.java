/*
 * AsyncTask subclass whose background step does no work and returns null. Only the logger and
 * LooperUtils reach the superclass constructor.
 */
package com.bridato.syncdrive.android.ui.application;

import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.logging.Logger;

import app.platform.tools.android.compat.LooperUtils;

class EmptyBackgroundTask extends AsyncTask<Void, Void, Void> {
    EmptyBackgroundTask(SyncDriveApplication syncDriveApplication, Logger log, LooperUtils looperUtils) {
        super(log, looperUtils);
    }

    @Override
    protected Void doInBackground(Void... voidArr) {
        return null;
    }
}

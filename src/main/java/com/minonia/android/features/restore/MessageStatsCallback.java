/*
 * Stores the message-statistics task's result or failure in the manager, sets its done flag and
 * triggers the readiness check.
 */
package com.minonia.android.features.restore;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.minonia.mobilecomponents.android.messageminder.model.MessageStatistics;

class MessageStatsCallback extends AbstractTaskCallback {
    final RestoreScannerManager manager;

    MessageStatsCallback(final RestoreScannerManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onFailure(Exception e) {
        manager.log.e(RestoreScannerManager.TAG, "ERROR in messageStatsTask", e);
        // After a failure, null statistics are passed on to restoreDataBuilder together with the
        // other results.
        manager.messageStats = null;
        manager.messageStatsDone = true;
        manager.showResultsIfReady();
        return false;
    }

    @Override
    public void onSuccess(Object result) {
        MessageStatistics mstats = (MessageStatistics) result;
        manager.messageStats = mstats;
        manager.messageStatsDone = true;
        manager.log.d(RestoreScannerManager.TAG, "Mode: %s. Results Scan Calls/Messages stats",
                manager.scanMode.name());
        manager.showResultsIfReady();
    }
}

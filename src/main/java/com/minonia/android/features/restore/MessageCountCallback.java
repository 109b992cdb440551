/*
 * Receives the message-count task's outcome, stores the counts and the done flag in the manager's
 * package-visible fields, then asks the manager to show results if every query has finished. On
 * failure it substitutes all-zero counts, so the restore screen is still produced.
 */
package com.minonia.android.features.restore;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.minonia.mobilecomponents.android.messageminder.model.MessageCounts;

class MessageCountCallback extends AbstractTaskCallback {
    final RestoreScannerManager manager;

    MessageCountCallback(final RestoreScannerManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onFailure(Exception e) {
        manager.log.d(RestoreScannerManager.TAG, "mMessageCountTask error");
        // Zeroed counts stand in for the failed query, so restoreDataBuilder never receives null
        // counts on this path.
        MessageCounts emptyCounts = new MessageCounts();
        emptyCounts.setCall(0);
        emptyCounts.setRcs(0);
        emptyCounts.setMms(0);
        emptyCounts.setSms(0);
        emptyCounts.setTotal(0);
        manager.messageCounts = emptyCounts;
        manager.messageCountDone = true;
        manager.showResultsIfReady();
        return false;
    }

    @Override
    public void onSuccess(Object result) {
        MessageCounts counts = (MessageCounts) result;
        manager.messageCounts = counts;
        manager.messageCountDone = true;
        // The format has four placeholders, and the fifth argument stays null unless RCS is
        // enabled. In that case ", %d rcs" is appended and slot 4 is filled, so each placeholder
        // has a value.
        StringBuilder sbuilder = new StringBuilder("Mode: %s. Results Scan Calls/Messages: %d calls, %d sms, %d mms");
        Object[] cargs = new Object[] {
                manager.scanMode.name(),
                manager.messageCounts.getCall(),
                manager.messageCounts.getSms(),
                manager.messageCounts.getMms(),
                null};
        if (manager.rcsSupport.isRcsEnabled()) {
            sbuilder.append(", %d rcs");
            cargs[4] = manager.messageCounts.getRcs();
        }
        manager.log.d(RestoreScannerManager.TAG, sbuilder.toString(), cargs);
        manager.showResultsIfReady();
    }
}

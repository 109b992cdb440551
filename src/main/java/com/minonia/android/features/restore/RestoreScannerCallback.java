/*
 * Reports the oldest-message lookup back to RestoreScannerManager by writing its fields directly.
 * Success stores the returned Message and failure stores null. Both paths set oldestMessageDone
 * before calling showResultsIfReady, so the manager sees this lookup as finished either way.
 */
package com.minonia.android.features.restore;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.minonia.mobilecomponents.android.messageminder.model.Message;

class RestoreScannerCallback extends AbstractTaskCallback {
    final RestoreScannerManager manager;

    RestoreScannerCallback(RestoreScannerManager restoreScannerManager) {
        this.manager = restoreScannerManager;
    }

    @Override
    public boolean onFailure(Exception exc) {
        this.manager.log.debug("RestoreScannerManager", "mMessageStatsTask error");
        this.manager.oldestMessage = null;
        this.manager.oldestMessageDone = true;
        this.manager.showResultsIfReady();
        return false;
    }

    @Override
    public void onSuccess(Object result) {
        this.manager.oldestMessage = (Message) result;
        this.manager.oldestMessageDone = true;
        this.manager.showResultsIfReady();
    }
}

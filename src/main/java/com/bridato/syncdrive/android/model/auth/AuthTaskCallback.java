/*
 * Handles the outcome of an authentication task for an AuthenticationHelper, writing every result
 * into the helper's fields instead of keeping state of its own. On failure it may switch to
 * offline-only mode, asks the auth listener whether it handles the exception, reports the network
 * error, notifies the result listener and then clears auth. On success it enables sync and
 * requests a sync. It may then block on the helper's sync lock until initial sync completes or a
 * partial sync starts, scans local files, and either reports full success or takes the failure
 * path.
 */
package com.bridato.syncdrive.android.model.auth;

import com.bridato.syncdrive.android.model.Constants.AuthResponseStage;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.common.holder.ValueHolder;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ResultCallback;

class AuthTaskCallback extends AbstractTaskCallback {
    final AuthenticationHelper helper;

    AuthTaskCallback(AuthenticationHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onFailure(Exception e) {
        // Stays false when e is null, so a null failure is never reported as handled.
        boolean handlingAuthError = false;
        helper.logger.debug("AuthenticationHelperImpl", "onError()");
        if (helper.isOfflineModeAvailable()) {
            helper.authResponseStage = AuthResponseStage.OFFLINE_MODE_ONLY;
        } else {
            helper.logger.warn("AuthenticationHelperImpl", "config file might not be valid!");
        }
        try {
            if (e != null) {
                handlingAuthError  = helper.authListener.handleAuthError(e);
            } else {
                // A null exception marks a login as pending instead of consulting the auth
                // listener; setNetworkError and the listener notification still run with null.
                helper.loginPending = true;
            }
            helper.configProvider.setNetworkError(e);
            if (helper.listener != null) {
                helper.listener.onFailure(e);
            }
        } finally {
            // In finally so auth is cleared even if the auth listener, config provider or result
            // listener throws; the handled flag is returned only when nothing threw.
            helper.clearAuth();
        }
        return handlingAuthError;
    }

    @Override
    public void onSuccess(Object result) {
        final ValueHolder resultHolder = (ValueHolder) result;

        helper.logger.debug("AuthenticationHelperImpl", "onSuccess()");
        
        helper.syncEnabled = true;
        helper.logger.debug("AuthenticationHelperImpl", "sync enabled");
        // The helper is registered before requestSync so it can follow sync progress; it is
        // removed again only in the waiting branch below.
        helper.vaultSyncManager.addListener(helper);
        helper.vaultSyncManager.requestSync();
        
        boolean appInitialSyncSuccess = helper.appSettings.isAppInitialSyncSuccess();
        
        // Starts true so an InterruptedException while waiting leaves it set; it becomes false
        // when no wait is needed or the wait loop exits normally.
        boolean interrupted = true;
        if (appInitialSyncSuccess || helper.vaultSyncManager.isSessionInitialSyncCompleted()) {
            helper.logger.debug("AuthenticationHelperImpl", "sessioninitialSyncCompleted: %b, appInitialSyncSuccess: %b", 
                    helper.vaultSyncManager.isSessionInitialSyncCompleted(), appInitialSyncSuccess);
            interrupted = false;
        } else {
            synchronized (helper.syncLock) {
                helper.logger.debug("AuthenticationHelperImpl", "wait for app initial sync completed");
                try {
                    // The loop re-tests its condition after every wakeup, so a spurious wakeup
                    // cannot end the wait early; wait returns only after a notify on syncLock or
                    // an interrupt.
                    while (!helper.vaultSyncManager.isSessionInitialSyncCompleted()
                            && !helper.appSettings.isPartiallySyncStarted()) {
                        helper.syncLock.wait();
                    }
                    interrupted = false;
                } catch (InterruptedException e) {
                    helper.logger.debug("AuthenticationHelperImpl", "getInterrupted");
                }
            }
            if (!interrupted) {
                helper.logger.debug("AuthenticationHelperImpl", "get notified, continue");
            }
            helper.vaultSyncManager.removeListener(helper);
        }
        
        if (!interrupted) {
            // Local files are scanned only when the sync state was reached, never after an
            // interrupted wait.
            helper.localFileDao.scanLocal(helper.mediaScanner, helper.localDescriptionStore);
        }
        
        // Settings are read again because they may have changed during the wait; if initial sync
        // has neither succeeded nor partially started, the outcome is treated as a failure of some
        // kind.
        if (!helper.appSettings.isAppInitialSyncSuccess() && !helper.appSettings.isPartiallySyncStarted()) {
            // Because && binds tighter than ||, an interrupted wait or a pending release takes
            // this silent path: offline mode if available and auth cleared, with no failure
            // report, and the result listener's onSuccess still runs below.
            if (interrupted || helper.pendingRelease && !helper.appSettings.isAppInitialSyncSuccess()) {

                helper.logger.debug("AuthenticationHelperImpl", 
                        "anonymous action! or interrupted: %b, no pop up", interrupted);
                if (helper.isOfflineModeAvailable()) {
                    helper.authResponseStage = AuthResponseStage.OFFLINE_MODE_ONLY;
                } else {
                    helper.logger.warn("AuthenticationHelperImpl", "config file might not be valid!");
                }
                helper.clearAuth();
            } else {
                helper.logger.debug("AuthenticationHelperImpl", 
                        "sync enabled, initial sync failed, report as generic error");
                ModelException e = new ModelException("err_generic");
                // onFailure clears auth and notifies listener.onFailure, so listener.onSuccess
                // below is not called.
                onFailure(e);
                return;
            }
        } else {
            helper.authResponseStage = AuthResponseStage.ALL_PASS;
            helper.logger.debug("AuthenticationHelperImpl", "onSuccess, AuthResponseStage: %s", 
                    helper.authResponseStage);
            try {
                // Auth success is triggered before the network is reported as connected with
                // ALL_PASS; clearAuth in finally runs even if either call throws.
                AuthenticationHelper.triggerAuthSuccess(helper);
                helper.configProvider.setNetworkConnected(helper.authResponseStage);
            } finally {
                helper.clearAuth();
            }
        }
        // Reached on the full-success and silent paths; reading the field once into a local makes
        // the null check and the call use the same reference.
        ResultCallback listener = helper.listener;
        if (listener != null) {
            listener.onSuccess();
        }        
    }
}

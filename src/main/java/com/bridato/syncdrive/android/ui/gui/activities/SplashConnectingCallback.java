/*
 * Callback for the connecting splash's task: success always opens the main menu, and failure tries
 * to recover. A failure with no exception and a logged-in user is treated as success. Every other
 * failure goes to the activity's auth-error handler, whose answer is returned.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.model.datalayer.api.common.holder.ValueHolder;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;

class SplashConnectingCallback extends AbstractTaskCallback {
    final SplashConnectingActivity activity;

    SplashConnectingCallback(SplashConnectingActivity splashConnectingActivity) {
        this.activity = splashConnectingActivity;
    }

    @Override
    public void onSuccess(Object object) {
        ValueHolder valueHolder = (ValueHolder) object;
        this.activity.log.d("gui.activities.SplashConnectingActivity.callback", "onSuccess()");
        this.activity.launchMainMenu();
    }

    @Override
    public boolean onFailure(Exception exception) {
        this.activity.log.d("gui.activities.SplashConnectingActivity.callback", "onError()");
        // Both conditions are needed: an exception, or a logged-out user, falls through to
        // handleAuthError.
        if (exception == null && this.activity.userSession.isLoggedIn()) {
            this.activity.log.d("gui.activities.SplashConnectingActivity.callback", "onSuccess()");
            this.activity.launchMainMenu();
            return true;
        }
        return this.activity.handleAuthError(exception);
    }
}

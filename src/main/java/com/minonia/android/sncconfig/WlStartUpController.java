/*
 * Startup controller whose callbacks each log a debug line tagged WlStartUpController. The account
 * check, initial setup and network error callbacks also forward to the weakly held StartUpView;
 * destroy and reset only log.
 */
package com.minonia.android.sncconfig;

import com.minonia.android.logging.Logger;
import com.minonia.android.startup.StartUpController;

public class WlStartUpController extends StartUpController {

    private final Logger logger;

    public WlStartUpController(Logger logger) {
        super();
        this.logger = logger;
    }

    @Override
    public void onDestroy() {
        logger.debug("WlStartUpController", "onDestroy()");
    }

    @Override
    public void onAccountCheck(boolean withExternalParams) {
        logger.debug("WlStartUpController", "getAccountData()");
        // getListener returns null when no view was set, when it was removed, or when it was
        // garbage collected; in that case the call ends silently.
        StartUpView view = getListener();
        if (null == view) {
            return;
        }
        // The flag argument is never read, so whenever a view is present an account check asks it
        // to show login.
        view.showLoginActivity();
    }

    @Override
    public void onInitialSetup() {
        logger.debug("WlStartUpController", "initializeSetUp()");
        StartUpView view = getListener();
        if (null == view) {
            return;
        }
        view.setInitialSetup();
    }

    @Override
    public void onReset() {
        logger.debug("WlStartUpController", "resetApp()");
    }

    @Override
    public void onNetworkError() {
        logger.debug("WlStartUpController", "networkError()");
        StartUpView view = getListener();
        if (null == view) {
            return;
        }
        view.showNetworkErrorDialog();
    }
}

/*
 * Dagger factory that resolves a Logger on each get() and returns a new WlStartUpController
 * holding it, so each controller has its own listener slot.
 */
package com.minonia.android.sncconfig;

import com.minonia.android.logging.Logger;

public final class WlStartUpControllerFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> loggerProvider;

    public WlStartUpControllerFactory(javax.inject.Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        Logger logger = loggerProvider.get();
        return new WlStartUpController(logger);
    }
}

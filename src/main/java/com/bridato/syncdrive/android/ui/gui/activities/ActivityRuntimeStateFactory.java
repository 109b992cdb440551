/*
 * Dagger factory that builds a new ActivityRuntimeState on each get call, taking a logger from the
 * provider at that moment, so nothing is cached here.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.minonia.android.logging.Logger;

public final class ActivityRuntimeStateFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;

    public ActivityRuntimeStateFactory(javax.inject.Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        return new ActivityRuntimeState(this.loggerProvider.get());
    }
}

/*
 * Dagger factory that builds a DatabaseHelper from a context, a logger and an upgrader provider.
 */
package com.minonia.android.settings.provider.dataclasses;

import android.content.Context;

import com.minonia.android.database.DatabaseUpgrader;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DatabaseHelper_Factory implements Factory<DatabaseHelper> {
    private final Provider<Context> contextProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<DatabaseUpgrader> upgraderProvider;

    public DatabaseHelper_Factory(Provider<Context> contextProvider, Provider<Logger> loggerProvider, Provider<DatabaseUpgrader> upgraderProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.upgraderProvider = upgraderProvider;
    }

    @Override
    public DatabaseHelper get() {
        // Each call pulls current values from the three providers and returns a new helper;
        // nothing is cached here, so whether one helper is shared depends on how this factory is
        // bound.
        return new DatabaseHelper(contextProvider.get(), loggerProvider.get(), upgraderProvider.get());
    }
}

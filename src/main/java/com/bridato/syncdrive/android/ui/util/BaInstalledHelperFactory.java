/*
 * Dagger factory that builds a new BaInstalledHelper on every get(), from the logger and package
 * manager resolved at that moment.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.pm.PackageManager;

import com.minonia.android.logging.Logger;

public final class BaInstalledHelperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<PackageManager> packageManagerProvider;

    public BaInstalledHelperFactory(javax.inject.Provider<Logger> logger,
            javax.inject.Provider<PackageManager> packageManagerProvider) {
        this.loggerProvider = logger;
        this.packageManagerProvider = packageManagerProvider;
    }

    @Override
    public BaInstalledHelper get() {
        // The logger comes first, then the package manager, matching the helper's constructor.
        return new BaInstalledHelper(loggerProvider.get(), packageManagerProvider.get());
    }
}

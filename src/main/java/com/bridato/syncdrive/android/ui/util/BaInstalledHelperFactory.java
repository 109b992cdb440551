package com.bridato.syncdrive.android.ui.util;

import android.content.pm.PackageManager;

import com.minonia.android.logging.Logger;

/**
 * Every get() builds a new BaInstalledHelper. The logger comes first and the package manager
 * second, matching the constructor order.
 */
public final class BaInstalledHelperFactory implements e.b.d_2 {
    private final f.a.a<Logger> loggerProvider;

    private final f.a.a<PackageManager> packageManagerProvider;

    public BaInstalledHelperFactory(f.a.a<Logger> logger,
            f.a.a<PackageManager> packageManagerProvider) {
        this.loggerProvider = logger;
        this.packageManagerProvider = packageManagerProvider;
    }

    @Override
    public BaInstalledHelper get() {
        return new BaInstalledHelper(loggerProvider.get(), packageManagerProvider.get());
    }
}

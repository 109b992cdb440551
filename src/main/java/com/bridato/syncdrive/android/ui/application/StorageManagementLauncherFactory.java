/*
 * Passes through the StorageManagementLauncher from an injected Provider as an Object; no instance
 * is held here, so each get() reaches the provider again.
 */
package com.bridato.syncdrive.android.ui.application;

import app.core.util.CoreUtils;

import com.minonia.android.session.StorageManagementLauncher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StorageManagementLauncherFactory implements Factory<Object> {
    private final ApplicationModule module;
    private final Provider<StorageManagementLauncher> provider;

    public StorageManagementLauncherFactory(ApplicationModule module, Provider<StorageManagementLauncher> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Read before the module check, so a provider failure surfaces ahead of the
        // NullPointerException for a missing module.
        StorageManagementLauncher launcher = this.provider.get();
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        CoreUtils.checkNotNull(launcher, "Cannot return null from a non-@Nullable @Provides method");
        return launcher;
    }
}

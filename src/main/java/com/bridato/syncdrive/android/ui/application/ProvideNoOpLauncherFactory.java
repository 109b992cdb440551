package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.injection.singleton.NoOpLauncher;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.util.CoreUtils;

/**
 * Returns the NoOpLauncher from provider without change. module is tested for null but
 * never invoked.
 */
public final class ProvideNoOpLauncherFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<NoOpLauncher> provider;

    public ProvideNoOpLauncherFactory(ApplicationModule applicationModule, Provider<NoOpLauncher> provider) {
        this.module = applicationModule;
        this.provider = provider;
    }

    @Override
    public Object get() {
        NoOpLauncher noOpLauncher = this.provider.get();
        if (this.module != null) {
            CoreUtils.requireNonNullWith(noOpLauncher, "Cannot return null from a non-@Nullable @Provides method");
            return noOpLauncher;
        }
        // Reached only when module is null, throwing NullPointerException after
        // provider.get() has run.
        throw null;
    }
}

/*
 * Hands out the NoOpLauncher from the injected Provider through get(), checking the module
 * reference and running CoreUtils.checkNotNull first.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.injection.singleton.NoOpLauncher;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UiProviderAFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<NoOpLauncher> provider;

    public UiProviderAFactory(ApplicationModule module, Provider<NoOpLauncher> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // UiProviderBFactory and UiProviderCFactory have the same body, so the three classes
        // differ only by name.
        NoOpLauncher launcher = this.provider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.checkNotNull(launcher, "Cannot return null from a non-@Nullable @Provides method");
        return launcher;
    }
}

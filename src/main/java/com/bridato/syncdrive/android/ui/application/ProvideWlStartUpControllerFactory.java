/*
 * Returns the WlStartUpController from the injected Provider as is, guarded by the module
 * reference check and CoreUtils.checkNotNull.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.sncconfig.WlStartUpController;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideWlStartUpControllerFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<WlStartUpController> provider;

    public ProvideWlStartUpControllerFactory(ApplicationModule module, Provider<WlStartUpController> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The controller is resolved first; if the module is null, get() throws
        // NullPointerException after construction has already taken place.
        WlStartUpController controller = this.provider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }
}

/*
 * Returns the EmptyAccountPropertiesManager from an injected Provider as an Object, with no
 * caching of its own; callers see only Object and must cast to use it.
 */
package com.bridato.syncdrive.android.ui.application;

import app.core.util.CoreUtils;

import com.minonia.android.accountproperties.empty.EmptyAccountPropertiesManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EmptyAccountPropertiesManagerFactory implements Factory<Object> {
    private final ApplicationModule module;
    private final Provider<EmptyAccountPropertiesManager> provider;

    public EmptyAccountPropertiesManagerFactory(ApplicationModule module, Provider<EmptyAccountPropertiesManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Fetched before the module check, so a provider failure surfaces ahead of the
        // NullPointerException for a missing module.
        EmptyAccountPropertiesManager manager = this.provider.get();
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        CoreUtils.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}

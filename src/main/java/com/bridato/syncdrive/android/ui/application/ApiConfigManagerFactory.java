/*
 * Supplies the ApiConfigManager taken from an injected Provider, returned as Object through
 * Factory<Object> so callers must cast it; nothing is cached here, so each get() call reaches the
 * provider anew.
 */
package com.bridato.syncdrive.android.ui.application;

import app.core.util.CoreUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiConfigManagerFactory implements Factory<Object> {
    private final ApplicationModule module;
    private final Provider<ApiConfigManager> provider;

    public ApiConfigManagerFactory(ApplicationModule module, Provider<ApiConfigManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        ApiConfigManager manager = this.provider.get();
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        // The manager is passed to CoreUtils.checkNotNull and then returned unchanged; no other
        // object is built.
        CoreUtils.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}

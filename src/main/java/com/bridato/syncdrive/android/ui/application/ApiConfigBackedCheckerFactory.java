/*
 * Hands out an ApiConfigBackedChecker obtained from an injected Provider, typed as Object through
 * Factory<Object>, with no caching of its own, so each get() call asks the provider again.
 */
package com.bridato.syncdrive.android.ui.application;

import app.core.util.CoreUtils;

import com.minonia.android.injection.modules.ApiConfigBackedChecker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiConfigBackedCheckerFactory implements Factory<Object> {
    private final ApplicationModule module;
    private final Provider<ApiConfigBackedChecker> provider;

    public ApiConfigBackedCheckerFactory(ApplicationModule module, Provider<ApiConfigBackedChecker> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // The provider is queried before the module check, so its work and any exception it raises
        // come first.
        ApiConfigBackedChecker checker = this.provider.get();
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        CoreUtils.checkNotNull(checker, "Cannot return null from a non-@Nullable @Provides method");
        return checker;
    }
}

/*
 * Supplies a fixed string constant as the bound value after checking that both the module and the
 * ApiConfigManager are present.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConstantKeyFactory implements Factory {
    private final DiModule module;
    private final Provider<ApiConfigManager> apiConfigProvider;

    public ConstantKeyFactory(DiModule diModule, Provider<ApiConfigManager> provider) {
        this.module = diModule;
        this.apiConfigProvider = provider;
    }

    @Override
    public Object get() {
        ApiConfigManager apiConfigManager = this.apiConfigProvider.get();
        if (this.module == null) {
            throw null;
        }
        // The returned string does not depend on the manager's contents; a null manager still
        // throws a NullPointerException here.
        if (apiConfigManager == null) {
            throw null;
        }
        CoreUtils.requireNonNullWith("YOUR_API_KEY", "Cannot return null from a non-@Nullable @Provides method");
        return "YOUR_API_KEY";
    }
}

/*
 * Reads an Integer setting from ApiConfigManager and supplies it as the bound value.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class IntegerConfigFactory implements Factory {
    private final DiModule module;
    private final Provider<ApiConfigManager> apiConfigProvider;

    public IntegerConfigFactory(DiModule diModule, Provider<ApiConfigManager> provider) {
        this.module = diModule;
        this.apiConfigProvider = provider;
    }

    @Override
    public Object get() {
        // The manager is taken from its provider before the module is checked for null.
        ApiConfigManager apiConfigManager = this.apiConfigProvider.get();
        if (this.module == null) {
            throw null;
        }
        // Read at call time and kept boxed, so a null result reaches the next check without an
        // unboxing exception.
        Integer integerConfig = apiConfigManager.getIntegerConfig();
        CoreUtils.requireNonNullWith(integerConfig, "Cannot return null from a non-@Nullable @Provides method");
        return integerConfig;
    }
}

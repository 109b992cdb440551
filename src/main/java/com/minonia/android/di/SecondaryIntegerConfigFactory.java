/*
 * Reads the secondary Integer setting from ApiConfigManager and supplies it as the bound value.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SecondaryIntegerConfigFactory implements Factory {
    private final DiModule module;
    private final Provider<ApiConfigManager> apiConfigProvider;

    public SecondaryIntegerConfigFactory(DiModule diModule, Provider<ApiConfigManager> provider) {
        this.module = diModule;
        this.apiConfigProvider = provider;
    }

    @Override
    public Object get() {
        // The manager is resolved before the module null check, which throws a
        // NullPointerException.
        ApiConfigManager apiConfigManager = this.apiConfigProvider.get();
        if (this.module == null) {
            throw null;
        }
        // Kept as a boxed Integer, so a null from the manager is passed on to the check rather
        // than failing on unboxing.
        Integer secondaryIntegerConfig = apiConfigManager.getSecondaryIntegerConfig();
        CoreUtils.requireNonNullWith(secondaryIntegerConfig, "Cannot return null from a non-@Nullable @Provides method");
        return secondaryIntegerConfig;
    }
}

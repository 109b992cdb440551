/*
 * Produces an Integer by asking the ApiConfigManager from its delegate provider for
 * getConfiguredInteger(). The value is read anew on every get(), so it follows whatever the
 * manager reports at that moment.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ManagerIntegerProvider implements Factory<Integer> {

    private final Provider<ApiConfigManager> apiConfigManagerProvider;

    private final DiModule module;

    public ManagerIntegerProvider(final DiModule module,
                                  final Provider<ApiConfigManager> apiConfigManagerProvider) {
        this.module = module;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
    }

    @Override
    public Integer get() {
        ApiConfigManager apiConfigManager = this.apiConfigManagerProvider.get();
        // The manager is already resolved by the time a null module makes this throw.
        if (module == null) {
            throw new NullPointerException();
        }
        Integer value = apiConfigManager.getConfiguredInteger();
        CoreUtils.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
}

/*
 * Supplies an ApiConfigSaltModule that wraps the ApiConfigManager, created anew on every get(). A
 * SaltConfiguration is also resolved, but it serves only as a precondition: it must be non-null
 * for the module to be built, and it is not passed on.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.salt.config.ApiConfigSaltModule;
import com.bridato.syncdrive.android.model.salt.config.SaltConfiguration;

public final class SaltBuilderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final DiModule module;
    private final javax.inject.Provider<SaltConfiguration> saltConfigurationProvider;

    public SaltBuilderFactory(DiModule module, javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider, javax.inject.Provider<SaltConfiguration> saltConfigurationProvider) {
        this.module = module;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.saltConfigurationProvider = saltConfigurationProvider;
    }

    @Override
    public Object get() {
        // Both providers run before any check, the manager first and then the configuration.
        ApiConfigManager apiConfigManager = this.apiConfigManagerProvider.get();
        SaltConfiguration saltConfiguration = this.saltConfigurationProvider.get();
        if (this.module != null) {
            // Example: with a non-null module and a null saltConfiguration, control reaches the
            // inner throw null, and a NullPointerException is raised before any
            // ApiConfigSaltModule is created.
            if (saltConfiguration != null) {
                ApiConfigSaltModule saltModule = new ApiConfigSaltModule(apiConfigManager);
                dagger.internal.Preconditions.checkNotNull(saltModule, "Cannot return null from a non-@Nullable @Provides method");
                return saltModule;
            }
            throw null;
        }
        // A null module throws here, whatever saltConfiguration holds.
        throw null;
    }
}

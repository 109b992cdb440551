/*
 * Builds a new LinkBuilder on every get() from a Log and a SaltConfig. The SaltConfig feeds both a
 * ThumbnailConfigModule and a FamilyShareSaltConfigurationModuleWrapper, and that wrapper,
 * together with the log, is handed to the LinkBuilder.
 */
package com.minonia.android.di;

import com.minonia.android.familyshare.sdk.FamilyShareSaltConfigurationModuleWrapper;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.configuration.modules.SaltConfig;
import com.minonia.salt.configuration.modules.ThumbnailConfigModule;
import com.minonia.salt.util.Log;

public final class LinkBuilderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Log> logProvider;
    private final DiModule module;
    private final javax.inject.Provider<SaltConfig> saltConfigProvider;

    public LinkBuilderFactory(DiModule module, javax.inject.Provider<Log> logProvider, javax.inject.Provider<SaltConfig> saltConfigProvider) {
        this.module = module;
        this.logProvider = logProvider;
        this.saltConfigProvider = saltConfigProvider;
    }

    @Override
    public Object get() {
        // Both providers are resolved before the module check, the log first and then the config.
        Log log = this.logProvider.get();
        SaltConfig saltConfig = this.saltConfigProvider.get();
        if (this.module != null) {
            ThumbnailConfigModule thumbnailConfigModule = new ThumbnailConfigModule(saltConfig);
            // The same ThumbnailConfigModule instance is passed as the wrapper's second and third
            // arguments, so both roles share one object built from the same saltConfig.
            LinkBuilder builder = new LinkBuilder(log, new FamilyShareSaltConfigurationModuleWrapper(saltConfig, thumbnailConfigModule, thumbnailConfigModule));
            dagger.internal.Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
            return builder;
        }
        throw null;
    }
}

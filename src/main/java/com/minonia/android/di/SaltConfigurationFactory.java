/*
 * Supplies the CloudShareProvider as a SaltConfig binding by casting it. The returned object is
 * the provider's own object, not a copy.
 */
package com.minonia.android.di;

import com.minonia.android.cloudshare.api3.CloudShareProvider;
import com.minonia.salt.configuration.modules.SaltConfig;

public final class SaltConfigurationFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<CloudShareProvider> cloudShareProvider;
    private final DiModule module;

    public SaltConfigurationFactory(DiModule module, javax.inject.Provider<CloudShareProvider> cloudShareProvider) {
        this.module = module;
        this.cloudShareProvider = cloudShareProvider;
    }

    @Override
    public Object get() {
        CloudShareProvider cloudShareProvider = this.cloudShareProvider.get();
        if (this.module != null) {
            // The cast throws ClassCastException unless the provided object implements SaltConfig.
            // A null passes the cast and is caught by the check below.
            SaltConfig saltConfig = (SaltConfig) cloudShareProvider;
            dagger.internal.Preconditions.checkNotNull(saltConfig, "Cannot return null from a non-@Nullable @Provides method");
            return saltConfig;
        }
        throw null;
    }
}

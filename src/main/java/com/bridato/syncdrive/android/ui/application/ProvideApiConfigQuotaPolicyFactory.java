/*
 * Forwards the ApiConfigQuotaPolicy from the injected Provider after confirming the module
 * reference and sending the policy through CoreUtils.checkNotNull with the @Provides message.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.config.ApiConfigQuotaPolicy;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideApiConfigQuotaPolicyFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<ApiConfigQuotaPolicy> provider;

    public ProvideApiConfigQuotaPolicyFactory(ApplicationModule module, Provider<ApiConfigQuotaPolicy> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // This factory keeps no cached copy, so each get() asks the Provider again and sees
        // whatever scoping that Provider applies.
        ApiConfigQuotaPolicy policy = this.provider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.checkNotNull(policy, "Cannot return null from a non-@Nullable @Provides method");
        return policy;
    }
}

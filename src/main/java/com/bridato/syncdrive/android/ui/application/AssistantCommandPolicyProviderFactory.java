/*
 * Hands out the DefaultAssistantCommandPolicyProvider from the injected Provider unchanged,
 * through Dagger's Factory get(). The provider is resolved first, then the module reference is
 * checked, then the value is passed to CoreUtils.checkNotNull with the @Provides message.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.features.assistantlink.actions.account.provider.impl.DefaultAssistantCommandPolicyProvider;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AssistantCommandPolicyProviderFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<DefaultAssistantCommandPolicyProvider> provider;

    public AssistantCommandPolicyProviderFactory(ApplicationModule module, Provider<DefaultAssistantCommandPolicyProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        DefaultAssistantCommandPolicyProvider policyProvider = this.provider.get();
        if (this.module == null) {
            // throw null raises a NullPointerException, and because the provider was already
            // queried, its work has happened even on this failure path.
            throw null;
        }
        CoreUtils.checkNotNull(policyProvider, "Cannot return null from a non-@Nullable @Provides method");
        return policyProvider;
    }
}

/*
 * Combines the cast-all and search-photos command policies into a
 * DefaultAssistantCommandPolicyProvider, resolving both providers and building a new instance on
 * each get().
 */
package com.minonia.android.features.assistantlink.actions.account.provider.impl;

import com.minonia.android.features.assistantlink.command.policy.handler.CastAllCommandPolicy;
import com.minonia.android.features.assistantlink.command.policy.handler.SearchPhotosCommandPolicy;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountCommandPolicyProviderFactory implements Factory {
    /**
     * Despite the names, this field supplies the cast-all policy and accountCommandProvider
     * supplies the search-photos policy. get() passes them in that order.
     */
    private final Provider<CastAllCommandPolicy> commandPolicy;
    private final Provider<SearchPhotosCommandPolicy> accountCommandProvider;

    public AccountCommandPolicyProviderFactory(Provider<CastAllCommandPolicy> commandPolicy,
            Provider<SearchPhotosCommandPolicy> accountCommandProvider) {
        this.commandPolicy = commandPolicy;
        this.accountCommandProvider = accountCommandProvider;
    }

    @Override
    public Object get() {
        return new DefaultAssistantCommandPolicyProvider(this.commandPolicy.get(), this.accountCommandProvider.get());
    }
}

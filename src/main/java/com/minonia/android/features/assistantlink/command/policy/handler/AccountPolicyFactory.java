/*
 * Produces the search-photos command policy for dependency injection. Each get() builds a new
 * SearchPhotosCommandPolicy from a PermissionGate, an IntentFactory and an ApiConfigManager, all
 * resolved at call time.
 */
package com.minonia.android.features.assistantlink.command.policy.handler;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.intent.IntentFactory;
import com.bridato.syncdrive.android.model.intent.PermissionGate;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountPolicyFactory implements Factory {
    private final Provider<PermissionGate> permissionGate;
    private final Provider<IntentFactory> intentFactory;
    private final Provider<ApiConfigManager> apiConfigManager;

    public AccountPolicyFactory(Provider<PermissionGate> permissionGate, Provider<IntentFactory> intentFactory,
            Provider<ApiConfigManager> apiConfigManager) {
        this.permissionGate = permissionGate;
        this.intentFactory = intentFactory;
        this.apiConfigManager = apiConfigManager;
    }

    @Override
    public Object get() {
        // Arguments go in field order: permission gate, intent factory, then API configuration.
        // AccountCommandPolicyProviderFactory consumes this policy type as its second argument.
        return new SearchPhotosCommandPolicy(this.permissionGate.get(), this.intentFactory.get(), this.apiConfigManager.get());
    }

}

package com.minonia.android.features.assistantlink.command.policy.handler;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.intent.IntentFactory;
import com.bridato.syncdrive.android.model.intent.PermissionGate;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountPolicyFactory implements Factory {
    private final Provider<PermissionGate> settings;
    private final Provider<IntentFactory> configHolder;
    private final Provider<ApiConfigManager> apiConfigManager;

    public AccountPolicyFactory(Provider<PermissionGate> settings, Provider<IntentFactory> configHolder,
            Provider<ApiConfigManager> apiConfigManager) {
        this.settings = settings;
        this.configHolder = configHolder;
        this.apiConfigManager = apiConfigManager;
    }

    @Override
    public Object get() {
        // Builds a new SearchPhotosCommandPolicy from the permission gate, intent factory and
        // config manager, in that order.
        return new SearchPhotosCommandPolicy(this.settings.get(), this.configHolder.get(), this.apiConfigManager.get());
    }

}

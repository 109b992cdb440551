package com.minonia.android.features.assistantlink.command.policy.handler;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.ui.util.AndroidClassesProvider;

import app.options.Options;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PolicyFactory implements Factory {
    private final Provider<Options> localeProvider;
    private final Provider<AndroidClassesProvider> resources;
    private final Provider<ApiConfigManager> apiConfig;

    public PolicyFactory(Provider<Options> localeProvider, Provider<AndroidClassesProvider> resources,
            Provider<ApiConfigManager> apiConfig) {
        this.localeProvider = localeProvider;
        this.resources = resources;
        this.apiConfig = apiConfig;
    }

    @Override
    public Object get() {
        // Builds a new CastAllCommandPolicy from Options, AndroidClassesProvider and
        // ApiConfigManager, in that order.
        return new CastAllCommandPolicy(this.localeProvider.get(), this.resources.get(), this.apiConfig.get());
    }
}

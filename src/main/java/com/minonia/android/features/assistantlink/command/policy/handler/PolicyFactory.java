/*
 * Produces the cast-all command policy. Each get() builds a new CastAllCommandPolicy from resolved
 * Options, AndroidClassesProvider and ApiConfigManager instances.
 */
package com.minonia.android.features.assistantlink.command.policy.handler;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.ui.util.AndroidClassesProvider;

import app.options.Options;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PolicyFactory implements Factory {
    private final Provider<Options> optionsProvider;
    private final Provider<AndroidClassesProvider> androidClassesProviderProvider;
    private final Provider<ApiConfigManager> apiConfig;

    public PolicyFactory(Provider<Options> optionsProvider, Provider<AndroidClassesProvider> androidClassesProviderProvider,
            Provider<ApiConfigManager> apiConfig) {
        this.optionsProvider = optionsProvider;
        this.androidClassesProviderProvider = androidClassesProviderProvider;
        this.apiConfig = apiConfig;
    }

    @Override
    public Object get() {
        // The order is options, Android classes provider, then API configuration. The result is
        // the cast-all policy that AccountCommandPolicyProviderFactory takes first.
        return new CastAllCommandPolicy(this.optionsProvider.get(), this.androidClassesProviderProvider.get(), this.apiConfig.get());
    }
}

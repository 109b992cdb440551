/*
 * Dagger factory for NabServiceConfig. Each get call fetches an ApiConfigManager and a SellaLio
 * from their providers and wraps them in a new config.
 */
package sync.nab.service;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;

public final class NabServiceConfigFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;

    private final javax.inject.Provider<SellaLio> sellaLioProvider;

    public NabServiceConfigFactory(javax.inject.Provider<ApiConfigManager>
            apiConfigManagerProvider, javax.inject.Provider<SellaLio> sellaLioProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.sellaLioProvider = sellaLioProvider;
    }

    @Override
    public Object get() {
        // Whether these calls return shared or fresh instances depends on how the providers are
        // bound; this factory adds no caching of its own.
        ApiConfigManager apiConfigManager = apiConfigManagerProvider.get();
        SellaLio sellaLio = sellaLioProvider.get();
        return new NabServiceConfig(apiConfigManager, sellaLio);
    }

}

/*
 * Dagger factory that builds a new RepositoryQueryController on each get() call from six stored
 * providers. It resolves none of them when the factory is created.
 */
package com.bridato.syncdrive.android.model.query;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.PageSizeResolver;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.query2.ModelContext;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.RepositoryProvider;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryQueryControllerFactory implements Factory<RepositoryQueryController> {
    private final Provider<ModelContext> modelContextProvider;

    private final Provider<ApiConfigManager> apiConfigManagerProvider;

    private final Provider<RepositoryProvider> repositoryProviderProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<PageSizeResolver> pageSizeResolverProvider;

    private final Provider<LooperUtils> looperUtilsProvider;

    public RepositoryQueryControllerFactory(Provider<ModelContext> modelContextProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<RepositoryProvider> repositoryProviderProvider,
            Provider<Logger> loggerProvider,
            Provider<PageSizeResolver> pageSizeResolverProvider,
            Provider<LooperUtils> looperUtilsProvider) {
        this.modelContextProvider = modelContextProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.repositoryProviderProvider = repositoryProviderProvider;
        this.loggerProvider = loggerProvider;
        this.pageSizeResolverProvider = pageSizeResolverProvider;
        this.looperUtilsProvider = looperUtilsProvider;
    }

    /**
     * repositoryProviderProvider is passed through unresolved, so the controller resolves it again
     * on each repository build. The other five providers are resolved here, and the arguments
     * follow the controller constructor's order.
     */
    @Override
    public RepositoryQueryController get() {
        return new RepositoryQueryController(modelContextProvider.get(),
                apiConfigManagerProvider.get(), repositoryProviderProvider,
                loggerProvider.get(), pageSizeResolverProvider.get(), looperUtilsProvider.get());
    }
}

/*
 * Dagger factory that creates a new SummaryQueryController on each get. Six dependencies are
 * resolved at that moment, while the FolderQueryService Provider is handed over as is. The built
 * controller therefore obtains the service on each search, not once at construction.
 */
package com.bridato.syncdrive.android.model.query;

import com.bridato.syncdrive.android.model.PageSizeResolver;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.FolderQueryService;
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.query2.ModelContext;
import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SummaryQueryControllerFactory implements Factory<SummaryQueryController>
{
    /**
     * Each field holds the provider for one controller constructor argument. The controller is
     * rebuilt from them on every get.
     */
    private final Provider<ModelContext> modelContextProvider;

    private final Provider<ApiConfigManager> apiConfigManagerProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<LooperUtils> looperUtilsProvider;

    private final Provider<PageSizeResolver> pageSizeResolverProvider;

    private final Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;

    private final Provider<FolderQueryService> folderQueryProvider;

    /**
     * Stores the seven providers without calling any of them, so building the factory resolves no
     * dependency. Its parameter order matches the controller constructor. This matters because get
     * forwards the arguments positionally, and the LooperUtils and Logger slots must line up.
     */
    public SummaryQueryControllerFactory(Provider<ModelContext> modelContextProvider,
                                         Provider<ApiConfigManager> apiConfigManagerProvider,
                                         Provider<Logger> loggerProvider,
                                         Provider<LooperUtils> looperUtilsProvider,
                                         Provider<FolderQueryService> folderQueryProvider,
                                         Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
                                         Provider<PageSizeResolver> pageSizeResolverProvider)
    {

        this.modelContextProvider = modelContextProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.loggerProvider = loggerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.folderQueryProvider = folderQueryProvider;
        this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
        this.pageSizeResolverProvider = pageSizeResolverProvider;
    }

    @Override
    public SummaryQueryController get() {
        // The FolderQueryService Provider is passed unresolved, so the service is obtained on each
        // search. The arguments follow the controller constructor order: model context, API
        // config, logger, LooperUtils, folder query provider, description factory, page size
        // resolver. This differs from the order in which the fields are declared.
        return new SummaryQueryController(modelContextProvider.get(), apiConfigManagerProvider.get(),
                loggerProvider.get(), looperUtilsProvider.get(), folderQueryProvider,
                remoteDescriptionFactoryProvider.get(), pageSizeResolverProvider.get());
    }
}

/*
 * Builds FileControllerImpl instances for dependency injection. It keeps one provider per
 * constructor argument and resolves all of them on each get() call; nothing is resolved when the
 * factory itself is constructed.
 */
package com.bridato.syncdrive.android.model.query;

import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.mediastore.DownloadController;
import com.bridato.syncdrive.android.model.query2.ModelContext;
import com.bridato.syncdrive.android.model.detail.DetailedItemProvider;
import com.bridato.syncdrive.android.model.util.sync.vault.SyncTaskFactory;
import com.minonia.android.logging.Logger;

import app.gamma.GammaItem;

/**
 * Factory is used as a raw type, which matches the Object return type declared by get().
 */
public final class FileControllerImplFactory implements dagger.internal.Factory {

    /**
     * Each field supplies one FileControllerImpl constructor argument, in the same order as that
     * constructor; whether a provider hands back a shared or a fresh object is up to the provider.
     */
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<SummaryQueryController> summaryControllerProvider;
    private final javax.inject.Provider<FilesQueryController> pictureControllerProvider;
    private final javax.inject.Provider<PlaylistQuery> playlistControllerProvider;
    private final javax.inject.Provider<RepositoryQueryController> repositoryControllerProvider;
    /**
     * Feeds the controller's fileQueryService field, which loads folder contents and item details.
     */
    private final javax.inject.Provider<DetailedItemProvider> detailedItemProviderProvider;
    /**
     * Feeds the controller's dataRepository field, which receives the delete and availability
     * calls.
     */
    private final javax.inject.Provider<DvApiService> dvApiServiceProvider;
    /**
     * Feeds the controller's localFileChecker field, used by checkDeleted.
     */
    private final javax.inject.Provider<DownloadController> downloadControllerProvider;
    private final javax.inject.Provider<ModelContext> parameterMapperProvider;
    private final javax.inject.Provider<GammaItem> gammaItemProvider;
    /**
     * Feeds the controller's syncTaskManager field, which creates one sync task per deleted
     * repository group.
     */
    private final javax.inject.Provider<SyncTaskFactory> syncManagerProvider;

    /**
     * Only stores the providers and calls none of them, so a provider that fails does so later,
     * inside get().
     */
    public FileControllerImplFactory(
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<SummaryQueryController> summaryControllerProvider,
            javax.inject.Provider<FilesQueryController> pictureControllerProvider,
            javax.inject.Provider<PlaylistQuery> playlistControllerProvider,
            javax.inject.Provider<RepositoryQueryController> repositoryControllerProvider,
            javax.inject.Provider<DetailedItemProvider> detailedItemProviderProvider,
            javax.inject.Provider<DvApiService> dvApiServiceProvider,
            javax.inject.Provider<DownloadController> downloadControllerProvider,
            javax.inject.Provider<ModelContext> parameterMapperProvider,
            javax.inject.Provider<GammaItem> gammaItemProvider,
            javax.inject.Provider<SyncTaskFactory> syncManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.summaryControllerProvider = summaryControllerProvider;
        this.pictureControllerProvider = pictureControllerProvider;
        this.playlistControllerProvider = playlistControllerProvider;
        this.repositoryControllerProvider = repositoryControllerProvider;
        this.detailedItemProviderProvider = detailedItemProviderProvider;
        this.dvApiServiceProvider = dvApiServiceProvider;
        this.downloadControllerProvider = downloadControllerProvider;
        this.parameterMapperProvider = parameterMapperProvider;
        this.gammaItemProvider = gammaItemProvider;
        this.syncManagerProvider = syncManagerProvider;
    }

    /**
     * Every call invokes get() on each field again and returns a new FileControllerImpl, typed as
     * Object, so callers must cast. The argument order follows the constructor, with
     * dvApiService seventh; all eleven types differ, so a swapped argument fails to compile.
     */
    @Override
    public Object get() {
        // An exception thrown by any provider's get() propagates before the controller is built.
        return new FileControllerImpl(
                loggerProvider.get(),
                summaryControllerProvider.get(),
                pictureControllerProvider.get(),
                playlistControllerProvider.get(),
                repositoryControllerProvider.get(),
                detailedItemProviderProvider.get(),
                dvApiServiceProvider.get(),
                downloadControllerProvider.get(),
                parameterMapperProvider.get(),
                gammaItemProvider.get(),
                syncManagerProvider.get());
    }

}

package com.bridato.syncdrive.android.model.query;

import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.mediastore.DownloadController;
import com.bridato.syncdrive.android.model.query2.ModelContext;
import com.bridato.syncdrive.android.model.detail.DetailedItemProvider;
import com.bridato.syncdrive.android.model.util.sync.vault.SyncTaskFactory;
import com.minonia.android.logging.Logger;

import app.gamma.GammaItem;

/**
 * Builds FileControllerImpl from eleven stored fields. Nothing is taken from them when the factory
 * is constructed, only when get() runs.
 */
public final class FileControllerImplFactory implements e.b.d_2 {

    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<SummaryQueryController> summaryControllerProvider;
    private final f.a.a<FilesQueryController> pictureControllerProvider;
    private final f.a.a<PlaylistQuery> playlistControllerProvider;
    private final f.a.a<RepositoryQueryController> repositoryControllerProvider;
    private final f.a.a<DetailedItemProvider> fileQueryServiceProvider;
    private final f.a.a<DvApiService> dataRepositoryProvider;
    private final f.a.a<DownloadController> localFileCheckerProvider;
    private final f.a.a<ModelContext> parameterMapperProvider;
    private final f.a.a<GammaItem> fileSystemHelperProvider;
    private final f.a.a<SyncTaskFactory> syncManagerProvider;

    public FileControllerImplFactory(
            f.a.a<Logger> loggerProvider,
            f.a.a<SummaryQueryController> summaryControllerProvider,
            f.a.a<FilesQueryController> pictureControllerProvider,
            f.a.a<PlaylistQuery> playlistControllerProvider,
            f.a.a<RepositoryQueryController> repositoryControllerProvider,
            f.a.a<DetailedItemProvider> fileQueryServiceProvider,
            f.a.a<DvApiService> dataRepositoryProvider,
            f.a.a<DownloadController> localFileCheckerProvider,
            f.a.a<ModelContext> parameterMapperProvider,
            f.a.a<GammaItem> fileSystemHelperProvider,
            f.a.a<SyncTaskFactory> syncManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.summaryControllerProvider = summaryControllerProvider;
        this.pictureControllerProvider = pictureControllerProvider;
        this.playlistControllerProvider = playlistControllerProvider;
        this.repositoryControllerProvider = repositoryControllerProvider;
        this.fileQueryServiceProvider = fileQueryServiceProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.localFileCheckerProvider = localFileCheckerProvider;
        this.parameterMapperProvider = parameterMapperProvider;
        this.fileSystemHelperProvider = fileSystemHelperProvider;
        this.syncManagerProvider = syncManagerProvider;
    }

    /**
     * Every call invokes get() on each field again and returns a new FileControllerImpl, typed as
     * Object, so callers must cast. The argument order follows the constructor, with
     * dataRepository seventh; all eleven types differ, so a swapped argument fails to compile.
     */
    @Override
    public Object get() {
        return new FileControllerImpl(
                loggerProvider.get(),
                summaryControllerProvider.get(),
                pictureControllerProvider.get(),
                playlistControllerProvider.get(),
                repositoryControllerProvider.get(),
                fileQueryServiceProvider.get(),
                dataRepositoryProvider.get(),
                localFileCheckerProvider.get(),
                parameterMapperProvider.get(),
                fileSystemHelperProvider.get(),
                syncManagerProvider.get());
    }

}

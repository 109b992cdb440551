package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CursorFolderDetailSource;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.util.MediaTypeResolver;
import com.bridato.syncdrive.android.model.util.sync.LocalDescriptionItemsUtils;
import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;
import javax.inject.Provider;

/**
 * Builds AllMediaScanTask instances. Dependencies are fetched from the providers on every create
 * call.
 */
public class AllMediaScanTaskFactory {

    private final Provider<Logger> appContextProvider;
    private final Provider<LooperUtils> clientProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<CursorFolderDetailSource> userProvider;
    private final Provider<LocalDescriptionItemsUtils> syncManagerProvider;
    private final Provider<RemoteDescriptionFactory> descriptionItemBuilderProvider;
    private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;
    private final Provider<MediaTypeResolver> fileTypeHelperProvider;
    private final Provider<LocalFileDao> thumbnailListenerProvider;
    private final Provider<String> repositoryProvider;

    public AllMediaScanTaskFactory(Provider<Logger> appContextProvider, Provider<LooperUtils> clientProvider, Provider<ApiConfigManager> apiConfigProvider,
            Provider<CursorFolderDetailSource> userProvider,
            Provider<RemoteDescriptionFactory> descriptionItemBuilderProvider,
            Provider<LocalDescriptionItemsUtils> syncManagerProvider,
            Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
            Provider<MediaTypeResolver> fileTypeHelperProvider, Provider<String> repositoryProvider,
            Provider<LocalFileDao> thumbnailListenerProvider) {
        this.appContextProvider = appContextProvider;
        this.clientProvider = clientProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.userProvider = userProvider;
        this.descriptionItemBuilderProvider = descriptionItemBuilderProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
        this.fileTypeHelperProvider = fileTypeHelperProvider;
        this.repositoryProvider = repositoryProvider;
        this.thumbnailListenerProvider = thumbnailListenerProvider;
    }

    /**
     * userProvider and thumbnailCacheManagerProvider are passed as providers and resolved inside
     * the task: the user source when the scan runs, and the cache manager once per duplicate.
     * Every other dependency is resolved here, when the task is built. The repository string is
     * fixed for the task's lifetime.
     */
    public AllMediaScanTask create(TaskResultCallback<SyncItemBuckets> callback) {
        return new AllMediaScanTask(appContextProvider.get(),
                clientProvider.get(),
                apiConfigProvider.get(),
                userProvider,
                descriptionItemBuilderProvider.get(),
                syncManagerProvider.get(),
                thumbnailCacheManagerProvider,
                fileTypeHelperProvider.get(),
                repositoryProvider.get(),
                thumbnailListenerProvider.get(),
                callback);
    }
}

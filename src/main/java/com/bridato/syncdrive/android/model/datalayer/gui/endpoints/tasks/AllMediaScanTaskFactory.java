/*
 * Builds one AllMediaScanTask per create call, bound to the callback passed in. The constructor
 * only stores the injected providers. create resolves most of them and passes everything on in the
 * task constructor's order, so each task receives whatever instances the providers supply at that
 * moment.
 */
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

public class AllMediaScanTaskFactory {

    private final Provider<Logger> loggerProvider;
    private final Provider<LooperUtils> looperUtilsProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<CursorFolderDetailSource> cursorFolderDetailSourceProvider;
    private final Provider<LocalDescriptionItemsUtils> localDescriptionItemsUtilsProvider;
    private final Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;
    private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;
    private final Provider<MediaTypeResolver> mediaTypeResolverProvider;
    private final Provider<LocalFileDao> localFileDaoProvider;
    /**
     * Yields the repository name; the task scans only file nodes whose repository equals it.
     */
    private final Provider<String> repositoryProvider;

    /**
     * The parameter order differs from the field order: the remote description factory comes
     * before the local items utils, and the repository before the local file DAO.
     * AllMediaScanTaskFactoryProvider passes its providers in exactly this order.
     */
    public AllMediaScanTaskFactory(Provider<Logger> loggerProvider, Provider<LooperUtils> looperUtilsProvider, Provider<ApiConfigManager> apiConfigProvider,
            Provider<CursorFolderDetailSource> cursorFolderDetailSourceProvider,
            Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
            Provider<LocalDescriptionItemsUtils> localDescriptionItemsUtilsProvider,
            Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
            Provider<MediaTypeResolver> mediaTypeResolverProvider, Provider<String> repositoryProvider,
            Provider<LocalFileDao> localFileDaoProvider) {
        this.loggerProvider = loggerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.cursorFolderDetailSourceProvider = cursorFolderDetailSourceProvider;
        this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
        this.localDescriptionItemsUtilsProvider = localDescriptionItemsUtilsProvider;
        this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
        this.mediaTypeResolverProvider = mediaTypeResolverProvider;
        this.repositoryProvider = repositoryProvider;
        this.localFileDaoProvider = localFileDaoProvider;
    }

    /**
     * cursorFolderDetailSourceProvider and thumbnailCacheManagerProvider are passed as providers and resolved inside
     * the task: the user source when the scan runs, and the cache manager once per duplicate.
     * Every other dependency is resolved here, when the task is built. The repository string is
     * fixed for the task's lifetime.
     */
    public AllMediaScanTask create(TaskResultCallback<SyncItemBuckets> callback) {
        // A new task is built on every call, even with the same callback. Whether the resolved
        // dependencies are shared between tasks depends on how each provider is bound, not on this
        // method.
        return new AllMediaScanTask(loggerProvider.get(),
                looperUtilsProvider.get(),
                apiConfigProvider.get(),
                cursorFolderDetailSourceProvider,
                remoteDescriptionFactoryProvider.get(),
                localDescriptionItemsUtilsProvider.get(),
                thumbnailCacheManagerProvider,
                mediaTypeResolverProvider.get(),
                repositoryProvider.get(),
                localFileDaoProvider.get(),
                callback);
    }
}

/*
 * Supplies AllMediaScanTaskFactory to Dagger as a Factory. It holds the ten providers given to its
 * constructor and, on each get call, wraps the same providers in a new factory. Resolving the real
 * dependencies is therefore put off until a task is created.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CursorFolderDetailSource;
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.util.MediaTypeResolver;
import com.bridato.syncdrive.android.model.util.sync.LocalDescriptionItemsUtils;
import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AllMediaScanTaskFactoryProvider implements Factory<AllMediaScanTaskFactory> {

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
     * None of the ten fields is resolved in this class; they are only forwarded.
     */
    private final Provider<String> repositoryProvider;

    /**
     * The parameter order matches AllMediaScanTaskFactory's constructor, with the remote
     * description factory before the local items utils and the repository before the local file
     * DAO, while the fields are declared in a different order.
     */
    public AllMediaScanTaskFactoryProvider(Provider<Logger> loggerProvider,
            Provider<LooperUtils> looperUtilsProvider, Provider<ApiConfigManager> apiConfigProvider,
            Provider<CursorFolderDetailSource> cursorFolderDetailSourceProvider,
            Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
            Provider<LocalDescriptionItemsUtils> localDescriptionItemsUtilsProvider,
            Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
            Provider<MediaTypeResolver> mediaTypeResolverProvider,
            Provider<String> repositoryProvider, Provider<LocalFileDao> localFileDaoProvider) {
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
     * Each call returns a distinct factory instance, and each holds nothing beyond the shared
     * providers.
     */
    @Override
    public AllMediaScanTaskFactory get() {
        // The arguments follow the factory constructor's order, with repositoryProvider before
        // localFileDaoProvider. No provider is resolved here, so nothing is fetched until
        // create is called.
        return new AllMediaScanTaskFactory(loggerProvider, looperUtilsProvider, apiConfigProvider,
                cursorFolderDetailSourceProvider, remoteDescriptionFactoryProvider, localDescriptionItemsUtilsProvider,
                thumbnailCacheManagerProvider, mediaTypeResolverProvider, repositoryProvider,
                localFileDaoProvider);
    }
}

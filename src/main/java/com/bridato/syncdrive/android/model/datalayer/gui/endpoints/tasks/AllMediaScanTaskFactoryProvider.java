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

/**
 * Each get() returns a new AllMediaScanTaskFactory wired with the same providers.
 */
public final class AllMediaScanTaskFactoryProvider implements Factory<AllMediaScanTaskFactory> {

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

    public AllMediaScanTaskFactoryProvider(Provider<Logger> appContextProvider,
            Provider<LooperUtils> clientProvider, Provider<ApiConfigManager> apiConfigProvider,
            Provider<CursorFolderDetailSource> userProvider,
            Provider<RemoteDescriptionFactory> descriptionItemBuilderProvider,
            Provider<LocalDescriptionItemsUtils> syncManagerProvider,
            Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
            Provider<MediaTypeResolver> fileTypeHelperProvider,
            Provider<String> repositoryProvider, Provider<LocalFileDao> thumbnailListenerProvider) {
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

    @Override
    public AllMediaScanTaskFactory get() {
        // The arguments follow the factory constructor's order, with repositoryProvider before
        // thumbnailListenerProvider. No provider is resolved here, so nothing is fetched until
        // create is called.
        return new AllMediaScanTaskFactory(appContextProvider, clientProvider, apiConfigProvider,
                userProvider, descriptionItemBuilderProvider, syncManagerProvider,
                thumbnailCacheManagerProvider, fileTypeHelperProvider, repositoryProvider,
                thumbnailListenerProvider);
    }
}

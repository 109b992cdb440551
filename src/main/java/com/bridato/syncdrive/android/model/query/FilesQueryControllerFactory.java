/*
 * Builds FilesQueryController instances through the Dagger Factory interface. The constructor only
 * stores nineteen providers and resolves none of them. Each get() call constructs a new
 * controller. It resolves most providers at that moment and passes five through unresolved, so the
 * controller can resolve those services later, on demand. Whether callers reuse one controller or
 * ask for a new one is decided outside this class.
 */
package com.bridato.syncdrive.android.model.query;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.PageSizeResolver;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.query2.ModelContext;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.FolderDetailProvider;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.FolderQueryService;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.RepositoryProvider;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.FolderDetailsService;
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.MediaImageFactory;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.EmptyUtils;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris;
import com.minonia.android.cloudshare.api3.CloudShareProvider;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.logging.Logger;
import com.minonia.salt.LinkBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilesQueryControllerFactory implements Factory<FilesQueryController> {
    /**
     * Resolved with get() on each get() call of the factory, and passed to the controller as a
     * plain instance.
     */
    private final Provider<ModelContext> modelContextProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<LooperUtils> looperUtilsProvider;

    private final Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;

    private final Provider<ConverterUtil> converterUtilProvider;

    private final Provider<ApiConfigManager> apiConfigManagerProvider;

    /**
     * This and the next three service providers are passed to the controller as Providers, not as
     * service instances. The controller constructor declares them that way.
     */
    private final Provider<FolderDetailsService> folderDetailsServiceProvider;

    private final Provider<FolderDetailProvider> folderDetailProviderProvider;

    private final Provider<FolderQueryService> folderQueryServiceProvider;

    private final Provider<RepositoryProvider> repositoryProviderProvider;

    private final Provider<PageSizeResolver> pageSizeResolverProvider;

    private final Provider<EmptyUtils> emptyUtilsProvider;

    /**
     * Resolved in get() even though the thumbnail manager provider stored next to it is not.
     */
    private final Provider<LocalFileDao> localFileDaoProvider;

    /**
     * Also passed through unresolved, to match the Provider parameter of the controller
     * constructor.
     */
    private final Provider<PrivateFolderThumbnailManager> privateFolderThumbnailManagerProvider;

    private final Provider<VaultContentUris.FileSelveTroUris> fileSelveTroUrisProvider;

    private final Provider<VaultContentUris.ScreenshotUris> screenshotUrisProvider;

    private final Provider<LinkBuilder> linkBuilderProvider;

    private final Provider<MediaImageFactory> mediaImageFactoryProvider;

    private final Provider<CloudShareProvider> cloudShareProviderProvider;

    /**
     * Only stores the providers and calls get() on none of them, so creating the factory creates
     * no dependency. The parameter order matches the controller constructor.
     */
    public FilesQueryControllerFactory(Provider<ModelContext> modelContextProvider,
            Provider<Logger> loggerProvider,
            Provider<LooperUtils> looperUtilsProvider,
            Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
            Provider<ConverterUtil> converterUtilProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<FolderDetailsService> folderDetailsServiceProvider,
            Provider<FolderDetailProvider> folderDetailProviderProvider,
            Provider<FolderQueryService> folderQueryServiceProvider,
            Provider<RepositoryProvider> repositoryProviderProvider,
            Provider<PageSizeResolver> pageSizeResolverProvider,
            Provider<EmptyUtils> emptyUtilsProvider,
            Provider<LocalFileDao> localFileDaoProvider,
            Provider<PrivateFolderThumbnailManager> privateFolderThumbnailManagerProvider,
                                       Provider<VaultContentUris.FileSelveTroUris> fileSelveTroUrisProvider,
            Provider<VaultContentUris.ScreenshotUris> screenshotUrisProvider,
            Provider<LinkBuilder> linkBuilderProvider,
            Provider<MediaImageFactory> mediaImageFactoryProvider,
            Provider<CloudShareProvider> cloudShareProviderProvider) {
        this.modelContextProvider = modelContextProvider;
        this.loggerProvider = loggerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
        this.converterUtilProvider = converterUtilProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.folderDetailsServiceProvider = folderDetailsServiceProvider;
        this.folderDetailProviderProvider = folderDetailProviderProvider;
        this.folderQueryServiceProvider = folderQueryServiceProvider;
        this.repositoryProviderProvider = repositoryProviderProvider;
        this.pageSizeResolverProvider = pageSizeResolverProvider;
        this.emptyUtilsProvider = emptyUtilsProvider;
        this.localFileDaoProvider = localFileDaoProvider;
        this.privateFolderThumbnailManagerProvider = privateFolderThumbnailManagerProvider;
        this.fileSelveTroUrisProvider = fileSelveTroUrisProvider;
        this.screenshotUrisProvider = screenshotUrisProvider;
        this.linkBuilderProvider = linkBuilderProvider;
        this.mediaImageFactoryProvider = mediaImageFactoryProvider;
        this.cloudShareProviderProvider = cloudShareProviderProvider;
    }

    /**
     * Arguments are positional, in the controller constructor's order. The four service providers
     * and the private folder thumbnail provider go in unresolved. Every other provider is resolved
     * here, so whether two controllers share an instance depends on how each provider is bound.
     */
    @Override
    public FilesQueryController get() {
        return new FilesQueryController(modelContextProvider.get(), loggerProvider.get(),
                looperUtilsProvider.get(), remoteDescriptionFactoryProvider.get(),
                converterUtilProvider.get(), apiConfigManagerProvider.get(),
                folderDetailsServiceProvider, folderDetailProviderProvider, folderQueryServiceProvider,
                repositoryProviderProvider, pageSizeResolverProvider.get(), emptyUtilsProvider.get(),
                localFileDaoProvider.get(), privateFolderThumbnailManagerProvider, fileSelveTroUrisProvider.get(),
                screenshotUrisProvider.get(), linkBuilderProvider.get(), mediaImageFactoryProvider.get(),
                cloudShareProviderProvider.get());
    }
}

/*
 * Assembles a SearchUiThumbnailsProviderImpl from eighteen injected collaborators covering
 * logging, context, task execution, options, image loading, thumbnail sizing, links, file content
 * and type lookup, local file access, sharing, descriptions, gallery intents and dispatchers. The
 * constructor only stores providers. get() resolves seventeen of them, passes the
 * GroupDescriptionItemManager provider through unresolved, and builds a new instance on every
 * call. Nothing is cached, so whether separate impls share state depends on the binding behind
 * each provider.
 */
package com.minonia.android.search.glue;

import android.content.Context;

import app.album.cache.GalleryIntentBuilder;
import app.compat.TaskExecutor;
import app.contentview.SharePresenterFactory;
import app.details.DescriptionFilesVisitorFactory;
import app.options.Options;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailSizeCalculator;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.search.PictureDescriptionRetriever;
import com.bridato.syncdrive.android.search.PlaylistDescriptionRetriever;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.salt.LinkBuilder;
import com.minonia.syncdrive.android.image.ImageLoader;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchThumbnailsProviderFactory implements Factory<SearchUiThumbnailsProviderImpl> {
    private final Provider<TaskExecutor> taskExecutorProvider;
    private final Provider<Context> contextProvider;
    private final Provider<DescriptionFilesVisitorFactory> descriptionFilesVisitorFactoryProvider;
    private final Provider<DispatcherProvider> dispatchersProvider;
    private final Provider<FileContentMapper> fileContentMapperProvider;
    private final Provider<FileTypeHelper> fileTypeHelperProvider;
    private final Provider<GalleryIntentBuilder> galleryIntentBuilderProvider;
    /**
     * The only field given to the impl as a Provider rather than as a resolved value, which leaves
     * the impl to decide when to obtain the GroupDescriptionItemManager.
     */
    private final Provider<GroupDescriptionItemManager> groupDescriptionItemManagerProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<LinkBuilder> linkBuilderProvider;
    private final Provider<LocalFileDao> localFileDaoProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<Options> optionsProvider;
    private final Provider<PictureDescriptionRetriever> pictureDescriptionRetrieverProvider;
    private final Provider<PlaylistDescriptionRetriever> playlistDescriptionRetrieverProvider;
    private final Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;
    private final Provider<SharePresenterFactory> sharePresenterFactoryProvider;
    private final Provider<ThumbnailSizeCalculator> thumbnailSizeCalculatorProvider;

    /**
     * The eighteen parameters are positional. This order, logger first and dispatchers last, is
     * the order callers must supply and the order get() forwards to the impl's constructor. It
     * differs from the field order above, so compare by name. Only references are stored, so
     * building this factory neither resolves nor creates any dependency.
     */
    public SearchThumbnailsProviderFactory(Provider<Logger> loggerVar, Provider<Context> contextVar, Provider<TaskExecutor> taskExecutorVar, Provider<Options> optionsVar, Provider<ImageLoader> imageLoaderVar, Provider<ThumbnailSizeCalculator> thumbnailSizeCalculatorVar, Provider<LinkBuilder> linkBuilderVar, Provider<FileContentMapper> fileContentMapperVar, Provider<PictureDescriptionRetriever> pictureDescriptionRetrieverVar, Provider<FileTypeHelper> fileTypeHelperVar, Provider<LocalFileDao> localFileDaoVar, Provider<SharePresenterFactory> sharePresenterFactoryVar, Provider<DescriptionFilesVisitorFactory> descriptionFilesVisitorFactoryVar, Provider<GalleryIntentBuilder> galleryIntentBuilderVar, Provider<GroupDescriptionItemManager> groupDescriptionItemManagerVar, Provider<PlaylistDescriptionRetriever> playlistDescriptionRetrieverVar, Provider<RemoteDescriptionFactory> remoteDescriptionFactoryVar, Provider<DispatcherProvider> dispatchersVar) {
        this.loggerProvider = loggerVar;
        this.contextProvider = contextVar;
        this.taskExecutorProvider = taskExecutorVar;
        this.optionsProvider = optionsVar;
        this.imageLoaderProvider = imageLoaderVar;
        this.thumbnailSizeCalculatorProvider = thumbnailSizeCalculatorVar;
        this.linkBuilderProvider = linkBuilderVar;
        this.fileContentMapperProvider = fileContentMapperVar;
        this.pictureDescriptionRetrieverProvider = pictureDescriptionRetrieverVar;
        this.fileTypeHelperProvider = fileTypeHelperVar;
        this.localFileDaoProvider = localFileDaoVar;
        this.sharePresenterFactoryProvider = sharePresenterFactoryVar;
        this.descriptionFilesVisitorFactoryProvider = descriptionFilesVisitorFactoryVar;
        this.galleryIntentBuilderProvider = galleryIntentBuilderVar;
        this.groupDescriptionItemManagerProvider = groupDescriptionItemManagerVar;
        this.playlistDescriptionRetrieverProvider = playlistDescriptionRetrieverVar;
        this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryVar;
        this.dispatchersProvider = dispatchersVar;
    }

    /**
     * Each call returns a distinct SearchUiThumbnailsProviderImpl. Callers that need one shared
     * instance must scope or cache it above this factory.
     */
    @Override
    public SearchUiThumbnailsProviderImpl get() {
        // Java evaluates the arguments left to right, so the providers are resolved in parameter
        // order and any dependency whose creation has side effects is created in this sequence.
        // The fifteenth argument is the GroupDescriptionItemManager provider itself. If any
        // provider throws, the exception leaves get() and no impl is built.
        return new SearchUiThumbnailsProviderImpl(this.loggerProvider.get(), this.contextProvider.get(), this.taskExecutorProvider.get(), this.optionsProvider.get(), this.imageLoaderProvider.get(), this.thumbnailSizeCalculatorProvider.get(), this.linkBuilderProvider.get(), this.fileContentMapperProvider.get(), this.pictureDescriptionRetrieverProvider.get(), this.fileTypeHelperProvider.get(), this.localFileDaoProvider.get(), this.sharePresenterFactoryProvider.get(), this.descriptionFilesVisitorFactoryProvider.get(), this.galleryIntentBuilderProvider.get(), this.groupDescriptionItemManagerProvider, this.playlistDescriptionRetrieverProvider.get(), this.remoteDescriptionFactoryProvider.get(), this.dispatchersProvider.get());
    }
}

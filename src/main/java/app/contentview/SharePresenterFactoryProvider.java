/*
 * Implements Dagger's Factory for SharePresenterFactory. It receives the same fourteen providers
 * that factory needs and, on each get() call, wraps them in a new SharePresenterFactory without
 * resolving any of them. The real collaborators are therefore looked up only later, inside
 * SharePresenterFactory.createPresenter. The provider references are fixed at construction and
 * shared by every factory instance this class returns, so those instances differ only in identity.
 */
package app.contentview;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.bridato.syncdrive.android.model.util.MediaTypeResolver;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import app.toast.ToastMaker;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Declared final together with get(), so the construction path can't be altered by subclassing.
 */
public final class SharePresenterFactoryProvider implements Factory<SharePresenterFactory> {

    /**
     * Field order matches SharePresenterFactory's constructor parameters, which get() forwards in
     * the same sequence.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<ThumbnailCacheManager> thumbnailCache;
    private final Provider<MimeTypeHelper> mimeTypeHelperProvider;
    private final Provider<MediaTypeResolver> mediaTypeResolverProvider;
    private final Provider<AdHocDownloader> adHocDownloader;
    private final Provider<ContextMenuHelper> contextMenuHelperProvider;
    private final Provider<DialogFactory> dialogFactory;
    private final Provider<ToastMaker> toastMakerProvider;
    private final Provider<ApiConfigManager> apiConfigManager;
    private final Provider<ConverterUtil> converterUtilProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider;
    private final Provider<FileUriHelper> fileUriHelperProvider;
    private final Provider<DataStorage> dataStorageProvider;
    private final Provider<PermissionManager> permissionManagerProvider;

    /**
     * Stores the references without calling any of them, so creating this provider triggers no
     * dependency lookups.
     */
    public SharePresenterFactoryProvider(Provider<Logger> loggerProvider,
                                         Provider<ThumbnailCacheManager> thumbnailCache,
                                         Provider<MimeTypeHelper> mimeTypeHelperProvider,
                                         Provider<MediaTypeResolver> mediaTypeResolverProvider,
                                         Provider<AdHocDownloader> adHocDownloader,
                                         Provider<ContextMenuHelper> contextMenuHelperProvider,
                                         Provider<DialogFactory> dialogFactory,
                                         Provider<ToastMaker> toastMakerProvider,
                                         Provider<ApiConfigManager> apiConfigManager,
                                         Provider<ConverterUtil> converterUtilProvider,
                                         Provider<AnalyticsService> analyticsServiceProvider,
                                         Provider<FileUriHelper> fileUriHelperProvider,
                                         Provider<DataStorage> dataStorageProvider,
                                         Provider<PermissionManager> permissionManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.thumbnailCache = thumbnailCache;
        this.mimeTypeHelperProvider = mimeTypeHelperProvider;
        this.mediaTypeResolverProvider = mediaTypeResolverProvider;
        this.adHocDownloader = adHocDownloader;
        this.contextMenuHelperProvider = contextMenuHelperProvider;
        this.dialogFactory = dialogFactory;
        this.toastMakerProvider = toastMakerProvider;
        this.apiConfigManager = apiConfigManager;
        this.converterUtilProvider = converterUtilProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.fileUriHelperProvider = fileUriHelperProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.permissionManagerProvider = permissionManagerProvider;
    }

    /**
     * Returns a fresh SharePresenterFactory on every call; no instance is cached in this class, so
     * any reuse must come from scoping applied around it.
     */
    @Override
    public final SharePresenterFactory get() {
        // Passes the provider objects themselves, not their values, so a later createPresenter
        // call sees whatever each provider returns at that time.
        return new SharePresenterFactory(loggerProvider,
                thumbnailCache, mimeTypeHelperProvider, mediaTypeResolverProvider, adHocDownloader,
                contextMenuHelperProvider, dialogFactory, toastMakerProvider, apiConfigManager,
                converterUtilProvider, analyticsServiceProvider, fileUriHelperProvider, dataStorageProvider, permissionManagerProvider);
    }
}

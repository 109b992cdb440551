/*
 * Holds one Provider for each of the fourteen collaborators ItemOpener takes and assembles a new
 * ItemOpener on every createPresenter call. At that moment thirteen providers are resolved with
 * get(), while the thumbnail cache provider is passed on unresolved. The caller-supplied QueryHost
 * and LocalFileDao are appended as the last two arguments. Between calls the factory stores
 * nothing besides these provider references, so each presenter is built only from what the
 * providers return at the time of the call.
 */
package app.contentview;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.bridato.syncdrive.android.model.util.MediaTypeResolver;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import app.toast.ToastMaker;
import javax.inject.Provider;

/**
 * Instances are built by SharePresenterFactoryProvider, which hands over the same provider
 * references it holds.
 */
public class SharePresenterFactory {

    /**
     * Providers rather than instances are kept, so nothing is looked up until a presenter is
     * actually created.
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
     * Only stores the references; none of them is called here, so every lookup waits for
     * createPresenter.
     */
    public SharePresenterFactory(Provider<Logger> loggerProvider,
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

    // The thumbnail cache is handed over as a provider, not resolved here
    public ItemOpener createPresenter(QueryHost mHost, LocalFileDao dao) {
        // Arguments are positional and must follow ItemOpener's constructor order. Each call
        // invokes get() again on every provider except thumbnailCache, so whether two presenters
        // share a collaborator instance depends on how that binding is scoped, not on this
        // factory. The QueryHost and LocalFileDao are not checked for null here.
        return new ItemOpener(loggerProvider.get(),
                thumbnailCache,
                mimeTypeHelperProvider.get(),
                mediaTypeResolverProvider.get(), adHocDownloader.get(), contextMenuHelperProvider.get(), dialogFactory.get(), toastMakerProvider.get(),
                apiConfigManager.get(), converterUtilProvider.get(), analyticsServiceProvider.get(), fileUriHelperProvider.get(), dataStorageProvider.get(), permissionManagerProvider.get(), mHost, dao);
    }

}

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
 * Dagger factory for SharePresenterFactory. It keeps the fourteen providers it was given and
 * passes them on untouched.
 */
public final class SharePresenterFactoryProvider implements Factory<SharePresenterFactory> {

    private final Provider<Logger> tracker;
    private final Provider<ThumbnailCacheManager> thumbnailCache;
    private final Provider<MimeTypeHelper> shareRepository;
    private final Provider<MediaTypeResolver> settingsStore;
    private final Provider<AdHocDownloader> adHocDownloader;
    private final Provider<ContextMenuHelper> shareListener;
    private final Provider<DialogFactory> dialogFactory;
    private final Provider<ToastMaker> sessionStore;
    private final Provider<ApiConfigManager> apiConfigManager;
    private final Provider<ConverterUtil> serverConfig;
    private final Provider<AnalyticsService> eventLogger;
    private final Provider<FileUriHelper> sharingAgent;
    private final Provider<DataStorage> appResources;
    private final Provider<PermissionManager> permissionChecker;

    /**
     * Only stores the providers. Nothing is resolved until get() is called, and even then the
     * providers are passed through unresolved.
     */
    public SharePresenterFactoryProvider(Provider<Logger> tracker,
                                         Provider<ThumbnailCacheManager> thumbnailCache,
                                         Provider<MimeTypeHelper> shareRepository,
                                         Provider<MediaTypeResolver> settingsStore,
                                         Provider<AdHocDownloader> adHocDownloader,
                                         Provider<ContextMenuHelper> shareListener,
                                         Provider<DialogFactory> dialogFactory,
                                         Provider<ToastMaker> sessionStore,
                                         Provider<ApiConfigManager> apiConfigManager,
                                         Provider<ConverterUtil> serverConfig,
                                         Provider<AnalyticsService> eventLogger,
                                         Provider<FileUriHelper> sharingAgent,
                                         Provider<DataStorage> appResources,
                                         Provider<PermissionManager> permissionChecker) {
        this.tracker = tracker;
        this.thumbnailCache = thumbnailCache;
        this.shareRepository = shareRepository;
        this.settingsStore = settingsStore;
        this.adHocDownloader = adHocDownloader;
        this.shareListener = shareListener;
        this.dialogFactory = dialogFactory;
        this.sessionStore = sessionStore;
        this.apiConfigManager = apiConfigManager;
        this.serverConfig = serverConfig;
        this.eventLogger = eventLogger;
        this.sharingAgent = sharingAgent;
        this.appResources = appResources;
        this.permissionChecker = permissionChecker;
    }

    /**
     * Each call builds a new SharePresenterFactory. All instances share the same provider objects,
     * so resolving a dependency is left to createPresenter.
     */
    @Override
    public final SharePresenterFactory get() {
        // The order must match the SharePresenterFactory constructor. All fourteen provider types
        // are distinct, so swapping two arguments is a compile error rather than a silent mix-up.
        return new SharePresenterFactory(tracker,
                thumbnailCache, shareRepository, settingsStore, adHocDownloader,
                shareListener, dialogFactory, sessionStore, apiConfigManager,
                serverConfig, eventLogger, sharingAgent, appResources, permissionChecker);
    }
}

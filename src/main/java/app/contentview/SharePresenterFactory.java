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
 * Builds an ItemOpener for a given host and DAO. It holds providers rather than resolved objects,
 * so each createPresenter call resolves its dependencies at that moment.
 */
public class SharePresenterFactory {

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
     * Only stores the providers and resolves none of them, so building this factory creates no
     * dependencies. The parameter order must match the call in SharePresenterFactoryProvider.get.
     */
    public SharePresenterFactory(Provider<Logger> tracker,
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

    // The thumbnail cache is handed over as a provider, not resolved here
    public ItemOpener createPresenter(QueryHost mHost, LocalFileDao dao) {
        // Arguments are matched by position, so align them with the ItemOpener constructor by
        // type, not by field name. Every provider except the thumbnail cache is resolved on each
        // call. Whether that gives a fresh or a shared instance depends on how each type is bound.
        return new ItemOpener(tracker.get(),
                thumbnailCache,
                shareRepository.get(),
                settingsStore.get(), adHocDownloader.get(), shareListener.get(), dialogFactory.get(), sessionStore.get(),
                apiConfigManager.get(), serverConfig.get(), eventLogger.get(), sharingAgent.get(), appResources.get(), permissionChecker.get(), mHost, dao);
    }

}

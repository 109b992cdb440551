package app.details;

import app.album.cache.GalleryIntentBuilder;
import app.toast.ToastMaker;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource;
import com.bridato.syncdrive.android.model.descriptioncache.listener.DescriptionListener;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.localcache.LocalCacheValidatorFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.ImageLoader;

import javax.inject.Provider;

/**
 * Combines injected shared dependencies with per-request arguments to build a
 * DescriptionFilesVisitor. Holding providers rather than instances means building this factory
 * instantiates none of those dependencies.
 */
public class DescriptionFilesVisitorFactory {

    private final Provider<Logger> syncSettings;
    private final Provider<GroupDescriptionItemManager> mediaLoader;
    private final Provider<ThumbnailCacheManager> thumbnailCacheManager;
    private final Provider<LocalCacheValidatorFactory> mediaStore;
    private final Provider<ApiConfigManager> apiConfigManager;
    private final Provider<ConverterUtil> settingsHelper;

    private final Provider<ToastMaker> rendererSource;
    private final Provider<ActivityLauncher2> activityHost;
    private final Provider<AppFeedbackManager> feedbackManager;
    private final Provider<AuthTokenStorage> dispatcher;
    private final Provider<FileUriHelper> preferences;
    private final Provider<ImageLoader> imageManager;
    private final Provider<FileContentMapper> fileContentMapper;
    private final Provider<ServiceLevelSource> apiClient;

    /**
     * Providers are stored as given, with no null check. A null provider surfaces only when
     * create() calls get() on it.
     */
    public DescriptionFilesVisitorFactory(Provider<Logger> syncSettings,
                                          Provider<GroupDescriptionItemManager> mediaLoader,
                                          Provider<ThumbnailCacheManager> thumbnailCacheManager,
                                          Provider<LocalCacheValidatorFactory> mediaStore,
                                          Provider<ApiConfigManager> apiConfigManager,
                                          Provider<ConverterUtil> settingsHelper,
                                          Provider<ToastMaker> rendererSource,
                                          Provider<ActivityLauncher2> activityHost,
                                          Provider<AppFeedbackManager> feedbackManager,
                                          Provider<AuthTokenStorage> dispatcher,
                                          Provider<FileUriHelper> preferences,
                                          Provider<ImageLoader> imageManager,
                                          Provider<FileContentMapper> fileContentMapper,
                                          Provider<ServiceLevelSource> apiClient) {
        this.syncSettings = syncSettings;
        this.mediaLoader = mediaLoader;
        this.thumbnailCacheManager = thumbnailCacheManager;
        this.mediaStore = mediaStore;
        this.apiConfigManager = apiConfigManager;
        this.settingsHelper = settingsHelper;
        this.rendererSource = rendererSource;
        this.activityHost = activityHost;
        this.feedbackManager = feedbackManager;
        this.dispatcher = dispatcher;
        this.preferences = preferences;
        this.imageManager = imageManager;
        this.fileContentMapper = fileContentMapper;
        this.apiClient = apiClient;
    }

    /**
     * Each call resolves every provider except thumbnailCacheManager, so a visitor receives
     * whatever instances the providers supply at that moment. The query host, request id,
     * listener, intent builder and DAO pass through unchanged for that one visitor.
     */
    public DescriptionFilesVisitor create(QueryHost queryHost,
                                          int requestId,
                                          DescriptionListener<? extends AbstractDescriptionItem> descriptionListener,
                                          GalleryIntentBuilder galleryIntentBuilder,
                                          LocalFileDao localFileDao) {
        // thumbnailCacheManager goes in as the Provider itself, not a resolved instance, unlike
        // every other shared dependency here.
        return new DescriptionFilesVisitor(syncSettings.get(),
                mediaLoader.get(),
                thumbnailCacheManager,
                mediaStore.get(),
                apiConfigManager.get(),
                settingsHelper.get(),
                rendererSource.get(),
                activityHost.get(),
                feedbackManager.get(),
                dispatcher.get(),
                preferences.get(),
                imageManager.get(),
                fileContentMapper.get(),
                apiClient.get(),
                queryHost,
                requestId,
                descriptionListener,
                galleryIntentBuilder,
                localFileDao);
    }
}

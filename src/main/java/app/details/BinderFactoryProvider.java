package app.details;

import app.toast.ToastMaker;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.localcache.LocalCacheValidatorFactory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.ImageLoader;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that yields a new DescriptionFilesVisitorFactory. It implements the raw Factory
 * type, so get() returns Object and callers must cast.
 */
public final class BinderFactoryProvider implements Factory {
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
     * Takes the same fourteen providers, in the same order and with the same types, as the
     * DescriptionFilesVisitorFactory constructor, which receives them in get().
     */
    public BinderFactoryProvider(Provider<Logger> syncSettings,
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
     * Builds a fresh factory on every call with no caching here. The providers are handed over
     * unresolved, so none of the dependencies is created until create() runs on the result.
     */
    @Override
    public Object get() {
        Provider<Logger> syncSettings = this.syncSettings;
        Provider<GroupDescriptionItemManager> mediaLoader = this.mediaLoader;
        Provider<ThumbnailCacheManager> thumbnailCacheManager = this.thumbnailCacheManager;
        Provider<LocalCacheValidatorFactory> mediaStore = this.mediaStore;
        Provider<ApiConfigManager> apiConfigManager = this.apiConfigManager;
        Provider<ConverterUtil> settingsHelper = this.settingsHelper;
        // The local name differs from the field, but this is still the ToastMaker provider, passed
        // in the rendererSource position.
        Provider<ToastMaker> unlimitRenderer = this.rendererSource;
        Provider<ActivityLauncher2> activityHost = this.activityHost;
        Provider<AppFeedbackManager> feedbackManager = this.feedbackManager;
        Provider<AuthTokenStorage> dispatcher = this.dispatcher;
        Provider<FileUriHelper> preferences = this.preferences;
        Provider<ImageLoader> imageManager = this.imageManager;
        Provider<FileContentMapper> fileContentMapper = this.fileContentMapper;
        Provider<ServiceLevelSource> apiClient = this.apiClient;

        return new DescriptionFilesVisitorFactory(syncSettings, mediaLoader, thumbnailCacheManager, mediaStore,
                apiConfigManager, settingsHelper, unlimitRenderer, activityHost, feedbackManager, dispatcher,
                preferences, imageManager, fileContentMapper, apiClient);
    }

}

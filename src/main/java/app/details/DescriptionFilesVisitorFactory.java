/*
 * Builds one DescriptionFilesVisitor per request by combining fourteen injected providers with
 * arguments from the caller. The constructor only stores the providers. Each create call resolves
 * all but one of them at that moment and appends the caller's query host, request id, listener,
 * intent builder and DAO after them, in that order. The only state is the final provider fields,
 * so one factory can serve any number of create calls.
 */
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
 * Holds the same fourteen providers, in the same order, that BinderFactoryProvider passes straight
 * into this constructor.
 */
public class DescriptionFilesVisitorFactory {

    /**
     * Providers are kept rather than instances so each create call obtains its values only when it
     * runs. Whether repeated calls give the same object depends on how each provider is scoped in
     * the injection graph.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<GroupDescriptionItemManager> groupDescriptionItemManagerProvider;
    private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;
    private final Provider<LocalCacheValidatorFactory> localCacheValidatorFactoryProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<ConverterUtil> converterUtilProvider;

    /**
     * The second group follows the same rule as the first: stored once here and resolved per
     * visitor in create.
     */
    private final Provider<ToastMaker> toastMakerProvider;
    private final Provider<ActivityLauncher2> activityLauncher2Provider;
    private final Provider<AppFeedbackManager> appFeedbackManagerProvider;
    private final Provider<AuthTokenStorage> authTokenStorageProvider;
    private final Provider<FileUriHelper> fileUriHelperProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<FileContentMapper> fileContentMapperProvider;
    private final Provider<ServiceLevelSource> serviceLevelSourceProvider;

    /**
     * Only assigns fields and never calls a provider, so constructing the factory builds none of
     * its dependencies. A null argument is accepted here and fails only at create time.
     */
    public DescriptionFilesVisitorFactory(Provider<Logger> loggerProvider,
                                          Provider<GroupDescriptionItemManager> groupDescriptionItemManagerProvider,
                                          Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
                                          Provider<LocalCacheValidatorFactory> localCacheValidatorFactoryProvider,
                                          Provider<ApiConfigManager> apiConfigManagerProvider,
                                          Provider<ConverterUtil> converterUtilProvider,
                                          Provider<ToastMaker> toastMakerProvider,
                                          Provider<ActivityLauncher2> activityLauncher2Provider,
                                          Provider<AppFeedbackManager> appFeedbackManagerProvider,
                                          Provider<AuthTokenStorage> authTokenStorageProvider,
                                          Provider<FileUriHelper> fileUriHelperProvider,
                                          Provider<ImageLoader> imageLoaderProvider,
                                          Provider<FileContentMapper> fileContentMapperProvider,
                                          Provider<ServiceLevelSource> serviceLevelSourceProvider) {
        this.loggerProvider = loggerProvider;
        this.groupDescriptionItemManagerProvider = groupDescriptionItemManagerProvider;
        this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
        this.localCacheValidatorFactoryProvider = localCacheValidatorFactoryProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.converterUtilProvider = converterUtilProvider;
        this.toastMakerProvider = toastMakerProvider;
        this.activityLauncher2Provider = activityLauncher2Provider;
        this.appFeedbackManagerProvider = appFeedbackManagerProvider;
        this.authTokenStorageProvider = authTokenStorageProvider;
        this.fileUriHelperProvider = fileUriHelperProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.fileContentMapperProvider = fileContentMapperProvider;
        this.serviceLevelSourceProvider = serviceLevelSourceProvider;
    }

    /**
     * Each call resolves every provider except thumbnailCacheManagerProvider, so a visitor receives
     * whatever instances the providers supply at that moment. The query host, request id,
     * listener, intent builder and DAO pass through unchanged for that one visitor.
     */
    public DescriptionFilesVisitor create(QueryHost queryHost,
                                          int requestId,
                                          DescriptionListener<? extends AbstractDescriptionItem> descriptionListener,
                                          GalleryIntentBuilder galleryIntentBuilder,
                                          LocalFileDao localFileDao) {
        // thumbnailCacheManagerProvider goes in as the Provider itself, not a resolved instance, unlike
        // every other shared dependency here.
        return new DescriptionFilesVisitor(loggerProvider.get(),
                groupDescriptionItemManagerProvider.get(),
                thumbnailCacheManagerProvider,
                localCacheValidatorFactoryProvider.get(),
                apiConfigManagerProvider.get(),
                converterUtilProvider.get(),
                toastMakerProvider.get(),
                activityLauncher2Provider.get(),
                appFeedbackManagerProvider.get(),
                authTokenStorageProvider.get(),
                fileUriHelperProvider.get(),
                imageLoaderProvider.get(),
                fileContentMapperProvider.get(),
                serviceLevelSourceProvider.get(),
                queryHost,
                requestId,
                descriptionListener,
                galleryIntentBuilder,
                localFileDao);
    }
}

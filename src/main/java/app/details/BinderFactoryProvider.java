/*
 * Supplies the dependency-injection graph with a DescriptionFilesVisitorFactory built from
 * fourteen providers. The constructor only stores them, and get() passes those same Provider
 * objects, not resolved instances, to a new factory, so no dependency is resolved until that
 * factory's create runs. Every provider has a different generic type, so passing them in the wrong
 * order in get() fails to compile rather than wiring the wrong dependency.
 */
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
 * Implements Factory as a raw type, so get() is declared to return Object and a caller that needs
 * the concrete factory has to cast the result.
 */
public final class BinderFactoryProvider implements Factory {
    /**
     * Each provider field is only stored and handed on; nothing in this class calls get() on any
     * of them.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<GroupDescriptionItemManager> groupDescriptionItemManagerProvider;
    private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;
    private final Provider<LocalCacheValidatorFactory> localCacheValidatorFactoryProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<ConverterUtil> converterUtilProvider;

    private final Provider<ToastMaker> toastMakerProvider;
    private final Provider<ActivityLauncher2> activityLauncher2Provider;
    private final Provider<AppFeedbackManager> appFeedbackManagerProvider;
    private final Provider<AuthTokenStorage> authTokenStorageProvider;
    private final Provider<FileUriHelper> fileUriHelperProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<FileContentMapper> fileContentMapperProvider;
    private final Provider<ServiceLevelSource> serviceLevelSourceProvider;

    /**
     * Parameters are assigned one to one with no null checks, so a null provider surfaces only
     * later, when DescriptionFilesVisitorFactory.create calls get() on it.
     */
    public BinderFactoryProvider(Provider<Logger> loggerProvider,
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
     * Every call builds a new factory, so two calls return two distinct factories that share the
     * same Provider objects and therefore resolve dependencies the same way.
     */
    @Override
    public Object get() {
        return new DescriptionFilesVisitorFactory(this.loggerProvider, this.groupDescriptionItemManagerProvider, this.thumbnailCacheManagerProvider, this.localCacheValidatorFactoryProvider,
                this.apiConfigManagerProvider, this.converterUtilProvider, this.toastMakerProvider, this.activityLauncher2Provider, this.appFeedbackManagerProvider, this.authTokenStorageProvider,
                this.fileUriHelperProvider, this.imageLoaderProvider, this.fileContentMapperProvider, this.serviceLevelSourceProvider);
    }

}

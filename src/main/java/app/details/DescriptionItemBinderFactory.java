/*
 * Builds DescriptionItemBinder instances for Dagger. The constructor stores one Provider for each
 * binder dependency, and get() assembles a new binder from them.
 */
package app.details;

import android.content.Context;
import android.view.WindowManager;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.device.DeviceDetails;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.util.DimensionProvider;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.ImageLoader;

import javax.inject.Provider;

/**
 * Implements the raw dagger.internal.Factory, so get() returns Object and callers must cast the
 * result to DescriptionItemBinder.
 */
public final class DescriptionItemBinderFactory implements dagger.internal.Factory {

    private final Provider<Context> contextProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<ApiConfigManager> apiConfigManagerProvider;

    /**
     * Kept as a Provider and passed to the binder unresolved, so the thumbnail cache is only
     * obtained when the binder asks for it.
     */
    private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

    private final Provider<ConverterUtil> converterUtilProvider;

    private final Provider<DeviceDetails> deviceDetailsProvider;

    private final Provider<DimensionProvider> dimensionProviderProvider;

    private final Provider<ActivityLauncher2> activityLauncher2Provider;

    private final Provider<WindowManager> windowManagerProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<FileContentMapper> contentMapperProvider;

    /**
     * Only stores the providers; none of them is called or checked until get().
     */
    public DescriptionItemBinderFactory(Provider<Context> contextProvider, Provider<Logger> loggerProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider, Provider<ConverterUtil> converterUtilProvider, Provider<DeviceDetails> deviceDetailsProvider, Provider<DimensionProvider> dimensionProviderProvider, Provider<ActivityLauncher2> activityLauncher2Provider, Provider<WindowManager> windowManagerProvider, Provider<ImageLoader> imageLoaderProvider, Provider<FileContentMapper> contentMapperProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
        this.converterUtilProvider = converterUtilProvider;
        this.deviceDetailsProvider = deviceDetailsProvider;
        this.dimensionProviderProvider = dimensionProviderProvider;
        this.activityLauncher2Provider = activityLauncher2Provider;
        this.windowManagerProvider = windowManagerProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.contentMapperProvider = contentMapperProvider;
    }

    @Override
    public Object get() {
        // Resolves each provider on every call, so each call yields a new binder, and each new
        // binder overwrites the binder's static album-art size. The argument order must match the
        // binder constructor; every argument has a distinct type, so a swap fails to compile.
        return new DescriptionItemBinder(contextProvider.get(), loggerProvider.get(), apiConfigManagerProvider.get(), thumbnailCacheManagerProvider, converterUtilProvider.get(), deviceDetailsProvider.get(), dimensionProviderProvider.get(), activityLauncher2Provider.get(), windowManagerProvider.get(), imageLoaderProvider.get(), contentMapperProvider.get());
    }
}

package com.bridato.syncdrive.android.ui.util;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import com.minonia.android.userauth.callback.ActivityCallback;
import com.minonia.android.userauth.callback.FeatureSupportChecker;
import app.text.TextComparer;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ImageEditorHelper. Field names do not follow their types: appConfigProvider
 * holds a Logger and localeProvider an AnalyticsService. Wire by type when editing.
 */
public final class ThumbnailViewFactory implements Factory<ImageEditorHelper> {
    private final Provider<Logger> appConfigProvider;
    private final Provider<TextComparer> fileInfoProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<FeatureSupportChecker> thumbnailCacheProvider;
    private final Provider<ActivityCallback> thumbnailReaderProvider;
    private final Provider<AnalyticsService> localeProvider;
    private final Provider<LocalFileDao> thumbnailProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<AdHocDownloader> adHocDownloaderProvider;
    private final Provider<PermissionManager> permissionProvider;

    public ThumbnailViewFactory(Provider<Logger> appConfigProvider, Provider<TextComparer> fileInfoProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<FeatureSupportChecker> thumbnailCacheProvider, Provider<ActivityCallback> thumbnailReaderProvider, Provider<AnalyticsService> localeProvider, Provider<LocalFileDao> thumbnailProvider, Provider<ApiConfigManager> apiConfigProvider, Provider<AdHocDownloader> adHocDownloaderProvider, Provider<PermissionManager> permissionProvider) {
        this.appConfigProvider = appConfigProvider;
        this.fileInfoProvider = fileInfoProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.thumbnailCacheProvider = thumbnailCacheProvider;
        this.thumbnailReaderProvider = thumbnailReaderProvider;
        this.localeProvider = localeProvider;
        this.thumbnailProvider = thumbnailProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.adHocDownloaderProvider = adHocDownloaderProvider;
        this.permissionProvider = permissionProvider;
    }

    /**
     * The arguments must match the ImageEditorHelper constructor position by position. Nine are
     * resolved per call. The fifth stays a Provider, so calling get() on it would need a matching
     * constructor change.
     */
    @Override
    public ImageEditorHelper get() {
        // the activity callback is handed over as a provider, not resolved here
        return new ImageEditorHelper(this.appConfigProvider.get(), this.fileInfoProvider.get(), this.dialogFactoryProvider.get(), this.thumbnailCacheProvider.get(), this.thumbnailReaderProvider, this.localeProvider.get(), this.thumbnailProvider.get(), this.apiConfigProvider.get(), this.adHocDownloaderProvider.get(), this.permissionProvider.get());
    }
}

/*
 * Builds ImageEditorHelper objects for Dagger's graph from ten stored providers. On each get(),
 * nine of them are resolved in constructor order: the logger, text comparer, dialog factory,
 * feature checker, analytics, LocalFileDao, API configuration, downloader and permission manager.
 * The ActivityCallback provider is the exception, so the helper decides when, and how often, to
 * obtain that callback.
 */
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
 * Dagger factory for ImageEditorHelper.
 */
public final class ThumbnailViewFactory implements Factory<ImageEditorHelper> {
    private final Provider<Logger> loggerProvider;
    private final Provider<TextComparer> textComparerProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<FeatureSupportChecker> featureSupportCheckerProvider;
    /**
     * Stays a provider all the way into the helper; this is the only field that get() does not
     * call.
     */
    private final Provider<ActivityCallback> activityCallbackProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider;
    private final Provider<LocalFileDao> localFileDaoProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<AdHocDownloader> adHocDownloaderProvider;
    private final Provider<PermissionManager> permissionProvider;

    /**
     * Only stores the providers and calls none of them, so lookup happens per get().
     */
    public ThumbnailViewFactory(Provider<Logger> loggerProvider, Provider<TextComparer> textComparerProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<FeatureSupportChecker> featureSupportCheckerProvider, Provider<ActivityCallback> activityCallbackProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<LocalFileDao> localFileDaoProvider, Provider<ApiConfigManager> apiConfigProvider, Provider<AdHocDownloader> adHocDownloaderProvider, Provider<PermissionManager> permissionProvider) {
        this.loggerProvider = loggerProvider;
        this.textComparerProvider = textComparerProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.featureSupportCheckerProvider = featureSupportCheckerProvider;
        this.activityCallbackProvider = activityCallbackProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.localFileDaoProvider = localFileDaoProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.adHocDownloaderProvider = adHocDownloaderProvider;
        this.permissionProvider = permissionProvider;
    }

    /**
     * Every call builds a new helper. The nine resolved dependencies are shared between helpers
     * only if their providers are scoped, and every helper from this factory receives the same
     * ActivityCallback provider object.
     */
    @Override
    public ImageEditorHelper get() {
        // the activity callback is handed over as a provider, not resolved here
        return new ImageEditorHelper(this.loggerProvider.get(), this.textComparerProvider.get(), this.dialogFactoryProvider.get(), this.featureSupportCheckerProvider.get(), this.activityCallbackProvider, this.analyticsServiceProvider.get(), this.localFileDaoProvider.get(), this.apiConfigProvider.get(), this.adHocDownloaderProvider.get(), this.permissionProvider.get());
    }
}

package app.di.provider;

import android.content.Context;
import android.view.WindowManager;

import com.bridato.syncdrive.android.model.analytics.RestoreEventTracker;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.query.FileTransferController;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.MediaTypeResolver;
import com.bridato.syncdrive.android.ui.gui.activities.PausedStatusTextProvider;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

import app.toast.ToastMaker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for UiDownloadFileActionFactory. Every get() builds a new factory around the same
 * providers, and no instance is cached here.
 */
public final class UiDownloadFileActionFactory_Factory implements Factory<UiDownloadFileActionFactory> {

    /**
     * As in UiDownloadFileActionFactory, the field types decide what each field supplies. For
     * example, applicationProvider yields the Logger and featureProvider the PreferencesStore.
     */
    private final Provider<Logger> applicationProvider;
    private final Provider<ConverterUtil> utilProvider;
    private final Provider<MediaTypeResolver> fileUtilsProvider;
    private final Provider<DownloadDescriptionItemHolder> transferProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<DownloadQueue> downloadQueueProvider;
    private final Provider<DataStorage> modelUtilProvider;
    private final Provider<FileTransferController> settingsProvider;
    private final Provider<ThumbnailCacheManager> thumbnailCacheProvider;
    private final Provider<NetworkSwitchingDialogs> networkDialogsProvider;
    private final Provider<ToastMaker> analyticsProvider;
    private final Provider<PausedStatusTextProvider> activityProvider;
    private final Provider<Context> contextProvider;
    private final Provider<RestoreEventTracker> sessionProvider;
    private final Provider<WindowManager> windowManagerProvider;
    private final Provider<AppFeedbackManager> appFeedbackProvider;
    private final Provider<NotificationController> eventDispatcherProvider;
    private final Provider<PreferencesStore> featureProvider;
    private final Provider<LocalFileDao> thumbnailLoaderProvider;
    private final Provider<PrivateFolderThumbnailManager> privateFolderProvider;
    private final Provider<PermissionManager> permissionProvider;

    /**
     * The parameters follow the same order as the UiDownloadFileActionFactory constructor, so each
     * provider is copied into the field of the same position.
     */
    public UiDownloadFileActionFactory_Factory(Provider<Logger> application, Provider<ConverterUtil> util,
                                               Provider<MediaTypeResolver> fileUtils, Provider<DownloadDescriptionItemHolder> provider,
                                               Provider<ApiConfigManager> apiConfigManagerProvider, Provider<DownloadQueue> downloadQueueProvider,
                                               Provider<DataStorage> modelUtilProvider, Provider<FileTransferController> settingsProvider,
                                               Provider<ThumbnailCacheManager> thumbnailCacheProvider,
                                               Provider<NetworkSwitchingDialogs> networkDialogsProvider, Provider<ToastMaker> analyticsProvider,
                                               Provider<PausedStatusTextProvider> activityProvider, Provider<Context> contextProvider,
                                               Provider<RestoreEventTracker> sessionProvider, Provider<WindowManager> windowManagerProvider,
                                               Provider<AppFeedbackManager> appFeedbackProvider, Provider<NotificationController> eventDispatcherProvider,
                                               Provider<PreferencesStore> featureProvider, Provider<LocalFileDao> thumbnailLoaderProvider,
                                               Provider<PrivateFolderThumbnailManager> privateFolderProvider,
                                               Provider<PermissionManager> permissionProvider) {
        this.applicationProvider = application;
        this.utilProvider = util;
        this.fileUtilsProvider = fileUtils;
        this.transferProvider = provider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.downloadQueueProvider = downloadQueueProvider;
        this.modelUtilProvider = modelUtilProvider;
        this.settingsProvider = settingsProvider;
        this.thumbnailCacheProvider = thumbnailCacheProvider;
        this.networkDialogsProvider = networkDialogsProvider;
        this.analyticsProvider = analyticsProvider;
        this.activityProvider = activityProvider;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.windowManagerProvider = windowManagerProvider;
        this.appFeedbackProvider = appFeedbackProvider;
        this.eventDispatcherProvider = eventDispatcherProvider;
        this.featureProvider = featureProvider;
        this.thumbnailLoaderProvider = thumbnailLoaderProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.permissionProvider = permissionProvider;
    }

    @Override
    public UiDownloadFileActionFactory get() {
        // The providers are passed on unresolved. Nothing from them is obtained until
        // UiDownloadFileActionFactory.createAction calls get().
        return new UiDownloadFileActionFactory(applicationProvider, utilProvider,
                fileUtilsProvider, transferProvider, apiConfigManagerProvider, downloadQueueProvider,
                modelUtilProvider, settingsProvider, thumbnailCacheProvider,
                networkDialogsProvider, analyticsProvider, activityProvider, contextProvider,
                sessionProvider, windowManagerProvider, appFeedbackProvider,
                eventDispatcherProvider, featureProvider, thumbnailLoaderProvider, privateFolderProvider,
                permissionProvider);
    }
}

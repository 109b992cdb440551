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

import javax.inject.Provider;

/**
 * Builds one UiDownloadFileAction per createAction call, with an instance id chosen by the caller.
 * It holds providers rather than instances, so each action gets dependencies resolved when it is
 * created.
 */
public class UiDownloadFileActionFactory {

    /**
     * Each field's type, not its name, tells what it supplies. For example, applicationProvider
     * yields the Logger, analyticsProvider the ToastMaker and settingsProvider the
     * FileTransferController.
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
     * Instantiates a new download file action factory.
     *
     * @param application              the logger provider
     * @param util                     the converter util provider
     * @param fileUtils                the media type resolver provider
     * @param provider                 the download description item holder provider
     * @param apiConfigManagerProvider the api config manager provider
     * @param downloadQueueProvider    the download queue provider
     * @param modelUtilProvider        the data storage provider
     * @param settingsProvider         the file transfer controller provider
     * @param thumbnailCacheProvider   the thumbnail cache manager provider
     * @param networkDialogsProvider   the network switching dialogs provider
     * @param analyticsProvider        the toast maker provider
     * @param activityProvider         the paused status text provider provider
     * @param contextProvider          the context provider
     * @param sessionProvider          the restore event tracker provider
     * @param windowManagerProvider    the window manager provider
     * @param appFeedbackProvider      the app feedback manager provider
     * @param eventDispatcherProvider  the notification controller provider
     * @param featureProvider          the preferences store provider
     * @param thumbnailLoaderProvider  the local file dao provider
     * @param privateFolderProvider    the private folder thumbnail manager provider
     * @param permissionProvider       the permission manager provider
     */
    public UiDownloadFileActionFactory(Provider<Logger> application, Provider<ConverterUtil> util,
                                       Provider<MediaTypeResolver> fileUtils, Provider<DownloadDescriptionItemHolder> provider,
                                       Provider<ApiConfigManager> apiConfigManagerProvider, Provider<DownloadQueue> downloadQueueProvider,
                                       Provider<DataStorage> modelUtilProvider, Provider<FileTransferController> settingsProvider,
                                       Provider<ThumbnailCacheManager> thumbnailCacheProvider, Provider<NetworkSwitchingDialogs> networkDialogsProvider,
                                       Provider<ToastMaker> analyticsProvider, Provider<PausedStatusTextProvider> activityProvider,
                                       Provider<Context> contextProvider, Provider<RestoreEventTracker> sessionProvider,
                                       Provider<WindowManager> windowManagerProvider, Provider<AppFeedbackManager> appFeedbackProvider,
                                       Provider<NotificationController> eventDispatcherProvider, Provider<PreferencesStore> featureProvider,
                                       Provider<LocalFileDao> thumbnailLoaderProvider,
                                       Provider<PrivateFolderThumbnailManager> privateFolderProvider, Provider<PermissionManager> permissionProvider) {
        // Only the providers are stored here. Nothing is resolved until createAction runs.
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

    /**
     * Create action.
     *
     * @param instanceId the instance id
     * @return the UI download file action
     */
    public UiDownloadFileAction createAction(long instanceId) {
        // Every provider is resolved with get() except the thumbnail cache and private folder
        // ones, which are passed on as Provider objects. Each call therefore gets freshly resolved
        // dependencies, and instanceId is passed through unchanged.
        return new UiDownloadFileAction(applicationProvider.get(), utilProvider.get(),
                fileUtilsProvider.get(), transferProvider.get(), apiConfigManagerProvider.get(), downloadQueueProvider.get(),
                modelUtilProvider.get(), settingsProvider.get(), thumbnailCacheProvider, networkDialogsProvider.get(),
                analyticsProvider.get(), activityProvider.get(), contextProvider.get(), sessionProvider.get(),
                windowManagerProvider.get(), appFeedbackProvider.get(), eventDispatcherProvider.get(),
                featureProvider.get(), thumbnailLoaderProvider.get(), privateFolderProvider,
                permissionProvider.get(), instanceId);
    }
}

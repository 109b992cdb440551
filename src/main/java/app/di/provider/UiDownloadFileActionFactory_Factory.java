/*
 * Dagger factory that builds UiDownloadFileActionFactory. It stores one provider per dependency
 * and, on each get(), hands those providers straight to the new factory without resolving any of
 * them. Resolution happens later, when UiDownloadFileActionFactory.createAction calls get() on
 * most of them for each new action, so every action receives whatever the providers return at that
 * moment. The constructor and get() only copy references, so no dependency is created while the
 * graph is being built.
 */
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
 * Implements dagger.internal.Factory; get() may be called any number of times and returns a new
 * UiDownloadFileActionFactory each time, with nothing cached here.
 */
public final class UiDownloadFileActionFactory_Factory implements Factory<UiDownloadFileActionFactory> {

    /**
     * One provider for each of the 21 constructor parameters of UiDownloadFileActionFactory, in
     * the same order. Every type argument is distinct, so a swapped argument fails to compile
     * rather than wiring the wrong object.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<ConverterUtil> utilProvider;
    private final Provider<MediaTypeResolver> mediaTypeResolverProvider;
    private final Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<DownloadQueue> downloadQueueProvider;
    private final Provider<DataStorage> dataStorageProvider;
    private final Provider<FileTransferController> fileTransferControllerProvider;
    /**
     * Stays a provider all the way into UiDownloadFileAction, whose constructor takes
     * Provider<ThumbnailCacheManager> rather than an instance; privateFolderProvider is handled
     * the same way.
     */
    private final Provider<ThumbnailCacheManager> thumbnailCacheProvider;
    private final Provider<NetworkSwitchingDialogs> networkDialogsProvider;
    private final Provider<ToastMaker> toastMakerProvider;
    private final Provider<PausedStatusTextProvider> pausedStatusTextProviderProvider;
    private final Provider<Context> contextProvider;
    private final Provider<RestoreEventTracker> restoreEventTrackerProvider;
    private final Provider<WindowManager> windowManagerProvider;
    private final Provider<AppFeedbackManager> appFeedbackProvider;
    private final Provider<NotificationController> notificationControllerProvider;
    private final Provider<PreferencesStore> preferencesStoreProvider;
    private final Provider<LocalFileDao> localFileDaoProvider;
    /**
     * Passed on unresolved by createAction as well, matching the
     * Provider<PrivateFolderThumbnailManager> parameter of UiDownloadFileAction.
     */
    private final Provider<PrivateFolderThumbnailManager> privateFolderProvider;
    private final Provider<PermissionManager> permissionProvider;

    /**
     * Only stores references; no provider is called here, so a missing binding shows up only when
     * createAction resolves it.
     */
    public UiDownloadFileActionFactory_Factory(Provider<Logger> loggerProvider, Provider<ConverterUtil> util,
                                               Provider<MediaTypeResolver> mediaTypeResolverProvider, Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider,
                                               Provider<ApiConfigManager> apiConfigManagerProvider, Provider<DownloadQueue> downloadQueueProvider,
                                               Provider<DataStorage> dataStorageProvider, Provider<FileTransferController> fileTransferControllerProvider,
                                               Provider<ThumbnailCacheManager> thumbnailCacheProvider,
                                               Provider<NetworkSwitchingDialogs> networkDialogsProvider, Provider<ToastMaker> toastMakerProvider,
                                               Provider<PausedStatusTextProvider> pausedStatusTextProviderProvider, Provider<Context> contextProvider,
                                               Provider<RestoreEventTracker> restoreEventTrackerProvider, Provider<WindowManager> windowManagerProvider,
                                               Provider<AppFeedbackManager> appFeedbackProvider, Provider<NotificationController> notificationControllerProvider,
                                               Provider<PreferencesStore> preferencesStoreProvider, Provider<LocalFileDao> localFileDaoProvider,
                                               Provider<PrivateFolderThumbnailManager> privateFolderProvider,
                                               Provider<PermissionManager> permissionProvider) {
        this.loggerProvider = loggerProvider;
        // The parameter named util becomes utilProvider; the other fields keep their parameter
        // names.
        this.utilProvider = util;
        this.mediaTypeResolverProvider = mediaTypeResolverProvider;
        this.downloadDescriptionItemHolderProvider = downloadDescriptionItemHolderProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.downloadQueueProvider = downloadQueueProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.fileTransferControllerProvider = fileTransferControllerProvider;
        this.thumbnailCacheProvider = thumbnailCacheProvider;
        this.networkDialogsProvider = networkDialogsProvider;
        this.toastMakerProvider = toastMakerProvider;
        this.pausedStatusTextProviderProvider = pausedStatusTextProviderProvider;
        this.contextProvider = contextProvider;
        this.restoreEventTrackerProvider = restoreEventTrackerProvider;
        this.windowManagerProvider = windowManagerProvider;
        this.appFeedbackProvider = appFeedbackProvider;
        this.notificationControllerProvider = notificationControllerProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.localFileDaoProvider = localFileDaoProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.permissionProvider = permissionProvider;
    }

    /**
     * Builds a fresh factory on every call; two callers of get() therefore hold separate
     * UiDownloadFileActionFactory objects that share the same providers.
     */
    @Override
    public UiDownloadFileActionFactory get() {
        // Arguments are positional and follow UiDownloadFileActionFactory's constructor order.
        // Adding a dependency means a new field, parameter, assignment and argument here, plus the
        // matching changes in that factory and in UiDownloadFileAction.
        return new UiDownloadFileActionFactory(loggerProvider, utilProvider,
                mediaTypeResolverProvider, downloadDescriptionItemHolderProvider, apiConfigManagerProvider, downloadQueueProvider,
                dataStorageProvider, fileTransferControllerProvider, thumbnailCacheProvider,
                networkDialogsProvider, toastMakerProvider, pausedStatusTextProviderProvider, contextProvider,
                restoreEventTrackerProvider, windowManagerProvider, appFeedbackProvider,
                notificationControllerProvider, preferencesStoreProvider, localFileDaoProvider, privateFolderProvider,
                permissionProvider);
    }
}

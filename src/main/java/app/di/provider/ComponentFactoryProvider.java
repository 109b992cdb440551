/*
 * Supplies ComponentFactory through dagger's Factory interface. get passes the Provider objects
 * themselves rather than their values, unlike the other factories here. No upload dependency is
 * therefore resolved when a ComponentFactory is built; resolution waits until one of its create
 * methods runs and then happens again on each call. Each get returns a new ComponentFactory
 * wrapping the same twenty-three providers.
 */
package app.di.provider;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DescriptionItemEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.UsageTaskFactory;
import com.bridato.syncdrive.android.model.errors.WifiStateMonitor;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.gui.description.local.MediaUriHelper;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.query.FileTransferController;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.WifiPauseProgressPresenter;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UploadStatusUiUpdater;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

import app.compat.TaskExecutor;
import app.toast.ToastMaker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComponentFactoryProvider implements Factory {
    /**
     * The fields mirror ComponentFactory's fields one for one and in the same order, which keeps
     * the positional constructor call in get easy to check.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<TaskExecutor> taskExecutorProvider;
    private final Provider<BackupManager> backupManagerProvider;
    private final Provider<PreferencesStore> preferencesStoreProvider;
    private final Provider<ConverterUtil> converterUtilProvider;
    private final Provider<PreferenceManager> preferenceManagerProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<SyncState> syncStateProvider;
    private final Provider<UploadQueue> uploadQueueProvider;
    private final Provider<NotificationController> notificationControllerProvider;
    private final Provider<MediaUriHelper> mediaUriHelperProvider;
    private final Provider<UploadStatusUiUpdater> uploadStatusUiUpdaterProvider;
    private final Provider<DescriptionItemEndPoint> descriptionItemEndPointProvider;
    private final Provider<UsageTaskFactory> usageTaskFactoryProvider;
    private final Provider<FileTransferController> fileTransferControllerProvider;
    private final Provider<WifiStatusProvider> wifiStatusProviderProvider;
    private final Provider<ToastMaker> toastMakerProvider;
    private final Provider<WifiStateMonitor> wifiStateMonitorProvider;
    private final Provider<LargeFileWarningDialogFactory> dialogFactoryProvider;
    private final Provider<WifiPauseProgressPresenter> wifiPauseProgressPresenterProvider;
    private final Provider<NetworkSwitchingDialogs> networkDialogsProvider;
    private final Provider<ActivityRuntimeState> activityRuntimeStateProvider;
    private final Provider<AppFeedbackManager> feedbackProvider;

    /**
     * Only stores the providers. No provider is called here or in get, so building this object
     * creates none of the upload dependencies.
     */
    public ComponentFactoryProvider(Provider<Logger> loggerProvider, Provider<TaskExecutor> taskExecutorProvider, Provider<BackupManager> backupManagerProvider, Provider<PreferencesStore> preferencesStoreProvider, Provider<ConverterUtil> converterUtilProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<ApiConfigManager> apiConfigProvider, Provider<SyncState> syncStateProvider, Provider<UploadQueue> uploadQueueProvider, Provider<NotificationController> notificationControllerProvider, Provider<MediaUriHelper> mediaUriHelperProvider, Provider<UploadStatusUiUpdater> uploadStatusUiUpdaterProvider, Provider<DescriptionItemEndPoint> descriptionItemEndPointProvider, Provider<UsageTaskFactory> usageTaskFactoryProvider, Provider<FileTransferController> fileTransferControllerProvider, Provider<WifiStatusProvider> wifiStatusProviderProvider, Provider<ToastMaker> toastMakerProvider, Provider<WifiStateMonitor> wifiStateMonitorProvider, Provider<LargeFileWarningDialogFactory> dialogFactoryProvider, Provider<WifiPauseProgressPresenter> wifiPauseProgressPresenterProvider, Provider<NetworkSwitchingDialogs> networkDialogsProvider, Provider<ActivityRuntimeState> activityRuntimeStateProvider, Provider<AppFeedbackManager> feedbackProvider) {
        this.loggerProvider = loggerProvider;
        this.taskExecutorProvider = taskExecutorProvider;
        this.backupManagerProvider = backupManagerProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.converterUtilProvider = converterUtilProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.syncStateProvider = syncStateProvider;
        this.uploadQueueProvider = uploadQueueProvider;
        this.notificationControllerProvider = notificationControllerProvider;
        this.mediaUriHelperProvider = mediaUriHelperProvider;
        this.uploadStatusUiUpdaterProvider = uploadStatusUiUpdaterProvider;
        this.descriptionItemEndPointProvider = descriptionItemEndPointProvider;
        this.usageTaskFactoryProvider = usageTaskFactoryProvider;
        this.fileTransferControllerProvider = fileTransferControllerProvider;
        this.wifiStatusProviderProvider = wifiStatusProviderProvider;
        this.toastMakerProvider = toastMakerProvider;
        this.wifiStateMonitorProvider = wifiStateMonitorProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.wifiPauseProgressPresenterProvider = wifiPauseProgressPresenterProvider;
        this.networkDialogsProvider = networkDialogsProvider;
        this.activityRuntimeStateProvider = activityRuntimeStateProvider;
        this.feedbackProvider = feedbackProvider;
    }

    @Override
    public Object get() {
        // Passing the Providers instead of calling get is what defers creation to the time an
        // upload action is built. Switching to resolved values would also need ComponentFactory's
        // constructor to change, since it takes Provider parameters. The argument order matches
        // that constructor parameter by parameter.
        return new ComponentFactory(this.loggerProvider, this.taskExecutorProvider, this.backupManagerProvider, this.preferencesStoreProvider, this.converterUtilProvider, this.preferenceManagerProvider, this.apiConfigProvider, this.syncStateProvider, this.uploadQueueProvider, this.notificationControllerProvider, this.mediaUriHelperProvider, this.uploadStatusUiUpdaterProvider, this.descriptionItemEndPointProvider, this.usageTaskFactoryProvider, this.fileTransferControllerProvider, this.wifiStatusProviderProvider, this.toastMakerProvider, this.wifiStateMonitorProvider, this.dialogFactoryProvider, this.wifiPauseProgressPresenterProvider, this.networkDialogsProvider, this.activityRuntimeStateProvider, this.feedbackProvider);
    }

}

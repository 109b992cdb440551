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

/**
 * Produces ComponentFactory objects. It hands over the holders themselves rather than calling
 * get() on them, so no dependency is resolved here. Resolution waits until a create method on the
 * resulting factory runs.
 */
public final class ComponentFactoryProvider implements Factory {
    /**
     * Names pair with types as in ComponentFactory: the type argument, not the field name, says
     * what each holder carries.
     */
    private final Provider<Logger> settingsProvider;
    private final Provider<TaskExecutor> tokenProvider;
    private final Provider<BackupManager> syncCoordinatorProvider;
    private final Provider<PreferencesStore> transferProvider;
    private final Provider<ConverterUtil> fileStoreProvider;
    private final Provider<PreferenceManager> storageProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<SyncState> syncStateProvider;
    private final Provider<UploadQueue> uploadQueueProvider;
    private final Provider<NotificationController> eventBusProvider;
    private final Provider<MediaUriHelper> descriptionProvider;
    private final Provider<UploadStatusUiUpdater> dialogsProvider;
    private final Provider<DescriptionItemEndPoint> endpointsProvider;
    private final Provider<UsageTaskFactory> tasksProvider;
    private final Provider<FileTransferController> notifierProvider;
    private final Provider<WifiStatusProvider> preferencesProvider;
    private final Provider<ToastMaker> loggerProvider;
    private final Provider<WifiStateMonitor> accountProvider;
    private final Provider<LargeFileWarningDialogFactory> dialogFactoryProvider;
    private final Provider<WifiPauseProgressPresenter> activityProvider;
    private final Provider<NetworkSwitchingDialogs> networkDialogsProvider;
    private final Provider<ActivityRuntimeState> navigatorProvider;
    private final Provider<AppFeedbackManager> feedbackProvider;

    /**
     * The holders go to ComponentFactory in exactly this order. Every type argument differs, so
     * swapping two of them at that call fails to compile instead of silently miswiring.
     */
    public ComponentFactoryProvider(Provider<Logger> settingsProvider, Provider<TaskExecutor> tokenProvider, Provider<BackupManager> syncCoordinatorProvider, Provider<PreferencesStore> transferProvider, Provider<ConverterUtil> fileStoreProvider, Provider<PreferenceManager> storageProvider, Provider<ApiConfigManager> apiConfigProvider, Provider<SyncState> syncStateProvider, Provider<UploadQueue> uploadQueueProvider, Provider<NotificationController> eventBusProvider, Provider<MediaUriHelper> descriptionProvider, Provider<UploadStatusUiUpdater> dialogsProvider, Provider<DescriptionItemEndPoint> endpointsProvider, Provider<UsageTaskFactory> tasksProvider, Provider<FileTransferController> notifierProvider, Provider<WifiStatusProvider> preferencesProvider, Provider<ToastMaker> loggerProvider, Provider<WifiStateMonitor> accountProvider, Provider<LargeFileWarningDialogFactory> dialogFactoryProvider, Provider<WifiPauseProgressPresenter> activityProvider, Provider<NetworkSwitchingDialogs> networkDialogsProvider, Provider<ActivityRuntimeState> navigatorProvider, Provider<AppFeedbackManager> feedbackProvider) {
        this.settingsProvider = settingsProvider;
        this.tokenProvider = tokenProvider;
        this.syncCoordinatorProvider = syncCoordinatorProvider;
        this.transferProvider = transferProvider;
        this.fileStoreProvider = fileStoreProvider;
        this.storageProvider = storageProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.syncStateProvider = syncStateProvider;
        this.uploadQueueProvider = uploadQueueProvider;
        this.eventBusProvider = eventBusProvider;
        this.descriptionProvider = descriptionProvider;
        this.dialogsProvider = dialogsProvider;
        this.endpointsProvider = endpointsProvider;
        this.tasksProvider = tasksProvider;
        this.notifierProvider = notifierProvider;
        this.preferencesProvider = preferencesProvider;
        this.loggerProvider = loggerProvider;
        this.accountProvider = accountProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.activityProvider = activityProvider;
        this.networkDialogsProvider = networkDialogsProvider;
        this.navigatorProvider = navigatorProvider;
        this.feedbackProvider = feedbackProvider;
    }

    @Override
    public Object get() {
        // Every call returns a new ComponentFactory typed as Object, so callers must cast.
        // Factories from separate calls share the same holders.
        return new ComponentFactory(this.settingsProvider, this.tokenProvider, this.syncCoordinatorProvider, this.transferProvider, this.fileStoreProvider, this.storageProvider, this.apiConfigProvider, this.syncStateProvider, this.uploadQueueProvider, this.eventBusProvider, this.descriptionProvider, this.dialogsProvider, this.endpointsProvider, this.tasksProvider, this.notifierProvider, this.preferencesProvider, this.loggerProvider, this.accountProvider, this.dialogFactoryProvider, this.activityProvider, this.networkDialogsProvider, this.navigatorProvider, this.feedbackProvider);
    }

}

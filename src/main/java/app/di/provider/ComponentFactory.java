package app.di.provider;

import android.content.Context;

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

import javax.inject.Provider;

/**
 * Builds UploadFileNotificationAction instances from twenty-three dependency holders plus a
 * Context supplied per call. It keeps the holders, not their values, so every create method calls
 * get() on each holder at that moment. Whether two actions share a dependency depends on the
 * holders, not on this class.
 */
public class ComponentFactory {
    /**
     * Fields match the action's constructor by type and position, not by name. For example,
     * settingsProvider carries the Logger, loggerProvider the ToastMaker and preferencesProvider
     * the WifiStatusProvider. Read the type argument before reusing a field.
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
     * Keep this parameter order identical to the call in ComponentFactoryProvider, which passes
     * its holders by position.
     */
    public ComponentFactory(Provider<Logger> settingsProvider, Provider<TaskExecutor> tokenProvider, Provider<BackupManager> syncCoordinatorProvider, Provider<PreferencesStore> transferProvider, Provider<ConverterUtil> fileStoreProvider, Provider<PreferenceManager> storageProvider, Provider<ApiConfigManager> apiConfigProvider, Provider<SyncState> syncStateProvider, Provider<UploadQueue> uploadQueueProvider, Provider<NotificationController> eventBusProvider, Provider<MediaUriHelper> descriptionProvider, Provider<UploadStatusUiUpdater> dialogsProvider, Provider<DescriptionItemEndPoint> endpointsProvider, Provider<UsageTaskFactory> tasksProvider, Provider<FileTransferController> notifierProvider, Provider<WifiStatusProvider> preferencesProvider, Provider<ToastMaker> loggerProvider, Provider<WifiStateMonitor> accountProvider, Provider<LargeFileWarningDialogFactory> dialogFactoryProvider, Provider<WifiPauseProgressPresenter> activityProvider, Provider<NetworkSwitchingDialogs> networkDialogsProvider, Provider<ActivityRuntimeState> navigatorProvider, Provider<AppFeedbackManager> feedbackProvider) {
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

    /**
     * The Context is not stored, so each action gets its caller's Context. The twenty-three
     * arguments follow the action constructor's order. The three create methods list them
     * identically and differ only in the trailing arguments, so a change to one list must be
     * copied to the other two.
     */
    public UploadFileNotificationAction create(Context context) {
        return new UploadFileNotificationAction(
                this.settingsProvider.get(),
                this.tokenProvider.get(),
                this.syncCoordinatorProvider.get(),
                this.transferProvider.get(),
                this.fileStoreProvider.get(),
                this.storageProvider.get(),
                this.apiConfigProvider.get(),
                this.syncStateProvider.get(),
                this.uploadQueueProvider.get(),
                this.eventBusProvider.get(),
                this.descriptionProvider.get(),
                this.dialogsProvider.get(),
                this.endpointsProvider.get(),
                this.tasksProvider.get(),
                this.notifierProvider.get(),
                this.preferencesProvider.get(),
                this.loggerProvider.get(),
                this.accountProvider.get(),
                this.dialogFactoryProvider.get(),
                this.activityProvider.get(),
                this.networkDialogsProvider.get(),
                this.navigatorProvider.get(),
                this.feedbackProvider.get(),
                context);
    }

    /**
     * Same as create, with one extra boolean passed after the Context.
     */
    public UploadFileNotificationAction createWithFlag(Context context, boolean notifyFlag) {
        return new UploadFileNotificationAction(
                this.settingsProvider.get(),
                this.tokenProvider.get(),
                this.syncCoordinatorProvider.get(),
                this.transferProvider.get(),
                this.fileStoreProvider.get(),
                this.storageProvider.get(),
                this.apiConfigProvider.get(),
                this.syncStateProvider.get(),
                this.uploadQueueProvider.get(),
                this.eventBusProvider.get(),
                this.descriptionProvider.get(),
                this.dialogsProvider.get(),
                this.endpointsProvider.get(),
                this.tasksProvider.get(),
                this.notifierProvider.get(),
                this.preferencesProvider.get(),
                this.loggerProvider.get(),
                this.accountProvider.get(),
                this.dialogFactoryProvider.get(),
                this.activityProvider.get(),
                this.networkDialogsProvider.get(),
                this.navigatorProvider.get(),
                this.feedbackProvider.get(),
                context,
                notifyFlag);
    }

    /**
     * Both flags are booleans, so swapping isBackup and isBatch here or at a call site
     * still compiles. They reach the constructor in this order.
     */
    public UploadFileNotificationAction createWithFlags(Context context, boolean isBackup, boolean isBatch) {
        return new UploadFileNotificationAction(
                this.settingsProvider.get(),
                this.tokenProvider.get(),
                this.syncCoordinatorProvider.get(),
                this.transferProvider.get(),
                this.fileStoreProvider.get(),
                this.storageProvider.get(),
                this.apiConfigProvider.get(),
                this.syncStateProvider.get(),
                this.uploadQueueProvider.get(),
                this.eventBusProvider.get(),
                this.descriptionProvider.get(),
                this.dialogsProvider.get(),
                this.endpointsProvider.get(),
                this.tasksProvider.get(),
                this.notifierProvider.get(),
                this.preferencesProvider.get(),
                this.loggerProvider.get(),
                this.accountProvider.get(),
                this.dialogFactoryProvider.get(),
                this.activityProvider.get(),
                this.networkDialogsProvider.get(),
                this.navigatorProvider.get(),
                this.feedbackProvider.get(),
                context,
                isBackup,
                isBatch);
    }

}

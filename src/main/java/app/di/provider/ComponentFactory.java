/*
 * Builds UploadFileNotificationAction objects that need a caller-supplied Context plus
 * twenty-three injected dependencies. The factory keeps a Provider for each dependency rather than
 * the dependency itself. Every create method calls get on all of them when an action is built, so
 * each action receives whatever those providers return at that moment. The three create methods
 * differ only in their trailing arguments: the Context alone, the Context with silentUpload, or
 * the Context with silentUpload and interruptedUpload. None of them keeps a reference to what it
 * builds.
 */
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

public class ComponentFactory {
    /**
     * These fields are only read by the create methods. Holding Providers keeps dependency
     * creation out of this factory's own construction and lets each action get values resolved at
     * its own creation time.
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
    /**
     * feedbackProvider is the last dependency, and its value goes just before the Context in every
     * create method.
     */
    private final Provider<AppFeedbackManager> feedbackProvider;

    /**
     * Stores the providers without calling any of them. Every parameter has a distinct Provider
     * type argument, so the compiler flags a misplaced argument here. Adding a dependency still
     * means one new field, one parameter here, and an argument at the matching position in
     * ComponentFactoryProvider and in all three create methods.
     */
    public ComponentFactory(Provider<Logger> loggerProvider, Provider<TaskExecutor> taskExecutorProvider, Provider<BackupManager> backupManagerProvider, Provider<PreferencesStore> preferencesStoreProvider, Provider<ConverterUtil> converterUtilProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<ApiConfigManager> apiConfigProvider, Provider<SyncState> syncStateProvider, Provider<UploadQueue> uploadQueueProvider, Provider<NotificationController> notificationControllerProvider, Provider<MediaUriHelper> mediaUriHelperProvider, Provider<UploadStatusUiUpdater> uploadStatusUiUpdaterProvider, Provider<DescriptionItemEndPoint> descriptionItemEndPointProvider, Provider<UsageTaskFactory> usageTaskFactoryProvider, Provider<FileTransferController> fileTransferControllerProvider, Provider<WifiStatusProvider> wifiStatusProviderProvider, Provider<ToastMaker> toastMakerProvider, Provider<WifiStateMonitor> wifiStateMonitorProvider, Provider<LargeFileWarningDialogFactory> dialogFactoryProvider, Provider<WifiPauseProgressPresenter> wifiPauseProgressPresenterProvider, Provider<NetworkSwitchingDialogs> networkDialogsProvider, Provider<ActivityRuntimeState> activityRuntimeStateProvider, Provider<AppFeedbackManager> feedbackProvider) {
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

    /**
     * Builds an action from the Context alone. The dependency arguments come first, in the fixed
     * order shared by all three methods, and the Context follows them.
     */
    public UploadFileNotificationAction create(Context context) {
        return new UploadFileNotificationAction(
                this.loggerProvider.get(),
                this.taskExecutorProvider.get(),
                this.backupManagerProvider.get(),
                this.preferencesStoreProvider.get(),
                this.converterUtilProvider.get(),
                this.preferenceManagerProvider.get(),
                this.apiConfigProvider.get(),
                this.syncStateProvider.get(),
                this.uploadQueueProvider.get(),
                this.notificationControllerProvider.get(),
                this.mediaUriHelperProvider.get(),
                this.uploadStatusUiUpdaterProvider.get(),
                this.descriptionItemEndPointProvider.get(),
                this.usageTaskFactoryProvider.get(),
                this.fileTransferControllerProvider.get(),
                this.wifiStatusProviderProvider.get(),
                this.toastMakerProvider.get(),
                this.wifiStateMonitorProvider.get(),
                this.dialogFactoryProvider.get(),
                this.wifiPauseProgressPresenterProvider.get(),
                this.networkDialogsProvider.get(),
                this.activityRuntimeStateProvider.get(),
                this.feedbackProvider.get(),
                context);
    }

    /**
     * Same as create, with silentUpload appended after the Context. Which create method a caller
     * uses decides which action constructor runs.
     */
    public UploadFileNotificationAction createWithFlag(Context context, boolean silentUpload) {
        // Each provider is asked once per call, so two actions built one after another each get
        // their own get results; these are the same object only when that provider returns the
        // same one.
        return new UploadFileNotificationAction(
                this.loggerProvider.get(),
                this.taskExecutorProvider.get(),
                this.backupManagerProvider.get(),
                this.preferencesStoreProvider.get(),
                this.converterUtilProvider.get(),
                this.preferenceManagerProvider.get(),
                this.apiConfigProvider.get(),
                this.syncStateProvider.get(),
                this.uploadQueueProvider.get(),
                this.notificationControllerProvider.get(),
                this.mediaUriHelperProvider.get(),
                this.uploadStatusUiUpdaterProvider.get(),
                this.descriptionItemEndPointProvider.get(),
                this.usageTaskFactoryProvider.get(),
                this.fileTransferControllerProvider.get(),
                this.wifiStatusProviderProvider.get(),
                this.toastMakerProvider.get(),
                this.wifiStateMonitorProvider.get(),
                this.dialogFactoryProvider.get(),
                this.wifiPauseProgressPresenterProvider.get(),
                this.networkDialogsProvider.get(),
                this.activityRuntimeStateProvider.get(),
                this.feedbackProvider.get(),
                context,
                silentUpload);
    }

    /**
     * Both flags are booleans, so swapping silentUpload and interruptedUpload here or at a call site
     * still compiles. They reach the constructor in this order.
     */
    public UploadFileNotificationAction createWithFlags(Context context, boolean silentUpload, boolean interruptedUpload) {
        // The dependency list repeats the two methods above exactly. A change to it has to be made
        // in all three, or the calls no longer match the action constructors.
        return new UploadFileNotificationAction(
                this.loggerProvider.get(),
                this.taskExecutorProvider.get(),
                this.backupManagerProvider.get(),
                this.preferencesStoreProvider.get(),
                this.converterUtilProvider.get(),
                this.preferenceManagerProvider.get(),
                this.apiConfigProvider.get(),
                this.syncStateProvider.get(),
                this.uploadQueueProvider.get(),
                this.notificationControllerProvider.get(),
                this.mediaUriHelperProvider.get(),
                this.uploadStatusUiUpdaterProvider.get(),
                this.descriptionItemEndPointProvider.get(),
                this.usageTaskFactoryProvider.get(),
                this.fileTransferControllerProvider.get(),
                this.wifiStatusProviderProvider.get(),
                this.toastMakerProvider.get(),
                this.wifiStateMonitorProvider.get(),
                this.dialogFactoryProvider.get(),
                this.wifiPauseProgressPresenterProvider.get(),
                this.networkDialogsProvider.get(),
                this.activityRuntimeStateProvider.get(),
                this.feedbackProvider.get(),
                context,
                silentUpload,
                interruptedUpload);
    }

}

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
import com.bridato.syncdrive.android.model.util.PreferenceManager2;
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

import app.compat.CompatItem;
import app.toast.ToastMaker;

import e.b.d_2;

import f.a.a;

/**
 * Produces ComponentFactory objects. It hands over the holders themselves rather than calling
 * get() on them, so no dependency is resolved here. Resolution waits until a create method on the
 * resulting factory runs.
 */
public final class ComponentFactoryProvider implements d_2 {
    /**
     * Names pair with types as in ComponentFactory: the type argument, not the field name, says
     * what each holder carries.
     */
    private final a<Logger> settingsProvider;
    private final a<CompatItem> tokenProvider;
    private final a<BackupManager> syncCoordinatorProvider;
    private final a<PreferencesStore> transferProvider;
    private final a<ConverterUtil> fileStoreProvider;
    private final a<PreferenceManager2> storageProvider;
    private final a<ApiConfigManager> apiConfigProvider;
    private final a<SyncState> syncStateProvider;
    private final a<UploadQueue> uploadQueueProvider;
    private final a<NotificationController> eventBusProvider;
    private final a<MediaUriHelper> descriptionProvider;
    private final a<UploadStatusUiUpdater> dialogsProvider;
    private final a<DescriptionItemEndPoint> endpointsProvider;
    private final a<UsageTaskFactory> tasksProvider;
    private final a<FileTransferController> notifierProvider;
    private final a<WifiStatusProvider> preferencesProvider;
    private final a<ToastMaker> loggerProvider;
    private final a<WifiStateMonitor> accountProvider;
    private final a<LargeFileWarningDialogFactory> dialogFactoryProvider;
    private final a<WifiPauseProgressPresenter> activityProvider;
    private final a<NetworkSwitchingDialogs> networkDialogsProvider;
    private final a<ActivityRuntimeState> navigatorProvider;
    private final a<AppFeedbackManager> feedbackProvider;

    /**
     * The holders go to ComponentFactory in exactly this order. Every type argument differs, so
     * swapping two of them at that call fails to compile instead of silently miswiring.
     */
    public ComponentFactoryProvider(a<Logger> settingsProvider, a<CompatItem> tokenProvider, a<BackupManager> syncCoordinatorProvider, a<PreferencesStore> transferProvider, a<ConverterUtil> fileStoreProvider, a<PreferenceManager2> storageProvider, a<ApiConfigManager> apiConfigProvider, a<SyncState> syncStateProvider, a<UploadQueue> uploadQueueProvider, a<NotificationController> eventBusProvider, a<MediaUriHelper> descriptionProvider, a<UploadStatusUiUpdater> dialogsProvider, a<DescriptionItemEndPoint> endpointsProvider, a<UsageTaskFactory> tasksProvider, a<FileTransferController> notifierProvider, a<WifiStatusProvider> preferencesProvider, a<ToastMaker> loggerProvider, a<WifiStateMonitor> accountProvider, a<LargeFileWarningDialogFactory> dialogFactoryProvider, a<WifiPauseProgressPresenter> activityProvider, a<NetworkSwitchingDialogs> networkDialogsProvider, a<ActivityRuntimeState> navigatorProvider, a<AppFeedbackManager> feedbackProvider) {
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

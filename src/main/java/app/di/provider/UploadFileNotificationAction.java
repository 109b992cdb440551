/*
 * Turns the upload lifecycle callbacks of UploadFileAction into feedback the user can see: system
 * notifications through NotificationController, progress and finish text through
 * WifiPauseProgressPresenter, toasts, and warning or alert activities. Each constructor passes its
 * arguments to the base class and then registers a NotificationHandler with the WifiStateMonitor.
 * onUploadStateChanged unregisters it, and until then it rewrites the progress notification when a
 * network change is reported. The inherited silentUpload flag blocks every post made through
 * showNotification and the success and preparing toasts. onProgressUpdated stores
 * lastUpdatePercentage and repositoryName, and onStateChanged reuses them for pause notifications.
 */
package app.di.provider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.icu.text.DecimalFormat;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.actions.UploadFileAction;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DescriptionItemEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.UsageTaskFactory;
import com.bridato.syncdrive.android.model.errors.WifiStateMonitor;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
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
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.AlertActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningButtonsActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningDialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UploadStatusUiUpdater;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.tracfone.simple.cloud.R;

import app.platform.tools.android.compat.LooperUtils;
import app.toast.ToastMaker;

public class UploadFileNotificationAction extends UploadFileAction {
    private final UploadStatusUiUpdater uploadStatus;
    private final WifiPauseProgressPresenter wifiPauseProgressPresenter;
    private final WarningDialogFactory errorDialogs;
    private final NetworkSwitchingDialogs networkDialogs;
    private final WifiStateMonitor handlerRegistry;
    /**
     * The one handler instance built in registerHandler. onUploadStateChanged must remove this
     * same reference from handlerRegistry.
     */
    private Handler notificationHandler;
    private final NotificationController notificationManager;
    private final ToastMaker toastMaker;
    /** The wifi and mobile connection state the notification texts depend on. */
    private WifiStatusProvider networkStatus;
    /**
     * Wall-clock millis of the last progress push that passed the throttle in onProgressUpdated.
     * Resetting it to 0 makes the next call pass the one-second check.
     */
    private long lastUpdateTime = 0;

    /**
     * The three constructors differ only in the upload-mode flags they forward to the base class:
     * none, silentUpload, or silentUpload and interruptedUpload.
     */
    public UploadFileNotificationAction(Logger logger, LooperUtils looperUtils, BackupManager backupManager, PreferencesStore preferences, ConverterUtil converterUtil, PreferenceManager preferenceManager, ApiConfigManager apiConfigManager, SyncState syncState, UploadQueue uploadQueue, NotificationController notificationManager, MediaUriHelper mediaUriHelper, UploadStatusUiUpdater uploadStatus, DescriptionItemEndPoint descriptionItemEndPoint, UsageTaskFactory usageTaskFactory, FileTransferController fileTransferController, WifiStatusProvider wifiStatusProvider, ToastMaker toastMaker, WifiStateMonitor handlerRegistry, LargeFileWarningDialogFactory errorDialogs, WifiPauseProgressPresenter wifiPauseProgressPresenter, NetworkSwitchingDialogs networkDialogs, ActivityRuntimeState activityRuntimeState, AppFeedbackManager appFeedbackManager, Context context) {
        super(logger, looperUtils, backupManager, preferences, converterUtil, preferenceManager, apiConfigManager, syncState, uploadQueue, mediaUriHelper, descriptionItemEndPoint, usageTaskFactory, fileTransferController, appFeedbackManager, context);
        this.toastMaker = toastMaker;
        this.uploadStatus = uploadStatus;
        this.wifiPauseProgressPresenter = wifiPauseProgressPresenter;
        this.errorDialogs = errorDialogs;
        this.networkDialogs = networkDialogs;
        this.handlerRegistry = handlerRegistry;
        this.notificationManager = notificationManager;
        registerHandler(wifiStatusProvider);
    }

    /**
     * Each constructor calls this last, after wifiPauseProgressPresenter and notificationManager are
     * assigned, because the handler keeps those references when it is built. Calling it earlier
     * would hand the handler nulls.
     */
    private void registerHandler(WifiStatusProvider WifiStatusWrapper) {
        networkStatus = WifiStatusWrapper;
        // NotificationHandler calls Handler's no-argument constructor, which binds it to the
        // calling thread's Looper and throws if that thread has none. Each constructor must
        // therefore run on a thread that has a Looper.
        notificationHandler = new NotificationHandler(logger, WifiStatusWrapper, uploadQueue, context.getResources(), wifiPauseProgressPresenter, notificationManager);
        handlerRegistry.addHandler(notificationHandler);
    }

    public UploadFileNotificationAction(Logger logger, LooperUtils looperUtils, BackupManager backupManager, PreferencesStore preferences, ConverterUtil converterUtil, PreferenceManager preferenceManager, ApiConfigManager apiConfigManager, SyncState syncState, UploadQueue uploadQueue, NotificationController notificationManager, MediaUriHelper mediaUriHelper, UploadStatusUiUpdater uploadStatus, DescriptionItemEndPoint descriptionItemEndPoint, UsageTaskFactory usageTaskFactory, FileTransferController fileTransferController, WifiStatusProvider wifiStatusProvider, ToastMaker toastMaker, WifiStateMonitor handlerRegistry, LargeFileWarningDialogFactory errorDialogs, WifiPauseProgressPresenter wifiPauseProgressPresenter, NetworkSwitchingDialogs networkDialogs, ActivityRuntimeState activityRuntimeState, AppFeedbackManager appFeedbackManager, Context context, boolean silentUpload) {
        super(logger, looperUtils, backupManager, preferences, converterUtil, preferenceManager, apiConfigManager, syncState, uploadQueue, mediaUriHelper, descriptionItemEndPoint, usageTaskFactory, fileTransferController, appFeedbackManager, context, silentUpload);
        this.toastMaker = toastMaker;
        this.uploadStatus = uploadStatus;
        this.wifiPauseProgressPresenter = wifiPauseProgressPresenter;
        this.errorDialogs = errorDialogs;
        this.networkDialogs = networkDialogs;
        this.handlerRegistry = handlerRegistry;
        this.notificationManager = notificationManager;
        registerHandler(wifiStatusProvider);
    }

    public UploadFileNotificationAction(Logger logger, LooperUtils looperUtils, BackupManager backupManager, PreferencesStore preferences, ConverterUtil converterUtil, PreferenceManager preferenceManager, ApiConfigManager apiConfigManager, SyncState syncState, UploadQueue uploadQueue, NotificationController notificationManager, MediaUriHelper mediaUriHelper, UploadStatusUiUpdater uploadStatus, DescriptionItemEndPoint descriptionItemEndPoint, UsageTaskFactory usageTaskFactory, FileTransferController fileTransferController, WifiStatusProvider wifiStatusProvider, ToastMaker toastMaker, WifiStateMonitor handlerRegistry, LargeFileWarningDialogFactory errorDialogs, WifiPauseProgressPresenter wifiPauseProgressPresenter, NetworkSwitchingDialogs networkDialogs, ActivityRuntimeState activityRuntimeState, AppFeedbackManager appFeedbackManager, Context context, boolean silentUpload, boolean interruptedUpload) {
        super(logger, looperUtils, backupManager, preferences, converterUtil, preferenceManager, apiConfigManager, syncState, uploadQueue, mediaUriHelper, descriptionItemEndPoint, usageTaskFactory, fileTransferController, appFeedbackManager, context, silentUpload, interruptedUpload);
        this.toastMaker = toastMaker;
        this.uploadStatus = uploadStatus;
        this.wifiPauseProgressPresenter = wifiPauseProgressPresenter;
        this.errorDialogs = errorDialogs;
        this.networkDialogs = networkDialogs;
        this.handlerRegistry = handlerRegistry;
        this.notificationManager = notificationManager;
        registerHandler(wifiStatusProvider);
    }

    @Override
    public void onUploadCompleted(boolean uploadManually, boolean isDuplicatesExists) {
        logger.d("UploadFileAction", "notifyUploadSuccess(%b, %b)", uploadManually, isDuplicatesExists);
        String message;
        if (uploadManually) {
            // A manual upload forces the presenter to 100 with the success text before the final
            // finish message is shown.
            wifiPauseProgressPresenter.updateUploadProgress(100, uploadStatus.getSuccessMessage(context));
            // The toast needs both the queue's show-toast setting and a non-silent upload. The
            // non-manual branch below repeats the same check.
            if (uploadQueue.isShowToast()) {
                String warning = getLocalizedString(R.string.uploaded_toast, getLocalizedString(R.string.application_label));
                if (!silentUpload) {
                    toastMaker.makeToastText(warning, Toast.LENGTH_SHORT).show();
                }
            }
            if (!uploadQueue.isAutoSyncBackup()) {
                message = getLocalizedString(R.string.uploaded);
            } else {
                message = getLocalizedString(R.string.autosync_notification_backup_finished);
            }
            // The scheduled-sync success time is stored only when every file of the session was
            // uploaded, as in the single-upload path of the base class.
            if (uploadQueue.getUploadedFilesCount() == uploadQueue.getTotalFilesCount()){
                preferences.putLong("last_schedule_sync_sucess_time", System.currentTimeMillis());
            }
        } else {
            if (uploadQueue.isShowToast()) {
                String warning = getLocalizedString(R.string.uploaded_toast, getLocalizedString(R.string.application_label));
                if (!silentUpload) {
                    toastMaker.makeToastText(warning, Toast.LENGTH_SHORT).show();
                }
            }
            // A non-manual upload finishes with the backup progress message instead of an uploaded
            // or auto-sync text.
            message = uploadStatus.getBackupProgressMessage(context);
        }
        wifiPauseProgressPresenter.displayOperationFinished(message, wifiPauseProgressPresenter.getDownloadTitle());
        // When the success notification is skipped, the same two ongoing notifications are cleared
        // as in onUploadPrepare, triggerUploadFail and onCancelChange.
        if (uploadQueue.shouldShowSuccessNotification()) {
            int id;
            String text;
            // When duplicates exist, a separate notification id is used, and its text is the
            // backup progress message rather than the success message.
            if (isDuplicatesExists) {
                id = 6558754;
                text = uploadStatus.getBackupProgressMessage(context);
            } else {
                id = 6558727;
                text = uploadStatus.getSuccessMessage(context);
            }
            showNotification(id, text);
            logger.d("UploadFileAction", "Success notification displayed");
        } else {
            notificationManager.cancelNotification(6558720);
            notificationManager.cancelNotification(6558752);
            logger.d("UploadFileAction", "Success notification skipped, canceling notifications instead");
        }
    }

    @Override
    protected void onUploadPrepare() {
        logger.d("UploadFileAction", "triggerAvailableSpaceError()");
        if (isBackupMode() && !silentUpload) {
            notificationManager.cancelNotification(6558720);
            notificationManager.cancelNotification(6558752);
        }
        if (apiConfigManager.isStorageQuotaExceeded()){
            // The warning activity receives string resource ids, not resolved text, under the
            // TITLE, BODY and BUTTON keys.
            Bundle data = new Bundle();
            data.putInt("TITLE", R.string.warning_no_storage_qst_title);
            data.putInt("BODY", R.string.warning_no_storage_qst_selected_fail_body);
            data.putInt("BUTTON", R.string.no_thanks_button);
            Intent intent = new Intent(context, WarningButtonsActivity.class);
            intent.putExtras(data);
            startActivityWithFlags(intent, true);
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onFileSizeError() {
        logger.d("UploadFileAction", "triggerFileSizeError()");
        Bundle data = new Bundle();
        data.putInt("TITLE", R.string.warning);
        data.putInt("HEAD", R.string.warning_too_large_upload_head);
        String bodyPrefix = getLocalizedString(R.string.warning_too_large_body_part1);
        long uploadSizeLimitKb = apiConfigManager.getUploadSizeLimitKb();
        // The limit arrives in KB and is shown in MB with one decimal. For example, 102400 KB /
        // 1024.0 gives "100.0", and 1536 KB gives "1.5". The body then reads part1, a space,
        // "100.0 MB ", and then part2.
        String sizeLimitStr = new DecimalFormat("0.0").format((uploadSizeLimitKb)/1024.0);
        String bodyFull = new StringBuilder(bodyPrefix).append(" ").append(sizeLimitStr).append(" MB ").toString()
                + getLocalizedString(R.string.warning_too_large_upload_body_part2);
        // Unlike the quota warning, this one passes finished text under BODY_FULL, because the
        // size has to be put into the text.
        data.putString("BODY_FULL",  bodyFull);
        Intent intent = new Intent(context, WarningActivity.class);
        intent.putExtras(data);
        startActivityWithFlags(intent, true);
    }

    @Override
    protected void triggerUploadFail(Exception e) {
        // A ModelException on a non-silent upload posts a failure notification. Any other
        // exception, or any silent upload, only clears the two ongoing notifications.
        if (e instanceof ModelException && !silentUpload) {
            ModelException modelException = (ModelException) e;
            String code = modelException.getCode();
            if ("err_sdcard_unmounted".equals(code)) {
                // An unmounted card returns here, so neither a notification nor
                // super.triggerUploadFail runs for it.
                return;
            }
            // errors without their own message fall back to the generic one
            if (!"err_no_tmp_space_on_device".equals(code) && !"err_card_not_inserted".equals(code) && !"err_file_could_not_be_uploaded_need_to_log_in".equals(code) && !"err_filenotfound".equals(code)) {
                // For example, a code such as "err_timeout" is shown as
                // "err_file_could_not_be_uploaded", while the four listed codes keep their own
                // text.
                code = "err_file_could_not_be_uploaded";
            }
            // The failure notification gets the download title and the possibly rewritten code as
            // its arguments.
            showNotification(6558736, wifiPauseProgressPresenter.getDownloadTitle(), code);
        } else {
            notificationManager.cancelNotification(6558720);
            notificationManager.cancelNotification(6558752);
        }
        // The base handling runs after the notification work in both branches.
        super.triggerUploadFail(e);
    }

    @Override
    protected void onPreconditionFailed(Context context) {
        // The warning is shown in place when the given context is an Activity, and through the
        // new-task variant otherwise.
        if (context instanceof Activity) {
            errorDialogs.showWarning((Activity) context, "err_uploading_in_progress");
        } else {
            errorDialogs.showWarningNewTask(context, "err_uploading_in_progress");
        }
    }

    @Override
    protected void onUploadStateChanged(boolean canceled) {
        if (canceled) {
            // The cancel button is hidden only on cancellation. The handler is unregistered in
            // every case, so later network messages no longer reach it from the registry.
            wifiPauseProgressPresenter.setCancelButtonVisible(false);
        }
        handlerRegistry.removeHandler(notificationHandler);
    }

    @Override
    protected void onRemainingFilesChanged(int remainingFiles, boolean isAutoSyncByWifi) {
        logger.d("UploadFileAction", "updateUploadProgress(%d, %b)", remainingFiles, isAutoSyncByWifi);
        String statusText = getStatusText();
        wifiPauseProgressPresenter.updateUploadProgress(remainingFiles, statusText);
        if (uploadQueue.isNotifyEnabled()) {
            // Uses 6558724 unless this is an auto-sync-by-wifi run and wifi is down. For example,
            // isAutoSyncByWifi true with no wifi connection gives 6558753.
            showNotification(!isAutoSyncByWifi || networkStatus.isWifiConnected() ? 6558724 : 6558753, null, remainingFiles, statusText);
        }
    }


    /**
     * Builds the notification for the given id and arguments, then posts it under the same id. For
     * a silent upload it does nothing, so callers need no silent check of their own.
     */
    protected void showNotification(int notificationId, Object... args) {
        if (!silentUpload) {

            notificationManager.postNotification(notificationId,
                    notificationManager.createNotification(notificationId, args));
        }
    }

    public String getNotificationTitle() {
        return wifiPauseProgressPresenter.getUploadTitle();
    }

    public String getStatusText() {
        return uploadStatus.getUploadingMessage(context);
    }

    protected String getLocalizedString(int id, Object... stringArgs) {
        // The arguments fill the format placeholders of the resource string. With no arguments,
        // the plain string comes back.
        return context.getString(id, stringArgs);
    }

    void startActivityWithFlags(Intent intent, boolean newtask) {

        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. setFlags
        // replaces any flags the caller already put on the intent, including those set in
        // onStateChanged.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (newtask) {
            // addFlags comes after setFlags so these two flags survive. In the reverse order,
            // setFlags would wipe them out.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        }
        context.startActivity(intent);
    }

    /**
     * Rewrites the progress notification while an upload is paused by a change of network state.
     */
    static class NotificationHandler extends Handler {
        private final Logger logger;
        /**
         * These are copies of the outer instance's collaborators. Being a static class, the
         * handler cannot read silentUpload, so its notifications are posted whatever that flag is.
         */
        private final WifiStatusProvider connectivity;
        private final UploadQueue uploadQueue;
        private final Resources resources;
        private final WifiPauseProgressPresenter wifiPauseProgressPresenter;
        private final NotificationController notificationManager;

        NotificationHandler(Logger logger, WifiStatusProvider WifiStatusWrapper, UploadQueue uploadQueue, Resources resources, WifiPauseProgressPresenter wifiPauseProgressPresenter, NotificationController notificationManager) {
            this.logger = logger;
            this.connectivity = WifiStatusWrapper;
            this.uploadQueue = uploadQueue;
            this.resources = resources;
            this.wifiPauseProgressPresenter = wifiPauseProgressPresenter;
            this.notificationManager = notificationManager;
        }

        @Override
        public void handleMessage(Message message) {
            logger.d(".UploadFileAction.MyHandler", "handleMessage()");
            // Together with the inner test, the text is rewritten only when the queue is active
            // and bit 8 of its flags is clear.
            if (uploadQueue.isActive()) {

                if (!uploadQueue.isActive() || (uploadQueue.getFlags() & 8) == 0) {
                    logger.d(".UploadFileAction.MyHandler", "upload/download in progress - change notification text");
                    final int what = message.what;
                    // message.obj must be a String or null, or the cast throws ClassCastException.
                    // It is compared against the names of NetworkInfo.DetailedState values.
                    String text = (String) message.obj;
                    // With any network connected, only what == 1 combined with a DISCONNECTED or
                    // CONNECTED text changes anything. With no network, the no-connection text is
                    // used whatever the message says.
                    if (connectivity.hasConnectedNetwork()) {
                        if (NetworkInfo.DetailedState.DISCONNECTED.toString().equals(text)) {
                            // When wifi disconnects but another network is up, both the presenter
                            // text and the notification depend on notifications being enabled.
                            if (1 == what && uploadQueue.isNotifyEnabled()) {
                                String status;
                                if (!uploadQueue.isAutoSyncMode()) {
                                    StringBuilder resText = new StringBuilder(resources.getString(R.string.paused));
                                    status = resText.append(resources.getString(R.string.wifi_dialog_paused_tomobile)).toString();
                                } else {
                                    StringBuilder resText = new StringBuilder(resources.getString(R.string.backup_paused));
                                    status = resText.append(resources.getString(R.string.autosync_dialog_paused_tomobile)).toString();
                                }
                                // Every branch posts through the same progress notification id,
                                // with 0 percent, the paused text, and the remaining-time text.
                                wifiPauseProgressPresenter.updateProgressText(status);
                                notificationManager.showNotification(6558724,
                                        null, 0, status, wifiPauseProgressPresenter.getRemainingTimeText());
                            }
                        } else if (NetworkInfo.DetailedState.CONNECTED.toString().equals(text)) {
                            // On reconnection, the presenter is updated even with notifications
                            // off. Only the notification itself depends on isNotifyEnabled.
                            if (1 == what) {
                                String status;
                                if (!uploadQueue.isAutoSyncMode()) {
                                    StringBuilder resText = new StringBuilder(resources.getString(R.string.paused));
                                    status = resText.append(resources.getString(R.string.wifi_dialog_paused_towifi)).toString();
                                } else {
                                    String resText = resources.getString(R.string.backup_paused);
                                    // This test needs the flags to equal 256 exactly, not just to
                                    // include that bit. Any other flag combination gets the
                                    // to-wifi auto-sync text.
                                    if (256 == uploadQueue.getFlags()) {
                                        status = new StringBuilder(resText).append(resources.getString(R.string.wifi_dialog_paused_battery)).toString();
                                    } else {
                                        status = new StringBuilder(resText).append(resources.getString(R.string.autosync_dialog_paused_towifi)).toString();
                                    }
                                }
                                wifiPauseProgressPresenter.updateProgressText(status);
                                if (uploadQueue.isNotifyEnabled()) {
                                    notificationManager.showNotification(6558724, null, 0, status, wifiPauseProgressPresenter.getRemainingTimeText());
                                }
                            }
                        }
                    } else {
                        String status;
                        if (!uploadQueue.isAutoSyncMode()) {
                            StringBuilder resText = new StringBuilder(resources.getString(R.string.paused));
                            status = resText.append(resources.getString(R.string.wifi_dialog_paused_noconnection)).toString();
                        } else {
                            StringBuilder resText = new StringBuilder(resources.getString(R.string.backup_paused));
                            status = resText.append(resources.getString(R.string.autosync_dialog_paused_noconnection)).toString();
                        }
                        wifiPauseProgressPresenter.updateProgressText(status);
                        if (uploadQueue.isNotifyEnabled()) {
                            notificationManager.showNotification(6558724,
                                    null, 0, status, wifiPauseProgressPresenter.getRemainingTimeText());
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onStateChanged(int newState, boolean isAutoSyncByWifi) {
        // The base handling runs first, so its state changes are in place before the prompt or
        // pause notification below.
        super.onStateChanged(newState, isAutoSyncByWifi);
        // State 8 asks about a duplicate file. A wifi upload shows an AlertActivity, and any other
        // upload posts a notification that carries instanceId.
        if (8 == newState) {
            if (uploadQueue.isWifiUpload()) {
                // The duplicate item is captured once, before the prompt, so the Cancel listener
                // resolves that item even if the queue moves on.
                final DescriptionItem parentDescriptionItem = uploadQueue.getDuplicateItem();
                Intent intent = new Intent(context, AlertActivity.class);
                intent.putExtra("id", String.valueOf(instanceId));
                intent.putExtra("title", R.string.warning_duplicates);
                intent.putExtra("message", R.string.warning_duplicates_upload_details);
                intent.putExtra("actionbuttontext", R.string.yes);
                intent.putExtra("cancelbuttontext", R.string.no);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // The listeners are stored under the same string key that the intent carries as
                // its "id" extra. OK runs onItemProcessed and then sets queue flag 8, and Cancel
                // hands the captured item to resolveDuplicate.
                AlertActivity.putListeners(String.valueOf(instanceId),
                        (View.OnClickListener) view -> {
                            logger.d("UploadFileAction", "onClick(OK)");
                            if (true) {
                                onItemProcessed();
                            }
                            uploadQueue.setFlag(8);
                        },
                        (View.OnClickListener) view -> {
                            logger.d("UploadFileAction", "onClick(Cancel)");
                            uploadQueue.resolveDuplicate(parentDescriptionItem);
                        });
                startActivityWithFlags(intent, true);
            } else {
                final DescriptionItem parentDescriptionItem = uploadQueue.getDuplicateItem();
                logger.d("UploadFileAction", "showDuplicateFileWarning()");
                AlertActivity.putListeners(String.valueOf(instanceId),
                        (View.OnClickListener) view -> {
                            logger.d("UploadFileAction", "onClick(OK)");
                            if (true) {
                                onItemProcessed();
                            }
                            uploadQueue.setFlag(8);
                        },
                        (View.OnClickListener) view -> {
                            logger.d("UploadFileAction", "onClick(Cancel)");
                            uploadQueue.resolveDuplicate(parentDescriptionItem);
                        });
                // The notification carries instanceId, which matches the key the listeners were
                // stored under.
                showNotification(6558739, wifiPauseProgressPresenter.getDownloadTitle(), instanceId);
            }
        } else {
            // For other states, the title is the pause-reason description. It falls back to
            // repositoryName, the last text set in onProgressUpdated.
            String titleText = wifiPauseProgressPresenter.getPauseReasonDescription(newState, uploadQueue.isAutoSyncMode());

            if (titleText == null) {
                titleText = repositoryName;
            }
            if (!silentUpload) {
                // The notification repeats the last percentage sent. It includes the
                // remaining-time text only for auto-sync-by-wifi runs.
                showNotification(6558724, null, lastUpdatePercentage, titleText,
                        isAutoSyncByWifi ? wifiPauseProgressPresenter.getRemainingTimeText() : null);
                logger.d("UploadFileAction", "onPauseReasonChange, mNotification");
            }
            // The presenter is updated even for silent uploads. Only the notification above is
            // skipped.
            wifiPauseProgressPresenter.updateUploadProgress(lastUpdatePercentage, titleText);
            if (fileActionListener != null) {
                fileActionListener.onCountChanged(newState);
            }
        }
    }

    @Override
    public boolean accept(int interruptionFlag) {
        // The result of the switch-to-mobile question dialog is returned as is. interruptionFlag
        // plays no part in it.
        boolean ret = networkDialogs.show(NetworkSwitchingDialogs.WifiDialogType.WIFI_SWITCHING_TO_MOBILE_QUESTION, uploadQueue);
        logger.d("UploadFileAction", "onSwitchingToGreyNetwork(), ret: %b", ret);
        return ret;
    }

    @Override
    public void cancelUpload() {
        if (!silentUpload) {
            // The cancel notification is posted before the base cancellation runs. It calls
            // notificationManager directly, so it checks silentUpload itself.
            int notificationId = isBackupMode() ? 6558032 : 6558755;
            notificationManager.showNotification(notificationId, getNotificationTitle());
        }
        super.cancelUpload();
    }

    @Override
    public boolean isCanceled() {
        // The cancel state lives in uploadStatus, which onCancelChange sets.
        return uploadStatus.isCancelled();
    }

    @Override
    public void onStartUpload() {
        logger.d("UploadFileAction", "notifyPreUploadStarted()");
        // Returns without posting or storing anything if the queue is already active or has any
        // flag set.
        if (uploadQueue.isActive() || (uploadQueue.getFlags() != 0)) {
            return;
        }
        String title = "";
        if (1 == descriptionItems.size()) {
            // For a single item, the title is the part after the last '/': "/sdcard/DCIM/a.jpg"
            // gives "a.jpg". A path with no slash is kept whole, because lastIndexOf returns -1,
            // and a null path leaves the title "".
            String path = descriptionItems.get(0).getTranscodedPath();
            if (path != null) {
                title = path.substring(path.lastIndexOf('/') + 1);
            }
        } else {
            Resources r = context.getResources();
            // Any other count, zero included, gives "<count> <files text>", such as "3 files".
            title = descriptionItems.size() + " " + r.getString(R.string.files);
        }
        if (!silentUpload) {
            showNotification(6558726);
        }
        logger.d("UploadFileAction", "mConnectingNotification get invoked");
        // The in-progress flag and title are stored even when the upload is silent.
        if (null != preferences) {
            preferences.putBoolean("is_upload_in_progress_key", true);
            preferences.setString("upload_in_progress_name_key", title);
            logger.d("UploadFileAction", "notifyPreUploadStarted state=true, title: %s", title);
        }
    }

    @Override
    protected void onUploadPaused() {
        // A wifi upload shows the download title as its paused text. Other uploads show the
        // uploading message.
        if (!uploadQueue.isWifiUpload()) {
            wifiPauseProgressPresenter.updateProgressText(getStatusText());
        } else {
            wifiPauseProgressPresenter.updateProgressText(wifiPauseProgressPresenter.getDownloadTitle());
        }
    }

    @Override
    protected void onCancelChange(boolean canceled) {
        if (canceled){
            // A silent cancel, requested by the queue or by a silent upload, only clears the two
            // ongoing notifications.
            if (uploadQueue.isSilentCancelRequired() || silentUpload) {
                logger.d("UploadFileAction", "silent cancel");
                notificationManager.cancelNotification(6558720);
                notificationManager.cancelNotification(6558752);
            } else {
                int notificationId = uploadQueue.isAutoSyncMode() ? 6558738 : 6558755;
                // The title is wrapped in parentheses only when auto-sync runs with no mobile
                // network. The wifi-lost text is appended too when activeUploads is above 0, as in
                // "(title) <wifi lost>".
                String statusMsg = !(uploadQueue.isAutoSyncMode() && !networkStatus.hasConnectedMobileNetwork()) ?
                        getNotificationTitle() :
                        this.activeUploads.get() > 0 ?
                                new StringBuilder("(").append(getNotificationTitle()).append(")").append(" ").append(getLocalizedString(R.string.autosync_notification_wifi_lost)).toString() :
                                new StringBuilder("(").append(getNotificationTitle()).append(")").toString();

                notificationManager.showNotification(notificationId, statusMsg);
            }
        }
        // This runs for both true and false, so isCanceled always follows the latest change.
        uploadStatus.setCancelled(canceled);
    }

    @Override
    protected void onCancelAllNotification() {
        int baseMessgae = isBackupMode()? R.string.autosync_notification_backup_canceled : R.string.file_action_cancelled;
        String message = getLocalizedString(baseMessgae);

        // In backup mode with no connected mobile network, the wifi-lost text is prefixed with a
        // space. For example, "<wifi lost> <backup canceled>".
        String msgFull = isBackupMode() && !networkStatus.hasConnectedMobileNetwork() ?
                getLocalizedString(R.string.autosync_notification_wifi_lost) + " " + message :
                message;
        wifiPauseProgressPresenter.updateProgressTextAndFinish(msgFull, true);
    }

    @Override
    protected void onItemProcessed() {
        // Setting canceled makes the preparing toast appear at most once while canceled stays
        // true. A silent upload skips the toast without setting the field.
        if (!silentUpload && !canceled) {
            canceled = true;
            String warning = getLocalizedString(R.string.preparing_upload_toast, getLocalizedString(R.string.application_label));
            toastMaker.makeToastText(warning, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onProgressUpdated(long progress, long timeDiff, long cur, long count, boolean firstProgress) {
        // Both percentages use long division, so timeDiff and count must be non-zero or
        // ArithmeticException is thrown. For example, progress 512 of 2048 gives 25, and cur 3 of
        // count 4 gives 75. Values above 100 are capped.
        int percentDone = (int) (progress * 100 / timeDiff);
        percentDone = percentDone > 100 ? 100 : percentDone;
        int percentAll = (int) (cur * 100 / count);
        percentAll = percentAll > 100 ? 100 : percentAll;

        if (firstProgress) {
            lastUpdateTime = 0;
        }
        long automaticPercentDoneUpdateTimeOut = 1000;
        long currentTime = System.currentTimeMillis();
        // Pushes the first step (0), the end (99 or more), and otherwise at most one update per
        // 1000 ms.
        if (percentAll == 0 || 99 <= percentAll || currentTime >= lastUpdateTime + automaticPercentDoneUpdateTimeOut) {
            lastUpdateTime = currentTime;
            int percent = percentDone;
            // Non-wifi uploads and wifi auto-sync runs show the overall percentage with the
            // uploading text. A manual wifi upload shows the per-file percentage with the download
            // title.
            if (!uploadQueue.isWifiUpload() ||
                    uploadQueue.isWifiUpload() && uploadQueue.isAutoSyncMode()) {
                repositoryName = getStatusText();
                percent = percentAll;
            } else {
                repositoryName = wifiPauseProgressPresenter.getDownloadTitle();
            }
            // The stored percentage and repositoryName are reused by onStateChanged for pause
            // notifications.
            lastUpdatePercentage = percent;
            wifiPauseProgressPresenter.updateUploadProgress(percent, repositoryName);
            if (uploadQueue.isNotifyEnabled()) {
                // Any percentage above 0 uses 6558725. At 0, the same id as the pause
                // notifications, 6558724, is used.
                showNotification(lastUpdatePercentage> 0 ? 6558725 : 6558724, null, lastUpdatePercentage, repositoryName);
            }
            logger.d("UploadFileAction", "Progress notification displayed, mLastUpdatePercentage: %d", lastUpdatePercentage);
        }
    }
}

/*
 * Extends the model-layer download action with the Android UI around a download or restore. It
 * turns progress, pause, failure, duplicate and completion callbacks from the base class into
 * status-panel updates, notifications, toasts and an alert activity. Most callbacks branch on
 * isTransportActive() to pick restore wording and notification ids instead of download ones. The
 * base class drives the calls and this class only reacts, sharing with it the inherited
 * transportManager holder (its finished and failed flags and item states) and downloadQueue. Some
 * work is deferred through post or postDelayed instead of running inline.
 */
package app.di.provider;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.actions.DownloadFileAction;
import com.bridato.syncdrive.android.model.analytics.RestoreEventTracker;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.query.FileTransferController;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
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
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.AlertActivity;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.tracfone.simple.cloud.R;

import app.toast.ToastMaker;

import javax.inject.Provider;

import java.util.List;

/**
 * Each instance is tied to one instanceId, which keys its alert listeners; instances are built by
 * UiDownloadFileActionFactory.createAction.
 */
public class UiDownloadFileAction extends DownloadFileAction {
    /**
     * Shows the network-switching question in accept, with the download queue handed to it.
     */
    private final NetworkSwitchingDialogs networkDialogs;
    private final ToastMaker toaster;
    /**
     * Status panel that receives the overall percent, progress text, pause titles and the finished
     * message; it is also asked whether its activity is running.
     */
    private final PausedStatusTextProvider pausedStatusTextProvider;
    /**
     * Posts and cancels notifications by numeric id; most ids used here come in pairs, one picked
     * for restore and one for download by isTransportActive().
     */
    private final NotificationController notificationController;

    /**
     * Instantiates a new download file action.
     *
     * @param logger                                the logger
     * @param converterUtil                         the converter util
     * @param mediaTypeResolver                     the media type resolver
     * @param transportManager                      the download description item holder
     * @param apiConfigManager                      the api config manager
     * @param downloadQueue                         the download queue
     * @param modelUtil                             the data storage
     * @param transferController                    the file transfer controller
     * @param thumbnailCacheManagerProvider         the thumbnail cache manager provider
     * @param networkDialogs                        the network switching dialogs
     * @param toaster                               the toast maker
     * @param pausedStatusTextProvider                              the paused status text provider
     * @param context                               the context
     * @param restoreEventTracker                   the restore event tracker
     * @param windowManager                         the window manager
     * @param appFeedbackManager                    the app feedback manager
     * @param notificationController                       the notification controller
     * @param preferencesStore                      the preferences store
     * @param localFileDao                          the local file dao
     * @param privateFolderThumbnailManagerProvider the private folder thumbnail manager
     *                                              provider
     * @param permissionManager                     the permission manager
     * @param instanceId                            the instance id
     */
    public UiDownloadFileAction(Logger logger, ConverterUtil converterUtil,
                                MediaTypeResolver mediaTypeResolver, DownloadDescriptionItemHolder transportManager,
                                ApiConfigManager apiConfigManager, DownloadQueue downloadQueue,
                                DataStorage modelUtil, FileTransferController transferController,
                                Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider, NetworkSwitchingDialogs networkDialogs,
                                ToastMaker toaster, PausedStatusTextProvider pausedStatusTextProvider, Context context,
                                RestoreEventTracker restoreEventTracker, WindowManager windowManager, AppFeedbackManager appFeedbackManager,
                                NotificationController notificationController,
                                PreferencesStore preferencesStore,
                                LocalFileDao localFileDao,
                                Provider<PrivateFolderThumbnailManager> privateFolderThumbnailManagerProvider, PermissionManager permissionManager,
                                long instanceId) {
        // The superclass receives every argument except the four UI collaborators, in its own
        // order, so a new base-class dependency must be threaded through both this constructor and
        // UiDownloadFileActionFactory.
        super(localFileDao, privateFolderThumbnailManagerProvider, logger, converterUtil, mediaTypeResolver, transportManager, apiConfigManager,
                downloadQueue, modelUtil, transferController, thumbnailCacheManagerProvider, context, restoreEventTracker, windowManager,
                appFeedbackManager, preferencesStore, permissionManager, instanceId);
        this.networkDialogs = networkDialogs;
        this.toaster = toaster;
        this.pausedStatusTextProvider = pausedStatusTextProvider;
        this.notificationController = notificationController;
    }

    @Override
    protected String getProgressText(long pos, long cur, long total, long filesize, int nbFiles, long totalSize) {
        // Besides returning the per-file text, this pushes it with an overall percent to the
        // status panel, so each call updates the UI as a side effect.
        Resources resources = context.getResources();
        // Overall percent of bytes across the batch: total 250 with totalSize 1000 gives 25.
        // totalSize must be nonzero, because long division by zero throws ArithmeticException; the
        // cast to int happens after dividing.
        int progress = (int) (total * 100 / totalSize);
        int messageId = isTransportActive() ? R.string.file_action_restore_in_progress_multiple :
                R.string.file_action_download_in_progress_multiple;
        // Arguments are the 1-based file position and file count (pos 0 of nbFiles 3 shows "1" and
        // "3"), then the current and full size of that file as formatted byte sizes.
        String progressText = String.format(resources.getString(messageId),
                String.valueOf(pos + 1), String.valueOf(nbFiles),
                pathEncoder.formatByteSize(cur).toString(),
                pathEncoder.formatByteSize(filesize));
        pausedStatusTextProvider.updateProgressWithPercent(progress, progressText);
        return progressText;
    }

    @Override
    protected void onProgressUpdated(int progress, String progressText) {
        // Progress value and text go through unchanged; only the notification id depends on the
        // transport mode.
        notificationController.showNotification(isTransportActive() ? 6559524 : 6559553, null, progress, progressText);
    }

    @Override
    protected void onBatchDone() {
        // Only the first item of a plain download gets this toast, so a batch shows it once;
        // restore wording for the same message exists only in showPreparingToast.
        if (isFirstItem() && !isTransportActive()) {
            // The template takes the application label as its one argument.
            String toastMessage = String.format(context.getString(R.string.preparing_download_toast),
                    context.getString(R.string.application_label));
            // The toast is built and shown inside the posted task rather than on the calling path.
            post(() -> toaster.makeToastText(toastMessage, Toast.LENGTH_SHORT).show());
        }
    }

    @Override
    protected void onPrepare() {
        // Resets the panel to 0% with empty text only at the start of a fresh run: the first item,
        // with nothing already waiting in the queue.
        if (isFirstItem() && downloadQueue.isQueueEmpty()) {
            post(() -> pausedStatusTextProvider.updateProgressWithPercent(0, ""));
        }
    }

    @Override
    protected String triggerDownloadFailError(ModelException me) {
        // Logs only the error code, not the message.
        logger.debug("UiDownloadFileAction", "triggerDownloadFailError(): e = %s", me.getCode());
        // Closes the status activity before the base class maps the error, so the panel is gone
        // before any dialog or notification below appears.
        if (pausedStatusTextProvider.hasActivity()) {
            pausedStatusTextProvider.finishActivityIfRunning();
        }
        // The base class turns the exception into a message key or text; each branch below reacts
        // to it and the value is returned unchanged.
        String msg = super.triggerDownloadFailError(me);
        if ("err_no_permission_granted".equals(msg)) {
            // A missing permission gets its own notification with no message text.
            notificationController.showNotification(6567172);
        } else if ("no_all_files_access".equals(msg)) {
            logger.debug("UiDownloadFileAction", "triggerAllFilesAccessPermissionWarning()");
            // Marking the holder finished makes onTransferStateChanged skip its success
            // notification, 100% update and toast; then all-files access is requested.
            transportManager.setFinished(true);
            permissionChecker.showPermissionDialog();
        } else if (!TextUtils.isEmpty(msg)) {
            notificationController.showNotification(6559536, null, msg);
        }
        return msg;
    }

    @Override
    protected void onDownloadPaused() {
        // Clears the finished flag, then asks a yes/no question about duplicates through
        // AlertActivity, worded for restore or download.
        logger.debug("UiDownloadFileAction", "triggerReplaceWarning()");
        transportManager.setFinished(false);
        final Intent intent = new Intent(context, AlertActivity.class);
        // NEW_TASK is needed because startActivity is called on a plain Context, which may not be
        // an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Same key string as the one passed to putListeners below, both built from
        // getInstanceId().
        intent.putExtra("id", String.valueOf(getInstanceId()));
        // Title, message and button labels travel as resource ids, not resolved strings.
        intent.putExtra("title", R.string.warning_duplicates);
        intent.putExtra("message", isTransportActive() ? R.string.warning_duplicates_details_restore :
                R.string.warning_duplicates_details);
        intent.putExtra("actionbuttontext", R.string.yes);
        intent.putExtra("cancelbuttontext", R.string.no);
        // OK shows the preparing toast; Cancel cancels everything in the download queue. Both
        // listeners are registered before the activity is started.
        AlertActivity.putListeners(String.valueOf(getInstanceId()), v -> {
            logger.debug("UiDownloadFileAction", "onClick(OK)");
            UiDownloadFileAction.this.showPreparingToast();
        }, v -> {
            logger.debug("UiDownloadFileAction", "onClick(Cancel)");
            downloadQueue.cancelAll();
        });
        context.startActivity(intent);
    }

    void notifySuccess(final String successString) {
        // The status panel is updated at once with the same text; only the notification waits the
        // 500 ms.
        logger.debug("UiDownloadFileAction", "onSuccess(successString=%s)", successString);
        // the success notification is posted after a short delay
        postDelayed(() -> notificationController.showNotification(isTransportActive() ? 6559525
                : 6559554, successString), 500L);
        pausedStatusTextProvider.displayOperationFinished(successString, "");
    }

    public void showPreparingToast() {
        // Same template as in onBatchDone but with restore wording when transport is active; here
        // the toast is shown directly instead of being posted.
        int toastMessageId = isTransportActive() ? R.string.preparing_restore_toast :
                R.string.preparing_download_toast;
        String toastMessage = String.format(context.getString(toastMessageId),
                context.getString(R.string.application_label));
        toaster.makeToastText(toastMessage, Toast.LENGTH_SHORT).show();
        downloadQueue.isPending(8);
    }

    @Override
    public void onStateChanged(final int pauseReason, boolean isFolder) {
        // The base class handles the state change first; the panel title is updated only while the
        // queue is active.
        super.onStateChanged(pauseReason, isFolder);
        if (downloadQueue.isActive()) {
            // Falls back to super.getFileName, which bypasses this class's own getFileName
            // override; that override would only repeat the same lookup.
            String title = pausedStatusTextProvider.getPauseReasonDescription(pauseReason, false);
            if (title == null) {
                title = super.getFileName(pauseReason);
            }
            pausedStatusTextProvider.updateProgressText(title);
        }
    }

    @Override
    public boolean accept(final int message) {
        // Returns whether the network-switching dialog was shown for the download queue.
        boolean shown = networkDialogs.show(NetworkSwitchingDialogs.WifiDialogType.WIFI_SWITCHING_TO_MOBILE_QUESTION,
                downloadQueue);
        logger.debug("UiDownloadFileAction", "onSwitchingToGreyNetwork(): %b ", shown);
        return shown;
    }

    @Override
    protected String getFileName(int pauseReason) {
        // Prefers the pause-reason text and uses the base-class name when no text exists for that
        // reason.
        String pauseDescription = pausedStatusTextProvider.getPauseReasonDescription(pauseReason, false);
        return pauseDescription == null ? super.getFileName(pauseReason) : pauseDescription;
    }

    @Override
    protected void onError(String errorMsg) {
        // One notification is always cleared first; an "err_conn" message is then not shown as a
        // notification.
        notificationController.cancelNotification(6559522);
        if (!"err_conn".equals(errorMsg)) {
            notificationController.showNotification(6559536, null, errorMsg);
        }
    }

    @Override
    protected void onComplete() {
        String cancelledText;
        // A null holder short-circuits to the else branch, as does a single item, and both use the
        // file name; otherwise items are counted.
        if (transportManager != null && 1 != transportManager.getItems().size()) {
            final List<DescriptionItem> items = transportManager.getItems();
            int total = items.size();
            int finished = 0;
            for (DescriptionItem i : items) {
                DescriptionItem.DescriptionItemState state = i.getState();
                // DOWNLOADED and SKIPPED both count as done; every other state counts toward the
                // remainder.
                if (DescriptionItem.DescriptionItemState.DOWNLOADED == state
                        || DescriptionItem.DescriptionItemState.SKIPPED == state) {
                    finished++;
                }
            }
            int messageId = isTransportActive() ? R.plurals.file_action_restore_canceled_details_multiple
                    : R.plurals.file_action_download_canceled_details_multiple;
            // The plural quantity is the number not done: 5 items with 3 downloaded and 1 skipped
            // gives finished 4, so the quantity is 1 and the arguments are 1 and 5.
            cancelledText = context.getResources().getQuantityString(messageId, total - finished,
                    total - finished, total);
        } else {
            cancelledText = downloadFileName;
        }
        // The text is wrapped in an Object[] for the notification.
        notificationController.showNotification(6559537, new Object[]{cancelledText});
    }

    @Override
    protected void onProgress(long progress, long total) {
        pausedStatusTextProvider.updateDownloadProgress(progress, total);
    }

    @Override
    protected void onTransferStateChanged(boolean syncCancelled, int numFilesTransferred, int n, long totalSize) {
        // Builds the batch summary and sends at most one success message. For a run neither
        // cancelled nor finished, it then sets the panel to 100% and toasts if the queue is empty.
        // The cancel button is hidden on every path.
        Resources resources = context.getResources();
        String totalStr = String.valueOf(numFilesTransferred);
        int messageId = isTransportActive() ? R.string.file_action_restore_sucess_details_multiple :
                R.string.file_action_download_sucess_details_multiple;
        // Arguments in order: n, numFilesTransferred as text, then totalSize as a formatted byte
        // size.
        final String successMessage = String.format(resources.getString(messageId),
                n, totalStr, pathEncoder.formatByteSize(totalSize));
        // One transferred file announces its own name and also requires that the holder has not
        // failed; more files announce the summary and check only the finished flag.
        if (1 == numFilesTransferred) {
            if (!transportManager.isFinished() && !transportManager.isFailed()) {
                notifySuccess(downloadFileName);
            }
        } else {
            if (!transportManager.isFinished()) {
                notifySuccess(successMessage);
            }
        }
        // Skipped when cancelled or when an earlier path, such as the all-files-access branch,
        // marked the holder finished.
        if (!syncCancelled && !transportManager.isFinished()) {
            logger.debug("UiDownloadFileAction", "onFinished: not cancelled - update progress");
            pausedStatusTextProvider.updateProgressWithPercent(100, successMessage);
            if (this.downloadQueue.isQueueEmpty()) {
                // The mode is read before posting, so the toast reflects the mode at call time
                // rather than when the task runs.
                final boolean isRestore = isTransportActive();
                post(() -> {
                    int toastMessageId = isRestore ? R.string.restored_toast : R.string.downloaded_toast;
                    String toastMessage = context.getString(toastMessageId,
                                                            context.getString(R.string.application_label));
                    toaster.makeToastText(toastMessage, Toast.LENGTH_SHORT).show();
                });
            }
        }
        // Hidden whether or not the transfer succeeded.
        pausedStatusTextProvider.setCancelButtonVisible(false);
    }
}

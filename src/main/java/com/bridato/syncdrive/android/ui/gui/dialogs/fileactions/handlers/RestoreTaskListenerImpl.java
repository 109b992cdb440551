/*
 * Receives RestoreTask callbacks and turns them into progress text and percentages, toasts,
 * analytics events, and either notification handler updates or auto restore status codes.
 * onRestore records the current type and the queued list and marks the restore as running.
 * Progress callbacks compute a percentage from message, call log or date counts and pass it to the
 * MmNotificationHandler built in the constructor. onSuccess, onError and onCanceled reset the
 * running state and finish the notification. isRestoreCancelled reads the cancelling and
 * notRunning flags to decide whether progress is still shown or the notification service is
 * stopped.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.analytics.RestoreEventTracker;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.ui.gui.activities.PausedStatusTextProvider;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.android.features.restore.DefaultSmsAppCheck;
import com.minonia.android.features.restore.RestoreTask;
import com.minonia.android.features.restore.RestoreTask.RestoreType;
import com.minonia.android.logging.Logger;
import com.minonia.android.restore.AutoRestoreService;
import com.tracfone.simple.cloud.R;

import app.toast.ToastMaker;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RestoreTaskListenerImpl implements RestoreTask.RestoreTaskCallback {

    private final Logger logger;

    private final PausedStatusTextProvider restoreActivity;

    private final MmNotificationHandler notificationHandler;

    private final Context context;

    private final RestoreEventTracker analytics;

    private final ToastMaker toastProvider;

    private final AppFeedbackManager appFeedback;

    private final DefaultSmsAppCheck defaultSmsAppCheck;

    private final AutoRestoreService restoreService;

    /**
     * Type from the latest onRestore, sent with every status and progress update.
     */
    private RestoreType restoreType;

    /**
     * List from the latest onRestore; onSuccess treats null or empty as the end of the whole
     * restore.
     */
    private List<RestoreType> restoreTypes;

    /**
     * Last date accepted by onMessagesRestoredDate. It is reset to null when a restore ends, so
     * the next restore is not compared with an old date.
     */
    private Date lastRestoredDate;

    /**
     * Volatile, so a write on one thread is visible to reads on any other. It starts true and
     * stays true until onRestore.
     */
    private volatile boolean notRunning = true;

    /**
     * Set by onRestoreFinished. While it is true, isRestoreCancelled returns false and onSuccess
     * reports a cancel.
     */
    private volatile boolean cancelling;

    /**
     * Message total last used by reportProgress, replayed by onSuccess to report the message type
     * as complete.
     */
    private int messagesTotal;

    /**
     * Call log total, kept the same way for onSuccess.
     */
    private int callLogsTotal;

    private ApiConfigManager apiConfig;

    public RestoreTaskListenerImpl(Logger logger, Context context, MmNotificationHandlerFactory mmNotificationHandlerFactory,
            PausedStatusTextProvider activity, AppFeedbackManager appFeedbackManager, RestoreEventTracker analyticsManager,
            ToastMaker toastProvider, ApiConfigManager apiConfigManager, DefaultSmsAppCheck defaultSmsAppCheck,
            AutoRestoreService autoRestoreService) {
        this.logger = logger;
        // Each listener gets one handler, created here and used for every notification call.
        notificationHandler = mmNotificationHandlerFactory.create();
        this.context = context;
        this.restoreActivity = activity;
        appFeedback = appFeedbackManager;
        analytics = analyticsManager;
        this.toastProvider = toastProvider;
        apiConfig = apiConfigManager;
        this.defaultSmsAppCheck = defaultSmsAppCheck;
        restoreService = autoRestoreService;
    }

    @Override
    public void onError(Exception ex) {
        logger.d("RestoreTaskListenerImpl", "onError.called");
        analytics.reportRestoreFailed();
        // Resets the flags, so isRestoreCancelled turns false unless queued types remain.
        notRunning = true;
        lastRestoredDate = null;
        cancelling = false;

        // Under auto restore, the service is stopped and code 7 with 100 is sent. Otherwise
        // notifyFinished(false) stops the service and shows the failure result.
        if (restoreService.isAutoRestoreRunning()) {
            notificationHandler.stopNotificationService();
            restoreService.updateRestoreTypeStatus(restoreType, 7, 100);
        } else {
            notificationHandler.notifyFinished(false);
        }
    }

    @Override
    public void onPaused(int reason) {
        logger.d("RestoreTaskListenerImpl", "onPaused() pause reason %d", reason);
        // The view supplies text for the reason code, and the handler pairs it with the last
        // stored percentage.
        String description = restoreActivity.getPauseReasonDescription(reason, false);
        logger.d("RestoreTaskListenerImpl", "onPaused() description: %s", description);
        notificationHandler.updateRestoreStatus(restoreType, description);
    }

    @Override
    public void onRestoreFinished(boolean isCancelling) {
        logger.d("RestoreTaskListenerImpl", "setCancelling.called");
        // Only the flag is set here; onSuccess later turns a flagged run into onCanceled.
        cancelling = isCancelling;
        // The toast is skipped during auto restore.
        if (!restoreService.isAutoRestoreRunning()) {
            toastProvider.makeToastText(
                    context.getString(R.string.you_can_restore_anytime, context.getString(R.string.application_label)),
                    Toast.LENGTH_LONG).show();
        }
    }

    // True unless cancelling, while a restore other than media only is queued or a restore is running
    @Override
    public boolean isRestoreCancelled() {
        // Example with cancelling false: a list holding only MEDIA with notRunning true gives
        // false, while the same list after onRestore set notRunning false gives true. A list
        // containing MSG gives true.
        return !cancelling && (null != restoreTypes && !restoreTypes.isEmpty()
                && (1 != restoreTypes.size() || RestoreType.MEDIA != restoreTypes.get(0)) || !notRunning);
    }

    @Override
    public void onRestore(RestoreType restoreType, List<RestoreType> types) {
        logger.d("RestoreTaskListenerImpl", "onRestore.called");
        this.restoreType = restoreType;
        restoreTypes = types;
        notRunning = false;
        // Code 2 with 0 percent is sent whether or not auto restore is running.
        restoreService.updateRestoreTypeStatus(restoreType, 2, 0);
        analytics.markRestoreStarted();
    }

    @Override
    public void onMessagesRestored(int restoredCalls, int restoredMessages, int totalCalls, int totalMessages) {
        logger.d("RestoreTaskListenerImpl", "calls{r: %d, t: %d}, msgs{r: %d, t: %d}", restoredCalls, totalCalls,
                restoredMessages,
                totalMessages);
        // preRestore is true here, so a count equal to the total is shown one short of complete.
        reportProgress(restoredCalls, restoredMessages, totalCalls, totalMessages, true);
    }

    @Override
    public void onMessagesRestoredDate(Date restoredDate, Date rangeStart, Date rangeEnd) {
        logger.d("RestoreTaskListenerImpl", "onMessagesRestoredDate restored: %s; rangeStart: %s; rangeEnd: %s",
                restoredDate, rangeStart, rangeEnd);
        // Only update UI when the restored date is earlier than the last one
        boolean diff = lastRestoredDate != null && restoredDate != null
                && lastRestoredDate.compareTo(restoredDate) <= 0;

        // diff is true when the new date equals or follows the last one. Only the first call, a
        // strictly earlier date, or a null on either side gets through.
        if (!diff) {
            // Once the restore is no longer active nothing is shown, but the date is still
            // recorded below.
            if (isRestoreCancelled() && restoredDate != null) {
                final String DATE_FORMAT_MMDDYY = "MM/dd/yyyy";
                DateFormat df = new DateFormat();
                CharSequence restoredDateFormatted = df.format(DATE_FORMAT_MMDDYY, restoredDate);
                String description = context.getString(R.string.notification_restore_messages_desciption_dates,
                        restoredDateFormatted);

                // If either bound is null, the range is 0 and the percentage falls back to 0.
                long totalInRange =
                        rangeStart != null && rangeEnd != null ? rangeEnd.getTime() - rangeStart.getTime() : 0;
                long passedInRange = rangeStart != null && restoredDate != null ? restoredDate.getTime() - rangeStart
                        .getTime() : totalInRange;

                // TimeUnit.convert truncates, so a partial day counts as none. Example: a 30-day
                // range with the restored date 15 days and a few hours after the start gives 15 /
                // 30 = 50.
                long totalDaysInRange = TimeUnit.DAYS.convert(totalInRange, TimeUnit.MILLISECONDS);
                long passedDaysInRange = TimeUnit.DAYS.convert(passedInRange, TimeUnit.MILLISECONDS);
                // A date before the start or after the end gives a value outside 0 to 100, which
                // updateProgress drops.
                int percentage = 0 != totalDaysInRange ? (int) ((double) passedDaysInRange / totalDaysInRange * 100)
                        : 0;
                logger.d("RestoreTaskListenerImpl", "totalDaysInRange: %d, passedDaysInRange: %d", totalDaysInRange,
                        passedDaysInRange);
                logger.d("RestoreTaskListenerImpl", "percentage: %d, description: %s", percentage, description);
                notificationHandler.updateProgress(restoreType, percentage, description);
            }
            // Stored even when no progress was shown, including null.
            lastRestoredDate = restoredDate;
        }
    }

    void reportProgress(int restoredCalls, int restoredMessages, int totalCalls, int totalMessages, boolean preRestore) {
        // When the restore is inactive, the notification service is stopped instead of a count
        // being shown.
        if (!isRestoreCancelled()) {
            logger.d("RestoreTaskListenerImpl", "Restore is not running, Stop the MmNotificationHandlerService");
            notificationHandler.stopNotificationService();
            return;
        }
        // Messages take priority when both totals are non-zero. With the restoreNoMMCounters
        // feature on, a zero total on the call side also selects this branch.
        if (totalMessages != 0 || (apiConfig.isFeatureEnabled("restoreNoMMCounters") && totalCalls == 0)) {
            messagesTotal = totalMessages;
            // During a restore a full count is held one short: 50 of 50 becomes 49 of 50, or 98
            // percent. onSuccess calls with preRestore false to show the full count.
            if (preRestore && restoredMessages >= totalMessages) {
                restoredMessages = totalMessages - 1;
            }
            // The percentage is truncated toward zero, so 1 of 3 gives 33.
            int percentage = (int) ((double) restoredMessages / totalMessages * 100.0);
            String description =
                    context.getString(R.string.notification_restore_messages_desciption, restoredMessages, totalMessages);
            logger.d("RestoreTaskListenerImpl", "percentage: %d, description: %s", percentage, description);
            notificationHandler.updateProgress(restoreType, percentage, description);
        } else if (totalCalls != 0 || (apiConfig.isFeatureEnabled("restoreNoMMCounters") && totalMessages == 0)) {
            // Reached only when the message branch was not taken.
            callLogsTotal = totalCalls;
            if (preRestore && restoredCalls >= totalCalls) {
                restoredCalls = totalCalls - 1;
            }
            int percentage = (int) ((double) restoredCalls / totalCalls * 100.0);
            String description =
                    context.getString(R.string.notification_restore_calls_desciption, restoredCalls, totalCalls);
            logger.d("RestoreTaskListenerImpl", "percentage: %d, description: %s", percentage, description);
            notificationHandler.updateProgress(restoreType, percentage, description);
        }
    }

    @Override
    public void onRestoreStarted() {
        if (restoreService.isAutoRestoreRunning()) {
            return;
        }

        // The preparing text takes the application label as its format argument.
        String restorePreparing = context.getString(R.string.preparing_restore_toast);
        String restorePreparingWithAppName = String.format(restorePreparing, context.getString(
                R.string.application_label));
        // Posting to the main looper shows the toast on the main thread, whichever thread calls
        // this.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> toastProvider.makeToastText(restorePreparingWithAppName, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onSuccess() {
        logger.d("RestoreTaskListenerImpl", "onSuccess.called");
        // Running state is reset before either branch, so isRestoreCancelled now depends only on
        // the queued list and the cancel flag.
        notRunning = true;
        lastRestoredDate = null;

        if (cancelling) {
            // If is restoring is cancelled on success we will report it as cancelled
            onCanceled();
        } else {
            logger.d("RestoreTaskListenerImpl", "onSuccess: RESTORE appevent triggered is cancel is not called");
            cancelling = false;
            // A null or empty list is treated as the end of the whole restore: analytics, toast,
            // feedback, then the final notification.
            if (null == restoreTypes || restoreTypes.isEmpty()) {
                androidx.collection.ArrayMap<String, String> attributes = new androidx.collection.ArrayMap<>();
                attributes.put("Status", "Succeeded");
                attributes.put("Failed Files", "0");
                attributes.put("Total Files", "0");
                analytics.reportRestoreComplete(attributes);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(this::showRestoredToast);
                appFeedback.sendFeedback("RESTORE");
                //notify the restore result to user
                if (restoreService.isAutoRestoreRunning()) {
                    notificationHandler.stopNotificationService();
                    restoreService.updateRestoreTypeStatus(restoreType, 4, 100);
                } else {
                    notificationHandler.notifyFinished(true);
                }
            } else if (restoreService.isAutoRestoreRunning()) {
                restoreService.updateRestoreTypeStatus(restoreType, 4, 100);
            } else {
                if (RestoreType.MSG == restoreType) {
                    // Passing the stored total as both restored and total, with preRestore false,
                    // yields 100, which updateProgress caps at 99.
                    int progress = messagesTotal;
                    reportProgress(0, progress, 0, progress, false);
                } else if (RestoreType.CALL_LOGS == restoreType) {
                    int progress = callLogsTotal;
                    reportProgress(progress, 0, progress, 0, false);
                }
            }
        }
    }

    public void showRestoredToast() {
        String restoredTitle = context.getString(R.string.restored_toast, context.getString(R.string.application_label));
        toastProvider.makeToastText(restoredTitle, Toast.LENGTH_SHORT).show();
        // The default SMS app check runs only above API level 28.
        boolean tempT = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P;
        if (!tempT) {
            defaultSmsAppCheck.check();
        }
        logger.d("RestoreTaskListenerImpl", "onSuccess: restore completed");
    }

    @Override
    public void onNothingToRestore() {
        // We don't need to do anything here
    }

    @Override
    public void onCanceled() {
        logger.d("RestoreTaskListenerImpl", "onFinished.called");
        analytics.reportRestoreCancelled();
        // Same reset as onError, then the notification service is stopped in both modes.
        notRunning = true;
        lastRestoredDate = null;
        cancelling = false;
        notificationHandler.stopNotificationService();
        if (!restoreService.isAutoRestoreRunning()) {
            // Outside auto restore, the restore screen is closed and a warning screen opens with
            // the cancel title and body string ids.
            restoreActivity.finishActivityIfRunning();
            logger.d("RestoreTaskListenerImpl", "displayRestoreCancelledActivity");
            Bundle data = new Bundle();
            data.putInt("TITLE", R.string.restore_cancelled_title);
            data.putInt("HEAD", R.string.restore_cancelled_body);
            Intent dialog = new Intent(context, WarningActivity.class);
            dialog.putExtras(data);
            // NEW_TASK is required when starting an activity from a context that is not an
            // Activity. SINGLE_TOP with CLEAR_TOP reuses an existing WarningActivity in the task
            // rather than stacking another.
            dialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            dialog.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(dialog);
        }
    }
}

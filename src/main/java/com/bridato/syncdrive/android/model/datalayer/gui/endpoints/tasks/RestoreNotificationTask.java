/*
 * Decides whether the user has any restorable content and, if so, shows a restore notification.
 * The background step first asks the folder query service for a listing with null arguments and
 * stops as soon as it has files. Otherwise it checks SMS, MMS and call counts in the message
 * store, and RCS counts only when RCS is enabled. A null return means content was found, and an
 * exception whose message is "content_not_found" means nothing was found; onPostExecute turns
 * these outcomes into the notification and callback calls.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.FolderQueryService;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.model.MessageCounts;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;
import javax.inject.Provider;

/**
 * this async task will check the account and the message store for content and if any content found will display
 * the restore notification. It records that the check was attempted before it runs.
 */
public class RestoreNotificationTask extends ConfigurableAsyncTask<Void, Void, Exception> {

    private static final String TAG = "k0";
    private final TaskResultCallback<Boolean> callback;

    private final MessageManager messageStore;
    private final Provider<FolderQueryService> folderQueryServiceProvider;
    private final PreferencesStore settings;
    private final Logger logger;
    private final NotificationController notificationController;
    /**
     * Chooses which of two notification ids is shown when content is found.
     */
    private boolean restoreNotificationEnabled;
    private final RcsSupportChecker rcsManager;

    /**
     * @param logger {@link Logger}
     * @param looperUtils {@link LooperUtils}
     * @param configManager {@link ApiConfigManager}
     * @param messageStore {@link MessageManager}
     * @param folderQueryServiceProvider {@link FolderQueryService}
     * @param settings {@link PreferencesStore}
     * @param callback {@link TaskResultCallback}
     */
    public RestoreNotificationTask(final Logger logger, LooperUtils looperUtils,
                                   ApiConfigManager configManager, MessageManager messageStore,
                                   Provider<FolderQueryService> folderQueryServiceProvider,
                                   PreferencesStore settings,
                                   NotificationController notificationController,
                                   RcsSupportChecker rcsManager,
                                   TaskResultCallback<Boolean> callback, boolean isRestoreNotificationEnabled) {
        super(logger, looperUtils, configManager);
        this.folderQueryServiceProvider = folderQueryServiceProvider;
        this.messageStore = messageStore;
        this.settings = settings;
        this.callback = callback;
        this.notificationController = notificationController;
        this.logger = logger;
        this.restoreNotificationEnabled = isRestoreNotificationEnabled;
        this.rcsManager = rcsManager;
    }

    @Override
    protected Exception doInBackground(Void... params) {
        try {
            // Each stage checks isCancelled first, so a cancelled task skips the folder query and
            // the message count read and falls through to the content_not_found result.
            if (!isCancelled() &&
                    !(folderQueryServiceProvider.get().getFolderWithContext(null, null).getFiles().isEmpty())) {
                logger.d(TAG, "Found a file, returning null as no exception");
                return null;
            }

            if (!isCancelled()) {
                MessageCounts messageCounts = messageStore.getCounts();
                // A null counts object is treated as no messages.
                boolean messageFound = messageCounts != null ? (messageCounts.getSms()>0 || messageCounts.getMms()>0 || messageCounts.getCall()>0) : false;

                boolean nonRCSCheck = false;
                // RCS is consulted only when the counts are non-null, no SMS, MMS or call messages
                // were found, and RCS is enabled. For example, sms 0, mms 0, call 0 and rcs 3
                // gives content found with RCS enabled, and not found with RCS disabled.
                if(messageCounts != null && !messageFound && rcsManager.isRcsEnabled()) {
                    nonRCSCheck = messageCounts.getRcs()>0;
                }
                if(messageFound || nonRCSCheck) {
                    logger.d(TAG, "Found something in the MessageStore, returning null as no exception");
                    return null;
                }
             }

            // nothing found at all, so return an expected exception (which
            // is not actually an error)
            return new Exception("content_not_found");
        } catch (Exception e) {
            // Failures from the folder query, message store or RCS check are returned rather than
            // thrown. onPostExecute reports them through onFailure unless their message is
            // content_not_found.
            return e;
        }
    }

    @Override
    protected void onPreExecute() {
        // The flag is written before the checks run, so it is set even if the task later fails.
        settings.putBoolean("restore_notif_chk_attempted", true);
    }

    @Override
    protected void onPostExecute(Exception e) {
        if (e == null) {
            // The constructor flag picks between the two ids, and the notification is shown
            // whether or not a callback is present.
            int notificationId = (restoreNotificationEnabled) ?  6559521 : 6559520;
            notificationController.showNotification(notificationId);
        }
        if (callback != null) {
            if (e == null) {
                logger.d(TAG, "Content Found and displaying restore notification");
                callback.onSuccess(true);
            } else if ("content_not_found".equals(e.getMessage())) {
                logger.d(TAG, "Content Not Found and not displaying restore notification");
                callback.onSuccess(false);
            } else {
                logger.d(TAG, "Exception:", e);
                callback.onFailure(e);
            }
        }
    }
}

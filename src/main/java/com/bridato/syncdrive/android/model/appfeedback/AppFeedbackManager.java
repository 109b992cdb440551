/*
 * Sends app feedback messages and records app events. Uploads run on threads from the
 * ThreadFactory through FeedbackUploadTask, which calls back into handleResponse or
 * onUploadFailed. A failed message is kept by the FeedbackResender and retried the next time
 * sendFeedback records an event. The FeedbackConfigManager holds the re-authentication flag, the
 * task-queue-file flag and the rating logic.
 */
package com.bridato.syncdrive.android.model.appfeedback;

import android.content.Context;

import com.bridato.syncdrive.android.model.appfeedback.appevent.AppEventTracker;
import com.bridato.syncdrive.android.model.appfeedback.config.FeedbackConfigManager;
import com.bridato.syncdrive.android.model.appfeedback.resend.FeedbackResender;
import com.bridato.syncdrive.android.network.interfaces.appfeedback.AppFeedbackApi;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;

import java.io.File;
import java.util.concurrent.ThreadFactory;

import retrofit2.Response;

public class AppFeedbackManager {
    private final AppEventTracker eventTracker;
    /**
     * Last user id accepted by updateUserId; it starts as null.
     */
    private String userId;
    private final FeedbackConfigManager configManager;
    private final FeedbackResender resender;
    final Logger log;
    final javax.inject.Provider<AppFeedbackApi> apiProvider;
    final NetworkManager networkManager;
    private final ThreadFactory threadFactory;

    public AppFeedbackManager(AppEventTracker appEventTracker, FeedbackConfigManager feedbackConfigManager, FeedbackResender feedbackResender, Logger logger, javax.inject.Provider<AppFeedbackApi> apiProvider, ThreadFactory threadFactory, NetworkManager networkManager) {
        this.configManager = feedbackConfigManager;
        this.eventTracker = appEventTracker;
        this.resender = feedbackResender;
        this.log = logger;
        this.apiProvider = apiProvider;
        this.threadFactory = threadFactory;
        this.networkManager = networkManager;
    }

    /**
     * A 401 response sets the re-authentication flag. Because a 401 is not successful, the message
     * is also kept for resend. For example, 401 sets the flag and stores the message, while 200
     * only logs.
     */
    static void handleResponse(AppFeedbackManager appFeedbackManager, Response response, String message) {
        if (401 == response.code()) {
            appFeedbackManager.configManager.setReAuthRequired(true);
        }
        if (response.isSuccessful()) {
            appFeedbackManager.log.debug("AppFeedbackManager", "RatingFeedback uploaded to server %s", response.message());
            return;
        }
        appFeedbackManager.resender.setMessageToResend(message);
        appFeedbackManager.log.debug("AppFeedbackManager", "Failed to post feedback %s", response.message());
    }

    /**
     * Called by FeedbackUploadTask when the upload throws.
     */
    static void onUploadFailed(AppFeedbackManager appFeedbackManager, String message) {
        appFeedbackManager.resender.setMessageToResend(message);
    }

    /**
     * The parameter is an event name; it is recorded after any pending retry is started.
     */
    public void sendFeedback(String response) {
        synchronized (this) {
            // The stored message is read and cleared under this object's lock, so two concurrent
            // calls cannot both start a retry for it. A null or empty message starts nothing.
            String message = this.resender.getMessageToResend();
            if (message != null) {
                if (!message.isEmpty()) {
                    this.log.info("AppFeedbackManager", "Found feedback for send retry");
                    this.resender.clear();
                    this.threadFactory.newThread(new FeedbackUploadTask(this, message)).start();
                }
            }
        }
        // Recorded outside the lock, whether or not a retry was started.
        this.eventTracker.recordEvent(response);
    }

    /**
     * Code 4 records "NEW_ALBUM" and code 8 records "ADD_PICTURE_TO_ALBUM"; any other code does
     * nothing.
     */
    public void sendEventFeedback(int requestCode) {
        if (requestCode != 4) {
            if (requestCode == 8) {
                sendFeedback("ADD_PICTURE_TO_ALBUM");
            }
        } else {
            sendFeedback("NEW_ALBUM");
        }
    }

    public void recordAppEvent(String... strArr) {
        this.eventTracker.resetEvents(strArr);
    }

    /**
     * Runs on a background thread and checks the "sync_task_queue" file in the app's files
     * directory at most until the config flag is set.
     */
    public void removeTaskQueueFile(final Context context) {
        this.threadFactory.newThread(new Runnable() {
            @Override
            public void run() {
                AppFeedbackManager.this.log.info("AppFeedbackManager", "Checking if task queue file is deleted from device");
                if (!AppFeedbackManager.this.configManager.getConfig().isTaskQueueFileDeleted()) {
                    AppFeedbackManager.this.log.info("AppFeedbackManager", "Checking if task queue file exists on device");
                    File file = new File(context.getFilesDir(), "sync_task_queue");
                    if (file.exists()) {
                        AppFeedbackManager.this.log.info("AppFeedbackManager", "File found on device, removing...");
                        file.delete();
                    } else {
                        AppFeedbackManager.this.log.info("AppFeedbackManager", "File not found on device");
                    }
                    // The flag is set whether the file existed or not, so later calls skip the
                    // check.
                    AppFeedbackManager.this.configManager.setTaskQueueFileDeleted(true);
                    return;
                }
                AppFeedbackManager.this.log.info("AppFeedbackManager", "Task queue file already deleted from device");
            }
        }).start();
    }

    /**
     * Uploads at once on a new thread, without looking at any message waiting for resend.
     */
    public void uploadFeedbackAsync(String response) {
        this.threadFactory.newThread(new FeedbackUploadTask(this, response)).start();
    }

    /**
     * Only a non-null id that differs from the stored one clears the re-authentication flag. The
     * first non-null id always does, since the stored id starts as null.
     */
    public void updateUserId(String userId) {
        if (userId != null && !userId.equals(this.userId)) {
            this.configManager.setReAuthRequired(false);
            this.userId = userId;
        }
    }

    /**
     * Passes the user id straight to the config manager's setRatingLogic.
     */
    public void clearFeedbackState(String userId) {
        this.configManager.setRatingLogic(userId);
    }
}

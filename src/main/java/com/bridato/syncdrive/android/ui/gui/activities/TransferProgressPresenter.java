/*
 * Drives a transfer progress screen from any thread. Each update method first records the latest
 * status text and percent in progressValues through saveProgressValues. Then, if an activity and
 * the needed views are attached, it posts a Runnable to the UI thread that reads the stored values
 * back and updates the status text, progress bar, cancel button and continue button. The activity
 * and views are attached through package-private setters and may be cleared at any time, so every
 * posted Runnable rechecks the activity. Subclasses turn the pause-reason bit mask stored by
 * getPauseReasonDescription into text, and completion closes the activity only when finishPolicy
 * is enabled.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.ApiEndpointProvider;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.bridato.syncdrive.android.model.transport.SessionTransferData;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import java.text.DecimalFormat;
import java.util.HashMap;

public abstract class TransferProgressPresenter {
    /**
     * Computed once at construction from toString(). Neither this class nor its shown subclass
     * overrides it, so Object's class-name-and-hash form lets log lines from separate presenters
     * be told apart.
     */
    private final String logTag = toString();

    private final com.minonia.android.logging.Logger log;
    private final Context context;
    /**
     * Only its isEnabled() result is used, to decide whether finishIfNeeded closes the activity.
     */
    private final ActivityLauncher2 finishPolicy;
    private final UploadQueue uploadQueue;
    private final DownloadQueue downloadQueue;
    private final ApiConfigManager apiConfigManager;
    /*package-private*/ boolean paused;
    /*package-private */int pauseReasons = 0;
    /**
     * Used by subclasses and by updateAdditionalTextBattery to load strings, while the title and
     * time-text methods load theirs through context.
     */
    protected final Resources resources;
    protected final DownloadDescriptionItemHolder transferThrottleConfig;

    /**
     * Its getPrimaryUrl() is compared with the activity intent's action to choose between the
     * upload queue and the download queue.
     */
    private final ApiEndpointProvider intentActionProvider;

    /**
     * Holds two entries: the status text under "file content progress value" and the Integer
     * percent under "progress value". Callers write it on their own thread and the posted
     * Runnables read it later, so a Runnable shows the newest stored value, not the one that was
     * current when it was posted.
     */
    private volatile HashMap<String, Object> progressValues = new HashMap<>();
    private ProgressBar progressBar;
    /**
     * Cleared by updateRestoreProgress and updateUploadProgress and set by
     * updateProgressTextAndFinish, each only when the activity and views are attached; read
     * through isFinished.
     */
    private boolean finished;
    /**
     * Last snapshot fetched by getRemainingTimeText, refreshed on every call.
     */
    private SessionTransferData queueStatus;
    /**
     * Prefix of the download progress text; while it is empty, that text starts with a space.
     */
    private String fileName = "";
    private TextView statusText;
    private RelativeLayout progressLayout;
    /*package-private*/ TextView additionalText;
    /*package-private*/ Activity activity;
    private Button cancelButton;
    private int statusCode;
    private Bundle savedState;

    public TransferProgressPresenter(com.minonia.android.logging.Logger log,
                                     Context context,
                                     ActivityLauncher2 finishPolicy,
                                     UploadQueue uploadQueue,
                                     DownloadQueue downloadQueue,
                                     ApiConfigManager apiConfigManager,
                                     Resources resources,
                                     DownloadDescriptionItemHolder transferThrottleConfig,
                                     ApiEndpointProvider intentActionProvider) {
        this.log = log;
        this.context = context;
        this.finishPolicy = finishPolicy;
        this.uploadQueue = uploadQueue;
        this.downloadQueue = downloadQueue;
        this.apiConfigManager = apiConfigManager;
        this.resources = resources;
        this.transferThrottleConfig = transferThrottleConfig;
        this.intentActionProvider = intentActionProvider;
    }

    /*package-private*/ ProgressBar getProgressBar() {
        return progressBar;
    }

    public View getProgressLayout() {
        return progressLayout;
    }

    /*package-private*/ HashMap<String, Object> getProgressValues() {
        return progressValues;
    }

    /** Forgets the saved percent and empties the bar; called on the UI thread. */
    /*package-private*/ void clearProgress() {
        // Only the percent is removed. The stored text stays, and later Runnables skip the bar
        // while the percent entry is missing.
        progressValues.remove("progress value");
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
    }

    /*package-private*/ Bundle getSavedState() {
        return savedState;
    }

    /**
     * Reads the upload queue's session data. Returns null when the queue reports no valid estimate
     * or when formatRemainingTime rejects the value.
     */
    public synchronized String getRemainingTimeText() {
        queueStatus = uploadQueue.getSessionTransferData();
        return queueStatus.isEstimateValid() ? formatRemainingTime(queueStatus.getRemainingTime()) : null;
    }

    /**
     * Treats the value as seconds and picks a format by size: under an hour gives minutes and
     * seconds, under a day gives hours and minutes, and under 31,536,000,000 gives days, hours and
     * minutes. For example, 125 gives 2 minutes and 5 seconds, and 3725 gives 1 hour and 2
     * minutes.
     */
    private String formatRemainingTime(long remainingTime) {
        Resources r = context.getResources();
        if (0 <= remainingTime) {
            if (3600 > remainingTime) {
                final int minutes = (int) (remainingTime / 60);
                final int seconds = (int) (remainingTime % 60);
                return r.getString(R.string.upload_download_remaining_time_mins,
                        r.getQuantityString(R.plurals.minutes, minutes, minutes),
                        r.getQuantityString(R.plurals.seconds, seconds, seconds));
            } else if (86400 > remainingTime) {
                // remaining_time larger 1 hour
                final int hours = (int) (remainingTime / 3600);
                final int minutes = (int) (remainingTime % 3600 / 60);
                return r.getString(R.string.upload_download_remaining_time_hrs,
                        r.getQuantityString(R.plurals.hours, hours, hours),
                        r.getQuantityString(R.plurals.minutes, minutes, minutes));
            } else if (31536000000L > remainingTime) {
                // remaining_time larger 1 day
                final int days = (int) (remainingTime / 86400);
                // For 90061 seconds: days = 1, hours = 3661 / 3600 = 1, minutes = 61 / 60 = 1.
                // Taking minutes modulo 3600 works because a day is a whole number of hours, and
                // days stays below 365,000, so the int casts cannot overflow.
                final int hours = (int) (remainingTime % 86400 / 3600);
                final int minutes = (int) (remainingTime % 3600 / 60);
                return r.getString(R.string.upload_download_remaining_time_days,
                        r.getQuantityString(R.plurals.days, days, days),
                        r.getQuantityString(R.plurals.hours, hours, hours),
                        r.getQuantityString(R.plurals.minutes, minutes, minutes));
            }
        }
        // negative or very large remaining times are not shown
        return null;
    }

    /**
     * Built from the upload queue. An empty queue gives "". A single item gives the text after the
     * last '/' of its transcoded path: the whole path when there is no '/', and "" when the path
     * is null. Several items give getItemCount() followed by the localized files word.
     */
    public synchronized String getDownloadTitle() {
        String title = "";
        if (uploadQueue.getQueuedItems().isEmpty()) {
            return "";
        }
        if (uploadQueue.isSingleItem()) {
            String tp = uploadQueue.getQueuedItems().get(0).getTranscodedPath();
            if (tp != null) {
                title = tp.substring(tp.lastIndexOf('/') + 1);
            }
        } else {
            title = uploadQueue.getItemCount() + " " + context.getString(R.string.uploaddownload_files);
        }
        return title;
    }

    /*package-private*/ void hideCancelButton() {
        // Changes the view directly without posting, so callers must already be on the UI thread;
        // does nothing until both an activity and a cancel button are attached.
        log.d(logTag, "hideCancelButton.called, mCancelButton: %s", cancelButton);
        if (activity != null && cancelButton != null) {
            cancelButton.setVisibility(View.GONE);
        }
    }

    /*package-private*/ void hideContinueButton() {
        // The local copy makes the null check and the use see the same reference, even if
        // setActivity runs on another thread meanwhile.
        final Activity current = activity;
        if (current != null) {
            // The button is looked up in the current activity's layout on each call instead of
            // being kept in a field.
            current.findViewById(R.id.upload_download_status_continue_button)
                    .setVisibility(View.GONE);
        }
    }

    /*package-private*/ boolean isFinished() {
        return finished;
    }

    public boolean hasActivity() {
        return activity != null;
    }

    /**
     * Clears only this presenter's copy of the mask, not the queues' own pause reasons, and posts
     * a ClearAdditionalTextRunnable to the UI thread when an activity is attached.
     */
    public void resetPauseReasons() {
        pauseReasons = 0;
        final Activity current = activity;
        if (current != null) {
            current.runOnUiThread(new ClearAdditionalTextRunnable(this));
        }
    }

    /*package-private*/ void setFileName(String x) {
        fileName = x;
    }

    /*package-private*/ void setStatusCode(int x) {
        statusCode = x;
    }

    /*package-private*/ void setActivity(Activity x) {
        // The log line guards against both a null activity and an activity without an intent.
        // Passing null detaches the presenter, which makes pending Runnables return early.
        log.d(logTag, "setActivity(%s), action=%s", x, x == null || x.getIntent() == null ? null : x.getIntent().getAction());
        activity = x;
    }

    /*package-private*/ void setAdditionalText(TextView x) {
        additionalText = x;
    }

    /*package-private*/ void updateAdditionalTextBattery() {
        // May be called off the UI thread, for example from getPauseText, so the view work is
        // posted. The level from apiConfigManager is scaled by 100 and rounded, so 0.237 becomes
        // "24", and then formatted into the subclass's resume-body string.
        log.v(logTag, "setAdditionalTextBattery()");
        if (activity != null) {
            log.v(logTag, "setAdditionalTextBattery::mActivity");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Rechecks the field because setActivity(null) may run between posting and
                    // running; every Runnable this class posts carries the same guard.
                    if (activity == null) {
                        return;
                    }
                    // Re-reads the view from the layout each time, replacing whatever
                    // setAdditionalText stored.
                    additionalText = activity.findViewById(R.id.additional_text);
                    if (additionalText != null) {
                        log.v(logTag,"setAdditionalTextBattery::mAdditionalText");
                        final String level = Integer.toString(Math.round(apiConfigManager.getBatteryLevel() * 100));
                        final String text = String.format(resources.getString(getResumeBodyResId()), level);
                        additionalText.setText(text);
                    }
                }
            });
        } else {
            log.v(logTag, "setAdditionalTextBattery::mActivity is NULL");
        }
    }

    /*package-private*/ Button getCancelButton() {
        return cancelButton;
    }

    /*package-private*/ void setCancelButton(Button x) {
        cancelButton = x;
    }

    /*package-private*/ TextView getStatusText() {
        return statusText;
    }

    /*package-private*/ void setStatusText(TextView x) {
        statusText = x;
    }

    /*package-private*/ void setProgressBar(ProgressBar x) {
        progressBar = x;
    }

    /*package-private*/ void setProgressLayout(RelativeLayout x) {
        progressLayout = x;
    }

    /*package-private*/ void setSavedState(Bundle x) {
        savedState = x;
    }

    /*package-private*/ void showCancelButton() {
        // Like hideCancelButton, this touches the view directly and must run on the UI thread.
        if (activity != null && cancelButton != null) {
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run on the UI thread. The continue button is shown only when the cancel button is
     * visible and the chosen queue's pause mask is non-zero with no bit outside 0xb84; in every
     * other case it is hidden.
     */
    protected void updateContinueButtonVisibility() {
        if (activity != null) {
            boolean showNextButton = false;

            if (cancelButton != null && cancelButton.getVisibility() == View.VISIBLE) {
                // A null or different action does not equal the primary URL, so it selects the
                // download queue.
                Intent i = activity.getIntent();
                final int pauseReason = (intentActionProvider.getPrimaryUrl().equals(i.getAction())
                        ? uploadQueue : downloadQueue).getPauseReasons();
                if (pauseReason != 0) {
                    // Example: 0x104 & ~0xb84 is 0, so the button is shown; 0x11 keeps bit 0x1, so
                    // it stays hidden.
                    boolean temp = 0 == (pauseReason & ~0xb84);
                    if (temp) {
                        // show the continue button only when all pause reasons are within 0xb84
                        showNextButton = true;
                    }
                }
            }
            activity.findViewById(R.id.upload_download_status_continue_button)
                    .setVisibility(showNextButton ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Synchronized with the other synchronized methods. Below 100 percent the cancel button is
     * shown; at 100 or more it is hidden and the activity may be finished. The continue button is
     * hidden in every case.
     */
    public synchronized void updateRestoreProgress(int progress, final String contentText) {
        log.d(logTag, "updateMmRestoreProgress()");
        // saveProgressValues only logs the "N%" string; the int is what gets stored.
        saveProgressValues(contentText, progress + "%", progress);
        if (activity != null && progressBar != null && statusText != null) {
            finished = false;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity == null) {
                        return;
                    }
                    // Reads the map rather than the arguments, so when several Runnables queue up
                    // they all show the latest values.
                    statusText.setText((CharSequence) progressValues.get("file content progress value"));
                    // This local shadows the method parameter and is null after clearProgress has
                    // removed the percent.
                    Integer progress = (Integer) progressValues.get("progress value");
                    if (progress != null) {
                        progressBar.setProgress(progress);
                        if (100 > progress) {
                            if (cancelButton.getVisibility() != View.VISIBLE) {
                                cancelButton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (View.GONE != cancelButton.getVisibility()) {
                                cancelButton.setVisibility(View.GONE);
                            }
                            finishIfNeeded(activity);
                        }
                    }
                    hideContinueButton();
                }
            });

        }
    }

    /**
     * Unlike updateUploadProgress, this is not synchronized and leaves the buttons and the
     * finished flag alone. It finishes only at exactly 100, so a value above 100 never finishes.
     */
    public void updateProgressWithPercent(int progress, final String contentText) {
        log.v(logTag, "updateProgress()");
        // With no context nothing is stored, but the Runnable still redraws the previously stored
        // values.
        if (context != null) {
            saveProgressValues(contentText, progress + "%", progress);
        }

        final Activity current = activity;
        if (current != null && progressBar != null && statusText != null) {
            current.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity == null) {
                        return;
                    }
                    statusText.setText((CharSequence) progressValues.get("file content progress value"));
                    Integer progress = (Integer) progressValues.get("progress value");
                    if (progress != null) {
                        progressBar.setProgress(progress);
                        if (100 == progress) {
                            finishIfNeeded(activity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Passing -1 keeps the stored percent. The Runnable shows the text argument itself, so even
     * blank text, which saveProgressValues refuses to store, reaches the screen; the continue
     * button is then recomputed.
     */
    public void updateProgressText(final String text) {
        log.d(logTag, "updateProgressText(%s)", text);
        saveProgressValues(text, null, -1);

        final Activity current = activity;
        if (current != null && statusText != null) {
            current.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity == null) {
                        return;
                    }
                    statusText.setText(text);
                    updateContinueButtonVisibility();
                }
            });
        }
    }

    /**
     * The finished flag is set on the calling thread right after posting, not inside the Runnable.
     * It is set only when an activity and a status view are attached; otherwise the argument is
     * ignored.
     */
    public void updateProgressTextAndFinish(final String text, boolean finished) {
        saveProgressValues(text, null, -1);

        final Activity current = activity;
        if (current != null && statusText != null) {
            current.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity == null) {
                        return;
                    }
                    statusText.setText(text);
                    hideContinueButton();
                }
            });

            this.finished = finished;
        }
    }

    /*package-private*/ void saveProgressValues(String fileContent,
                                                String progressText,
                                                int workProgress) {
        // Null or blank text leaves the stored text unchanged, and -1 leaves the stored percent
        // unchanged; progressText is only logged. Percents are stored as given, without clamping
        // to 0..100.
        log.d(logTag, "updateSavedContentValues, fileContent: %s, progressText: %s, progressValue: %d", fileContent, progressText, workProgress);
        if (fileContent != null && !fileContent.trim().isEmpty()) {
            progressValues.put("file content progress value", fileContent);
        }
        if (-1 != workProgress) {
            progressValues.put("progress value", workProgress);
        }
    }

    /**
     * The percent is 100 * received / total in long arithmetic, truncated: 5,242,880 of 10,485,760
     * bytes gives 50 and text like "name 5 MB of 10 MB". A zero total skips storing, which avoids
     * dividing by zero, but the Runnable still redraws the old values.
     */
    public void updateDownloadProgress(long byteReceived,
                                       long workAmount) {
        log.v(logTag, "updateProgress()");
        if (context != null && 0 != workAmount) {
            final int workProgress = (int) (100 * byteReceived / workAmount);
            // The #.# pattern keeps at most one decimal and drops a trailing zero, so 5.0 prints
            // as 5; the decimal separator follows the default locale.
            final DecimalFormat df = new DecimalFormat("#.#");
            final double sent = byteReceived / (1024d * 1024d);
            final double max = workAmount / (1024d * 1024d);
            final String progressText = fileName + " " +
                    df.format(sent) + " MB " +
                    context.getString(R.string.of) + " " +
                    df.format(max) + " MB";

            saveProgressValues(progressText, workProgress + "%", workProgress);
        }
        final Activity current = activity;
        if (current != null && progressBar != null && statusText != null) {
            current.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity == null) {
                        return;
                    }
                    statusText.setText((CharSequence) progressValues.get("file content progress value"));
                    Integer progress = (Integer) progressValues.get("progress value");
                    if (progress != null) {
                        progressBar.setProgress(progress);
                        if (100 == progress) {
                            finishIfNeeded(activity);
                        }
                    }
                }
            });

        }
    }

    /**
     * Synchronized like updateRestoreProgress, and likewise clears finished only when the views
     * are attached.
     */
    public synchronized void updateUploadProgress(int progress, final String text) {
        log.d(logTag, "updateUploadProgress()");
        if (context != null) {
            saveProgressValues(text, progress + "%", progress);
        }
        if (activity != null && progressBar != null && statusText != null) {
            finished = false;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity == null) {
                        return;
                    }
                    statusText.setText((CharSequence) progressValues.get("file content progress value"));
                    Integer progress = (Integer) progressValues.get("progress value");
                    if (progress != null) {
                        progressBar.setProgress(progress);
                    }

                    final String uploadAction = intentActionProvider.getPrimaryUrl();
                    Intent i = activity.getIntent();
                    // The queue is chosen from the intent action in the same way as in
                    // updateContinueButtonVisibility.
                    final boolean isUploadAction = uploadAction.equals(i.getAction());
                    // This local shadows the field and is true when the chosen queue has no pause
                    // reasons.
                    boolean paused = isUploadAction ? 0 == uploadQueue.getPauseReasons()
                            : 0 == downloadQueue.getPauseReasons();

                    if (progress != null) {
                        // show cancel button while the transfer is ongoing
                        if (((100 <= progress) && paused)) {
                            if (View.GONE != cancelButton.getVisibility()) {
                                cancelButton.setVisibility(View.GONE);
                            }
                            hideContinueButton();
                            finishIfNeeded(activity);
                        } else if (cancelButton.getVisibility() != View.VISIBLE) {
                            cancelButton.setVisibility(View.VISIBLE);
                        }
                    }
                    // Runs after the cancel button has been settled, because its result depends on
                    // that button's visibility.
                    updateContinueButtonVisibility();
                }
            });
        }
    }

    /**
     * The current visibility is read on the calling thread, and a Runnable is posted only when a
     * change is needed; hiding also hides the continue button. Nothing happens without a cancel
     * button or an activity.
     */
    public void setCancelButtonVisible(boolean show) {
        log.d(logTag, "changeCancelButtonVisibility(%b)", show);
        if (cancelButton == null) {
            return;
        }
        if (show && cancelButton.getVisibility() != View.VISIBLE) {
            final Activity current = activity;
            if (current != null) {
                current.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity == null) {
                            return;
                        }
                        cancelButton.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else if (!show && View.GONE != cancelButton.getVisibility()) {
            final Activity current = activity;
            if (current != null) {
                current.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity == null) {
                            return;
                        }
                        cancelButton.setVisibility(View.GONE);
                        hideContinueButton();
                    }
                });
            }
        }
    }

    /*package-private*/ void finishIfNeeded(Activity activity) {
        // The parameter shadows the field; the given activity is finished only when finishPolicy
        // is enabled.
        if (finishPolicy.isEnabled()) {
            activity.finish();
        }
    }

    /**
     * Shows the done layout with the two titles and hides the progress content. Each lookup is
     * null-checked, so a layout that lacks one of the views is left alone.
     */
    public void displayOperationFinished(final CharSequence statusBarTitle,
                                         final String statusFileTitle) {
        log.d(logTag, "displayOperationFinishedLayout.called");
        final Activity current = activity;
        if (current != null) {
            current.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity == null) {
                        return;
                    }
                    final View result = activity.findViewById(R.id.progress_done_layout);
                    if (result != null) {
                        result.setVisibility(View.VISIBLE);
                        final TextView title = result.findViewById(R.id
                                .uploaded_downloaded_status_title);
                        if (title != null) {
                            title.setText(statusBarTitle);
                        }
                        final TextView counter = result.findViewById(R.id.uploaded_downloaded_file_title);
                        if (counter != null) {
                            counter.setText(statusFileTitle);
                        }
                    }

                    View content = activity.findViewById(R.id.progress_layout_content);
                    if (content != null) {
                        content.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Finishes regardless of finishPolicy and leaves the activity field set; detaching is done
     * through setActivity(null).
     */
    public void finishActivityIfRunning() {
        log.d(logTag, "finishIfActivityRunning()");
        final Activity current = activity;
        if (current != null) {
            current.finish();
        }
    }

    /*package-private*/ int getStatusCode() {
        return statusCode;
    }

    public Activity getActivity() {
        return activity;
    }

    public synchronized String getUploadTitle() {
        String title = "";
        if (uploadQueue.getQueuedItems().isEmpty()) {
            return "";
        }
        if (uploadQueue.isSingleItem()) {
            String tp = uploadQueue.getQueuedItems().get(0).getTranscodedPath();
            if (tp != null) {
                title = tp.substring(tp.lastIndexOf('/') + 1);
            }
        } else {
            // Uses getTotalItemCount() minus getItemCount(), so 10 and 3 give "7" followed by the
            // files word; the empty and single-item cases match getDownloadTitle.
            title = (uploadQueue.getTotalItemCount() - uploadQueue.getItemCount()) + " " + context.getString(R.string.uploaddownload_files);
        }
        return title;
    }

    /**
     *
     * @return mobile autoupload limit in MB
     */
    int getMobileUploadLimitMb() {
        // Converts the KB setting to MB, rounding to the nearest whole number: 5120 gives 5 and
        // 1536 gives 2.
        return Math.round(apiConfigManager.getConfirmAfterMobileUploadSizeKb() / 1024f);
    }

    /**
     * The mask and flag are stored first because getPauseText reads them from the fields; a zero
     * mask also posts a ClearAdditionalTextRunnable. The returned text may be null if the subclass
     * has none for the mask.
     */
    public String getPauseReasonDescription(int reason, boolean paused) {
        pauseReasons = reason;
        this.paused = paused;
        final String text = getPauseText();
        if (pauseReasons == 0) {
            final Activity current = activity;
            if (current != null) {
                current.runOnUiThread(new ClearAdditionalTextRunnable(this));
            }
        }
        log.d(logTag, "getPauseReasonDescription(0x%x): text: %s", pauseReasons, text);
        return text;
    }

    /**
     * Reads pauseReasons and paused as set by getPauseReasonDescription, its only caller in this
     * class.
     */
    protected abstract String getPauseText();

    /**
     * The string is used as a String.format pattern with the rounded battery percentage as its
     * single argument.
     */
    protected abstract int getResumeBodyResId();
}

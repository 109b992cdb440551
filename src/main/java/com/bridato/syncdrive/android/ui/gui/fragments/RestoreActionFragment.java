/*
 * Builds the restore screen from the scan data held in restoreSet. updateRestoreActionView fills
 * each category's count and estimated size and disables zero-size categories. It then sums the
 * checked sizes and compares them with free space on the download root to decide whether the
 * restore menu item is enabled. Checkbox clicks and refresh rerun that calculation on the UI
 * thread. Choosing restore runs startRestore, which reports analytics or stops when a transfer is
 * active. It then goes through a mobile-data dialog, the default-SMS-app check or a warning, and
 * finally hands the selection to a restore task.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.StatFs;
import android.provider.Telephony;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.bridato.syncdrive.android.model.MessageRestoreTimeRanges;
import com.bridato.syncdrive.android.model.analytics.RestoreEventTracker;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.SyncItemBuckets;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.sync.DefaultSmsAppUtils;
import com.bridato.syncdrive.android.ui.gui.activities.ComposeSmsActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreSetDefaultSmsAppQuestionActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RoamingActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.bridato.syncdrive.android.ui.gui.widget.RestoreActionView;
import com.bridato.syncdrive.android.ui.messaging.NoConfirmationSendService;
import com.bridato.syncdrive.android.ui.messaging.PushReceiver;
import com.bridato.syncdrive.android.ui.messaging.SmsReceiver;
import com.minonia.android.features.restore.RestoreRequest;
import com.minonia.android.features.restore.RestoreTaskFactory;
import com.minonia.android.features.restore.RestoreTimeRangeType;
import com.minonia.android.features.restore.TimeRange;
import com.minonia.android.settings.provider.settings.SettingsContract;
import com.minonia.mobilecomponents.android.messageminder.model.MessageCounts;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;
import com.tracfone.simple.cloud.R;

import app.gamma.GammaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Restore screen: shows per-category counts and size estimates, the free space left after the
 * selection, and starts the restore. Categories map to buckets as photos → pending, videos → sent,
 * music → received, documents → failed. updateRestoreActionView, recordRestoreAnalytics and
 * getSelectedItems must keep the same mapping.
 */
public class RestoreActionFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, View.OnTouchListener {

    /**
     * Hosting activities that implement this are told the restore mode when startRestore proceeds;
     * notifyRestoreListener always passes mode 1.
     */
    public interface RestoreModeListener {
        void onRestoreModeChanged(int mode);
    }

    RcsSupportChecker rcsManager;

    /**
     * Mirrors whether the restore menu item is enabled; written only through setRestoreEnabled,
     * which also invalidates the menu so onPrepareOptionsMenu reapplies it.
     */
    private boolean actionEnabled;

    RestoreActionView restoreActionView;

    WifiStatusProvider wifiStatusProvider;

    /**
     * Scan results, message counters and time ranges behind the counts on this screen; read by the
     * update, analytics and restore paths.
     */
    MessageRestoreTimeRanges restoreSet;

    /**
     * Set when messages are checked but message permission is missing (only in the
     * restoreNoMMCounters path); while set, checking calls postpones the call-log permission
     * request through deferredRoaming.
     */
    boolean restoreWarningShown = false;

    /**
     * Set once the mobile-data dialog returns OK; from then on isWifiSettingOn returns false for
     * the restore task.
     */
    boolean defaultSmsChanged;

    /**
     * Marks a call-log permission request postponed by updateRestoreActionView;
     * handleDeferredRoaming issues it and returns this flag.
     */
    boolean deferredRoaming = false;

    RestoreEventTracker restoreAnalytics;

    RestoreTaskFactory restoreTaskFactory;

    GammaItem gammaItem;

    PackageManager packageManager;

    PermissionManager permissionChecker;

    DefaultSmsAppUtils defaultSmsHelper;

    DataStorage storagePaths;

    LargeFileWarningDialogFactory intentFactory;

    ConverterUtil sizeFormatter;

    DownloadDescriptionItemHolder downloadDescriptionItemHolder;

    DownloadQueue downloadQueue;

    PreferencesStore settingsStore;

    /**
     * Reports a type only when its count is positive, or, because && binds tighter than ||, for
     * Messages with restoreNoMMCounters on even at zero. Example: ("Photos", 0, "All") is skipped,
     * while ("Messages", 0, "All") is sent when that feature is enabled.
     */
    private void reportRestoreCount(String type, int count, String timeRange) {
        if ((count > 0) || "Messages".equals(type) && mApiConfigManager.isFeatureEnabled("restoreNoMMCounters")) {
            restoreAnalytics.reportContentTypeRestored(type, count, timeRange);
        }
    }

    /**
     * Enables the given manifest component, used here for receivers, an activity and a service;
     * DONT_KILL_APP keeps the app process running while the state changes.
     */
    private void setReceiverEnabled(Class receiverClass) {
        final Context ctx = getFragmentActivity().getApplicationContext();
        packageManager.setComponentEnabledSetting(new ComponentName(ctx, receiverClass),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Formats a byte count with the injected formatter after rounding it through double; the
     * empty-string concatenation turns the result into a String.
     */
    private CharSequence formatSize(long size) {
        // An empty list sums to 0, which disables that category in updateRestoreActionView.
        return "" + sizeFormatter.formatByteSize(Math.round((double) size));
    }

    /**
     * Totals getSize() over the items; an empty bucket yields 0. Example: sizes 1,000 and 2,500
     * give 3,500.
     */
    private long sumSize(final List<DescriptionItem> items) {
        long result = 0;
        for (DescriptionItem item : items) {
            result += item.getSize();
        }
        return result;
    }

    /**
     * Opens the warning screen for the given message key; CLEAR_TOP and NO_HISTORY keep it from
     * stacking over an earlier copy or staying in the back stack.
     */
    private void launchRestoreMessage(String messageKey) {
        Intent intent = intentFactory.getWarningIntent(getFragmentActivity(), messageKey);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY);
        getFragmentActivity().startActivity(intent);
    }

    /**
     * Passes the checked media items, message counters, the messages and calls checkbox states,
     * the Wi-Fi flag and the selected time range to a new restore task, then finishes the
     * activity. The selection is read before finish, so it includes a messages checkbox changed by
     * onActivityResult.
     */
    void startRestoreTask() {
        mLog.d("RestoreActionFragment", "> triggerRestoreTask");
        restoreTaskFactory.createRestoreTask(getSelectedItems(),
                restoreSet.getCounters(), restoreActionView.isMessagesChecked(), restoreActionView.isCallsChecked(),
                isWifiSettingOn(), restoreSet.getSelectedRange()).execute(new Void[0]);
        getFragmentActivity().finish();
    }

    /**
     * Only when messages are checked and a default SMS app is required does this enable the
     * messaging components. If this app is also not the default, it stores the current default
     * package, asks the user and returns without restoring. The restore then starts from
     * onActivityResult; in every other case it starts at once.
     */
    void checkDefaultSmsApp() {
        boolean startRestore = true;
        if (restoreActionView.isMessagesChecked()) {
            mLog.v("RestoreActionFragment", "> checkDefaultSmsApp");
            Context context = getFragmentActivity();
            if (context != null && defaultSmsHelper.isDefaultSmsRequired()) {
                setReceiverEnabled(SmsReceiver.class);
                setReceiverEnabled(PushReceiver.class);
                setReceiverEnabled(ComposeSmsActivity.class);
                setReceiverEnabled(NoConfirmationSendService.class);
                if (!defaultSmsHelper.isDefaultSmsApp(context)) {
                    // The current default package is written to settings before the question
                    // screen is shown.
                    String currentDefaultSmsApplicationPkg = Telephony.Sms.getDefaultSmsPackage(context);
                    settingsStore.setString("previousDefaultSmsApp", currentDefaultSmsApplicationPkg);
                    startRestore = false;
                    Intent intent = new Intent(getFragmentActivity(),
                            RestoreSetDefaultSmsAppQuestionActivity.class);
                    // request code of the default SMS app question
                    startActivityForResult(intent, 49183);
                }
            }
            mLog.v("RestoreActionFragment", "< checkDefaultSmsApp");
        }
        if (startRestore) {
            startRestoreTask();
        }
    }

    public void onCallsUnchecked() {
        restoreActionView.setCallsSelected(false);
    }

    public void onMessagesUnchecked() {
        restoreActionView.setMessagesSelected(false);
    }

    /**
     * Posts the update through runOnUiThread so it runs on the UI thread whatever thread calls
     * refresh; without an activity it does nothing.
     */
    void refreshRestoreView() {
        final Activity activity = getFragmentActivity();
        if (activity != null) {
            activity.runOnUiThread(new RestoreViewRefresher());
        }
    }

    /**
     * sum selected size
     */
    void updateRestoreActionView(final Activity activity, final RestoreActionView actionView) {
        // Accumulates bytes of the checked categories; compared with free space further down.
        long selected = 0;
        // Without scan results the four media categories are left untouched and add nothing to
        // selected.
        final SyncItemBuckets buckets = restoreSet.getScanResults();

        if (null != buckets) {
            final Resources res = activity.getResources();

            // photo
            int photoFoundCount = buckets.getPendingItems().size();
            // The count is passed both as plural quantity and as format argument, so the label
            // shows the number in the matching plural form.
            actionView.setPhotoDetails(res.getQuantityString(R.plurals.restore_scanner_found_photos,
                    photoFoundCount, photoFoundCount));

            long photoSize = sumSize(buckets.getPendingItems());
            // A zero total, including an empty bucket, unchecks and disables the category; the
            // same rule is applied to video, music, documents, messages and calls.
            if (0 == photoSize) {
                actionView.setPhotoSelected(false);
                actionView.setPhotoEnabled(false);
                mLog.d("RestoreActionFragment", "updateRestoreActionView() disable photo");
            }
            actionView.setPhotoEstimates(formatSize(photoSize));

            // video
            int videoFoundCount = buckets.getSentItems().size();
            actionView.setVideoDetails(res.getQuantityString(R.plurals.restore_scanner_found_videos,
                    videoFoundCount, videoFoundCount));

            long videoSize = sumSize(buckets.getSentItems());
            if (0 == videoSize) {
                actionView.setVideoSelected(false);
                actionView.setVideoEnabled(false);
                mLog.d("RestoreActionFragment", "updateRestoreActionView() disable video");
            }
            actionView.setVideoEstimates(formatSize(videoSize));

            // music
            int musicFoundCount = buckets.getReceivedItems().size();
            actionView.setMusicDetails(res.getQuantityString(R.plurals.restore_scanner_found_music,
                    musicFoundCount, musicFoundCount));
            long musicSize = sumSize(buckets.getReceivedItems());
            if (0 == musicSize) {
                actionView.setMusicSelected(false);
                actionView.setMusicEnabled(false);
                mLog.d("RestoreActionFragment", "updateRestoreActionView() disable music");
            }
            actionView.setMusicEstimates(formatSize(musicSize));

            // documents
            final int documentFoundCount = buckets.getFailedItems().size();
            actionView.setDocumentsDetails(res.getQuantityString(R.plurals.restore_scanner_found_documents,
                    documentFoundCount, documentFoundCount));
            long documentSize = sumSize(buckets.getFailedItems());
            if (0 == documentSize) {
                actionView.setDocumentsSelected(false);
                actionView.setDocumentsEnabled(false);
                mLog.d("RestoreActionFragment", "updateRestoreActionView() disable documents");
            }
            actionView.setDocumentsEstimates(formatSize(documentSize));

            // Only checked categories add their size; a zero-size category adds nothing either
            // way.
            if (actionView.isPhotoChecked()) {
                selected += photoSize;
            }
            if (actionView.isVideoChecked()) {
                selected += videoSize;
            }
            if (actionView.isMusicChecked()) {
                selected += musicSize;
            }
            if (actionView.isDocumentsChecked()) {
                selected += documentSize;
            }
        }

        // messages
        if ((restoreSet.getCounters() == null) && (restoreSet.getMessagesStats() == null)
                && !mApiConfigManager.isFeatureEnabled("restoreNoMMCounters")) {
            // do nothing
        } else {
            // Reached when counters or message stats exist, or whenever restoreNoMMCounters is on;
            // the calls section below shares this condition, so calls are left untouched when it
            // fails.
            final Resources res = activity.getResources();
            long messageSize = 0;
            // With restoreNoMMCounters on, messages get a generic label and no size. This branch
            // skips the zero-size disable check further down, so messages keep their enabled state
            // and add nothing to selected.
            if (mApiConfigManager.isFeatureEnabled("restoreNoMMCounters")) {
                // Messages count as present only when the counter total exceeds the call count.
                // Example: total 120 with 20 calls takes this branch; total 20 with 20 calls, or
                // no counters, shows zero found and disables messages.
                if ((restoreSet.getCounters() != null)
                        && (restoreSet.getCounters().getCall() < restoreSet.getCounters().getTotal())) {
                    restoreActionView.setMessagesDetails(getResources().getString(
                            R.string.dataclass_messages));
                    messageSize = 0;
                    if (restoreSet.getSelectedRange() != null) {
                        // The spinner is rebuilt only when a range is selected; its third argument
                        // is the negated feature flag, which is false inside this branch.
                        restoreActionView.setupTimeRangeSpinner(getFragmentActivity(),
                                restoreSet.getTimeRanges(),
                                !mApiConfigManager.isFeatureEnabled("restoreNoMMCounters"),
                                restoreSet.getCurrentIndex(), this);
                    }
                    restoreActionView.setMessagesEstimates(null);
                    restoreActionView.hideMessagesEstimates();

                    // check messages permission
                    if (restoreActionView.isMessagesChecked() && !permissionChecker.checkMessagesPermission(getFragmentActivity())) {
                        // Missing message permission is flagged so the calls section below
                        // postpones its own call-log request.
                        restoreWarningShown = true;
                    }
                } else {
                    restoreActionView.setMessagesDetails(getResources().getQuantityString(
                            R.plurals.restore_scanner_found_messages, 0, 0));
                    messageSize = 0;
                    restoreActionView.setMessagesEstimates(formatSize(messageSize));
                    restoreActionView.setMessagesSelected(false);
                    restoreActionView.setMessagesEnabled(false);
                }
            } else {
                // Trim-only sets, or sets without counters, take count and size from the selected
                // range. If message stats are missing too, nothing is shown and messageSize stays
                // 0, which disables messages below.
                if (restoreSet.isTrimOnly() || (restoreSet.getCounters() == null)) {
                    if (restoreSet.getMessagesStats() != null) {
                        messageSize = 0;
                        final RestoreRequest restoreRequest = restoreSet.getSelectedRange();
                        if (restoreRequest != null) {
                            int count = 0;
                            // RCS ranges count only when RCS is enabled; MMS and SMS ranges add
                            // whenever present. Example: RCS 5 items and 50,000 bytes, MMS 2 and
                            // 300,000, SMS 40 and 20,000 give 47 messages and 370,000 bytes with
                            // RCS on, and 42 and 320,000 with it off.
                            if (rcsManager.isRcsEnabled()) {
                                TimeRange tr = restoreRequest.getRcsTimeRange();
                                if (tr != null) {
                                    count += tr.getCount();
                                    messageSize += tr.getSize();
                                }
                            }
                            TimeRange tr = restoreRequest.getMmsTimeRange();
                            if (tr != null) {
                                count += tr.getCount();
                                messageSize += tr.getSize();
                            }
                            tr = restoreRequest.getSmsTimeRange();
                            if (tr != null) {
                                count += tr.getCount();
                                messageSize += tr.getSize();
                            }

                            restoreActionView.setMessagesDetails(getResources().getQuantityString(
                                    R.plurals.restore_scanner_found_messages, count, count));
                        } else {
                            restoreActionView.setMessagesDetails(getResources().getQuantityString(
                                    R.plurals.restore_scanner_found_messages, 0, 0));
                        }
                        restoreActionView.setMessagesEstimates(formatSize(messageSize));
                    }
                } else {
                    // Counter path: the count comes from getMessageCount and the size from
                    // per-type estimates.
                    final int messageCount = getMessageCount();
                    actionView.setMessagesDetails(res.getQuantityString(
                            R.plurals.restore_scanner_found_messages, messageCount, messageCount));
                    final MessageCounts messageCounts = restoreSet.getCounters();
                    // Example: with estimates of 100,000 bytes per MMS and 500 per SMS, 10 MMS and
                    // 200 SMS give 1,000,000 + 100,000 = 1,100,000 bytes; enabled RCS adds its
                    // count times its own estimate.
                    messageSize = messageCounts.getMms() * mApiConfigManager.getEstimatedMmsSize()
                            + messageCounts.getSms() * mApiConfigManager.getEstimatedSmsSize();
                    if (rcsManager.isRcsEnabled()) {
                        messageSize = messageCounts.getRcs() * mApiConfigManager.getEstimatedRcsSize()
                                + messageSize;
                    }
                    actionView.setMessagesEstimates(formatSize(messageSize));
                }
                // Zero bytes unchecks and disables messages. Otherwise their size is added only if
                // they are checked and message permission is granted, so without permission they
                // are left out of the free-space check.
                if (0 == messageSize) {
                    actionView.setMessagesSelected(false);
                    actionView.setMessagesEnabled(false);
                    mLog.d("RestoreActionFragment", "updateRestoreActionView() disable messages");
                } else {
                    if (actionView.isMessagesChecked() && permissionChecker.checkMessagesPermission(activity)) {
                        selected += messageSize;
                    }
                }
            }

            // calls
            int callCount = (restoreSet.getCounters() != null) ? restoreSet.getCounters().getCall() : 0;
            // Call size is the per-call estimate times the counter's call count, which is 0
            // without counters. Example: 300 calls at an estimate of 200 bytes give 60,000.
            actionView.setCallsDetails(res.getQuantityString(R.plurals.restore_scanner_found_calls,
                    callCount, callCount));
            long callSize = mApiConfigManager.getEstimatedCallSize() * callCount;
            if (0 == callSize) {
                actionView.setCallsSelected(false);
                actionView.setCallsEnabled(false);
                mLog.d("RestoreActionFragment", "updateRestoreActionView() disable call logs");
            }
            actionView.setCallsEstimates(formatSize(callSize));
            // Checked calls add their size and request call-log permission now, unless message
            // permission was found missing. In that case the request waits for
            // handleDeferredRoaming.
            if (actionView.isCallsChecked()) {
                selected += callSize;
                if (restoreWarningShown) {
                    deferredRoaming = true;
                } else {
                    permissionChecker.checkCallLogsPermission(getFragmentActivity());
                }
            }
        }

        final long totalSize = selected;

        // total size
        actionView.setTotalSizeDetails(formatSize(totalSize));

        // Free space is measured on the volume holding the download root and reduced by the
        // selected total.
        StatFs stats = new StatFs(new File(
                storagePaths.getDownloadRoot()).getAbsolutePath());
        // Example: 1,000 free blocks of 4,096 bytes give 4,096,000 bytes; a selection of 5,000,000
        // leaves a negative value, shown as 0, and restore is disabled below.
        long available = stats.getAvailableBlocksLong() * stats.getBlockSizeLong() - totalSize;
        if (0 < available) {
            actionView.setSpaceRemainingDetails(formatSize(available));
        } else {
            actionView.setSpaceRemainingDetails(formatSize(0));
        }
        // Checkbox state is refreshed before the enabled and selected counts are read.
        actionView.refreshCheckboxes();

        // choose enabled/disable mode
        if ((actionView.getEnabledCount() > 0) &&
                (actionView.getSelectedCount() > 0) &&
                (0 < available)) {
            // Restore needs at least one enabled category, at least one selected category and
            // positive space left.
            setRestoreEnabled(true);
        } else {
            setRestoreEnabled(false);
            mLog.d("RestoreActionFragment", "updateRestoreActionView() disable restore");
        }
        // The info style depends only on whether space remains after the selection.
        actionView.updateInfoStyle(0 < available, activity);
    }

    /**
     * Before any reporting, an active downloadDescriptionItemHolder or a running download queue
     * opens a warning and finishes the activity; startRestore checks isFinishing right afterwards
     * to stop. Otherwise each checked category reports its item count through reportRestoreCount.
     */
    void recordRestoreAnalytics(final Activity activity) {
        // Record analytics
        if (downloadDescriptionItemHolder.isActive()) {
            launchRestoreMessage("cant_restore_restore_in_progress");
            activity.finish();
            return;
        } else if (downloadQueue.isActive()) {
            launchRestoreMessage("cant_restore_download_in_progress");
            activity.finish();
            return;
        } else {
            final SyncItemBuckets buckets = restoreSet.getScanResults();
            if (restoreActionView.isPhotoChecked()) {
                reportRestoreCount("Photos", buckets.getPendingItems().size(), "All");
            }
            if (restoreActionView.isVideoChecked()) {
                reportRestoreCount("Videos", buckets.getSentItems().size(), "All");
            }
            if (restoreActionView.isMusicChecked()) {
                reportRestoreCount("Songs", buckets.getReceivedItems().size(), "All");
            }
            if (restoreActionView.isDocumentsChecked()) {
                reportRestoreCount("Documents", buckets.getFailedItems().size(), "All");
            }

            if (restoreActionView.isMessagesChecked()) {
                int count = 0;
                String timeRangeLabel = "All";
                // Trim-only sets report the selected range: a non-ALL range type uses its
                // localized label instead of "All", and the count sums RCS (when enabled), MMS and
                // SMS ranges; without a selected range the count stays 0.
                if (restoreSet.isTrimOnly()) {
                    final RestoreRequest rr = restoreSet.getSelectedRange();
                    if (rr != null) {
                        if (!RestoreTimeRangeType.ALL.equals(rr.getTimeRangeType())) {
                            final int resId = rr.getTimeRangeType().getLabelResourceId();
                            timeRangeLabel = getResources().getString(resId);
                        }
                        if (rcsManager.isRcsEnabled() && (rr.getRcsTimeRange() != null)) {
                            count += rr.getRcsTimeRange().getCount();
                        }
                        if (rr.getMmsTimeRange() != null) {
                            count += rr.getMmsTimeRange().getCount();
                        }
                        if (rr.getSmsTimeRange() != null) {
                            count += rr.getSmsTimeRange().getCount();
                        }
                    }
                } else {
                    count = getMessageCount();
                }
                reportRestoreCount("Messages", count, timeRangeLabel);
            }

            if (restoreActionView.isCallsChecked()) {
                reportRestoreCount("Calls", restoreSet.getCounters().getCall(), "All");
            }
        }
    }

    /**
     * Collects items from the buckets of each checked media category in photo, video, music,
     * document order; messages and calls reach the restore task only as checkbox flags.
     */
    ArrayList<DescriptionItem> getSelectedItems() {
        ArrayList<DescriptionItem> selectedItems = new ArrayList<DescriptionItem>();
        final SyncItemBuckets buckets = restoreSet.getScanResults();
        if (restoreActionView.isPhotoChecked()) {
            selectedItems.addAll(buckets.getPendingItems());
        }
        if (restoreActionView.isVideoChecked()) {
            selectedItems.addAll(buckets.getSentItems());
        }
        if (restoreActionView.isMusicChecked()) {
            selectedItems.addAll(buckets.getReceivedItems());
        }
        if (restoreActionView.isDocumentsChecked()) {
            selectedItems.addAll(buckets.getFailedItems());
        }

        return selectedItems;
    }

    /**
     * Sums MMS and SMS counters, plus RCS when enabled; expects getCounters() to be non-null.
     * Example: 10 MMS, 200 SMS and 5 RCS give 215 with RCS on and 210 with it off.
     */
    int getMessageCount() {
        int messageCount = 0;
        final MessageCounts messageCounts = restoreSet.getCounters();
        messageCount = messageCounts.getMms() + messageCounts.getSms();
        if (rcsManager.isRcsEnabled()) {
            messageCount += messageCounts.getRcs();
        }
        return messageCount;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 49182: mobile data dialog, 49183: default SMS app question
        if (49182 == requestCode) {
            // Accepting the mobile-data dialog sets defaultSmsChanged, which makes isWifiSettingOn
            // false, and continues with the SMS app check; any other result ends the flow here.
            if (Activity.RESULT_OK == resultCode) {
                defaultSmsChanged = true;
                checkDefaultSmsApp();
            }
        } else if (49183 == requestCode) {
            // The messages checkbox follows the answer and the restore starts either way, so
            // declining restores the rest of the selection without messages.
            restoreActionView.setMessagesSelected(Activity.RESULT_OK == resultCode);
            startRestoreTask();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        mLog.d("RestoreActionFragment", "onClick %s", view);
        // Checking the calls box requests call-log permission first; every checkbox click
        // recomputes the screen.
        if ((view.getId() == R.id.calls_checkbox) && (view instanceof CheckBox)
                && ((CheckBox) view).isChecked()) {
            permissionChecker.checkCallLogsPermission(getFragmentActivity());
            refreshRestoreView();
        } else {
            refreshRestoreView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflateRestoreMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstances) {

        // Without a container no view is created for this fragment.
        if (container == null) {
            return null;
        }

        final View actionViewLayout = inflater.inflate(R.layout.restore_action_fragment, null);
        restoreActionView = (RestoreActionView) actionViewLayout.findViewById(R.id.restore_action_view);
        restoreActionView.setOnCheckboxClickListener(this);
        // Restore stays disabled until updateRestoreActionView has computed counts and space.
        setRestoreEnabled(false);

        // The initial computation may re-enable restore; it reads restoreSet, so setRestoreSet
        // must have been called before the view is created.
        updateRestoreActionView(getFragmentActivity(), restoreActionView);

        actionViewLayout.setVisibility(View.VISIBLE);
        restoreAnalytics.reportMediaViewScreen();
        return actionViewLayout;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Only stores the spinner position in restoreSet; nothing is recomputed here.
        restoreSet.setCurrentIndex(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_restore) {
            startRestore();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_restore);
        if (item != null) {
            item.setEnabled(actionEnabled);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reports a time-range screen view on touch-down; returning false lets the spinner still
        // handle the touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            restoreAnalytics.reportMessagesTimeRangeScreen();
        }
        return false;
    }

    public void refresh() {
        refreshRestoreView();
    }

    void notifyRestoreListener() {
        // notify listener of restore mode
        if ((getFragmentActivity() instanceof RestoreModeListener)) {
            ((RestoreModeListener) getFragmentActivity()).onRestoreModeChanged(1);
        }
    }

    void inflateRestoreMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.restore_menu, menu);
    }

    /**
     * Returns false whenever defaultSmsChanged is set. Otherwise it returns true when the cursor
     * is null, has no row, or its value is "1". The cursor is closed once read.
     */
    boolean isWifiSettingOn() {
        String wifiSetting = null;
        Cursor c = SettingsContract.queryByName("is.wifi.on",
                getContext());
        if (c != null) {
            if (c.moveToFirst()) {
                wifiSetting = c.getString(c.getColumnIndex("value"));
            }
            c.close();
        }
        return (!defaultSmsChanged) && ((wifiSetting == null) || "1".equals(wifiSetting));
    }

    /**
     * Issues the call-log permission request postponed by updateRestoreActionView and returns
     * whether one was pending; the flag is not cleared here.
     */
    public boolean handleDeferredRoaming() {
        if (deferredRoaming) {
            // Deferred call-log permission request flagged in updateRestoreActionView.
            permissionChecker.checkCallLogsPermission(getFragmentActivity());
        }
        return deferredRoaming;
    }

    void setRestoreEnabled(boolean enabled) {
        actionEnabled = enabled;
        // Invalidating the options menu makes onPrepareOptionsMenu apply the new flag to the
        // restore item.
        getFragmentActivity().supportInvalidateOptionsMenu();
    }

    public void setRestoreSet(MessageRestoreTimeRanges restoreSet) {
        this.restoreSet = restoreSet;
    }

    /**
     * Shown by startRestore when neither Wi-Fi nor a mobile network is connected; SINGLE_TOP with
     * CLEAR_TOP reuses an existing copy instead of stacking a new one.
     */
    void showAuthRetryWarning() {
        final Bundle bundle = new Bundle();
        bundle.putInt("TITLE", R.string.atp_auth_retry_dialog_title);
        bundle.putInt("HEAD", R.string.warning_list_fail_head);
        bundle.putBoolean("SEND_TO_LOCALYTICS", true);
        final Intent intent = new Intent(getFragmentActivity().getApplicationContext(), WarningActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    void startRestore() {

        final Activity activity = getFragmentActivity();
        if (activity == null) {
            return;
        }

        // Order matters: analytics and the active-transfer check run first and may finish the
        // activity, so the isFinishing check stops the flow before the listener is told or any
        // dialog appears.
        recordRestoreAnalytics(activity);
        if (activity.isFinishing()) {
            return;
        }

        // notify listener of restore mode
        notifyRestoreListener();

        // Wi-Fi goes straight to the SMS app check; a mobile network shows the mobile-data dialog
        // first, resumed in onActivityResult; with neither, showAuthRetryWarning is used.
        if (wifiStatusProvider.isWifiConnected2()) {
            checkDefaultSmsApp();
        } else if (wifiStatusProvider.hasConnectedMobileNetwork()) {
            // Show roaming dialog if no WIFI connection
            Intent intent = new Intent(getFragmentActivity(), RoamingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            intent.putExtra("CUSTOM_TITLE",
                    getString(R.string.download_mobile_data_dialog_title));
            intent.putExtra("CUSTOM_TEXT",
                    getString(R.string.restore_mobile_data_dialog_text));
            startActivityForResult(intent, 49182);
        } else {
            showAuthRetryWarning();
        }
    }

    /**
     * Runnable for updating Restore View
     */
    private class RestoreViewRefresher implements Runnable {
        @Override
        public void run() {
            final Activity activity = getFragmentActivity();
            final RestoreActionView actionView = restoreActionView;

            // The runnable may run after the fragment is detached or its view is gone, so it
            // updates only while view and activity exist and the fragment is added and not being
            // removed.
            if ((actionView != null) && (activity != null) && isAdded() && !isRemoving()) {
                updateRestoreActionView(activity, actionView);
            }
        }
    }
}

/*
 * Reports restore-flow analytics to an AnalyticsService as named events with string parameter
 * maps, and sets screen levels through setLevel. markRestoreStarted opens a session by setting
 * restoreInProgress, and reportContentTypeRestored collects each distinct content type. The cancel
 * and complete reports fire only while the flag is set. They attach the collected types as "Backup
 * Type", then clear the list and the flag, so each session yields at most one such event. The
 * other methods send single flow-step or screen events and touch no shared state.
 */
package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.events.contract.strings.EventStringResources;
import com.minonia.android.events.contract.strings.PhotosScreenStringResources;
import com.tracfone.simple.cloud.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RestoreEventTracker implements PhotosScreenStringResources, EventStringResources {

    private final AnalyticsService reporter;
    /**
     * Distinct content types restored in the current session, in first-seen order; emptied
     * whenever a cancel or complete report is sent.
     */
    private ArrayList<String> contentTypes = new ArrayList<String>();
    /**
     * Package-private flag that gates the cancel and complete reports, so a second report after a
     * session ends is dropped.
     */
    boolean restoreInProgress;

    public RestoreEventTracker(AnalyticsService reporter) {
        this.reporter = reporter;
    }

    //Helper to generate a string " type1 , type2 , type3" from ["type1","type2","type3"]
    private StringBuilder joinContentTypes() {

        // An empty list gives an empty string. The first entry gets a leading space and later ones
        // a " , " separator, so a non-empty result always starts with a space.
        StringBuilder typesJoin = new StringBuilder();
        for (String type : contentTypes) {
            if (typesJoin.length() == 0) {
                typesJoin.append(" ").append(type);
            } else {
                typesJoin.append(" , ").append(type);
            }
        }
        return typesJoin;
    }

    /**
     * Sends zero counts and no Backup Type. Unlike the cancel and complete reports, it neither
     * checks nor resets restoreInProgress or the collected types.
     */
    public void reportRestoreFailed() {
        Map<String, String> pairs = new HashMap<String, String>();
        pairs.put("Status", "Failed");
        pairs.put("Failed Files", "0");
        pairs.put("Total Files", "0");
        reporter.trackEventWithParams(R.string.event_restore_complete, pairs);
    }

    public void reportRestoreCancelled() {
        if (!restoreInProgress)
            return;

        Map<String, String> pairs = new HashMap<String, String>(2);
        pairs.put("Status", "Restore Cancelled");
        pairs.put("Failed Files", "0");
        pairs.put("Total Files", "0");
        pairs.put("Backup Type", this.joinContentTypes().toString());

        reporter.trackEventWithParams(R.string.event_restore_complete, pairs);
        contentTypes.clear();
        restoreInProgress = false;
    }

    /**
     * Counts become decimal strings; for example, totalFileCount 12 and failedFileCount 3 give
     * "Total Files"="12" and "Failed Files"="3".
     */
    public void reportRestoreCancelledWithCounts(int totalFileCount,int failedFileCount) {
        if (!restoreInProgress)
            return;

        Map<String, String> pairs = new HashMap<String, String>(2);
        pairs.put("Status", "Restore Cancelled");
        pairs.put("Failed Files", ""+failedFileCount);
        pairs.put("Total Files", ""+totalFileCount);
        pairs.put("Backup Type", this.joinContentTypes().toString());

        reporter.trackEventWithParams(R.string.event_restore_complete, pairs);
        contentTypes.clear();
        restoreInProgress = false;
    }

    public void reportRestoreComplete(Map<String, String> pairs) {

        if (!restoreInProgress)
            return;

        // A "Restore Complete" flow-step event is sent before the completion event itself, and the
        // screen level is set after both.
        androidx.collection.ArrayMap<String, String> navigationFlowStepPairs = new androidx.collection.ArrayMap<String, String>(2);
        navigationFlowStepPairs.put("Step", "Restore Complete");
        reporter.trackEventWithParams(R.string.event_restore_flow_step, navigationFlowStepPairs);
        // Writes Backup Type into the caller's own map, so that map must accept put and the caller
        // sees the added key afterwards.
        pairs.put("Backup Type", this.joinContentTypes().toString());
        reporter.trackEventWithParams(R.string.event_restore_complete, pairs);
        reporter.setLevel(R.string.screen_restore_complete);
        contentTypes.clear();
        restoreInProgress = false;
    }

    /**
     * Calling this again mid-session keeps the flag set and leaves the collected types untouched.
     */
    public void markRestoreStarted() {
        if (!restoreInProgress)
            restoreInProgress = true;
    }

    /**
     * Content Type Restore Button
     */
    public void reportContentRestoreButtonClick() {

        androidx.collection.ArrayMap<String, String> pairs = new androidx.collection.ArrayMap<String, String>(2);
        pairs.put("Step", "Content Restore Button Click");
        reporter.trackEventWithParams(R.string.event_restore_flow_step, pairs);
    }

    /**
     * Content Type Restore List Item
     */
    public void reportContentRestoreItemClick() {

        androidx.collection.ArrayMap<String, String> pairs = new androidx.collection.ArrayMap<String, String>(2);
        pairs.put("Step", "Content Restore List Item Click");
        reporter.trackEventWithParams(R.string.event_restore_flow_step, pairs);
    }

    /**
     * Restore Messages Time Range
     */
    public void reportMessagesTimeRangeScreen() {

        reporter.setLevel(R.string.screen_restore_messages_time_range);
    }

    public void reportContentTypeRestored(String contentType, int numItemsBackedUp, String timeRange) {

        androidx.collection.ArrayMap<String, String> pairs = new androidx.collection.ArrayMap<String, String>();
        pairs.put("Content Type", contentType);
        // A repeated type is still sent as an event but stored only once, so Backup Type lists
        // each type a single time.
        if (!contentTypes.contains(contentType))
            contentTypes.add(contentType);

        pairs.put("Items Restored", String.valueOf(numItemsBackedUp));
        pairs.put("Time Range", timeRange);

        reporter.trackEventWithParams(R.string.event_restore_content_type, pairs);
    }

    /**
     * Restore Media Viewer
     */
    public void reportMediaViewScreen() {

        reporter.setLevel(R.string.screen_restore_media_view);
    }

    /**
     * Restore Options
     */
    public void reportOptionsScreen() {

        reporter.setLevel(R.string.screen_restore_options);
    }

    /**
     * Restore Scanning Media
     */
    public void reportScanningMediaScreen() {

        reporter.setLevel(R.string.screen_restore_scanning_media);
    }
}

/*
 * Reports backup-completion analytics for three backup kinds, media, messages and contacts, each
 * tracked by a pending flag. markBackupStarted raises a flag by type code. reportBackupStatus
 * clears every flag when the device is online or the event came from the background; offline, it
 * reports the one matching kind. reportCancelledBackups reports every still-pending kind as
 * Cancelled, and reportHomeBackupClick separately maps the home screen's setup state to a
 * button-state label.
 */
package com.bridato.syncdrive.android.model.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.events.contract.strings.EventStringResources;
import com.minonia.android.events.contract.strings.PhotosScreenStringResources;
import com.minonia.android.network.NetworkManager;
import com.tracfone.simple.cloud.R;

import java.util.Map;

public class BackupEventTracker implements PhotosScreenStringResources, EventStringResources {

    private final Context context;
    private final SellaLio sellaLio;
    private final AnalyticsService analytics;
    private final NetworkManager networkManager;
    private final ApiConfigManager apiConfigManager;

    /**
     * Pending flags: set by markBackupStarted and cleared once their kind is reported, or once
     * reportBackupStatus sees a connected or background event.
     */
    boolean contactsBackupPending;
    boolean mediaBackupPending;
    boolean messagesBackupPending;

    public BackupEventTracker(Context context, AnalyticsService analytics, SellaLio sellaLio, NetworkManager networkManager,
                              ApiConfigManager apiConfigManager) {
        this.context = context;
        this.analytics = analytics;
        this.sellaLio = sellaLio;
        this.networkManager = networkManager;
        this.apiConfigManager = apiConfigManager;
    }

    public void reportCancelledBackups(Map<String, String> mediaParams, Map<String, String> contactsParams,
                                       Map<String, String> messageParams) {
        // Read once here, so the removal below cannot change the boolean already tested.
        SharedPreferences preferences = sellaLio.getNabPreferences();
        boolean isBackupCancelledNeeded = preferences.getBoolean("BACKUP_CANCELLED_NEEDED", false);
        // The stored cancel flag is removed only while contacts or media are pending and it reads
        // false or is absent; pending messages alone leave it untouched.
        if (contactsBackupPending || mediaBackupPending) {
            if (!isBackupCancelledNeeded) {
                SharedPreferences.Editor editor = sellaLio.getNabPreferences().edit();
                editor.remove("BACKUP_CANCELLED_NEEDED");
                editor.apply();
            }
        }
        boolean isBackupUser = preferences.getBoolean("back_user", false);
        // Without the back_user preference every pending flag stays set, so a later call can still
        // report them.
        if (isBackupUser) {
            if (contactsBackupPending) {
                // These puts write into the caller's maps, so the Status and Backup Type keys
                // remain in them after the call.
                contactsParams.put("Status", "Cancelled");
                contactsParams.put("Backup Type", "Contacts");
                analytics.trackEventWithParams(R.string.event_backup_completed, contactsParams);
                contactsBackupPending = false;
            }
            if (mediaBackupPending) {
                mediaParams.put("Status", "Cancelled");
                mediaParams.put("Backup Type", "Media");
                analytics.trackEventWithParams(R.string.event_backup_completed, mediaParams);
                mediaBackupPending = false;
            }
            if (messagesBackupPending) {
                messageParams.put("Status", "Cancelled");
                messageParams.put("Backup Type", "Messages");
                analytics.trackEventWithParams(R.string.event_backup_completed, messageParams);
                messagesBackupPending = false;
            }
        }
    }

    public void reportBackupStatus(String eventStatus, int trackKey, Map<String, String> params) {
        boolean isBackground = false;
        // A disabled-background configuration overrides the State parameter, so such events go
        // through the connectivity check alone.
        if (apiConfigManager.isBackgroundDisabled()) {
            isBackground = false;
        } else if ("Background".equals(params.get("State"))) {
            isBackground = true;
        }

        // When online or in the background, all three flags are cleared and nothing is tracked.
        // Example: after markBackupStarted(0), an offline foreground call with trackKey 0 sends
        // one event with Backup Type Media and clears the flag; a repeat call sends nothing.
        if (networkManager.isConnected() || isBackground) {
            // network connected or a background event
            contactsBackupPending = false;
            mediaBackupPending = false;
            messagesBackupPending = false;
        } else {
            // Status is written into params even when trackKey matches no pending kind, so the
            // caller's map changes without an event being sent.
            params.put("Status", eventStatus);

            // trackKey uses the same codes as markBackupStarted: 0 media, 1 messages, 2 contacts;
            // other values do nothing.
            switch (trackKey) {
                case 0:
                    if (mediaBackupPending) {
                        params.put("Backup Type", "Media");
                        analytics.trackEventWithParams(R.string.event_backup_completed, params);
                        mediaBackupPending = false;
                    }
                    break;
                case 1:
                    if (messagesBackupPending) {
                        params.put("Backup Type", "Messages");
                        analytics.trackEventWithParams(R.string.event_backup_completed, params);
                        messagesBackupPending = false;
                    }
                    break;
                case 2:
                    if (contactsBackupPending) {
                        params.put("Backup Type", "Contacts");
                        analytics.trackEventWithParams(R.string.event_backup_completed, params);
                        contactsBackupPending = false;
                    }
                    break;
                default:

                    break;
            }
        }
    }

    public void markBackupStarted(int type) {
        switch (type) {
            case 0:
                mediaBackupPending = true;
                break;
            case 1:
                messagesBackupPending = true;
                break;
            case 2:
                contactsBackupPending = true;
                break;
            default:

                break;
        }
    }

    public void reportHomeBackupClick(int setupState, boolean isBackupPending, boolean isRetryPending) {
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("Page", context.getString(R.string.screen_home));
        // State codes map as: 0 Waiting, 1 In Progress, 2 Complete unless a backup is pending, 3
        // Failed unless a retry is pending, and any other value Waiting. Example: setupState 3
        // with isRetryPending true sends Waiting.
        switch (setupState) {
            case 0:
                params.put("Button State", "Waiting");
                break;
            case 1:
                params.put("Button State", "In Progress");
                break;
            case 2:
                if (isBackupPending) {
                    params.put("Button State", "Waiting");
                } else {
                    params.put("Button State", "Complete");
                }
                break;
            case 3:
                if (isRetryPending) {
                    params.put("Button State", "Waiting");
                } else {
                    params.put("Button State", "Failed");
                }
                break;
            default:
                params.put("Button State", "Waiting");
                break;
        }

        analytics.trackEventWithParams(R.string.event_home_screen_backup_icon_clicked, params);
    }
}

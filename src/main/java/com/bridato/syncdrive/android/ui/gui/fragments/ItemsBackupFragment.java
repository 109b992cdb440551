/*
 * Shows the backup status of one data kind, picked by the "adapter_type" argument as MESSAGES,
 * CALL_LOGS or CONTACTS. onCreateView inflates the layout and reads that kind's last-backup
 * timestamp and backed-up count from the arguments. It then fills the icon, button label, time
 * text and count text, and the button opens the device's own viewer for that kind. The fragment
 * registers as a shared-preference listener in onCreateView and unregisters in onDestroy. A change
 * to the message or call-log sync key starts an MmCountTask whose BackupCountCallback gets this
 * fragment. The preferences, dateFormatter and numberFormat fields must be set before
 * onCreateView, which uses them directly.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.MmCountTask;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.ui.util.BackupSyncController;
import com.bridato.syncdrive.android.ui.util.ContextMenuHelper;
import com.minonia.mobilecomponents.android.messageminder.MessageCountHandler;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;
import com.tracfone.simple.cloud.R;

import app.platform.tools.android.compat.LooperUtils;

import java.text.NumberFormat;
import java.util.Date;

public class ItemsBackupFragment extends BaseFragment implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener {

    protected TextView lastBackupTimeText;
    protected TextView emptyStateText;
    protected TextView syncedItemsText;

    protected Activity activity;
    /**
     * Read from the arguments as an int and widened here; 0 selects the empty-state texts in
     * onCreateView.
     */
    private long backedUpCount;
    private long timestamp;
    String adapterType;
    ConverterUtil dateFormatter;
    NumberFormat numberFormat;
    LooperUtils looperUtils;
    MessageManager messageMinderHelper;
    MessageCountHandler messageMinderItem;
    RcsSupportChecker rcsHelper;
    PreferencesStore preferences;
    BackupSyncController backupSyncController;
    ContextMenuHelper menuHelper;
    PackageManager packageManager;

    /**
     * All three branches do the same thing; for any other adapter type the time text is left
     * untouched.
     */
    final void showTimestamp(long time) {
        if ("MESSAGES".equals(adapterType)) {
            setBackupTimeText(formatTimestamp(time));
        } else if ("CALL_LOGS".equals(adapterType)) {
            setBackupTimeText(formatTimestamp(time));
        } else if ("CONTACTS".equals(adapterType)) {
            setBackupTimeText(formatTimestamp(time));
        }
    }

    /**
     * An empty string still goes to setText, so an old time is cleared. INVISIBLE hides the static
     * label but keeps its layout space, so the views around it do not shift.
     */
    private void setBackupTimeText(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            emptyStateText.setVisibility(View.INVISIBLE);
        } else {
            emptyStateText.setVisibility(View.VISIBLE);
        }

        lastBackupTimeText.setText(timestamp);
    }

    /**
     * Returns "" both when the formatter throws and when time is 0. For 0 the epoch date is
     * formatted first and then discarded, so a missing timestamp never shows as a 1970 date.
     */
    protected String formatTimestamp(long time) {
        final Date date = new Date(time);
        String dateText = "";

        try {
            dateText = dateFormatter.formatMonthDayHour(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (0 == time) {
            dateText = "";
        }
        return dateText;
    }

    /**
     * Only the action button is handled. Each known type starts its own viewer, and an
     * ActivityNotFoundException is logged instead of thrown. An unknown adapter type does nothing.
     */
    @Override
    public void onClick(View v) {
        final int givenId = v.getId();
        if (givenId == R.id.lastbackup_message_btn) {
            if ("CALL_LOGS".equals(adapterType)) {
                Intent call = new Intent();
                call.setAction(Intent.ACTION_VIEW);
                call.setType(CallLog.Calls.CONTENT_TYPE);
                try {
                    activity.startActivity(call);
                } catch (ActivityNotFoundException e) {
                    mLog.error("ItemBackupScreenFragment", e.getMessage());
                }
            } else if ("MESSAGES".equals(adapterType)) {
                openInbox();
            } else if ("CONTACTS".equals(adapterType)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    mLog.error("ItemBackupScreenFragment", e.getMessage());
                }
            }
        }
    }

    /**
     * The SMS app is looked up in order: the secure setting, then Telephony's default package,
     * then the generic mms-sms MIME intent. If the found package has no launch intent, nothing
     * starts. Only ActivityNotFoundException is caught.
     */
    private void openInbox() {
        mLog.debug("ItemBackupScreenFragment", "openInbox()");

        Intent launch_intent = null;

        try {
            String defaultApplication = Settings.Secure.getString(activity.getContentResolver(),
                    "sms_default_application");
            mLog.debug("ItemBackupScreenFragment", "openInbox(), defaultApplication from " +
                    "settings: %s", defaultApplication);
            if (TextUtils.isEmpty(defaultApplication)) {
                defaultApplication = Telephony.Sms.getDefaultSmsPackage(getContext());
                mLog.debug("ItemBackupScreenFragment", "openInbox(), defaultApplication from " +
                        "telephony: %s", defaultApplication);
            }
            // No default SMS app known: fall back to the generic SMS/MMS viewer
            if (TextUtils.isEmpty(defaultApplication)) {
                launch_intent = new Intent(Intent.ACTION_MAIN);
                launch_intent.addCategory(Intent.CATEGORY_DEFAULT);
                launch_intent.setType("vnd.android-dir/mms-sms");
                mLog.debug("ItemBackupScreenFragment", "openInbox(), set launch_intent: %s",
                        launch_intent);
            }
            // launch_intent is still null here only when a default app package was found, so the
            // package manager is asked for that package's launcher intent.
            if(launch_intent == null) {
                launch_intent = packageManager.getLaunchIntentForPackage(defaultApplication);
            }
            if (launch_intent != null) {
                activity.startActivity(launch_intent);
            }
        } catch (ActivityNotFoundException e) {
            mLog.error("ItemBackupScreenFragment", "ERROR in openInbox()", e);
        }
    }

    Resources getActivityResources() {
        return activity.getResources();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * The arguments must hold "adapter_type", because adapterType.equals below throws on null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View mView = inflater.inflate(R.layout.items_backup_layout, container, false);
        activity = getActivity();
        // Paired with the unregister call in onDestroy, so the listener lives as long as the
        // fragment.
        preferences.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        ImageView msgImgView = (ImageView) mView.findViewById(com.tracfone.simple.cloud.R.id.icon);
        TextView msgTextView = (TextView) mView.findViewById(R.id.lastbackup_message);
        emptyStateText = (TextView) mView.findViewById(R.id.lastback_statictext);
        Button enableBtn = (Button) mView.findViewById(R.id.lastbackup_message_btn);
        lastBackupTimeText = (TextView) mView.findViewById(R.id.lastbackuptime);
        syncedItemsText = (TextView) mView.findViewById(R.id.items_synced);

        adapterType = getArguments().getString("adapter_type");
        enableBtn.setOnClickListener(this);

        if (adapterType.equals("MESSAGES")) {
            timestamp = getArguments().getLong("mms_items_timestamp", 0);
            backedUpCount = getArguments().getInt("mms_items_backedup_count", 0);
        } else if (adapterType.equals("CALL_LOGS")) {
            timestamp = getArguments().getLong("calls_items_timestamp", 0);
            backedUpCount = getArguments().getInt("calls_items_backedup_count", 0);
        } else if (adapterType.equals("CONTACTS")) {
            timestamp = getArguments().getLong("contacts_items_timestamp", 0);
            backedUpCount = getArguments().getInt("contacts_items_backedup_count", 0);
        }

        if ("MESSAGES".equals(adapterType)) {
            msgImgView.setImageResource(R.drawable.asset_emptystate_messages);
            enableBtn.setText(R.string.message_action_button_text);
        } else if ("CALL_LOGS".equals(adapterType)) {
            msgImgView.setImageResource(R.drawable.asset_emptystate_calls);
            enableBtn.setText(R.string.call_log_action_button_text);
        } else if ("CONTACTS".equals(adapterType)) {
            msgImgView.setImageResource(R.drawable.asset_emptystate_contacts);
            enableBtn.setText(R.string.contacts_action_button_text);
        }

        // Must run before the count check. When the count is 0, that branch overwrites
        // lastBackupTimeText with a description, so the empty state wins over any timestamp.
        showTimestamp(timestamp);

        String adaptType = adapterType;

        // With nothing backed up, the "none" title and description are shown, and the static label
        // and backed-up text are hidden, even if a timestamp exists.
        if (backedUpCount == 0) {
            if ("CALL_LOGS".equals(adaptType)) {
                syncedItemsText.setText(R.string.no_calls);
                lastBackupTimeText.setText(R.string.no_calls_description_text);
            } else if ("MESSAGES".equals(adaptType)) {
                syncedItemsText.setText(R.string.no_messages);
                lastBackupTimeText.setText(R.string.no_messages_description_text);
            } else if ("CONTACTS".equals(adaptType)) {
                syncedItemsText.setText(R.string.no_contacts);
                lastBackupTimeText.setText(R.string.no_contacts_description_text);
            }

            emptyStateText.setVisibility(View.INVISIBLE);
            TextView backedUpTextView = (TextView) mView.findViewById(R.id.items_backed_up);
            if (backedUpTextView != null) {
                backedUpTextView.setVisibility(View.INVISIBLE);
            }
        } else {
            TextView messageSyncedView = (TextView) mView.findViewById(R.id.items_synced);

            // Starts from the message plural and is swapped for call logs; contacts use a plain
            // string resource with the same formatted-count placeholder.
            int toBackupActionRes = R.plurals.backup_action_message_to_backup;
            if ("CALL_LOGS".equals(adaptType)) {
                toBackupActionRes = R.plurals.backup_action_calllog_to_backup;
            } else if ("CONTACTS".equals(adaptType)) {
                toBackupActionRes = R.string.items_screen_contacts_backed;
            }
            // The count chooses the plural form (contacts use a plain string) and the formatted
            // number fills the placeholder.
            // For example, 1234 becomes "1,234" in an English locale. The int cast cannot lose
            // data because the count was read as an int.
            messageSyncedView.setText("CONTACTS".equals(adaptType)
                    ? getActivityResources().getString(toBackupActionRes,
                            numberFormat.format(backedUpCount))
                    : getActivityResources().getQuantityString(toBackupActionRes,
                            (int) backedUpCount, numberFormat.format(backedUpCount)));
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run even if preferences was never set; otherwise the
        // unregister call would throw.
        if (preferences != null) {
            preferences.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The search, favorites and sort items are hidden before the superclass prepares the menu.
        menuHelper.hideItem(menu, R.id.search);
        menuHelper.hideItem(menu, R.id.select_favorites);
        menuHelper.hideItem(menu, R.id.sort_view);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Contacts never trigger a recount. Only the call-log or message sync key that matches
        // this fragment's type starts a new count task.
        if (("call_logs_last_sync_key".equals(key) && "CALL_LOGS".equals(adapterType)) ||
            ("message_last_sync_key".equals(key) && "MESSAGES".equals(adapterType))) {
            new MmCountTask(mLog, looperUtils,messageMinderHelper,messageMinderItem,
                    new BackupCountCallback(this, mLog), rcsHelper).execute();
        }
    }
}

/*
 * Drives a home screen built around one contacts snapshot card, a last-backup line, an account
 * status panel, an optional government-account banner and optional promo cards. onCreate sizes the
 * one-slot view and adapter arrays, may start a contacts backup, and may forward to settings.
 * onCreateView then fills slot 0, wires the account status and the sync-service handler, and
 * starts the config download once. onResume registers for preference changes, refreshes the card
 * and text, and may request an account summary, whose result handleNabCallSuccess consumes.
 * updateContactsSnapshot and updateLastBackupText share lastBackupDate, which only moves forward,
 * so the card update runs before the text update. The injected collaborators are not assigned here
 * and are used from onCreate on, so they must be set by then.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.backup.observer.SyncInformation;
import app.backup.observer.SyncInformationCallback;
import app.backup.observer.SyncSource;
import app.options.Options;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory;
import com.bridato.syncdrive.android.model.permission.PermissionGroups;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.ui.adapters.SlidesViewAdapter;
import com.bridato.syncdrive.android.ui.gui.activities.BackupActionActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ConnectionsViewPager;
import com.bridato.syncdrive.android.ui.gui.widget.SnapshotView;
import com.bridato.syncdrive.android.ui.gui.widget.promocard.PromoCardContainer;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.promo.card.api.Screens;
import com.tracfone.simple.cloud.R;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself as the click listener of the snapshot card and, while resumed, as a listener on
 * the contacts preference store.
 */
public class HomeScreenFragment extends BaseFragment implements SnapshotView.OnSnapshotClickListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * A one-element array given to setVisibleTypes when the contacts card is built in
     * onCreateView.
     */
    private static final int[] proceedIcon = {R.drawable.asset_action_proceed};
    /**
     * Sentinel for "no backup known". Any positive sync time is after it, so the first real date
     * always replaces it, and updateLastBackupText uses equals against it to choose the
     * pending-first-backup text.
     */
    private static final Date epochDate = new Date(0 /* epoch */);
    /**
     * Flag in the NAB preferences. Once it is true, onCreateView never starts the config task
     * again.
     */
    protected String configDownloadedKey = "download_snc_config";
    /**
     * Created with length 1 in onCreate. Index 0 is the contacts card, filled in onCreateView.
     */
    SnapshotView[] snapshotViews;
    SlidesViewAdapter[] snapshotAdapters;
    /**
     * Cleared and refilled by refreshSnapshotContainers. The card is placed here when contacts
     * sync is enabled and in disabledGroup otherwise.
     */
    LinearLayout enabledGroup;
    LinearLayout disabledGroup;
    PlaceholderHelper placeholderHelper;
    /**
     * Raised by updateContactsSnapshot from the contacts success time and by updateLastBackupText
     * from initialSyncDate. It is only ever replaced by a later date.
     */
    private Date lastBackupDate = epochDate;
    private TextView backupStatusText;
    /**
     * Loaded lazily from syncPrefs. It stays null while the stored value is 0, so every
     * updateLastBackupText call reads it again until a value appears.
     */
    private Date initialSyncDate;
    private LinearLayout standaloneContainer;
    private TextView standaloneStatusText;
    private SharedPreferences nabPreferences;
    private long lastAccountSummaryTime;
    /**
     * Read once in onCreateView with default true. Together with a government account, it decides
     * whether onCreateView and onResume show the banner.
     */
    private boolean govtAccountHuxStatus;
    PromoCardContainer upperPromoContainer;
    PromoCardContainer lowerPromoContainer;
    private CardView mergeAlertLayout;
    private TextView mergeAlertText;
    protected NabUiUtils nabUiUtils;
    AppVersionInfo packageInfo;
    private static final String logTag = HomeScreenFragment.class.getName();
    javax.inject.Provider<SignatureVerifier> certBytesProvider;
    JsonStore jsonStore;

    PreferencesStore userPrefs;
    PreferencesStore syncPrefs;
    SellaLio sellaLio;
    PermissionManager permissionManager;
    ActivityLauncher activityLauncher;
    ConverterUtil dateFormatter;
    SncConfigTaskFactory configTaskFactory;
    SyncSettingsManager syncStatusChecker;

    NabCallback nabCallback;
    NabSyncServiceHandlerFactory syncServiceHandlerFactory;
    NabSyncServiceHandler syncServiceHandler;
    BackupManager contactsSyncManager;
    SyncSource contactsSummaryFetcher;
    PreferenceManager preferencesHolder;
    ErrorDisplayerFactory errorDisplayerFactory;
    Options options;

    /**
     * Answers with null at once when the contacts resource flag is off or the contacts permission
     * group is not fully granted. Otherwise it hands the fetcher's result through unchanged.
     * Callers must therefore treat null as "no contacts data".
     */
    private void requestContactsSummary(final SyncInformationCallback callback) {
        if (!getResources().getBoolean(R.bool.contacts)
                || !permissionManager.allPermissionsGranted(getActivity(), PermissionGroups.ACCOUNTS_CONTACTS_GROUP)) {
            callback.onSyncInformation(null);
        } else {
            contactsSummaryFetcher.retrieveLastSyncInformation(new SyncInformationCallback() {
                @Override
                public void onSyncInformation(SyncInformation syncInformation) {
                    callback.onSyncInformation(syncInformation);
                }
            }, null);
        }
    }

    /**
     * Chooses the contacts card's text and indicator icon from the latest contacts summary. Along
     * the way it stores the item count and the last success time in userPrefs.
     */
    @SuppressLint("StringFormatMatches")
    private void updateContactsSnapshot() {
        requestContactsSummary(new SyncInformationCallback() {
            @Override
            public void onSyncInformation(SyncInformation syncInformation) {
                // The fragment may be detached by the time the callback runs. A null summary
                // leaves the card as it already was.
                if (getActivity() == null || syncInformation == null) {
                    return;
                }

                int itemCount = syncInformation.getTotalItemCount();
                long lastSuccessTime = syncInformation.getLastSuccessTime();

                // Both values are saved before any display decision, so a zero count and a zero
                // time are persisted too.
                userPrefs.putLong("contacts_last_sync_key", lastSuccessTime);
                userPrefs.putInt("contacts_sync_count", itemCount);

                boolean hasSyncTime = false;
                int icon = R.drawable.asset_status_progress;
                // Only a positive timestamp counts as a finished sync. Zero or a negative value
                // takes the first-sync branch.
                if (0 < lastSuccessTime) {
                    hasSyncTime = true;
                    Date d = new Date(lastSuccessTime);
                    // Keeps the date monotonic. For example, if lastBackupDate already holds a
                    // later initial sync date, an older contacts time does not overwrite it.
                    if (lastBackupDate.before(d)) {
                        lastBackupDate = d;
                    }
                } else {
                    if (syncStatusChecker.isSettingEnabled("contacts.sync")) {
                        // The status is forced to -1 when the backup-status feature is off. It
                        // maps as follows: 1 gives progress, 2 or 3 gives error, 0 (also the
                        // default when the preference is unset) gives pending, and anything else,
                        // including -1, gives 0.
                        int status = mApiConfigManager.isContactsBackupStatusEnabled()
                                ? preferencesHolder.getChPreferences().getInt("contacts_backup_status", 0) : -1;
                        switch (status) {
                        case 1:
                            icon = R.drawable.asset_status_progress;
                            break;
                        case 2:
                        case 3:
                            icon = R.drawable.asset_status_error;
                            break;
                        case 0:
                            icon = R.drawable.asset_status_pending;
                            break;
                        default:
                            icon = 0;
                            break;
                        }
                        snapshotViews[0].showStartBackup(
                                getString(R.string.home_screen_data_class_contacts_update_pending_first_sync),
                                icon, true);
                    } else {
                        // Contacts sync is off and there is no prior sync, so the card offers to
                        // start a backup with the proceed icon.
                        snapshotViews[0].showStartBackup(
                                getString(R.string.home_screen_start_backup_contacts),
                                R.drawable.asset_action_proceed, true);
                    }
                }
                // The icon starts as the progress drawable. A last status of 1 switches it to
                // complete and 2 or 3 to error; any other status leaves progress.
                if (hasSyncTime) {
                    String title;
                    int lastSyncStatus = syncInformation.getLastSyncStatus();
                    if (lastSyncStatus == 1) {
                        icon = R.drawable.asset_status_complete;
                    } else if (lastSyncStatus == 2 || lastSyncStatus == 3) {
                        icon = R.drawable.asset_status_error;
                    }
                    if (syncStatusChecker.isSettingEnabled("contacts.sync")) {
                        // With sync on, nothing backed up and nothing pending, the card shows the
                        // no-content layout. Its pending indicator is then replaced by the status
                        // icon set after this block.
                        if (itemCount == 0 && syncInformation.getPendingItemCount() == 0) {
                            title = getString(R.string.home_screen_no_content_contacts);
                            snapshotViews[0].showNoBackupContent(
                                    getResources().getString(
                                            R.string.home_screen_data_class_contacts_update_pending_first_sync), title,
                                    R.drawable.asset_status_pending);
                        } else {
                            title = getResources().getString(
                                    R.string.home_screen_data_class_contacts_update_pending_first_sync);
                            snapshotViews[0].showStartBackup(title, icon, true);
                        }
                    } else {
                        // With sync off, the text depends on whether items were ever backed up.
                        // The icon is forced to disabled just below, so the final indicator is
                        // disabled in both cases, even where proceed was passed here.
                        if (itemCount > 0) {
                            title = getResources().getString(
                                    R.string.home_screen_data_class_contacts_update_pending_first_sync);
                            snapshotViews[0].showStartBackup(title, R.drawable.asset_status_disabled, true);
                        } else {
                            title = getString(R.string.home_screen_start_backup_contacts);
                            snapshotViews[0].showStartBackup(title, R.drawable.asset_action_proceed, true);
                        }
                        icon = R.drawable.asset_status_disabled;
                    }
					// These run after the show calls above, so they decide the final indicator and
					// title on every path that has a sync time.
					snapshotViews[0].setIndicatorImage(icon);
					snapshotViews[0].setTitle(title);

                }
            }

        });
    }

    /**
     * Does nothing unless the feature is unrestricted or the contacts resource flag is on. The
     * contacts card with sync enabled opens the connections pager straight away. Otherwise the
     * summary decides: items present opens the pager, and no items or a null summary opens the
     * backup action screen.
     */
    @Override
    public void onSnapshotClick(SnapshotView v, final String adapterType) {
        if (getActivity() == null) {
            return;
        }
		if (!mBaseActivityUtils.isFeatureRestricted()
			|| getResources().getBoolean(R.bool.contacts)) {
				userPrefs.putInt("ccvp_last_visited", 0);
			
            // Only the contacts card with sync on skips the summary lookup. Any other adapter type
            // always goes through requestContactsSummary.
            boolean notBlocked = "CONTACTS".equals(adapterType)
                    && syncStatusChecker.isSettingEnabled("contacts.sync");
            if (notBlocked) {
                Intent intent = new Intent(getActivity(), ConnectionsViewPager.class);
                Bundle extras = new Bundle();
                extras.putBoolean("is_stand_alone_version", true);
                intent.putExtras(extras);
                startActivity(intent);
            } else {
                requestContactsSummary(new SyncInformationCallback() {
                    @Override
                    public void onSyncInformation(SyncInformation syncInformation) {
                        if (getActivity() == null) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("adapter_type", adapterType);
                        bundle.putBoolean("is_stand_alone_version", true);
                        Intent intent;
                        // A null summary, for example when permissions are missing, counts as
                        // empty and leads to the backup action screen.
                        if (syncInformation != null && syncInformation.getTotalItemCount() > 0) {
                            intent = new Intent(getActivity(), ConnectionsViewPager.class);
                        } else {
                            intent = new Intent(getActivity(), BackupActionActivity.class);
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Handles a successful account summary response. It saves the reactivation strings, updates
     * the status panel for accounts that are neither government nor prepaid, and stamps the
     * summary time. It then applies the parsed feature code and, when provisioning is needed,
     * broadcasts a logout.
     */
    protected void handleNabCallSuccess(int targetId, Map<String, Object> returnValue) {
        if (getActivity() == null) {
            return;
        }
        // 2 is the account summary operation
        if (targetId == 2 && returnValue != null && !returnValue.isEmpty()) {
            // Stays null when the key is absent. updateStandaloneStatus then picks the texts
            // without a day count, and any value stored earlier is left in the preferences.
            String daysToReactivate = null;
            if (returnValue.containsKey("daystoreactivatedv")) {
                // The value is cast to String, so a non-string value here throws
                // ClassCastException.
                daysToReactivate = (String) returnValue.get("daystoreactivatedv");
                nabPreferences.edit().putString("daystoreactivatedv", daysToReactivate).apply();
            }
            if (returnValue.containsKey("datetoreactivatedv")) {
                String dateToReactivate = (String) returnValue.get("datetoreactivatedv");
                nabPreferences.edit().putString("datetoreactivatedv", dateToReactivate).apply();
            }
            int errorCode;
            errorCode = nabUiUtils.getDvAccountStatusCode(getActivity());

            if (!mApiConfigManager.isGovtAccount() && !sellaLio.isPrepaidAccount()) {
                updateStandaloneStatus(errorCode, daysToReactivate);
            }
            // Written for every non-empty summary, whatever the account type. This restarts the
            // 30-minute wait that onResume checks.
            sellaLio.getNabPreferences().edit().putLong("last_account_summary_time", System.currentTimeMillis()).apply();
            SignUpObject signUpObject = SignUpObject.parseSignUpGetAccountSummaryResponse(
                    getActivity().getApplicationContext(), returnValue, jsonStore, mLog);

            mApiConfigManager.setFeatureCode(signUpObject.featureCode);

            // The action is the package name plus ".LOGOUT". It carries the signing signature
            // bytes and a relogin flag and is sent through the application context.
            if (signUpObject.needProvision) {
                mLog.d(logTag, "30 days over, logout is called and user has login again");
                byte[] certBytes = certBytesProvider.get().getSignature();
                Intent logoutIntent = new Intent(packageInfo.getPackageName() + ".LOGOUT");
                logoutIntent.putExtra("cert_bytes", certBytes);
                logoutIntent.putExtra("app_logout_and_relogin", true);
                getActivity().getApplicationContext().sendBroadcast(logoutIntent);
            }
        }
    }

    /**
     * Both groups are emptied first, because Android rejects adding a view that still has a
     * parent. A card that is not visible is not placed in either group.
     */
    void refreshSnapshotContainers() {
        enabledGroup.removeAllViews();
        disabledGroup.removeAllViews();
        boolean contactsEnabled = syncStatusChecker.isSettingEnabled("contacts.sync");

        if (snapshotViews[0].getVisibility() == View.VISIBLE) {
            if (contactsEnabled) {
                enabledGroup.addView(snapshotViews[0]);
            } else {
                disabledGroup.addView(snapshotViews[0]);
            }
        }
    }

    /**
     * Returns early when detached. After the adapters refresh, it updates the card before the
     * text, so the text can use a lastBackupDate the card update has just raised.
     */
    public void refreshAdapters() {
        if (getActivity() == null) {
            return;
        }
        for (int i = 0; i < snapshotAdapters.length - 1; i++) {
            if (snapshotAdapters[i] != null) {
                snapshotAdapters[i].refresh();
            }
        }

        updateContactsSnapshot();
        updateLastBackupText();
    }

    /**
     * Runs before onCreateView, which depends on the arrays created here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLog.d("StandAloneSlidesHomeScreenFragment", "creating SlidesHomeScreenFragment");
        final String contetsType = "CONTACTS";
        SortInfoDto sortInfo = new SortInfoDto();
        sortInfo.setField("versionCreated");
        sortInfo.setSortType("desc");
        ListQueryDto[] query = new ListQueryDto[] { new ListQueryDto() };
        query[0].setSorting(sortInfo);
        query[0].setTypeOfItem(contetsType);
        // One slot each, matching the single contacts card that onCreateView inflates and
        // onDestroy releases.
        snapshotViews = new SnapshotView[1];
        snapshotAdapters = new SlidesViewAdapter[1];
        if (syncStatusChecker.isSettingEnabled("contacts.sync")) {
            // With contacts sync enabled and the upgrade flag unset, sync errors are cleared and
            // then a backup is started with flag 1 on every creation.
            if (!sellaLio.isSyncTriggerAfterUpgrade()) {
                mLog.d("StandAloneSlidesHomeScreenFragment",
                        "onCreate, trigger contact sync on launch");
				contactsSyncManager.clearSyncErrors();
				contactsSyncManager.startBackupWithFlags(getActivity(), 1);
            }
        }
        // When the launching intent's action equals the settings action string, it opens settings
        // with the standalone flag and finishes the host activity.
        if (getActivity().getString(R.string.action_settings).equals(getActivity().getIntent().getAction())) {
            Intent i = activityLauncher.createIntentForSettings(getActivity());
            Bundle extras = new Bundle();
            extras.putBoolean("is_stand_alone_version", true);
            i.putExtras(extras);
            startActivity(i);
            getActivity().finish();
        }
    }

    /**
     * Returns no view when there is no container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        if (container == null) {
            return null;
        }

        rootView = inflater.inflate(R.layout.slides_main_screen, null);
        enabledGroup = (LinearLayout) rootView.findViewById(R.id.home_screen_enabled_group);
        disabledGroup = (LinearLayout) rootView.findViewById(R.id.home_screen_disabled_group);

        backupStatusText = (TextView) rootView.findViewById(R.id.backup_status_text);
        mergeAlertLayout = rootView.findViewById(R.id.merge_alert_layout);
        mergeAlertText = rootView.findViewById(R.id.text_merge_alert);

        // Inflated without a parent. refreshSnapshotContainers later attaches it to the enabled or
        // disabled group.
        snapshotViews[0] = (SnapshotView) inflater.inflate(R.layout.snapshot_item, null);
        snapshotViews[0].setVisibleTypes(proceedIcon);
        snapshotViews[0].setId(R.id.last_backup_contacts);
        snapshotViews[0].setTypeImage(R.drawable.asset_dataclass_contacts_enabled);
        snapshotViews[0].setIndicatorImage(R.drawable.asset_action_proceed);
        // The title is null if the fragment is already detached.
        snapshotViews[0].setTitle(getActivity() != null ? getActivity()
                .getString(R.string.home_screen_start_backup_contacts) : null);

        snapshotViews[0].setTopClickable(true);

        standaloneContainer = (LinearLayout) rootView.findViewById(R.id.backup_status__standalone_container);
        standaloneStatusText = (TextView) rootView.findViewById(R.id.backup_status_standalone_text);
        placeholderHelper.replacePlaceholdersInView(standaloneStatusText);

        // The handler is built around a callback that holds this fragment. onResume uses it for
        // the account summary call.
        nabCallback = new NabErrorCallback(this);
        syncServiceHandler = syncServiceHandlerFactory.create(nabCallback);
        nabPreferences = sellaLio.getNabPreferences();
        // Holds the value saved by an earlier handleNabCallSuccess, or null if none was stored.
        String daysToactivate = nabPreferences.getString("daystoreactivatedv", null);

        govtAccountHuxStatus = nabPreferences.getBoolean("govtAccountHuxStatus", true);
        // A government account with the flag (default true) shows the banner. Accounts that are
        // neither government nor prepaid show the status panel. A government account with the flag
        // false, or a prepaid account, shows neither.
        if (mApiConfigManager.isGovtAccount() && govtAccountHuxStatus) {
            showGovtAccountBanner();
        } else {
            if (!mApiConfigManager.isGovtAccount() && !sellaLio.isPrepaidAccount()) {
                int errorCode = nabUiUtils.getDvAccountStatusCode(getActivity());
                updateStandaloneStatus(errorCode, daysToactivate);
            }
        }

        snapshotViews[0].setSnapshotName("CONTACTS");
        for (SnapshotView snapshotView : snapshotViews) {
            snapshotView.setOnSnapshotClickListener(this);
        }

        snapshotViews[0].setVisibility(View.VISIBLE);

        // The flag is written before the task executes, so the task starts at most once per
        // preference store, even if that run does not succeed.
        if (!nabPreferences.getBoolean(configDownloadedKey, false)) {
            sellaLio.getNabPreferences().edit().putBoolean(configDownloadedKey, true).apply();
            configTaskFactory.create(null).execute();
        }

        // The card was made visible just above, so it is placed into a group before its contents
        // are computed.
        refreshSnapshotContainers();
        updateContactsSnapshot();

        // With this option on, the contacts summary is requested three times in this method (once
        // above, once here, once inside refreshAdapters), and the backup text is updated twice.
        if (mApiConfigManager.isRefreshOnCreateEnabled()) {
            updateContactsSnapshot();
            updateLastBackupText();
            refreshAdapters();
        }
        // When promo cards are disabled, both containers stay null, and onStart and onStop skip
        // them.
        if(mApiConfigManager.isPromoCardEnabled()){
            upperPromoContainer = rootView.findViewById(R.id.promo_card_home_upper);
            lowerPromoContainer = rootView.findViewById(R.id.promo_card_home_lower);
        }

        return rootView;
    }

    /**
     * Releases every non-null adapter and drops the promo containers, so a later onStart or onStop
     * finds nothing to show or hide.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (snapshotAdapters != null) {
            for (SlidesViewAdapter snapshotAdapter : snapshotAdapters) {
                if (snapshotAdapter != null) {
                    snapshotAdapter.release();
                }
            }
        }
        lowerPromoContainer = null;
        upperPromoContainer = null;
    }

    /**
     * Pairs with the registration in onResume, so preference changes reach this fragment only
     * while it is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (preferencesHolder != null) {
            preferencesHolder.getChPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    /**
     * Re-registers the listener and refreshes the card, the text and the containers. It then
     * throttles account summary calls: a stored time of 0 always triggers one, while a call made
     * 20 minutes ago does not, because the threshold is 1,800,000 ms.
     */
    @Override
    public void onResume() {
        super.onResume();
        preferencesHolder.getChPreferences().registerOnSharedPreferenceChangeListener(this);
        updateContactsSnapshot();
        updateLastBackupText();
        refreshSnapshotContainers();

        if (mApiConfigManager.isAccountSummaryCheckEnabled() && !mApiConfigManager.isGovtAccount() && !sellaLio.isPrepaidAccount()
                && !mApiConfigManager.isPromoCardEnabled()) {
            lastAccountSummaryTime = sellaLio.getNabPreferences().getLong("last_account_summary_time", 0);
            if (System.currentTimeMillis() - lastAccountSummaryTime >= DateUtils.MINUTE_IN_MILLIS * 30) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("onlyAccountSummaryNeeded", true);
                // Target id 2 is the same id that handleNabCallSuccess accepts.
                syncServiceHandler.makeServiceCall(2, map);
            }
        } else if (mApiConfigManager.isGovtAccount() && govtAccountHuxStatus) {
            showGovtAccountBanner();
        }
    }

    /**
     * Called for every key in the contacts preference store while resumed. It reacts only to the
     * two backup-status keys by refreshing the card.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, final String key) {
        mLog.d("StandAloneSlidesHomeScreenFragment", "onSharedPreferenceChanged.called, key: %s", key);

        if (getActivity() == null) {
            return;
        }

        // The work is posted to the UI thread. The activity is checked again inside, because the
        // fragment can detach before the Runnable runs.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                if ("backup_status".equals(key)
                        || "contacts_backup_status".equals(key)) {
                    updateContactsSnapshot();
                    if ("initial_sync_key".equals(key)) {
                        updateLastBackupText();
                    }
                }
            }
        });
    }

    /**
     * Each promo container is laid out with its own screen id before it is asked to show.
     * Containers that are null are skipped.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (upperPromoContainer != null) {
            upperPromoContainer.layoutCard(true, Screens.PROMO_CARD_HOME_SCREEN_UPPER.getValue(), false);
        }
        if (lowerPromoContainer != null) {
            lowerPromoContainer.layoutCard(false, Screens.PROMO_CARD_HOME_SCREEN_LOWER.getValue(), false);
        }

        if (upperPromoContainer != null) {
            upperPromoContainer.showIfNotDismissed();
        }

        if (lowerPromoContainer != null) {
            lowerPromoContainer.showIfNotDismissed();
        }
    }

    /**
     * The cards are hidden before the superclass stops the fragment.
     */
    @Override
    public void onStop() {
        if (upperPromoContainer != null)
            upperPromoContainer.hideCard();
        if (lowerPromoContainer != null)
            lowerPromoContainer.hideCard();
        super.onStop();
    }

    /**
     * Picks the later of lastBackupDate and the stored initial sync date. For example, with an
     * initial sync time of 1000 ms and lastBackupDate still at epoch, the date becomes Date(1000),
     * and the formatted text replaces the pending message.
     */
    void updateLastBackupText() {
        if (getActivity() == null || backupStatusText == null) {
            return;
        }
        // Once loaded, it is never read from the preferences again for the life of this fragment.
        if (initialSyncDate == null) {
            long sd = syncPrefs.getLong("initial_sync_key", 0);
            if (0 != sd) {
                initialSyncDate = new Date(sd);
            }
        }
        if (initialSyncDate != null && lastBackupDate.before(initialSyncDate)) {
            lastBackupDate = initialSyncDate;
        }
        if (!lastBackupDate.equals(epochDate)) {
            if (lastBackupDate != null) {
                // Raises the stored schedule success time to the shown date but never lowers it.
                long lastSyncTime = userPrefs.getLong("last_schedule_sync_sucess_time", 0);
                if (lastSyncTime < lastBackupDate.getTime()) {
                    userPrefs.putLong("last_schedule_sync_sucess_time", lastBackupDate.getTime());
                }
            }
            String dateString = dateFormatter
                    .formatMonthDayHour(lastBackupDate);
            backupStatusText.setText(getActivity().getString(R.string.home_screen_last_backup, dateString));
        } else {
            backupStatusText.setText(R.string.home_screen_pending_first_backup);
        }
    }

    /**
     * Uses views bound in onCreateView, so it must not run before them. Prepaid accounts never see
     * the banner.
     */
    protected void showGovtAccountBanner() {
        if (!sellaLio.isPrepaidAccount()) {
            mergeAlertLayout.setVisibility(View.VISIBLE);
            mergeAlertText.setText(getResources().getString(R.string.govt_dialog_body_media_code_removed));
        }
    }

    /**
     * When promo cards are enabled, it hides the panel and returns. Otherwise the text comes from
     * three choices: error code 4548 or not, a day count or none, tablet layout or phone. That
     * gives eight resource strings, and the day string is the format argument where one is used.
     */
    void updateStandaloneStatus(int errorCode, String daystoactivate) {
            if(mApiConfigManager.isPromoCardEnabled()){
                standaloneContainer.setVisibility(View.GONE);
                return;
            }else{
                standaloneContainer.setVisibility(View.VISIBLE);
            }

        if (4548 == errorCode) {
            if (daystoactivate != null) {
                if (showTabletUI()) {
                    standaloneStatusText.setText(getString(R.string.dialog_message_cloud_blocked_enabled_with_days_tablet,
                            daystoactivate));
                } else {
                    standaloneStatusText.setText(getString(R.string.dialog_message_cloud_blocked_enabled_with_days,
                            daystoactivate));
                }
            } else {
                if (showTabletUI()) {
                    standaloneStatusText.setText(R.string.dialog_message_new_user_blocked_enabled_tablet);
                } else {
                    standaloneStatusText.setText(R.string.dialog_message_new_user_blocked_enabled);
                }
            }
        } else {
            if (daystoactivate != null) {
                if (showTabletUI()) {
                    standaloneStatusText.setText(getString(R.string.dialog_message_media_code_removed_with_days_tablet,
                            daystoactivate));
                } else {
                    standaloneStatusText.setText(getString(R.string.dialog_message_media_code_removed_with_days,
                            daystoactivate));
                }
            } else {
                if (showTabletUI()) {
                    standaloneStatusText.setText(R.string.dialog_message_media_code_removed_tablet);
                } else {
                    standaloneStatusText.setText(R.string.dialog_message_media_code_removed);
                }
            }
        }
        // Runs after setText, because each setText replaces the text that was processed in
        // onCreateView.
        placeholderHelper.replacePlaceholdersInView(standaloneStatusText);
    }
}

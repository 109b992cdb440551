/*
 * Shows contacts, call logs and messages as pages of a ViewPager with a matching bottom navigation
 * menu. onCreate builds the ordered tabs array from the stand-alone extra and the API config, then
 * picks the starting page. It attaches the pager adapter and removes menu items for data classes
 * that have no tab. The adapter's getItem fills each page with either a data listing or a
 * BackupActionFragment, based on stored sync counts or on the sync setting and granted
 * permissions. setPrimaryItem records the visible backup fragment, which
 * onRequestPermissionsResult later updates, and stores the current page for the next launch. tabs
 * must be filled before the adapter is created and before selectTab runs, because both index into
 * it.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.common.CommonHelpers;
import app.activity.tracking.ConnectionsPresenter;
import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionGroups;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractLoadingFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.BackupActionFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.ItemsBackupFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.SelectionListener;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.BackupSyncController;
import com.tracfone.simple.cloud.R;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Acts as its own QueryHost and SelectionListener, mostly with fixed answers: it is always in
 * selection mode, no item is selectable, and clearing the selection closes the screen.
 */
public class ConnectionsViewPager extends BottomMenuActivity implements QueryHost, SelectionListener {

    /**
     * Created in onCreate after the tabs exist. onRequestPermissionsResult reads the backup
     * fragment it last recorded.
     */
    protected ConnectionsPagerAdapter pagerAdapter;

    /**
     * Holds the tabs in display order. Contacts is always index 0, then call logs, then messages,
     * for those that are present.
     */
    protected TabInfo[] tabs;

    /**
     * Read from the intent extras. When true and tabs are not forced, only the contacts tab and
     * menu item remain.
     */
    protected boolean standAlone;

    /**
     * A tab tag ("CONTACTS", "CALL_LOGS" or "MESSAGES") from the intent extras that overrides the
     * saved page on launch.
     */
    private String navigationFrom;

    SellaLio sellaLio;

    NabUiUtils nabUiUtils;

    BackupSyncController backupSyncController;

    BackupManager backupManager;

    SyncSettingsManager syncSettingsManager;

    PermissionManager permissionManager;

    ConnectionsPresenter connectionsPresenter;

    /**
     * Called each time getItem builds a contacts page that shows data, so each call supplies the
     * fragment for that page.
     */
    javax.inject.Provider<Fragment> contactsFragmentProvider;

    @Override
    public boolean interceptItem(MenuItem aItem) {
        // After the base class handles the menu item, the current pager page is re-run through
        // selectTab so the presenter matches it. Returning true marks the item as consumed.
        super.interceptItem(aItem);
        selectTab(viewPager.getCurrentItem());
        return true;
    }

    @Override
    public boolean isItemSelectable(int position) {
        return false;
    }

    @Override
    public boolean isSelectionMode() {
        return true;
    }

    @Override
    public void reload() {}

    @Override
    public QueryDto getQuery(String title) {
        return null;
    }

    public String getScreenTitle() {
        return null;
    }

    @Override
    public void setLoading(boolean loading) {}

    @Override
    public void clearSelection() {
        finish();
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActionTag() {
        return intentActivityManager.getProfile();
    }

    @Override
    public void setSelectionMode(boolean flag) {}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base activity reports it has exited, only pending fragment transactions are
        // flushed. The layout, tabs and adapter are not built.
        if (getExited()) {
            getSupportFragmentManager().executePendingTransactions();
            return;
        }
        setContentView(R.layout.view_pager);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            navigationFrom = bundle.getString("navigation_from");
            standAlone = bundle.getBoolean("is_stand_alone_version", false);
        }
        // LinkedHashMap keeps insertion order, so the values come out as contacts, call logs,
        // messages; keys 1, 3 and 4 only label the class. Example: not stand-alone with both
        // classes enabled gives 3 tabs, and with only messages enabled gives [contacts, messages].
        Map<Integer, TabInfo> tabInfoMap = new LinkedHashMap<>();
        TabInfo tabInfo = new TabInfo(getString(R.string.connections_contact_name), "CONTACTS", "Contacts");
        syncSettingsManager.isSettingEnabled("contacts.sync");
        tabInfoMap.put(1, tabInfo);
        // Forcing all data class tabs overrides both the stand-alone flag and each class's own
        // enabled flag.
        if (!standAlone || mApiConfigManager.isAllDataClassTabsForced()) {
            if (mApiConfigManager.isCallLogsEnabled() || mApiConfigManager.isAllDataClassTabsForced()) {
                String tabTitle = getString(R.string.dataclass_connections_calls);
                syncSettingsManager.isSettingEnabled("calllogs.sync");
                tabInfo = new TabInfo(tabTitle, "CALL_LOGS", "CallLogs");
                tabInfoMap.put(3, tabInfo);
            }
            if (mApiConfigManager.isMessagesEnabled() || mApiConfigManager.isAllDataClassTabsForced()) {
                String tabTitle = getString(R.string.dataclass_messages);
                syncSettingsManager.isSettingEnabled("messages.sync");
                tabInfo = new TabInfo(tabTitle, "MESSAGES", "Messages");
                tabInfoMap.put(4, tabInfo);
            }
        }
        Collection<TabInfo> collection = tabInfoMap.values();
        tabs = collection.toArray(new TabInfo[collection.size()]);
        // The contacts title is used when the config is contacts-only or neither other class is
        // enabled; otherwise the combined connections title is used.
        if (mApiConfigManager.isContactsOnly() ||
                (!mApiConfigManager.isMessagesEnabled() && !mApiConfigManager.isCallLogsEnabled())) {
            setActionBarTitle(R.string.dataclass_contacts);
            enableNavigationDrawer(R.string.home_btn_contacts);
        } else {
            setActionBarTitle(R.string.home_btn_connections);
            enableNavigationDrawer(R.string.home_btn_connections);
        }

        if (mApiConfigManager.isContactsOnly()) {
            removeActionbarUnderLine(true);
        } else {
            removeActionbarUnderLine(false);
        }

        if (mWaitForAuth) {
            displayProgressDialog();
        }

        // pagePosition is an index into tabs. A navigation source picks its tab: 0 for contacts, 1
        // for call logs (0 when it is the only tab), the last one for messages. Otherwise the page
        // saved by the adapter under "ccvp_last_visited" is restored, with 0 as the default.
        int pagePosition = 0;
        if (navigationFrom != null) {
            if ("CONTACTS".equals(navigationFrom)) {
                pagePosition = 0;
            } else if ("CALL_LOGS".equals(navigationFrom)) {
                if (apiConfigManager.isCallLogsEnabled()) {
                    pagePosition = Math.min(1, tabs.length - 1);
                }
            } else if ("MESSAGES".equals(navigationFrom)) {
                if (apiConfigManager.isMessagesEnabled()) {
                    // Messages is always the last tab when present. For example, with tabs
                    // [contacts, messages] the page is 1.
                    pagePosition = tabs.length - 1;

                }
            }
        } else {
            pagePosition = mPreferencesEndPoint.getInt("ccvp_last_visited", 0);
        }
        // Set before the pager is built; setUpViews returns at once whenever this flag is true.
        mUIInitialised = true;
        initViewPager();
        // Flushes pending fragment transactions before the new adapter is attached to the pager.
        getSupportFragmentManager().executePendingTransactions();
        pagerAdapter = new ConnectionsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 pages on each side keeps all tabs (at most 3) alive, so swiping does not
        // rebuild their fragments.
        viewPager.setOffscreenPageLimit(4);

        showBottomMenu(R.menu.connections_view_pager_bottom_navigation_bar_menu);
        Menu navigationMenu = bottomSimpleMenuView.getMenu();
        // Mirrors the tab-building conditions so the menu shows one item for each tab that exists.
        if (standAlone && !mApiConfigManager.isAllDataClassTabsForced()) {
            navigationMenu.removeItem(R.id.context_calls);
            navigationMenu.removeItem(R.id.context_messages);
        } else {
            if (!mApiConfigManager.isMessagesEnabled() && !mApiConfigManager.isAllDataClassTabsForced()) {
                navigationMenu.removeItem(R.id.context_messages);
            }
            if (!mApiConfigManager.isCallLogsEnabled() && !mApiConfigManager.isAllDataClassTabsForced()) {
                navigationMenu.removeItem(R.id.context_calls);
            }
        }

        viewPager.setCurrentItem(pagePosition);
        // With a single tab, for example in stand-alone mode, the bottom menu serves no purpose
        // and is hidden.
        if (mApiConfigManager.isContactsOnly() || pagerAdapter.getCount() == 1) {
            hideBottomMenu();
        }
        // Runs after setCurrentItem so the presenter is told about the page that is actually
        // shown.
        selectTab(pagePosition);
        // Paired with the unregister call in onDestroy.
        backupSyncController.registerPreferenceListeners();
        // On first home-screen use, one contacts backup is started. Storing
        // "is_contact_first_sync" as true in the nab preferences stops later launches from
        // starting it again.
        if (nabUiUtils.isHomeScrFirstUse()) {
            if (!sellaLio.getNabPreferences().
                    getBoolean("is_contact_first_sync", false)) {
                backupManager.startContactsBackup(true, true);
                CommonHelpers.putNabBoolean(sellaLio, "is_contact_first_sync", true);
            }

        }
    }

    @Override
    public void onDestroy() {
        backupSyncController.unregisterPreferenceListeners();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log.d("ConnectionsViewPager", "onRequestPermissionsResult called");
        permissionManager.onSyncPermissionResult(requestCode, grantResults);
        boolean status = permissionManager.allGranted(grantResults);
        // The BackupActionFragment that setPrimaryItem last saw as the primary page.
        BackupActionFragment backupFragment = pagerAdapter.backupFragment;
        // Request code 4 is for messages, 2 for contacts and 7 for call logs. Each stores "1" or
        // "0" for its sync setting depending on whether every permission was granted, and unchecks
        // the fragment's checkbox on denial. Any other code is only passed to the permission
        // manager.
        switch (requestCode) {
            case 4:
                syncSettingsManager.saveSetting("messages.sync", status ? "1" : "0");
                if (!status) {
                    backupFragment.setCheckBoxChecked(false);
                }
                break;

            case 2:
                syncSettingsManager.saveSetting("contacts.sync", status ? "1" : "0");
                if (status) {
                    // When contacts permissions are granted, the fragment shows an account dialog
                    // if nabUiUtils reports one is needed.
                    if (nabUiUtils.checkGoogleDialogNeedToShow(this)) {
                        backupFragment.showGoogleAccountDialog();
                    }
                } else {
                    backupFragment.setCheckBoxChecked(false);
                }
                break;

            case 7:
                syncSettingsManager.saveSetting("calllogs.sync", status ? "1" : "0");
                if (!status) {
                    backupFragment.setCheckBoxChecked(false);
                }
                break;
        }
    }

    @Override
    protected void refreshViews(boolean isLocal) {}

    @Override
    protected void setUpViews(Constants.AuthResponseStage authStage, boolean isLocal) {
        // onCreate sets mUIInitialised before building the pager, so any call after that returns
        // here.
        if (mUIInitialised) {
            return;
        }

        if (isLocal) {
            if (!mUIInitialised) {
                return;
            }
            if (!mOfflineModeRefreshed) {
                mOfflineModeRefreshed = true;
            }
        }

        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsSessionStart();
        // Depending on config, fragment transactions queued while paused are flushed on resume.
        if (mApiConfigManager.isRefreshFragmentsOnResume()) {
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        analyticsSessionStop();
    }

    /**
     * Maps the tab's tag to its sync setting. If the setting is off, the presenter is asked to
     * show the category; if on, to load it. Both calls pass the forced-tabs flag. position must be
     * a valid index into tabs.
     */
    protected void selectTab(int position) {
        boolean isSettingTurnedOn = false;
        TabInfo info = tabs[position];

        switch (info.tag) {
        case "CONTACTS":
        case "FAVORITES":
            isSettingTurnedOn = syncSettingsManager.isSettingEnabled("contacts.sync");
            break;
        case "CALL_LOGS":
            isSettingTurnedOn = syncSettingsManager.isSettingEnabled("calllogs.sync");
            break;
        case "MESSAGES":
            isSettingTurnedOn = syncSettingsManager.isSettingEnabled("messages.sync");
            break;
        }
        if (!isSettingTurnedOn) {
            connectionsPresenter.showCategory(tabs[position].tag, mApiConfigManager.isAllDataClassTabsForced());
        } else {
            connectionsPresenter.loadCategory(tabs[position].tag, mApiConfigManager.isAllDataClassTabsForced());
        }
    }

    /**
     * Builds one fragment per entry in tabs and tracks which page is primary.
     */
    class ConnectionsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        BackupActionFragment backupFragment;

        ConnectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Between 1 and 3 pages, depending on the tabs built in onCreate.
            return tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position].title;
        }

        /**
         * Called for the page that becomes primary. It keeps a reference to that page if it is a
         * BackupActionFragment, and saves the pager's current index under "ccvp_last_visited",
         * which onCreate restores when no navigation source is given.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            if (object instanceof AbstractLoadingFragment) {
                AbstractLoadingFragment abstractLoadingFragment = (AbstractLoadingFragment) object;
            } else if (object instanceof BackupActionFragment) {
                backupFragment = (BackupActionFragment) object;
            }
            if (viewPager != null) {
                mPreferencesEndPoint.putInt("ccvp_last_visited",
                        viewPager.getCurrentItem());
            }
        }

        /**
         * Chooses the fragment class for the tab's tag and passes the tag as "adapter_type", along
         * with per-class sync details.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            Bundle bundle = new Bundle();
            String adapterType = tabs[position].tag;
            bundle.putString("adapter_type", adapterType);
            boolean isSettingTurnedOn = false;
            switch (adapterType) {
            case "CONTACTS":
            case "FAVORITES":
                // Without permission-based data classes, a stored sync count above 0 means data
                // exists, so the contacts listing is shown. Otherwise the contacts listing needs
                // the setting on and the contacts permission group granted; if not,
                // "contacts.sync" is stored as "0" and the backup prompt is shown.
                if (!mApiConfigManager.isPermissionBasedDataClasses()) {
                    if (mPreferencesEndPoint.getIntOrZero("contacts_sync_count") > 0) {
                        f = contactsFragmentProvider.get();
                        if (f instanceof AbstractLoadingFragment) {
                            AbstractLoadingFragment abstractLoadingFragment = (AbstractLoadingFragment) f;
                        }
                    } else {
                        f = new BackupActionFragment();
                    }
                } else if (
                        syncSettingsManager.isSettingEnabled("contacts.sync")
                                && permissionManager.allPermissionsGranted(ConnectionsViewPager.this, PermissionGroups.ACCOUNTS_CONTACTS_GROUP)) {
                    f = contactsFragmentProvider.get();
                    if (f instanceof AbstractLoadingFragment) {
                        AbstractLoadingFragment abstractLoadingFragment = (AbstractLoadingFragment) f;
                    }
                } else {
                    syncSettingsManager.saveSetting("contacts.sync", "0");
                    f = new BackupActionFragment();
                }
                break;
            case "CALL_LOGS":
                if (!mApiConfigManager.isPermissionBasedDataClasses()) {
                    if (mPreferencesEndPoint.getIntOrZero("call_logs_sync_count") > 0) {
                        f = new ItemsBackupFragment();
                    } else {
                        f = new BackupActionFragment();
                    }
                } else if (
                        syncSettingsManager.isSettingEnabled("calllogs.sync")
                                && permissionManager.allPermissionsGranted(ConnectionsViewPager.this, PermissionGroups.CALL_LOG_GROUP) &&
                                !mApiConfigManager.isAllDataClassTabsForced()) {
                    // Reached only when the setting is on, the call log permissions are granted
                    // and tabs are not forced. With forced tabs, permission-based mode always
                    // shows the backup prompt for call logs.
                    f = new ItemsBackupFragment();
                } else {
                    f = new BackupActionFragment();
                }
                break;
            case "MESSAGES":
                if (!mApiConfigManager.isPermissionBasedDataClasses()) {
                    if (mPreferencesEndPoint.getIntOrZero("messages_sync_count") > 0) {
                        f = new ItemsBackupFragment();
                    } else {
                        f = new BackupActionFragment();
                    }
                } else if (
                        syncSettingsManager.isSettingEnabled("messages.sync")
                                && permissionManager.allPermissionsGranted(ConnectionsViewPager.this, PermissionGroups.SMS_GROUP) &&
                                !mApiConfigManager.isAllDataClassTabsForced()) {
                    // Like call logs, forced tabs always lead to the backup prompt here. A failed
                    // check also stores "messages.sync" as "0".
                    f = new ItemsBackupFragment();
                } else {
                    syncSettingsManager.saveSetting("messages.sync", "0");
                    f = new BackupActionFragment();
                }
                break;
            default:
                break;
            }
            // Adds the last sync time (0 if never stored) and the backed-up count for the tab's
            // class. Call logs and messages also get their current sync setting.
            if (adapterType.equals("CALL_LOGS")) {
                bundle.putLong("calls_items_timestamp", mPreferencesEndPoint
                        .getLong("call_logs_last_sync_key", 0L));
                bundle.putInt("calls_items_backedup_count", mPreferencesEndPoint
                        .getIntOrZero("call_logs_sync_count"));
                isSettingTurnedOn = syncSettingsManager.isSettingEnabled("calllogs.sync");
                bundle.putBoolean("call_logs_enabled", isSettingTurnedOn);

            } else if (adapterType.equals("MESSAGES")) {
                bundle.putLong("mms_items_timestamp", mPreferencesEndPoint
                        .getLong("message_last_sync_key", 0L));
                bundle.putInt("mms_items_backedup_count", mPreferencesEndPoint
                        .getIntOrZero("messages_sync_count"));
                isSettingTurnedOn = syncSettingsManager.isSettingEnabled("messages.sync");
                bundle.putBoolean("message_data_class_enabled", isSettingTurnedOn);
            } else if (adapterType.equals("CONTACTS")) {
                bundle.putLong("contacts_items_timestamp", mPreferencesEndPoint
                        .getLong("contacts_last_sync_key", 0L));
                bundle.putInt("contacts_items_backedup_count", mPreferencesEndPoint
                        .getIntOrZero("contacts_sync_count"));
            }

            // Applies to the second page, whatever class it holds. For example, with tabs
            // [contacts, messages] the messages page gets the history view.
            if (1 == position) {
                bundle.putBoolean("show_history_view", true);
            }
            f.setArguments(bundle);
            return f;
        }

    }

    /**
     * Per-tab data. title feeds getPageTitle, and tag drives fragment choice, sync setting lookup
     * and presenter calls.
     */
    static class TabInfo {

        private String title;

        private String name;

        String tag;

        TabInfo(String title, String tag, String name) {
            this.title = title;
            this.tag = tag;
            this.name = name;
        }
    }

}

/*
 * Decides which home-menu entries appear, with each entry keyed by its string resource id.
 * isItemVisible answers each item from feature flags in ApiConfigManager and the two constructor
 * booleans. isItemHiddenForUser picks a rule from the device type, restricted mode and login
 * state, and outside restricted mode it delegates to isItemHidden. isItemHidden checks the item
 * against the basic or the extended list, chosen by the extended-menu flag, and against one extra
 * list. The password-manager entry also depends on the user state read by isContactOnlyUpgradable.
 * By the code, isItemHidden and isItemHiddenForUser return true for entries that belong in the
 * active menu.
 */
package com.bridato.syncdrive.android.ui.gui.fragments.homemenu;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.state.StateMachine;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.UserType;
import com.tracfone.simple.cloud.R;

import java.util.Arrays;
import java.util.List;

public class HomeMenuVisibility {
    private final List connectionOnlyItems;
    /**
     * Items kept when the extended menu is off; the list is rebuilt for each instance in the
     * constructor.
     */
    protected List<Integer> basicMenuItems;
    protected static List<Integer> defaultMenuItems = Arrays.asList(R.string.home_btn_home,
            R.string.home_btn_browse_all_files, R.string.home_btn_browse_print_shop,
            R.string.home_btn_trashcan);
    /**
     * Static, yet assigned in every constructor call, so all instances share the list from the
     * most recent construction; it is null until the first instance is built.
     */
    protected static List<Integer> extendedMenuItems;
    /**
     * connectionItems and connectionOnlyItems hold the same single entry; the logged-in and
     * logged-out paths of isItemHiddenForUser pass one or the other as the extra allowed list.
     */
    private static final List connectionItems = Arrays.asList(R.string.home_btn_connections);
    private static final List contactsAndLogoutItems = Arrays.asList(R.string.home_btn_contacts, R.string.home_btn_logout);

    private final ApiConfigManager configManager;
    private final AuthTokenStorage authTokenStorage;
    private final StateMachine userStatus;
    private final SellaLio sellaLio;
    private final boolean canLogout;
    private final boolean connectionsEnabled;

    public HomeMenuVisibility(ApiConfigManager configManager, AuthTokenStorage authTokenStorage,
            StateMachine userStatus, SellaLio sellaLio, JsonStore jsonStore, boolean canLogout, boolean connectionsEnabled) {
        this.configManager = configManager;
        this.authTokenStorage = authTokenStorage;
        this.userStatus = userStatus;
        this.sellaLio = sellaLio;
        this.canLogout = canLogout;
        this.connectionsEnabled = connectionsEnabled;
        basicMenuItems = Arrays.asList(R.string.home_btn_home, R.string.home_btn_gallery,
                R.string.home_btn_music, R.string.home_btn_documents, R.string.home_btn_browse_all_files,
                R.string.home_btn_trashcan);
        connectionOnlyItems = Arrays.asList(R.string.home_btn_connections);
        extendedMenuItems = Arrays.asList(R.string.home_btn_home, R.string.home_btn_gallery,
                R.string.home_btn_music, R.string.home_btn_documents, R.string.home_btn_browse_print_shop,
                R.string.home_btn_password_manager);
    }

    public boolean isItemVisible(int item) {

        // Entries in defaultMenuItems are shown without further checks, except browse-all-files,
        // which gives way when the extended menu is on.
        if (defaultMenuItems.contains(item)) {
            if (item == R.string.home_btn_browse_all_files) {
                return !configManager.isExtendedMenuEnabled();
            }
            return true;
        } else if (item == R.string.home_btn_gallery) {
            return configManager.isPhotosEnabled() || configManager.isVideosEnabled();
        } else if (item == R.string.home_btn_music) {
            return configManager.isMusicEnabled();
        } else if (item == R.string.home_btn_documents) {
            return configManager.isDocumentsEnabled();
        } else if (item == R.string.home_btn_connections || item == R.string.home_btn_contacts) {
            return configManager.isContactsEnabled() && connectionsEnabled;
        } else if (item == R.string.home_btn_tools) {
            return configManager.isToolsEnabled();
        } else if (item == R.string.home_btn_logout) {
            // Tablets always show logout; on other devices the canLogout constructor flag decides.
            return configManager.isTablet() || canLogout;
        } else if (item == R.string.home_btn_password_manager) {
            return configManager.isPasswordManagerEnabled() && isContactOnlyUpgradable();
        } else if (item == R.string.home_btn_support) {
            return configManager.isSupportEnabled();
        } else if (item == R.string.home_btn_trashcan) {
            return configManager.isTrashcanEnabled();
        } else if (item == R.string.home_btn_private_folder) {
            return configManager.isPrivateFolderEnabled();
        }
        // Any id not matched above, including unknown ones, is reported as not visible.
        return false;
    }

    /**
     * Sets result to true when the item is absent from both the active list and visibleItems, then
     * returns its negation, so true means the item is in one of them. For the password manager the
     * return value works out to enabled and upgradable.
     */
    protected boolean isItemHidden(int item, List visibleItems) {
        boolean result;
        if (item == R.string.home_btn_password_manager) {
            result = !configManager.isPasswordManagerEnabled() || !isContactOnlyUpgradable();
        } else if (configManager.isExtendedMenuEnabled()) {
            result = !extendedMenuItems.contains(item) && !visibleItems.contains(item);
        } else {
            result = !basicMenuItems.contains(item) && !visibleItems.contains(item);
        }
        // && binds tighter than ||, so tools also returns true whenever the tools flag is on and
        // the extended menu is off, whatever result holds.
        return !result || item == R.string.home_btn_tools && configManager.isToolsEnabled()
                && !configManager.isExtendedMenuEnabled();
    }

    public boolean isItemHiddenForUser(int item) {
        if (configManager.isTablet()) {
            return isItemHidden(item, contactsAndLogoutItems);
        } else if (configManager.isRestrictedMenuEnabled()) {
            return item == R.string.home_btn_home || item == R.string.home_btn_connections;
        } else {
            if (authTokenStorage.isLoggedIn()) {
                return isItemHidden(item, connectionItems);
            } else {
                return isItemHidden(item, connectionOnlyItems);
            }
        }
    }

    protected boolean isContactOnlyUpgradable() {
        // Reads as (paused and a media upgrade allowed for a contact-only user) or (ready and
        // stopped), because && binds tighter than ||.
        return userStatus.isPaused() && UserType.isContactOnlyUserButMediaUpgradeAllowed(sellaLio)
                || userStatus.isReady() && userStatus.isStopped();
    }

}

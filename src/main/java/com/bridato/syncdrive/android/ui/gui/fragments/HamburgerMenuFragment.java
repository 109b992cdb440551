/*
 * Builds and runs the navigation drawer menu. It fills header, body and footer layouts with rows
 * chosen from API config, A/B test attributes, user type and picker mode, then sends each row
 * click to the matching screen, dialog or launcher. Item counts come from a loader, and each
 * result rebuilds the whole menu through refreshMenu. A content observer on the vault file URI,
 * and an optional backup listener, restart that loader. Each row's title view stores its menu
 * item's string resource id as its badge count, which is how clicks and the scroll position find
 * the item. Logout can first run a contacts backup, tracked by a local broadcast receiver or a
 * backup observer, before it clears tokens and starts the logout task.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;

import app.backup.observer.BackUpServiceableImpl;
import app.backup.observer.SyncHelper;
import app.backup.observer.SyncInformation;
import app.backup.observer.SyncSource;
import ui.navigation.NavigationListener;
import ui.navigation.NavigationTarget;
import app.compat.BundleFactory;
import app.options.Options;
import app.passwordmanager.launch.PasswordManagerLauncher;
import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.analytics.NavMenuTracker;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.UserType;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris.VaultUris;
import com.bridato.syncdrive.android.ui.gui.activities.BackupActionActivity;
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ConnectionsViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.ListActivity;
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity;
import com.bridato.syncdrive.android.ui.gui.activities.MusicViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.StandAloneMainMenuActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SupportActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ToolsActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.fragments.homemenu.HomeMenuPresenter;
import com.bridato.syncdrive.android.ui.gui.fragments.homemenu.HomeMenuVisibility;
import com.bridato.syncdrive.android.ui.gui.fragments.homemenu.NabStore;
import com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util.NavigationContentObserver;
import com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util.NavigationCounts;
import com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util.NavigationDrawerHelperFactory;
import com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util.NavigationDrawerTextView;
import com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util.NavigationReceiver;
import com.bridato.syncdrive.android.ui.gui.widget.promocard.PromoCardContainer;
import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.printshop.Builder;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.bridato.syncdrive.android.ui.util.FontNames;
import com.bridato.syncdrive.android.ui.util.PrintShopHelper;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.analytics.api.abtesting.AbAttribute;
import com.minonia.android.analytics.api.abtesting.AbAttributeValue;
import com.minonia.android.analytics.api.abtesting.AbScreen;
import com.minonia.android.features.logout.LogOutCallBackImpl;
import com.minonia.android.features.logout.LogOutTaskFactory;
import com.minonia.android.features.logout.LogoutHelper;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.android.features.trashcan.view.TrashCanActivity;
import com.minonia.android.logging.Logger;
import com.minonia.android.dialog.Navigator;
import com.minonia.android.features.FavoritesIntentLauncher;
import com.minonia.android.analytics.AbTestService;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.promo.card.api.Screens;
import com.tracfone.simple.cloud.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HamburgerMenuFragment extends BaseFragment implements AppModeListener, View.OnClickListener, LoaderManager.LoaderCallbacks<NavigationCounts>, NavigationContentObserver.ChangeListener {
    private static final String TAG = HamburgerMenuFragment.class.getSimpleName();
    /**
     * The loader id is the hash code of the NavigationCounts class. initLoader, every
     * restartLoader call in this class and LoaderRestartCallback therefore all address the same
     * loader.
     */
    static final int LOADER_ID = NavigationCounts.class.hashCode();
    /**
     * String resource ids of the only rows that isItemVisible allows while the fragment serves as
     * a content picker. The static block below fills it once.
     */
    private static final Set<Integer> pickerAllowedItems = new HashSet<>();

    /**
     * Set in onCreate only when arguments are present, and false otherwise. It switches row
     * graying, titles, item counts, campaign rows and several click paths.
     */
    boolean contactOnlyUser;
    /**
     * Created in onCreate with this fragment as its target. startContactSync registers it for the
     * contact sync success and failure actions, and unregisterContactReceiver removes it before
     * any logout prompt or logout.
     */
    private NavigationReceiver contactSyncReceiver;
    /**
     * Created in onViewCreated only when the contacts boolean resource is true, and released in
     * onDestroyView.
     */
    private LoaderRestartCallback contactsCallback;
    SyncSource syncSource;
    AppFeedbackManager appFeedbackTracker;
    NavigationDrawerHelperFactory loaderFactory;
    Logger logger;
    ApiConfigManager apiConfig;
    Options options;
    BundleFactory bundleHelper;
    DialogFactory dialogFactory;
    LogOutTaskFactory logoutTaskFactory;
    PreferencesStore preferenceStore;
    AccountHelper accountHelper;
    LogoutHelper logoutHelper;
    SellaLio sellaLio;
    DataClassUtils dataClassUtils;
    /**
     * Supplies the HomeMenuVisibility that isItemVisible consults for each row.
     */
    HomeMenuPresenter menuItemFactory;
    PrintShopHelper printShopLauncher;
    PasswordManagerLauncher passwordManager;
    Resources resources;
    BackupManager backupState;
    AbTestService abTestManager;
    OfflineModeManager offlineModeManager;
    AnalyticsService analyticsTracker;
    NavMenuTracker screenTracker;
    BackUpServiceableImpl contactSyncManager;
    JsonStore jsonStore;
    PrivateFolderActions privateFolderManager;
    FontCache typefaceProvider;
    FavoritesIntentLauncher favoritesIntentLauncher;
    ActivityLauncher activityLauncher;
    FontNames fontNames;
    Navigator sharedFolderLauncher;
    VaultUris vaultUris;
    /**
     * Used for the stand-alone check, the main menu activity check and closing the drawer after
     * navigation.
     */
    NabStore navigationHelper;
    private ImageView defaultImage;
    private AppModeChangedNotifier appModeChangedNotifier;
    private LinearLayout accountHeaderWrapper;
    LinearLayout menuBody;
    LinearLayout menuFooter;
    LinearLayout menuHeader;
    private LinearLayout mainMenuList;
    PromoCardContainer promoCardContainer;
    LinearLayout promoCardLayout;
    private View promoView;
    private ScrollView scrollView;
    /**
     * Boxed so that null can mean not yet decided. onCreate sets it when arguments exist;
     * otherwise isStandAloneVersion fills it on first use.
     */
    private Boolean standAloneMode;
    /**
     * Starts true. While it is true and the menu is not stand-alone, isItemVisible hides every
     * row. onCreate may clear it, and onAppModeChanged clears it and rebuilds the menu once client
     * config has loaded.
     */
    private boolean waitForConfig = true;
    Dialog progressDialog;
    /**
     * Read from the launching intent in onCreate. It limits the rows, strips drawer keys from the
     * forwarded extras and makes media screens forward their result.
     */
    private boolean isPickerForGetContent;
    /**
     * isItemVisible hides the rows listed here when the config reports a limited menu. onCreate
     * fills the list.
     */
    protected List<Integer> alwaysShownItems = new ArrayList<>();
    /**
     * Starts at all zeros, so no counts show. With browse-without-content off, media clicks lead
     * to the backup screen until the loader delivers real counts.
     */
    NavigationCounts itemCounts = new NavigationCounts(0, 0, 0, 0, 0);
    /**
     * The Handler is created on the thread that constructs the fragment, so change callbacks are
     * posted there.
     */
    private final NavigationContentObserver contentObserver = new NavigationContentObserver(new Handler());
    /**
     * String resource id of the row for the current screen. It defaults to the home row and
     * decides the divider and the early return in onClick.
     */
    private int selectedMenuItem = R.string.home_btn_home;

    /**
     * Restarts the item count loader when a contacts backup reports progress or finishes.
     */
    static class LoaderRestartCallback implements NavigationListener {
        private LoaderManager loaderManager;
        private HamburgerMenuFragment host;

        /**
         * Keeps the loader manager and host so that backup events can restart the counts loader
         * with this fragment as its callbacks.
         */
        LoaderRestartCallback(LoaderManager loaderManager, HamburgerMenuFragment host) {
            this.loaderManager = loaderManager;
            this.host = host;
        }

        @Override
        public void onNavigationFinished(NavigationTarget target) {
            // Any exception from restartLoader is caught and ignored. After release both fields
            // are null, and the call does nothing.
            try {
                if (this.loaderManager != null) {
                    this.loaderManager.restartLoader(HamburgerMenuFragment.LOADER_ID, null, this.host);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onNavigationProgress(NavigationTarget target, int progress) {
            // Each progress report restarts the loader too, so the counts reload while the backup
            // runs, not only when it ends.
            try {
                if (this.loaderManager != null) {
                    this.loaderManager.restartLoader(HamburgerMenuFragment.LOADER_ID, null, this.host);
                }
            } catch (Exception e) {
            }
        }

        /**
         * Nothing reloads when a backup starts; only progress and finish restart the loader.
         */
        @Override
        public void onNavigationStarted(NavigationTarget target) {
        }

        /**
         * Drops both references, so a backup event that arrives after the view is destroyed
         * neither restarts the loader nor reaches the fragment.
         */
        void release() {
            this.host = null;
            this.loaderManager = null;
        }
    }

    static {
        // Gallery, music and documents are the only rows the content picker may list.
        pickerAllowedItems.add(Integer.valueOf(R.string.home_btn_gallery));
        pickerAllowedItems.add(Integer.valueOf(R.string.home_btn_music));
        pickerAllowedItems.add(Integer.valueOf(R.string.home_btn_documents));
    }

    /**
     * Outside picker mode the bundle starts empty. In picker mode it copies every extra of the
     * activity's launching intent, so the next screen still sees the picker request. It drops the
     * two drawer keys so this screen's drawer settings are not carried over. Callers then add
     * their own keys and overwrite copied ones that have the same name.
     */
    protected Bundle buildBaseBundle(Activity activity) {
        Bundle bundle = new Bundle();
        if (this.isPickerForGetContent) {
            Bundle extras = activity.getIntent().getExtras();
            if (extras != null) {
                bundle.putAll(extras);
            }
            bundle.remove("show_drawer_menu");
            bundle.remove("disable_drawer_menu");
        }
        return bundle;
    }

    private boolean hasContactsBackup() {
        // A stored status of exactly 1 counts as an active contacts backup. A missing key reads as
        // 0, meaning none. This decides whether logout waits for a broadcast or starts its own
        // backup.
        return 1 == this.preferenceStore.getSharedPreferences().getInt("contacts_backup_status", 0);
    }

    /**
     * Scrolls only when the host is the main menu activity. Elsewhere the position set in onResume
     * stays.
     */
    public void scrollToTop() {
        if (this.navigationHelper.isMainMenuActivity(getActivity())) {
            this.scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void onAppModeChanged(Constants.AuthResponseStage authResponseStage, boolean clientConfigLoaded) {
        if (this.logger != null) {
            this.logger.debug(TAG, "onAppModeChanged, authResponseStage: %s, clientConfigLoaded: %b", authResponseStage, Boolean.valueOf(clientConfigLoaded));
        }
        // Only the first loaded-config notification that arrives while waiting rebuilds the menu.
        // The flag is cleared first, so later notifications do nothing. The rebuild goes through
        // runOnUiThread because it touches views. Without an activity the flag is still cleared,
        // so the next buildMenu shows the rows normally.
        if (clientConfigLoaded) {
            if (this.waitForConfig) {
                this.waitForConfig = false;
                if (getActivity() != null) {
                    getActivity().runOnUiThread(this::refreshMenu);
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Scans body rows, then footer rows, for the title view whose stored id equals
     * selectedMenuItem. It returns the container's top plus the title view's top, for example 120
     * plus 8 gives 128. It returns 0 when no row matches, such as a screen with no row. Every
     * child must hold a NavigationDrawerTextView with id row_title.
     */
    protected int getSelectedItemTop() {
        for (int i = 0; i < this.menuBody.getChildCount(); i++) {
            NavigationDrawerTextView titleView = (NavigationDrawerTextView) this.menuBody.getChildAt(i).findViewById(R.id.row_title);
            if (isSelectedItem(titleView.getBadgeCount())) {
                return this.menuBody.getTop() + titleView.getTop();
            }
        }
        for (int i = 0; i < this.menuFooter.getChildCount(); i++) {
            NavigationDrawerTextView titleView = (NavigationDrawerTextView) this.menuFooter.getChildAt(i).findViewById(R.id.row_title);
            if (isSelectedItem(titleView.getBadgeCount())) {
                return this.menuFooter.getTop() + titleView.getTop();
            }
        }
        return 0;
    }

    /**
     * rowType 1 inflates the main row layout, 3 the sub-item layout, and any other value the sub
     * row layout. buildMenu passes 1 for body rows and 2 for footer rows. The row gets its layout
     * params from mainMenuList but is not attached; the caller adds it to the right container.
     */
    protected View createMenuRow(int menuItem, String title, int iconRes, int rowType) {
        View rowView;
        NavigationDrawerTextView titleView;
        if (1 == rowType) {
            rowView = inflateRow(this.mainMenuList, R.layout.sliding_menu_main_row);
        } else if (3 == rowType) {
            rowView = inflateRow(this.mainMenuList, R.layout.sliding_menu_sub_item_row);
        } else {
            rowView = inflateRow(this.mainMenuList, R.layout.sliding_menu_sub_row);
        }
        if (rowView != null) {
            titleView = (NavigationDrawerTextView) rowView.findViewById(R.id.row_title);
            // The menu item id is stored in the badge count. onClick, getSelectedItemTop and
            // isSelectedItem read it back to identify the row.
            titleView.setBadgeCount(menuItem);
            // Items that are not available to this user are shown grayed out
            boolean grayedOut;
            // A contact-only user gets every row grayed except this fixed set. Other users get
            // rows grayed only in stand-alone mode, and only outside the smaller set of home,
            // connections, tools, logout and contacts. For example, the gallery row is grayed for
            // a stand-alone user who is not contact-only, but not for a contact-only user.
            if (this.contactOnlyUser) {
                grayedOut = menuItem != R.string.home_btn_home && menuItem != R.string.home_btn_connections && menuItem != R.string.home_btn_tools && menuItem != R.string.home_btn_logout && menuItem != R.string.home_btn_contacts && menuItem != R.string.home_btn_gallery && menuItem != R.string.home_btn_music && menuItem != R.string.home_btn_documents && menuItem != R.string.home_btn_browse_print_shop && menuItem != R.string.home_btn_password_manager && menuItem != R.string.home_btn_manage_storage;
            } else {
                grayedOut = isStandAloneVersion() && menuItem != R.string.home_btn_home && menuItem != R.string.home_btn_connections && menuItem != R.string.home_btn_tools && menuItem != R.string.home_btn_logout && menuItem != R.string.home_btn_contacts;
            }
            // Graying wins over selection, so a grayed row never shows the divider even when it is
            // the selected item.
            if (grayedOut) {
                bindMenuRow(menuItem, title, iconRes, titleView, rowType, rowView, false, true);
            } else if (menuItem == this.selectedMenuItem) {
                bindMenuRow(menuItem, title, iconRes, titleView, rowType, rowView, true, false);
            } else {
                bindMenuRow(menuItem, title, iconRes, titleView, rowType, rowView, false, false);
            }
            // All rows share this fragment as their click listener. onClick tells them apart by
            // the stored id, not by the view.
            rowView.setOnClickListener(this);
        }
        return rowView;
    }

    /**
     * An empty or null title hides the title and skips the icon and the campaign styling. The
     * divider is otherwise VISIBLE or INVISIBLE; invisible keeps its space, so row heights
     * stay equal.
     */
    void bindMenuRow(int menuItem, String title, int iconRes, TextView titleView, int rowType, View rowView, boolean showDivider, boolean useGrayedColor) {
        int countCombo;
        boolean itemVisible = true;
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
            itemVisible = false;
        } else {
            View bottomBorder = rowView.findViewById(R.id.divider);
            if (showDivider) {
                bottomBorder.setVisibility(View.VISIBLE);
            } else {
                bottomBorder.setVisibility(View.INVISIBLE);
            }
            if (1 == rowType) {
                // Main rows and all other row types take their typefaces from different font names
                // in the shared font cache.
                titleView.setTypeface(this.typefaceProvider.getTypeface(this.fontNames.getMainRowFont()));
            } else {
                titleView.setTypeface(this.typefaceProvider.getTypeface(this.fontNames.getSubRowFont()));
            }
            if (useGrayedColor) {
                // Grayed rows are dimmed to 40 percent opacity. The icon below gets the same
                // alpha.
                titleView.setAlpha(0.4f);
            }
            TextView itemCountView = (TextView) rowView.findViewById(R.id.itemCount);
            itemCountView.setTypeface(this.typefaceProvider.getTypeface(this.fontNames.getItemCountFont()));
            // Contact-only users get replacement screen titles for the gallery, music and
            // documents rows and a separate string for contacts. They see no item counts.
            if (this.contactOnlyUser) {
                if (menuItem == R.string.home_btn_gallery) {
                    titleView.setText(R.string.screen_title_gallery);
                } else if (menuItem == R.string.home_btn_music) {
                    titleView.setText(R.string.screen_title_music);
                } else if (menuItem == R.string.home_btn_documents) {
                    titleView.setText(R.string.screen_title_documents);
                } else if (menuItem == R.string.home_btn_contacts) {
                    titleView.setText(R.string.screen_title_contacts_call_to_action);
                } else {
                    titleView.setText(title);
                }
            } else {
                // For other users, each rebuild also writes the current counts to the preference
                // store. Building the gallery row stores both the photo and video counts.
                if (menuItem == R.string.home_btn_gallery) {
                    this.preferenceStore.putInt("photo_count", this.itemCounts.getPhotosCount());
                    this.preferenceStore.putInt("video_count", this.itemCounts.getVideosCount());
                    // The gallery row shows photos plus videos. For example, 120 photos and 30
                    // videos display as 150.
                    countCombo = this.itemCounts.getPhotosCount() + this.itemCounts.getVideosCount();
                } else if (menuItem == R.string.home_btn_music) {
                    this.preferenceStore.putInt("songs_count", this.itemCounts.getSongsCount());
                    countCombo = this.itemCounts.getSongsCount();
                } else if (menuItem == R.string.home_btn_documents) {
                    this.preferenceStore.putInt("document_count", this.itemCounts.getDocumentsCount());
                    countCombo = this.itemCounts.getDocumentsCount();
                } else if (menuItem == R.string.home_btn_contacts) {
                    countCombo = this.itemCounts.getContactsCount();
                } else {
                    // -1 marks rows that carry no count.
                    countCombo = -1;
                }
                // Zero or negative counts leave the count view's layout text unchanged. Positive
                // counts use the default locale's number format, for example 12345 shows as 12,345
                // in an English locale.
                if (countCombo > 0) {
                    TextView count = (TextView) rowView.findViewById(R.id.itemCount);
                    if (count != null) {
                        count.setText(NumberFormat.getInstance().format((long) countCombo));
                    }
                }
                titleView.setText(title);
            }
        }
        // Rows whose title was empty skip the icon and the campaign styling entirely.
        if (itemVisible) {
            // An icon id of 0 means no icon, so the image view keeps whatever the layout set.
            if (iconRes != 0) {
                ImageView iconView = (ImageView) rowView.findViewById(R.id.row_image);
                if (iconView != null) {
                    iconView.setImageResource(iconRes);
                    if (useGrayedColor) {
                        iconView.setAlpha(0.4f);
                    }
                }
            }
            // Campaign styling applies only to a contact-only user's manage storage row. Each
            // attribute falls back to the none marker, and only other values change the row.
            // Colors are converted by getIntValue with the fallback shown. Alignment acts only
            // when it equals the center value.
            if (menuItem == R.string.home_btn_manage_storage && this.contactOnlyUser) {
                String bgColor = this.abTestManager.getAttributeValue(AbScreen.HAMBURGER_MENU, AbAttribute.BACKGROUND_COLOR, AbAttributeValue.VALUE_IS_NONE.getAttribute());
                String textColor = this.abTestManager.getAttributeValue(AbScreen.HAMBURGER_MENU, AbAttribute.TEXT_COLOR, AbAttributeValue.VALUE_IS_NONE.getAttribute());
                String alignment = this.abTestManager.getAttributeValue(AbScreen.HAMBURGER_MENU, AbAttribute.ALIGNMENT, AbAttributeValue.VALUE_IS_NONE.getAttribute());
                if (!bgColor.equals(AbAttributeValue.VALUE_IS_NONE.getAttribute())) {
                    this.logger.debug(TAG, "bgColor is %s", bgColor);
                    rowView.setBackgroundColor(this.abTestManager.getIntValue(bgColor, -16776961));
                }
                if (!textColor.equals(AbAttributeValue.VALUE_IS_NONE.getAttribute())) {
                    this.logger.debug(TAG, "textColor is %s", textColor);
                    titleView.setTextColor(this.abTestManager.getIntValue(textColor, -16776961));
                }
                if (alignment.equals(AbAttributeValue.ALIGN_CENTER.getAttribute())) {
                    this.logger.debug(TAG, "alignment is %s", alignment);
                    titleView.setGravity(Gravity.CENTER);
                }
            }
        }
    }

    /**
     * Only appends rows. onViewCreated calls it on freshly inflated containers, and refreshMenu
     * empties all three first. Within each container the rows appear in the order of the checks
     * below.
     */
    protected void buildMenu() {
        // The account header is re-added only when it is missing and the menu is not a picker, so
        // picker screens have no account header. Its help image visibility is refreshed before it
        // is re-added.
        if (-1 == this.menuHeader.indexOfChild(this.accountHeaderWrapper) && !this.isPickerForGetContent) {
            AccountHeaderFragment accHeaderFragment = (AccountHeaderFragment) getChildFragmentManager().findFragmentById(R.id.accountHeaderFragment);
            if (accHeaderFragment != null) {
                accHeaderFragment.updateHelpImageVisibility();
            }
            this.menuHeader.addView(this.accountHeaderWrapper);
        }
        // The promo card header is added once, and only for users of the
        // contact-only-with-media-upgrade type.
        if (isContactOnlyUserButMediaUpgradeAllowed() && this.promoCardLayout != null && -1 == this.menuHeader.indexOfChild(this.promoCardLayout)) {
            this.menuHeader.addView(this.promoCardLayout);
        }
        // The placement attribute decides where the manage storage campaign row goes. Above home
        // makes it the first body row, and below prints puts it in the footer after family share.
        // Any other value adds no campaign row. Both placements need a contact-only user and
        // bypass isItemVisible.
        String campaignPlacement = this.abTestManager.getAttributeValue(AbScreen.HAMBURGER_MENU, AbAttribute.PLACEMENT, AbAttributeValue.VALUE_IS_NONE.getAttribute());
        if (this.contactOnlyUser && campaignPlacement.equals(AbAttributeValue.ABOVE_HOME.getAttribute())) {
            int iconResId;
            this.logger.debug(TAG, "There is a campaign, and it's above home");
            String buttonText = this.abTestManager.getAttributeValue(AbScreen.HAMBURGER_MENU, AbAttribute.BUTTON_TEXT, getResString(R.string.home_btn_manage_storage));
            // Only the exact string false drops the icon. A missing attribute defaults to true, so
            // the icon shows.
            if ("false".equals(this.abTestManager.getAttributeValue(AbScreen.HAMBURGER_MENU, AbAttribute.SHOW_ICON, "true"))) {
                iconResId = 0;
            } else {
                iconResId = R.drawable.layerlist_nav_manage_storage;
            }
            this.menuBody.addView(createMenuRow(R.string.home_btn_manage_storage, buttonText, iconResId, 1));
        }
        if (isItemVisible(R.string.home_btn_home)) {
            this.menuBody.addView(createMenuRow(R.string.home_btn_home, getResString(R.string.home_btn_home), R.drawable.layerlist_nav_home, 1));
        }
        if (isItemVisible(R.string.home_btn_gallery)) {
            this.menuBody.addView(createMenuRow(R.string.home_btn_gallery, getResString(R.string.home_btn_gallery), R.drawable.layerlist_nav_gallery, 1));
        }
        if (isItemVisible(R.string.home_btn_music)) {
            this.menuBody.addView(createMenuRow(R.string.home_btn_music, getResString(R.string.home_btn_music), R.drawable.layerlist_nav_music, 1));
        }
        if (isItemVisible(R.string.home_btn_documents)) {
            this.menuBody.addView(createMenuRow(R.string.home_btn_documents, getResString(R.string.home_btn_documents), R.drawable.layerlist_nav_documents, 1));
        }
        // Contacts and connections are alternatives. Restricted mode, or both connections flags
        // off, offers the contacts row; otherwise the connections row is offered. Either one still
        // needs isItemVisible.
        if (this.apiConfig.isRestrictedMode() || (!this.apiConfig.isConnectionsEnabled() && !this.apiConfig.isConnectionsTabEnabled())) {
            if (isItemVisible(R.string.home_btn_contacts)) {
                this.menuBody.addView(createMenuRow(R.string.home_btn_contacts, getResString(R.string.home_btn_contacts), R.drawable.layerlist_nav_contacts_tablet, 1));
            }
        } else if (isItemVisible(R.string.home_btn_connections)) {
            this.menuBody.addView(createMenuRow(R.string.home_btn_connections, getResString(R.string.home_btn_connections), R.drawable.layerlist_nav_contacts, 1));
        }
        // Print shop needs the config flag and isItemVisible. A limited menu hides it through
        // alwaysShownItems.
        if (this.apiConfig.isPrintShopEnabled() && isItemVisible(R.string.home_btn_browse_print_shop)) {
            this.menuFooter.addView(createMenuRow(R.string.home_btn_browse_print_shop, getResString(R.string.home_btn_browse_print_shop), R.drawable.layerlist_nav_print_shop, 2));
        }
        SignUpObject signUpObject = this.jsonStore.getObject("sign_up_object_13_5", SignUpObject.class);
        // Family share depends only on the config check against the stored sign-up object.
        // isItemVisible is not consulted for this row.
        if (this.apiConfig.isFamilyShareEnabled(signUpObject)) {
            this.menuFooter.addView(createMenuRow(R.string.home_btn_family_share, getResString(R.string.home_btn_family_share), R.drawable.layerlist_nav_family_share, 2));
        }
        if (this.contactOnlyUser && campaignPlacement.equals(AbAttributeValue.BELOW_PRINTS.getAttribute())) {
            this.logger.debug(TAG, "There is a campaign, and it's below prints");
            this.menuFooter.addView(createMenuRow(R.string.home_btn_manage_storage, this.abTestManager.getAttributeValue(AbScreen.HAMBURGER_MENU, AbAttribute.BUTTON_TEXT, getResString(R.string.home_btn_manage_storage)), 0, 2));
        }
        // Password manager needs the feature enabled and restricted mode off, besides
        // isItemVisible.
        if (this.apiConfig.isPasswordManagerEnabled() && !this.apiConfig.isRestrictedMode() && isItemVisible(R.string.home_btn_password_manager)) {
            this.menuFooter.addView(createMenuRow(R.string.home_btn_password_manager, getResString(R.string.home_btn_password_manager), R.drawable.layerlist_nav_password_manager, 2));
        }
        if (isItemVisible(R.string.home_btn_browse_all_files)) {
            this.menuFooter.addView(createMenuRow(R.string.home_btn_browse_all_files, getResString(R.string.home_btn_browse_all_files), R.drawable.layerlist_nav_all_files, 2));
        }
        if (isItemVisible(R.string.home_btn_private_folder)) {
            this.menuFooter.addView(createMenuRow(R.string.home_btn_private_folder, getResString(R.string.home_btn_private_folder), R.drawable.layerlist_nav_private_folder, 2));
        }
        if (isItemVisible(R.string.home_btn_upload)) {
            // The upload row has no icon, because 0 skips the image.
            this.menuFooter.addView(createMenuRow(R.string.home_btn_upload, getResString(R.string.home_btn_upload), 0, 2));
        }

        if (this.apiConfig.isTrashCanEnabled() && isItemVisible(R.string.home_btn_trashcan)) {
            this.menuFooter.addView(createMenuRow(R.string.home_btn_trashcan, getResString(R.string.home_btn_trashcan), R.drawable.layerlist_nav_trash_can, 2));
        }
        if (isItemVisible(R.string.home_btn_support)) {
            this.menuFooter.addView(createMenuRow(R.string.home_btn_support, getResString(R.string.home_btn_support), R.drawable.layerlist_nav_support, 2));
        }
        if (isItemVisible(R.string.home_btn_logout)) {
            this.menuFooter.addView(createMenuRow(R.string.home_btn_logout, getResString(R.string.home_btn_logout), R.drawable.layerlist_nav_logout, 2));
        }
    }

    /**
     * Targets the backup action screen for a data class such as GALLERY, SONG or DOCUMENT. onClick
     * uses it when a media type has no content, or when a contact-only stand-alone user taps a
     * media row. Picker extras come along through buildBaseBundle.
     */
    private Intent createBackupIntent(Activity activity, String dataClass) {
        Bundle bundle = buildBaseBundle(activity);
        bundle.putString("adapter_type", dataClass);
        bundle.putBoolean("is_stand_alone_version", isStandAloneVersion());
        Intent intent = new Intent(activity, BackupActionActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Shared by the connections and contacts rows. It passes only the stand-alone flag and none of
     * the picker extras, then closes the drawer.
     */
    void openConnections(Activity activity) {
        Intent intent = new Intent(activity, ConnectionsViewPager.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_stand_alone_version", isStandAloneVersion());
        intent.putExtras(bundle);
        startActivity(intent);
        this.navigationHelper.closeNavigationDrawer(activity, false);
    }

    /**
     * Shown when a contacts backup fails or reports progress. The receiver is unregistered first,
     * so a later broadcast cannot raise another prompt. Only the positive button has a listener;
     * it logs out with the same data classes.
     */
    void showLogoutDialog(final Activity activity, final String selectedDCs) {
        unregisterContactReceiver();
        Dialog pd = this.dialogFactory.createLegacyAlertDialog(createDialogDetails(activity, getResString(R.string.home_btn_logout), getResString(R.string.logout_Prompt_warning), getResString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                HamburgerMenuFragment.this.logout(activity, selectedDCs);
            }
        }, getResString(R.string.no)));
        pd.setOwnerActivity(getActivity());
        pd.show();
    }

    /**
     * Called before every logout and every logout prompt, and it also clears the receiver's
     * listener. It needs the receiver created in onCreate and an attached activity for the
     * broadcast manager.
     */
    void unregisterContactReceiver() {
        this.logger.debug(TAG, " Contact Sync Receiver - Unregistered");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.contactSyncReceiver);
        this.contactSyncReceiver.clearListener();
    }

    /**
     * Receives the broadcast result of a contacts backup that was already active when logout was
     * confirmed. Success logs out, failure shows the logout prompt again, and any other string
     * only dismisses the progress dialog. The data classes are read again here.
     */
    public void onContactSyncResult(String result) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (result.equals("com.sync.contacts.success")) {
            logout(getActivity(), getSelectedDataClasses());
        } else if (result.equals("com.sync.contacts.failure")) {
            showLogoutDialog(getActivity(), getSelectedDataClasses());
        }
    }

    @Override
    public void onContentChanged() {
        // Runs when the vault file URI changes. Restarting the loader reloads the counts and
        // rebuilds the menu through onLoadFinished. A fragment that is not added skips it, and a
        // failed restart is ignored.
        if (isAdded()) {
            LoaderManager loaderManager = getLoaderManager();
            if (loaderManager != null) {
                try {
                    loaderManager.restartLoader(LOADER_ID, null, this);
                } catch (Exception e) {
                }
            }
        }
    }

    boolean isContactOnlyUserButMediaUpgradeAllowed() {
        // The user-type check reads the injected sellaLio. isStandAloneVersion and contactOnlyUser
        // both come from it when onCreate has no arguments to say otherwise.
        return UserType.isContactOnlyUserButMediaUpgradeAllowed(this.sellaLio);
    }

    @Override
    public androidx.loader.content.Loader<NavigationCounts> onCreateLoader(int id, Bundle data) {
        // The id and args are not used, because this fragment only ever loads LOADER_ID.
        return this.loaderFactory.create(getContext());
    }

    @Override
    public void onLoadFinished(androidx.loader.content.Loader<NavigationCounts> loader, NavigationCounts counts) {
        // Each delivered result replaces the counts and rebuilds the whole menu.
        updateItemCounts(counts);
    }

    @Override
    public void onLoaderReset(androidx.loader.content.Loader<NavigationCounts> loader) {
    }

    /**
     * The whole menu is rebuilt, not just the count labels, and the rebuild also writes the counts
     * into the preference store.
     */
    public void updateItemCounts(NavigationCounts counts) {
        this.itemCounts = counts;
        refreshMenu();
    }

    /**
     * Does nothing before onViewCreated has found the three containers. Emptying them first is
     * required because buildMenu only appends. The account wrapper and promo card are detached
     * here and re-added by buildMenu's presence checks.
     */
    public void refreshMenu() {
        if (this.menuHeader != null && this.menuBody != null && this.menuFooter != null) {
            this.menuHeader.removeAllViews();
            this.menuBody.removeAllViews();
            this.menuFooter.removeAllViews();
            buildMenu();
        }
    }

    /**
     * Expects a row's string resource id. Rows show the new selection only after the next
     * buildMenu; the onResume scroll and the early return in onClick use it right away.
     */
    public void setSelectedMenuItem(int item) {
        this.selectedMenuItem = item;
    }

    /**
     * The badge count is the stored menu id, so this compares string resource ids.
     */
    public boolean isSelectedItem(int badgeCount) {
        return badgeCount == this.selectedMenuItem;
    }

    /**
     * The notifier is registered in onStart and removed in onStop, so it must be set before
     * onStart to take effect.
     */
    public void setMenuListener(AppModeChangedNotifier menuListener) {
        this.appModeChangedNotifier = menuListener;
    }

    DialogDetails createDialogDetails(Activity activity, String title, String message, String positive, DialogInterface.OnClickListener positiveClickListener, String negative) {
        // Always a warning dialog, with no listener on the negative button.
        return new DialogDetails(activity, DialogDetails.MessageType.WARNING, title, message, positive, positiveClickListener, negative, null);
    }

    /**
     * Unregisters the receiver, stores backup preferences, then clears tokens and writes the
     * logout flag and data classes to ch_prefs. After that it removes the account and starts the
     * logout task. Putting a null string removes that key. apply updates the in-memory preferences
     * at once and writes to disk later.
     */
    public void logout(Activity activity, String selectedDCs) {
        unregisterContactReceiver();
        this.logoutHelper.storeBackUpPreferences(selectedDCs);
        SharedPreferences.Editor editor = activity.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE).edit();
        editor.putString("sl_token", null);
        editor.putString("refresh_token", null);
        editor.putBoolean("logout", true);
        editor.putString("selected_dataclasses", selectedDCs);
        editor.apply();
        this.accountHelper.removeAccount();
        this.logoutTaskFactory.createLogOutTask(new LogOutCallBackImpl(activity, this.logger), true, null, true).execute(new Void[0]);
    }

    /**
     * Follows one of two paths. If a contacts backup is already active, it shows the progress
     * dialog and waits for its broadcast, which reaches onContactSyncResult through the receiver.
     * Otherwise it observes a new backup and starts it. Both paths create a new progress dialog
     * and replace the one stored before.
     */
    void startContactSync(final Activity activity, final String dataClassesString) {
        this.progressDialog = this.dialogFactory.createNonCancelableProgressDialog(activity, true, getResString(R.string.contacts_sync_progress), null);
        if (hasContactsBackup()) {
            // A contacts backup is already running; wait for its broadcast
            this.logger.debug(TAG, " Contact Sync Receiver - registered");
            this.progressDialog.show();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.sync.contacts.success");
            filter.addAction("com.sync.contacts.failure");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.contactSyncReceiver, filter);
            return;
        }
        this.contactSyncManager.observe(new NavigationListener() {
            @Override
            public void onNavigationStarted(NavigationTarget target) {
                // The dialog appears only once the observed backup actually starts.
                if (HamburgerMenuFragment.this.progressDialog != null) {
                    HamburgerMenuFragment.this.progressDialog.show();
                }
            }

            @Override
            public void onNavigationProgress(NavigationTarget target, int percent) {
                // The first progress report of any percentage already ends the wait, dismisses the
                // dialog and asks the user again whether to log out.
                if (HamburgerMenuFragment.this.progressDialog != null) {
                    HamburgerMenuFragment.this.progressDialog.dismiss();
                }
                HamburgerMenuFragment.this.showLogoutDialog(activity, dataClassesString);
            }

            @Override
            public void onNavigationFinished(NavigationTarget target) {
                // A finished backup logs out directly with the data classes chosen at
                // confirmation.
                if (HamburgerMenuFragment.this.progressDialog != null) {
                    HamburgerMenuFragment.this.progressDialog.dismiss();
                }
                HamburgerMenuFragment.this.logout(activity, dataClassesString);
            }
        });
        this.contactSyncManager.startBackUp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's own layout params are not applied.
        // onViewCreated then finds the containers inside it.
        return inflater.inflate(R.layout.sliding_menu_list, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only users of the contact-only-with-media-upgrade type get the promo card laid out and
        // the default image made clickable; onClick then opens quota management for it.
        if (this.promoCardContainer != null && isContactOnlyUserButMediaUpgradeAllowed()) {
            this.promoCardContainer.layoutCard(false, Screens.PROMO_CARD_HAMBURGER.getValue(), false);
            this.promoCardContainer.showPromoCard();
            this.defaultImage.setOnClickListener(this);
        }
        // initLoader reuses an existing loader with this id, so a recreated view receives the last
        // loaded counts again.
        getLoaderManager().initLoader(LOADER_ID, null, this);
    }

    View inflateRow(ViewGroup parent, int resId) {
        // attachToRoot is false, so the parent only supplies layout params and the caller attaches
        // the row.
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
    }

    /**
     * Without arguments the menu never waits for config. With arguments it waits only if the
     * argument asks for it and offlineModeManager still reports waiting. The injected helpers must
     * already be set here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stand-alone mode and the contact-only flag are fixed here only when arguments exist.
            this.standAloneMode = Boolean.valueOf(this.navigationHelper.isStandAloneVersion());
            this.contactOnlyUser = isContactOnlyUserButMediaUpgradeAllowed();
            this.waitForConfig = bundle.getBoolean("wait_for_config", false);
            // Waiting needs both the argument and the offline mode manager, for example true and
            // false give false.
            this.waitForConfig &= this.offlineModeManager.needsToWaitForAuth();
            Intent intent = getActivity().getIntent();
            // Needs an attached activity, since the picker flag comes from its launching intent.
            this.isPickerForGetContent = intent.getBooleanExtra("is_picker_for_get_content", false);
        } else {
            this.waitForConfig = false;
        }
        this.logger.debug(TAG, "onCreate.called, mNeedsWaitConfig: %b", Boolean.valueOf(this.waitForConfig));
        this.contactSyncReceiver = new NavigationReceiver(this);
        // Each onCreate call appends these three ids again.
        this.alwaysShownItems.add(Integer.valueOf(R.string.home_btn_browse_print_shop));
        this.alwaysShownItems.add(Integer.valueOf(R.string.home_btn_password_manager));
        this.alwaysShownItems.add(Integer.valueOf(R.string.home_btn_private_folder));
    }

    @Override
    public void onClick(View view) {
        // Rows are recognised by a NavigationDrawerTextView under row_title whose badge count
        // holds the menu item id. Any other view is compared with the promo default image. Tapping
        // the already selected row only closes the drawer.
        View txtView = view.findViewById(R.id.row_title);
        if (txtView instanceof NavigationDrawerTextView) {
            NavigationDrawerTextView textView = (NavigationDrawerTextView) txtView;
            Activity activity = getActivity();
            int badgeCount = textView.getBadgeCount();
            if (isSelectedItem(badgeCount)) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).closeDrawerMenu();
                }
                return;
            }
            // Home chooses the stand-alone or regular main menu. It is the only row that passes
            // true when closing the drawer.
            if (badgeCount == R.string.home_btn_home) {
                this.screenTracker.trackItemClick("Home");
                Intent destinationIntent;
                if (isStandAloneVersion()) {
                    destinationIntent = new Intent(activity, StandAloneMainMenuActivity.class);
                } else {
                    destinationIntent = new Intent(activity, MainMenuActivity.class);
                }
                startActivity(destinationIntent);
                this.navigationHelper.closeNavigationDrawer(activity, true);
                this.appFeedbackTracker.sendFeedback("HOMESCREEN_LAUNCH");
            } else if (badgeCount == R.string.home_btn_gallery) {
                this.screenTracker.trackItemClick("Photos & Videos");
                Intent destinationIntent;
                // Media rows pick their destination in order. With browse-without-content off and
                // no items they go to the backup screen. In stand-alone mode, contact-only users
                // get the backup screen while other users only get the drawer closed. Otherwise
                // they get the browsing screen. For example, 0 photos, 0 videos and browse off
                // lead to the GALLERY backup screen, even for a picker.
                if (!this.apiConfig.isBrowseWithoutContentEnabled() && this.itemCounts.getPhotosCount() == 0 && this.itemCounts.getVideosCount() == 0) {
                    destinationIntent = createBackupIntent(activity, "GALLERY");
                } else if (isStandAloneVersion()) {
                    if (!this.contactOnlyUser) {
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).closeDrawerMenu();
                        }
                        return;
                    }
                    destinationIntent = createBackupIntent(activity, "GALLERY");
                } else {
                    Bundle extras = buildBaseBundle(activity);
                    extras.putString("adapter_type", "GALLERY");
                    extras.putBoolean("is_stand_alone_version", isStandAloneVersion());
                    destinationIntent = new Intent(activity, GridListViewPager.class);
                    destinationIntent.putExtras(extras);
                }
                // In picker mode the result of the next screen is forwarded to whoever started
                // this activity. setFlags replaces any flags already set.
                if (this.isPickerForGetContent) {
                    // The backup intent and the browsing intent both get the forward flag here,
                    // whichever was chosen above.
                    destinationIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                }
                startActivity(destinationIntent);
                this.navigationHelper.closeNavigationDrawer(activity, false);
            } else if (badgeCount == R.string.home_btn_music) {
                this.screenTracker.trackItemClick("Music");
                Intent destinationIntent;
                if (!this.apiConfig.isBrowseWithoutContentEnabled() && this.itemCounts.getSongsCount() == 0) {
                    destinationIntent = createBackupIntent(activity, "SONG");
                } else if (isStandAloneVersion()) {
                    if (!this.contactOnlyUser) {
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).closeDrawerMenu();
                        }
                        return;
                    }
                    destinationIntent = createBackupIntent(activity, "SONG");
                } else {
                    // The music screen gets only the base bundle, with no adapter type or
                    // stand-alone flag.
                    destinationIntent = new Intent(activity, MusicViewPager.class);
                    destinationIntent.putExtras(buildBaseBundle(activity));
                }
                if (this.isPickerForGetContent) {
                    destinationIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                }
                startActivity(destinationIntent);
                this.navigationHelper.closeNavigationDrawer(activity, false);
            } else if (badgeCount == R.string.home_btn_documents) {
                this.screenTracker.trackItemClick("Documents");
                Intent destinationIntent;
                if (!this.apiConfig.isBrowseWithoutContentEnabled() && this.itemCounts.getDocumentsCount() == 0) {
                    destinationIntent = createBackupIntent(activity, "DOCUMENT");
                } else if (isStandAloneVersion()) {
                    if (!this.contactOnlyUser) {
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).closeDrawerMenu();
                        }
                        return;
                    }
                    destinationIntent = createBackupIntent(activity, "DOCUMENT");
                } else {
                    // The documents list opens sorted by versionCreated, newest first, with its
                    // own title and options menu.
                    Bundle extras = buildBaseBundle(activity);
                    extras.putString("adapter_type", "DOCUMENT");
                    extras.putString("field", "versionCreated");
                    extras.putString("direction", "desc");
                    extras.putBoolean("is_stand_alone_version", isStandAloneVersion());
                    extras.putString("name", getResString(R.string.screen_title_documents));
                    extras.putInt("options_menu_res_id", R.menu.documents_options_menu);
                    destinationIntent = new Intent(activity, GridListViewPager.class);
                    destinationIntent.putExtras(extras);
                }
                if (this.isPickerForGetContent) {
                    destinationIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                }
                startActivity(destinationIntent);
                this.navigationHelper.closeNavigationDrawer(activity, false);
            } else if (badgeCount == R.string.home_btn_browse_all_files) {
                this.screenTracker.trackItemClick("All Files");
                // Only outside stand-alone mode. Otherwise the tap just closes the drawer at the
                // end. Picker extras are not passed.
                if (!isStandAloneVersion()) {
                    Bundle extras = new Bundle();
                    extras.putString("adapter_type", "REPOSITORY");
                    extras.putString("name", getResString(R.string.screen_title_all_files));
                    extras.putBoolean("is_stand_alone_version", isStandAloneVersion());
                    extras.putInt("options_menu_res_id", R.menu.repos_options_menu);
                    Intent intent = new Intent(activity, ListActivity.class);
                    intent.putExtras(extras);
                    startActivity(intent);
                    this.navigationHelper.closeNavigationDrawer(activity, false);
                }
            } else if (badgeCount == R.string.home_btn_browse_print_shop) {
                this.screenTracker.trackItemClick("Prints & Gifts");
                Builder builder = new Builder();
                builder.setActivity(getActivity());
                builder.setSource("Hamburger PrintShop");
                // The host activity goes back only when the print shop reports a successful start.
                boolean isStartedSuccessfully = this.printShopLauncher.startPrintShop(builder.build());
                if (isStartedSuccessfully) {
                    activity.onBackPressed();
                }
            } else if (badgeCount == R.string.home_btn_connections) {
                this.screenTracker.trackItemClick("Connections");
                openConnections(activity);
            } else if (badgeCount == R.string.home_btn_contacts) {
                this.screenTracker.trackItemClick("Contacts");
                openConnections(activity);
            } else if (badgeCount == R.string.home_btn_family_share) {
                this.screenTracker.trackItemClick("Shared Folder");
                // Reads lcid from the stored sign-up object. buildMenu adds this row only when
                // isFamilyShareEnabled accepted that object.
                this.sharedFolderLauncher.openScreen(activity, this.jsonStore.getObject("sign_up_object_13_5", SignUpObject.class).lcid, this.navigationHelper.isMainMenuActivity(activity));
            } else if (badgeCount == R.string.home_btn_support) {
                // Support opens without a tracking event.
                Intent intent = new Intent(activity, SupportActivity.class);
                startActivity(intent);
                this.navigationHelper.closeNavigationDrawer(activity, false);
            } else if (badgeCount == R.string.home_btn_tools) {
                this.screenTracker.trackItemClick("Tools");
                Intent intent = new Intent(activity, ToolsActivity.class);
                Bundle extras = new Bundle();
                extras.putBoolean("is_stand_alone_version", isStandAloneVersion());
                intent.putExtras(extras);
                startActivity(intent);
                this.navigationHelper.closeNavigationDrawer(activity, false);
            } else {
                if (badgeCount == R.string.home_btn_logout) {
                    this.screenTracker.trackItemClick("Log Out");
                    int dialogTitleId = R.string.home_btn_logout;
                    int messageId;
                    int positiveId;
                    int negativeId;
                    // With a pending backup, the prompt warns about it, uses its own title and
                    // shows logout and not-logout buttons instead of yes and no.
                    if (this.backupState.hasPendingBackup()) {
                        messageId = R.string.logout_backup_Prompt;
                        negativeId = R.string.home_btn_not_logout;
                        dialogTitleId = R.string.logout_prompt_title;
                        positiveId = R.string.home_btn_logout;
                    } else {
                        messageId = R.string.logout_Prompt;
                        positiveId = R.string.yes;
                        negativeId = R.string.no;
                    }
                    Dialog pd = this.dialogFactory.createLegacyAlertDialog(createDialogDetails(activity, getResString(dialogTitleId), getResString(messageId), getResString(positiveId), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Logging out goes ahead only in restricted mode or when the logOut
                            // feature is enabled. Otherwise confirming only cancels the dialog.
                            if (HamburgerMenuFragment.this.apiConfig.isRestrictedMode() || HamburgerMenuFragment.this.apiConfig.isFeatureEnabled("logOut")) {
                                String dataClasses = HamburgerMenuFragment.this.getSelectedDataClasses();
                                // Contacts are backed up before logging out when there are any to back up
                                if (HamburgerMenuFragment.this.hasContactsBackup() || (dataClasses.contains("contacts.sync") && HamburgerMenuFragment.this.getContactsCount() > 0)) {
                                    HamburgerMenuFragment.this.startContactSync(activity, dataClasses);
                                } else {
                                    HamburgerMenuFragment.this.logout(activity, dataClasses);
                                }
                            }
                        }
                    }, getResString(negativeId)));
                    pd.setOwnerActivity(activity);
                    pd.show();
                } else if (badgeCount == R.string.home_btn_password_manager) {
                    // Records a second analytics event with the screen name. The launcher decides
                    // between opening the manager and asking for sign-in.
                    this.screenTracker.trackItemClick("Passwords");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("Screen", getString(R.string.screen_passwords));
                    this.analyticsTracker.trackEventWithParams(R.string.event_hamburger_menu_interactions_passwords, params);
                    this.passwordManager.launchOrPromptSignIn(activity, true, isStandAloneVersion(), this.contactOnlyUser);
                } else if (badgeCount == R.string.home_btn_trashcan) {
                    this.screenTracker.trackItemClick("Trash");
                    // Trash opens only for users who are neither stand-alone nor
                    // contact-only-with-upgrade.
                    if (!(isStandAloneVersion() || isContactOnlyUserButMediaUpgradeAllowed())) {
                        Intent intent = new Intent(activity, TrashCanActivity.class);
                        startActivity(intent);
                        this.navigationHelper.closeNavigationDrawer(activity, false);
                    }
                } else if (badgeCount == R.string.home_btn_manage_storage) {
                    // Tracks the click under the campaign's button text, with placement and
                    // background color as extras. It then closes the drawer and calls
                    // launchForResult with -1 as its second argument.
                    HashMap<String, String> extras = new HashMap<>();
                    String placement = this.abTestManager.getAttributeValue(AbScreen.HAMBURGER_MENU, AbAttribute.PLACEMENT, AbAttributeValue.VALUE_IS_NONE.getAttribute());
                    extras.put(AbAttribute.PLACEMENT.getAttribute(), placement);
                    String buttonColor = this.abTestManager.getAttributeValue(AbScreen.HAMBURGER_MENU, AbAttribute.BACKGROUND_COLOR, "default");
                    extras.put(AbAttribute.BACKGROUND_COLOR.getAttribute(), buttonColor);
                    this.screenTracker.trackItemClickWithExtras(this.abTestManager.getAttributeValue(AbScreen.HAMBURGER_MENU, AbAttribute.BUTTON_TEXT, "Manage Storage"), extras);
                    this.navigationHelper.closeNavigationDrawer(activity, false);
                    this.favoritesIntentLauncher.launchForResult(getActivity(), -1);
                } else if (badgeCount == R.string.home_btn_private_folder) {
                    // The private folder row tags its link with the hamburger menu source and
                    // records no screen tracker click.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("Source", "Hamburger Menu");
                    this.privateFolderManager.sendLinkWithParams(activity, params);
                }
            }
            // Every row branch that did not return early closes the drawer here, including
            // branches that already closed it through navigationHelper.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).closeDrawerMenu();
            }
        } else if (view == this.defaultImage) {
            // The promo default image opens quota management.
            this.activityLauncher.launchQuotaManagementActivity(getActivity(), false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so app mode changes arrive only while the fragment is started.
        if (this.appModeChangedNotifier != null) {
            this.appModeChangedNotifier.addListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Waits one second so the rows are laid out before scrolling. The selected row's position
        // is read when the delayed action runs, not now.
        this.scrollView.postDelayed(() -> this.scrollView.scrollTo(0, getSelectedItemTop()), 1000L);
    }

    @Override
    public void onStop() {
        if (this.appModeChangedNotifier != null) {
            // Removing before super.onStop keeps notifications from reaching a stopping fragment.
            this.appModeChangedNotifier.removeListener(this);
        }
        super.onStop();
    }

    /**
     * When onCreate had arguments, the value comes from navigationHelper. Otherwise the first call
     * computes it from the user-type check, and later calls reuse it.
     */
    public boolean isStandAloneVersion() {
        if (this.standAloneMode == null) {
            this.standAloneMode = Boolean.valueOf(isContactOnlyUserButMediaUpgradeAllowed());
        }
        return this.standAloneMode.booleanValue();
    }

    public boolean isItemVisible(int item) {
        // A new HomeMenuVisibility is built on every call from the logOut feature flag and the
        // contacts resource boolean.
        HomeMenuVisibility homeVisibility = this.menuItemFactory.createVisibility(this.apiConfig.isFeatureEnabled("logOut"), this.resources.getBoolean(R.bool.contacts));
        // Checks run in this order. A limited menu hides the alwaysShownItems ids. Stand-alone
        // mode takes the result of isItemHiddenForUser. Otherwise nothing shows while config is
        // awaited, and afterwards the config visibility decides. Last, the picker accepts only
        // gallery, music and documents; for example, a support row the config allows is still
        // rejected in picker mode.
        if (this.apiConfig.isLimitedMenu() && this.alwaysShownItems.contains(Integer.valueOf(item))) {
            return false;
        }
        boolean isVisible;
        if (isStandAloneVersion()) {
            isVisible = homeVisibility.isItemHiddenForUser(item);
        } else if (this.waitForConfig) {
            isVisible = false;
        } else {
            isVisible = homeVisibility.isItemVisible(item);
        }
        if (!isVisible) {
            return false;
        }
        // The content picker only offers media and document items
        if (this.isPickerForGetContent && !pickerAllowedItems.contains(Integer.valueOf(item))) {
            return false;
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Finds the containers before buildMenu runs below, since every row goes into them.
        this.scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        this.mainMenuList = (LinearLayout) view.findViewById(R.id.main_menu_list);
        this.menuHeader = (LinearLayout) view.findViewById(R.id.menu_header);
        this.menuBody = (LinearLayout) view.findViewById(R.id.menu_body);
        this.menuFooter = (LinearLayout) view.findViewById(R.id.menu_footer);
        this.accountHeaderWrapper = (LinearLayout) view.findViewById(R.id.account_header_wrapper);
        // The promo header is inflated without a parent so buildMenu can add it to the header
        // later.
        LinearLayout promoCardView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.nav_header_with_promocard, null);
        if (promoCardView != null) {
            this.promoCardContainer = (PromoCardContainer) promoCardView.findViewById(R.id.promo_container);
            this.defaultImage = (ImageView) promoCardView.findViewById(R.id.default_image);
            this.promoView = this.promoCardContainer.getPromoCardView().getAdView();
        }
        this.promoCardLayout = promoCardView;
        this.contentObserver.setListener(this);
        // The observer is registered with notifyForDescendants false, so only changes to that
        // exact URI are reported. onDestroyView unregisters it.
        getActivity().getContentResolver().registerContentObserver(this.vaultUris.getFileUri(), false, this.contentObserver);
        buildMenu();
        if (this.resources.getBoolean(R.bool.contacts)) {
            // The restart callback only exists when the contacts resource is on. onDestroyView
            // releases it.
            this.contactsCallback = new LoaderRestartCallback(getLoaderManager(), this);
        }
        if (this.contactOnlyUser) {
            // A/B test screen tracking happens only for contact-only users, the same users who see
            // campaign rows.
            this.abTestManager.trackScreen(AbScreen.HAMBURGER_MENU);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors onViewCreated. It unregisters the observer, clears its listener and releases the
        // callback so late events stop reaching this fragment.
        getActivity().getContentResolver().unregisterContentObserver(this.contentObserver);
        this.contentObserver.clearListener();
        if (this.contactsCallback != null) {
            this.contactsCallback.release();
        }
    }

    int getContactsCount() {
        // Takes the total item count of the last recorded sync for syncSource, or 0 when none is
        // recorded. Logout backs contacts up first only when this is above 0, unless a backup is
        // already active.
        SyncInformation info = SyncHelper.fetchLastSyncInfo(this.syncSource, null);
        if (info != null) {
            return info.getTotalItemCount();
        }
        return 0;
    }

    /**
     * Joins the type of each selected data class with commas, in array order. For example,
     * selected A and C out of A, B, C give "A,C", and no selection gives an empty string. Logout
     * checks the result for contacts.sync and stores it.
     */
    public String getSelectedDataClasses() {
        DataClass[] dataClasses = this.dataClassUtils.getDataClasses();
        StringBuilder dcString = new StringBuilder();
        for (DataClass dataClass : dataClasses) {
            if (dataClass.selected) {
                if (dcString.length() > 0) {
                    dcString.append(",");
                }
                dcString.append(dataClass.type);
            }
        }
        return dcString.toString();
    }

    String getResString(int id) {
        // Reads from the injected Resources rather than the fragment's context, so it works
        // wherever that field is set.
        return this.resources.getString(id);
    }
}

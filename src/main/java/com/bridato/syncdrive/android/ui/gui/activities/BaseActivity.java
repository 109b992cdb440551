/*
 * Base activity that wraps each subclass layout in a navigation-drawer shell with a toolbar, adds
 * optional header fragments (storage meter, mini music player, location reminder, terms-of-service
 * bar), and drives the drawer, the action bar title, the menu key and a backup-status popup.
 * Setting the content view triggers initContentView, and enableNavigationDrawer is meant to run
 * after that, because it looks up the drawer layout from the inflated views. Lifecycle callbacks
 * pair up registrations: onStart/onStop for the connectivity receiver, onResume/onPause for cast
 * listeners and the family-share handler, and onPostResume/onPause for the terms listener.
 * mDrawerLayout, mNavigationDrawerFragment, popupWindow and shouldScanTvs are shared across these
 * callbacks, and a null mDrawerLayout marks an activity with no usable drawer.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.SpannableString;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.compat.BundleFactory;
import app.popup.PopUpCallback;
import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.analytics.NavMenuTracker;
import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.errors.ErrorListener;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.LogoutUtil;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.ui.cast.CastAppListener;
import com.bridato.syncdrive.android.ui.cast.CastControllerListener;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.CastingTriggerSource;
import com.bridato.syncdrive.android.ui.cast.TvStatusListener;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.bridato.syncdrive.android.ui.gui.familyshare.FamilyShareCopyResultHandler;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeChangedNotifier;
import com.bridato.syncdrive.android.ui.gui.fragments.BackupStatusFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.HamburgerMenuFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.LocationReminderFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.StorageMeterFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.TermsAndConditionsFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.homemenu.NavigationDrawerListener;
import com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util.NavigationPlaceholder;
import com.bridato.syncdrive.android.ui.musicplayer.MiniMusicPlayerFragment;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.util.ActivityStateHandler;
import com.bridato.syncdrive.android.ui.util.TypefaceSpan;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.applogs.LogWriterConfig;
import com.minonia.android.config.QuotaPolicy;
import com.minonia.android.feature.flags.FeatureToggle;
import com.minonia.android.logging.Logger;
import com.minonia.android.playback.PlaybackController;
import com.minonia.android.screenshots.contract.ScreenshotsAvailability;
import com.tracfone.simple.cloud.R;
import com.verizon.smartview.event.SmartViewError;

import java.util.ArrayList;

import javax.inject.Provider;

public abstract class BaseActivity extends RootActivity implements ErrorListener,
                                                         CastAppListener, PopUpCallback, TvStatusListener {

    /**
     * Delay handed to startInitialCastingDevicesDiscovery when connectivity changes, in place of
     * the 30000 used for the first discovery in onPrepareOptionsMenu.
     */
    private static final int DISCOVERY_TIMEOUT_ON_NETWORK_CHANGE = 3000;


    /**
     * Set by onSupportActionModeStarted and cleared by onSupportActionModeFinished; the menu-key
     * handlers read it to decide whether to consume the key or which overflow button to click.
     */
    private boolean mIsActionModeActive;

    public static final int RESULT_UNFREEZE_ACTIVITY = 1;

    /**
     * Set on a long-press ACTION_DOWN of the menu key and cleared on every menu ACTION_UP, so
     * releasing a long press does not also open the overflow menu.
     */
    private boolean mMenuKeyIsLongPress;

    /**
     * Read by enableNavigationDrawer: when true, the extra is removed from the intent and a back
     * arrow is shown instead of the drawer, so a later call with the same intent enables the
     * drawer.
     */
    public static final String EXTRA_DISABLE_DRAWER_MENU = "disable_drawer_menu";

    /**
     * Read by showDrawerMenu; when true the drawer opens as soon as it is enabled.
     */
    public static final String EXTRA_SHOW_DRAWER_MENU = "show_drawer_menu";

    public static final String EXTRA_DISMISS_ON_APP_EXIT = "dismiss_on_app_exit";
    /**
     * Intent extra checked in onCreate; an activity started without it is finished when the config
     * manager says activities should be finished.
     */
    protected static final String IS_APP_ENTRY_ACTIVITY = "is_app_entry_activity";
    protected static final String LOG_TAG = "BaseActivity";
    QuotaPolicy quotaPolicy;
    protected Provider<Bundle> mBundleProvider;
    NavigationPlaceholder navigationDrawerFragmentFactory;
    /**
     * Makes the initial cast-device discovery in onPrepareOptionsMenu run once per activity
     * instance, even though the menu is prepared many times.
     */
    private boolean isDiscoveryDone;
    protected boolean mIsStandAloneVersion;
    /**
     * Forwarded as "wait_for_config" to both the storage meter fragment and the drawer fragment.
     */
    protected boolean mNeedsWaitForConfig;

    /**
     * Passed to mNetworkSwitchingDialogs.onActivityStarted on every onStart; subclasses set it
     * before that point to change the behaviour.
     */
    protected boolean mIsListenToWifiInBase = true;

    /**
     * Kept so onDestroy can remove the same listener instance that addMessageBoardBar registered.
     */
    private OfflineModeManager.OfflineModeListener mOnAppNetworkChangedListener;
    protected OfflineModeManager mOfflineModeManager;

    protected LargeFileWarningDialogFactory mWarningFactory;
    protected NetworkSwitchingDialogs mNetworkSwitchingDialogs;
    protected WifiStatusProvider mWifiStatusProvider;
    protected GroupDescriptionItemManager mGroupDescriptionItemManager;

    public CastPresenter castInteractionManager;

    public BundleFactory mBundleFactory;
    public ActivityLauncher2 mBaseActivityUtils;
    public TypefaceSpan mCustomTypefaceSpan;
    public AuthTokenStorage mAuthenticationStorage;
    public AuthService intentActivityManager;
    public ActivityStateHandler mActivityStateHandler;
    public Provider<ActivityStateHandler> mActivityStateHandlerProvider;
    public PlaybackController tosManger;
    public DialogFactory dialogFactory;
    public FamilyShareCopyResultHandler familyShareCopyResultHandler;
    public JsonStore jsonStore;
    /**
     * Assigned by getDrawerContainer and set back to null by onPostCreate when no drawer fragment
     * was installed; every drawer operation in this class checks it for null first.
     */
    public DrawerLayout mDrawerLayout;
    /**
     * Created by updateDrawerLayoutListener and re-synced in onPostCreate and
     * onConfigurationChanged so the home indicator matches the drawer state.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    NavMenuTracker analyticsNavigationMenu;
    AnalyticsService analyticsService;
    FeatureToggle betaLabFeatureConfiguration;
    DataClassUtils dataClassUtils;
    LogoutUtil logoutUtil;
    AppModeChangedNotifier onAppModeChangedObservable;
    AppVersionInfo packageNameHelper;
    Provider<SignatureVerifier> packageSignatureHelperProvider;
    ScreenshotsAvailability screenshotsAlbumFeatureConfiguration;
    /**
     * Backup-status popup; isBackupDetailPopupShown treats it as shown only when it is non-null
     * and isShowing() is true.
     */
    protected PopupWindow popupWindow;
    protected ProgressDialog progressDialog;

    /**
     * Turned on by onPrepareOptionsMenu when the menu has the connect-TV item outside picker mode,
     * and not reset here; it gates rescans on connectivity changes and the session refresh in
     * cleanCastProcesses.
     */
    protected boolean shouldScanTvs = false;


    LogWriterConfig logWriterConfig;


    @Override
    public void setContentView(int layoutResId) {
        // Wraps only when the layout is not the wrapper itself, a drawer is wanted and no action
        // bar exists yet; the wrapper supplies the toolbar and a content_container into which the
        // caller's layout is inflated.
        if (layoutResId != R.layout.navigation_drawer_wrapper && needDrawerMenu() && !hasActionBar()) {
            superSetContentView(R.layout.navigation_drawer_wrapper);
            ViewGroup contentContainer = (ViewGroup) getViewById(R.id.content_container);
            mToolbar = (Toolbar) getViewById(R.id.mtoolbar);
            mAppTitle = (TextView) mToolbar.findViewById(R.id.appTitle);
            mUnderLine = getViewById(R.id.underLine);
            // Once the toolbar is the support action bar, getSupportActionBar elsewhere in this
            // class returns it, and the title methods take their toolbar branch because mToolbar
            // and mAppTitle are set.
            setSupportActionBar(mToolbar);
            // Inflating with the container as root attaches the subclass layout inside the drawer
            // shell instead of replacing it.
            getLayoutInflater().inflate(layoutResId, contentContainer);
        } else {
            superSetContentView(layoutResId);
        }
        // Runs on both branches; each header fragment is added only when its container id exists
        // in whatever layout ended up in place.
        initContentView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Decides by the view's id instead of a layout id: a view that is already the drawer
        // layout is set directly.
        if (view.getId() != R.id.drawer_layout && needDrawerMenu() && !hasActionBar()) {
            superSetContentView(R.layout.navigation_drawer_wrapper);

            ViewGroup contentContainer = (ViewGroup) getViewById(R.id.content_container);
            // The caller's layout params are kept by adding the view to the container with them.
            contentContainer.addView(view, params);
        } else {
            superSetContentView(view, params);
        }
        initContentView();
    }

    @Override
    public void setContentView(View view) {
        // Unlike the other two overloads, this one wraps whenever the view is not the drawer
        // layout, without consulting needDrawerMenu or hasActionBar.
        if (view.getId() != R.id.drawer_layout) {
            superSetContentView(R.layout.navigation_drawer_wrapper);
            ViewGroup contentContainer = (ViewGroup) getViewById(R.id.content_container);
            contentContainer.addView(view);
        } else {
            setSuperContentView(view);
        }
        initContentView();
    }

    /**
     * Hides the bar after setContentView because that call may have just installed the toolbar as
     * the action bar.
     */
    public void setContentView(int resId, boolean actionBarShown) {
        setContentView(resId);
        if (!actionBarShown && hasActionBar()) {
            getSupportActionBar().hide();
        }
    }

    /**
     * Package-private indirection over findViewById; every view lookup in this class goes through
     * it.
     */
    View getViewById(int id) {
        return findViewById(id);
    }

    /**
     * Adds the header pieces in a fixed order: storage meter, mini player, then the message-board
     * listener.
     */
    protected void initContentView() {
        addStorageMeterBar();
        addMiniMusicPlayer();
        addMessageBoardBar();
    }

    protected void addStorageMeterBar() {
        // Needs both the quota policy to be enabled and the alert header container to exist;
        // replace() keeps repeated setContentView calls from stacking meter fragments.
        if (quotaPolicy.isEnabled()) {
            View headerView = getViewById(R.id.alert_header_fragment_container);
            if (headerView != null) {
                StorageMeterFragment storageFragment = createStorageMeterFragment();
                // The argument bundle comes from the injected provider, then gets the dismissable
                // flag from the overridable isStorageMeterBarDismissable and the wait-for-config
                // flag.
                Bundle args = mBundleProvider.get();
                args.putBoolean("dismissable", isStorageMeterBarDismissable());
                args.putBoolean("wait_for_config", mNeedsWaitForConfig);
                storageFragment.setArguments(args);
                storageFragment.setStorageListener(onAppModeChangedObservable);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.alert_header_fragment_container, storageFragment, null);
                fragmentTransaction.commit();

            }
        }
    }

    /**
     * The player fragment is added whenever its container is present, with no feature check;
     * replace() means one player per container.
     */
    protected void addMiniMusicPlayer() {
        View headerView = getViewById(R.id.mini_music_player_fragment_container);
        if (headerView != null) {
            Fragment fragment = new MiniMusicPlayerFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.mini_music_player_fragment_container, fragment, null);
            fragmentTransaction.commit();
        }
    }

    protected void addMessageBoardBar() {
        // Skipped in two-pane layouts; otherwise a network-error listener is registered only if
        // the message board container exists, and the reference is stored for removal in
        // onDestroy.
        if (!mApiConfigManager.isTwoPaneLayout()) {
            View headerView = getViewById(R.id.message_board_fragment_container);
            if (headerView != null) {
                final OfflineModeManager.OfflineModeListener listener = new NetworkErrorListener(log);
                mOnAppNetworkChangedListener = listener;
                mOfflineModeManager.addListener(listener);
            }
        }
    }

    protected void addLocationReminderBar() {
    	// The reminder appears only when all three hold: location service status is true, the
    	// 15-day check returns true and the tap-count check returns false; any other combination
    	// removes it.
    	if(getViewById(R.id.stories_location_reminder_container) != null) { 
    		final boolean checkIf15DaysLimitCrossed = mSellaLio.checkIf15DaysLimitCrossed();
    		final boolean shouldHide = mSellaLio.locationReminderNotificationTapCount();
        		if(mSellaLio.getLocationServiceStatus() && checkIf15DaysLimitCrossed && !shouldHide) {
        			showStoriesLocationReminder();
        		} else {
    			removeStoriesLocationReminder();
        		}
   		}
    }

    protected void showStoriesLocationReminder() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        
        LocationReminderFragment locationFragment = new LocationReminderFragment();
        fragmentTransaction.replace(R.id.stories_location_reminder_container, locationFragment, "StoriesLocationReminderFragment");
        
        // commitAllowingStateLoss does not throw if the activity state was already saved, at the
        // cost of the change possibly being lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
    
    protected void removeStoriesLocationReminder() {
    	FragmentManager fragmentManager = getSupportFragmentManager();
    	// Looks up the fragment by the same tag showStoriesLocationReminder used, so removal is a
    	// no-op when none was shown.
    	Fragment locationFragment = fragmentManager.findFragmentByTag("StoriesLocationReminderFragment");
    	if(locationFragment != null) {
	    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
	        fragmentTransaction.remove(locationFragment);
	        fragmentTransaction.commitAllowingStateLoss();
    	}
    }

    /**
     * Default for the storage meter's "dismissable" argument; subclasses override it to keep the
     * bar on screen.
     */
    protected boolean isStorageMeterBarDismissable() {
        return true;
    }

    StorageMeterFragment createStorageMeterFragment() {
        return new StorageMeterFragment();
    }


    /**
     * Delegates to activityNavigator with the current intent; analyticsSessionStop ends the flow
     * the same way.
     */
    public void analyticsSessionStart() {
        log.d(LOG_TAG, "analyticsSessionStart(), class name: %s", getClass().getName());
        activityNavigator.openIntent(getIntent());
    }

    public void analyticsSessionStop() {
        log.d(LOG_TAG, "analyticsSessionStop(), class name: %s", getClass().getName());
        activityNavigator.finishFlow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.d(LOG_TAG, "onCreate(), class name: %s", getClass().getName());
        // After an app exit the rest of setup is skipped, so no receiver is registered and
        // mActivityStateHandler stays null; onResume checks the handler for null because of this.
        if (getExited()) {
            return;
        }
        final Intent intent = getIntent();
        mIsStandAloneVersion = intent.getBooleanExtra("is_stand_alone_version", false);
        // finish() does not stop this method, so the state handler is still created for an
        // activity that is finishing.
        if (!intent.getBooleanExtra(IS_APP_ENTRY_ACTIVITY, false) && mApiConfigManager.shouldFinishActivities()) {
            finish();
        } else {
            registerReceiver();
            if (hasActionBar()) {
                // Up navigation is enabled here for every activity with an action bar;
                // enableNavigationDrawer later swaps the indicator for the drawer icon or the back
                // arrow.
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setElevation(8.0F);
            }
        }

        // A fresh handler from the provider per activity; onResume uses it to save the intent
        // extras under the action tag.
        mActivityStateHandler = mActivityStateHandlerProvider.get();
        tagProfileAttributeForAnalyticsDataClassStatus();
    }

    private void tagProfileAttributeForAnalyticsDataClassStatus() {
        // Analytics profile attributes and beta dimensions are tagged only on the first use of the
        // home screen.
        if (nabUiUtils.isHomeScrFirstUse()) {
            dataClassUtils.tagProfileAttributeForAnalyticsDataClassStatus();
            tagCustomDimensionForBetaFeature();
        }
    }

    /**
     * Each feature sets its own custom dimension only when enabled; nothing is cleared when a
     * feature is off.
     */
    public void tagCustomDimensionForBetaFeature() {
        if (betaLabFeatureConfiguration.isEnabled()) {
            analyticsService.setCustomDimension(3, "DimensionBetaLabEnrollmentStatus", "Yes");
        }
        if (screenshotsAlbumFeatureConfiguration.isAvailable()) {
            analyticsService.setCustomDimension(5, "Screenshots Album Beta Usage", "ENABLED");
        }
    }

    /**
     * A null mNeedDrawerMenu means no choice was made yet, so the drawer is wanted by default.
     */
    protected boolean needDrawerMenu() {
        return mNeedDrawerMenu == null ? true : mNeedDrawerMenu;
    }

    /**
     * Throws if a value is already set, including the default that the two-argument onPostCreate
     * fills in, so subclasses must call it early in onCreate, before setContentView reads
     * needDrawerMenu.
     */
    protected void setNeedDrawerMenu(final boolean needDrawerMenu) {
        if (mNeedDrawerMenu != null) {
            throw new IllegalStateException("Must be called from onCreate and only once !!!!");
        }
        mNeedDrawerMenu = needDrawerMenu;
    }

    /**
     * Tri-state: null until setNeedDrawerMenu or onPostCreate assigns it.
     */
    Boolean mNeedDrawerMenu;

    @Override
    protected void onApplicationExitBroadcastReceived() {
        super.onApplicationExitBroadcastReceived();
        // Clears the group description cache after the superclass handles the exit broadcast; the
        // null check covers activities that never received the manager.
        if (mGroupDescriptionItemManager != null) {
            mGroupDescriptionItemManager.clear();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        superOnConfigurationChanged(newConfig);
        // An open backup popup is dismissed and rebuilt so it is positioned against the toolbar in
        // the new configuration.
        if (isBackupDetailPopupShown()) {
            popupWindow.dismiss();
            backUpPopWindow();
        }
        if (mDrawerToggle != null) {
            mDrawerToggle.syncState();
        }

    }

    protected void superOnConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A menu-key press is swallowed during action mode, and closes the drawer if it is open;
        // any other key, or a menu key with neither condition, goes to the superclass.
        if (KeyEvent.KEYCODE_MENU == keyCode) {
            if (isActionModeActive()) {
                return true;
            } else if (isNavigationDrawerShowing()) {
                mDrawerLayout.closeDrawers();
                return true;
            }

        }

        return superOnKeyDownBaseActivity(keyCode, event);

    }

    @Override
    public void onBackPressed() {

        // Back closes an open drawer first; only with the drawer closed does the activity handle
        // back normally.
        if (isNavigationDrawerShowing()) {
            mDrawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }

    }

    protected boolean isNavigationDrawerShowing() {
        // Only the START-edge drawer is checked; a null layout counts as not showing.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public boolean isTwoPane() {
        return mApiConfigManager.isTwoPaneLayout();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Because dispatchKeyEvent consumes a plain menu release without calling the superclass,
        // this branch is reached only when releasing after a long press.
        if (KeyEvent.KEYCODE_MENU == keyCode) {
            if (isActionModeActive()) {
                openOptionsMenu();
                return true;
            }

        }
        return super.onKeyUp(keyCode, event);
    }

    boolean superOnKeyDownBaseActivity(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        log.d(LOG_TAG, "onStart(), class name: %s", getClass().getName());
        // The receiver is registered before super.onStart and unregistered in onStop, so
        // connectivity changes are handled only while the activity is started.
        registerNetworkChangeReceiver();
        mNetworkSwitchingDialogs.onActivityStarted(this, mIsListenToWifiInBase);
        super.onStart();

    }


    BroadcastReceiver networkChangeReceiver;

    protected void registerNetworkChangeReceiver() {
        // A new receiver instance is created on every onStart and replaces the previous reference.
        networkChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Each connectivity broadcast refreshes the backup time and, once the menu has
                // shown the connect-TV item, rescans for cast devices after the 3000 delay.
                refreshBackupStatusonConnectivityChange();

                if (castInteractionManager != null && shouldScanTvs) {
                        startInitialCastingDevicesDiscovery(DISCOVERY_TIMEOUT_ON_NETWORK_CHANGE);
                }
            }
        };
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistableBundle) {
        onSuperPostCreate(savedInstanceState, persistableBundle);
        //If it was not invoked anywhere we do it here !!
        if (mNeedDrawerMenu == null) {
            mNeedDrawerMenu = true;

        }
    }

    void onSuperPostCreate(Bundle savedInstanceState, PersistableBundle persistableBundle) {
        super.onPostCreate(savedInstanceState, persistableBundle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle after the framework has restored the drawer state.
        if (mDrawerToggle != null) {
            mDrawerToggle.syncState();
        }

        // Without a drawer fragment from enableNavigationDrawer, the drawer is locked closed and
        // the field nulled, so toggleNavigationDrawer returns false and the home button falls
        // through to the finish path.
        if (mNavigationDrawerFragment == null) { // we did not replace the navigation drawer fragment
            mDrawerLayout = (DrawerLayout) getViewById(R.id.drawer_layout);
            if (mDrawerLayout != null) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                mDrawerLayout = null;
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // This call will result in showing or hiding of
        // the navigation drawer.
        if (android.R.id.home == menuItem.getItemId()) {

            // The home button toggles the drawer when one exists; otherwise a logged-in user is
            // sent back to the main menu and anyone else just finishes this activity, and the
            // event is consumed either way.
            if (toggleNavigationDrawer()) {
                return true;

            } else {
                Intent intent = new Intent();
                if (mAuthenticationStorage.isLoggedIn()) {
                    intent.setClass(this, StandAloneMainMenuActivity.class);
                    // CLEAR_TOP reuses an existing main menu in the task and removes the
                    // activities above it instead of stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }

                return true;
            }
        }

        // The connect-TV item is handled here for every subclass; other items go to the
        // superclass.
        if (menuItem.getItemId() == R.id.connect_tv) {
            openCastDialog();
            return true;
        }
        return superOnOptionsItemSelected(menuItem);
    }

    public boolean superOnOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true whenever a drawer exists, whether it was opened or closed, and refreshes the
     * menu before opening so counts are current.
     */
    protected boolean toggleNavigationDrawer() {
        if (mDrawerLayout != null) {
            if (isNavigationDrawerShowing()) {
                mDrawerLayout.closeDrawers();
            } else {
                refreshNavigationDrawerIfNeeded();
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
            return true;
        }

        return false;
    }

    protected void refreshNavigationDrawerIfNeeded() {
        if (mNavigationDrawerFragment != null) {
            mNavigationDrawerFragment.refreshMenu();
        }
    }

    /**
     * Enables navigation drawer (menu).
     *
     * @param position position of menu item
     */
    public void enableNavigationDrawer(int position) {
        // With the disable extra, the drawer is not installed and the up button shows the back
        // arrow; otherwise the drawer fragment is created, placed, wired to listeners and
        // optionally opened.
        final Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra(EXTRA_DISABLE_DRAWER_MENU, false)) {
            intent.removeExtra(EXTRA_DISABLE_DRAWER_MENU);
            if (hasActionBar()) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.asset_action_back);
                getSupportActionBar().setHomeActionContentDescription(R.string.back);
            }
            // disable drawer menu, return back button instead
        } else {
            // enable drawer menu
            View drawerContainerView = getDrawerContainer();
            // getDrawerContainer also assigns mDrawerLayout, which the toggle, listener and open
            // calls below depend on.
            calculateAndSetDrawerWidth(drawerContainerView);


            // A new fragment replaces any previous one in the drawer container, using the given
            // position as its selected item.
            mNavigationDrawerFragment = getNavigationDrawerFragmentInstance();
            mNavigationDrawerFragment.setSelectedMenuItem(position);
            isNewItemsCountBadgesVisibleOnSlidingMenu();
            mNavigationDrawerFragment.setMenuListener(onAppModeChangedObservable);
            commitReplaceTransaction();
            if (hasActionBar()) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.asset_action_menu);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setHomeActionContentDescription(R.string.content_label_navigation_menu);
            }
            // Must run after getDrawerContainer so the toggle is built against the current drawer
            // layout.
            updateDrawerLayoutListener();
            showDrawerMenu();
        }
    }

    /**
     * In a single-pane portrait layout the drawer is the screen width minus the action-bar height,
     * e.g. 1080 px wide with a 168 px bar gives 912 px; in landscape or two-pane it uses the fixed
     * navigation_drawer_width dimension.
     */
    protected void calculateAndSetDrawerWidth(View drawerContainerView) {
        if (drawerContainerView == null) {
            return;
        }
        int drawerWidth;
        if (!mApiConfigManager.isTwoPaneLayout()
                && Configuration.ORIENTATION_LANDSCAPE != getResources().getConfiguration().orientation) {
            // in portrait the drawer fills the screen except for an action bar sized margin
            int actionBarHeight = getResources().getDimensionPixelSize(R.dimen.actionbar_height);
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            drawerWidth = size.x - actionBarHeight;
        } else {
            drawerWidth = getResources().getDimensionPixelSize(R.dimen.navigation_drawer_width);
        }
        // The cast assumes the container's parent is a DrawerLayout; the null check above returns
        // early when there is no drawer.
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) drawerContainerView.getLayoutParams();
        layoutParams.width = drawerWidth;
        drawerContainerView.setLayoutParams(layoutParams);
    }

    protected void showDrawerMenu() {
        Intent intent = getIntent();
        // The extra is not removed, so every call made with this intent opens the drawer again if
        // it is closed.
        if (intent != null && intent.getBooleanExtra(EXTRA_SHOW_DRAWER_MENU, false)) {
            if (!isNavigationDrawerShowing() && mDrawerLayout != null) {
                refreshNavigationDrawerIfNeeded();
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
        }
    }

    /**
     * Same opening steps as showDrawerMenu but unconditional on the intent, and it also scrolls
     * the menu to its top.
     */
    public void showDrawerMenuForStatusIcon() {
        if (!isNavigationDrawerShowing() && mDrawerLayout != null) {
            refreshNavigationDrawerIfNeeded();
            mDrawerLayout.openDrawer(GravityCompat.START);
            if (mNavigationDrawerFragment != null) {
                mNavigationDrawerFragment.scrollToTop();
            }
        }
    }

    public void closeDrawerMenu() {
        if (mDrawerLayout != null && isNavigationDrawerShowing()) {
            mDrawerLayout.closeDrawers();
        }
    }

    protected void updateDrawerLayoutListener() {
        // setDrawerListener makes the toggle the drawer's listener, and addDrawerListener adds the
        // analytics navigation listener alongside it.
        mDrawerToggle = createActionBarDrawerToggle();
        if (mDrawerLayout == null) {
            return;
        }
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerLayout.addDrawerListener(createNavigationDrawerListener());
    }

    protected NavigationDrawerListener createNavigationDrawerListener() {
        return new NavigationDrawerListener(analyticsNavigationMenu, log);
    }

    protected void commitReplaceTransaction() {
        // Runs any pending commits first so this replace takes effect after them.
        getSupportFragmentManager().executePendingTransactions();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.navigation_drawer_container, mNavigationDrawerFragment, null);
        fragmentTransaction.commit();
    }

    protected View getDrawerContainer() {
        // Assigns mDrawerLayout as a side effect; returns null when the layout has no drawer.
        mDrawerLayout = (DrawerLayout)getViewById(R.id.drawer_layout);
        if (mDrawerLayout == null) {
            return null;
        }
        return mDrawerLayout.findViewById(R.id.navigation_drawer_container);
    }

    /**
     * Shows the back arrow with an empty icon; does nothing when there is no action bar.
     */
    protected void setHomeActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.asset_action_back);
            actionBar.setHomeActionContentDescription(R.string.back);
            actionBar.setIcon(R.drawable.asset_empty);
        }
    }

    /**
     * Plain wrapper that subclasses can override to style every title set through
     * setActionBarTitle.
     */
    public SpannableString getSpanString(CharSequence title) {
        return new SpannableString(title);
    }

    /**
     * With the toolbar layout, the native title is blanked and the text goes into the toolbar's
     * own title view; otherwise a custom view replaces the title.
     */
    public void setActionBarTitle(int titleId) {
        if (hasActionBar()) {
            CharSequence spannableTitle = getResources().getString(titleId);
            SpannableString s = getSpanString(spannableTitle);
            if (mToolbar != null && mAppTitle != null) {
                getSupportActionBar().setTitle("");
                mAppTitle.setText(s);
                getSupportActionBar().setHomeActionContentDescription(R.string.content_label_navigation_menu);
            } else {
                ActionBar supportActionBar = getSupportActionBar();
                // setDisplayOptions replaces all options with custom view, home-as-up and
                // show-home.
                supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME);
                supportActionBar.setHomeActionContentDescription(R.string.back);
                supportActionBar.setCustomView(R.layout.action_bar_custom_layout);
                TextView titleTextView = (TextView)supportActionBar.getCustomView();
                titleTextView.setText(s);
            }

        }

    }


    /**
     * Reads the title from whichever view setActionBarTitle wrote to; returns null without an
     * action bar or custom view.
     */
    public CharSequence getActionBarTitle() {
        if (hasActionBar()) {
            if (mToolbar != null && mAppTitle != null) {
                return mAppTitle.getText();
            } else {
                ActionBar supportActionBar = getSupportActionBar();
                TextView titleTextView = (TextView)supportActionBar.getCustomView();
                if (titleTextView != null) {
                    return titleTextView.getText();
                }
            }
        }
        return null;
    }

    /**
     * The toolbar branch also resets the up-button content description to back and picks a title
     * style from the suffix check.
     */
    public void setActionBarTitle(CharSequence title) {
        if (hasActionBar()) {

            SpannableString spannableString = null;
            if (mToolbar != null && mAppTitle != null) {
                ActionBar supportActionBar = getSupportActionBar();
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setHomeActionContentDescription(R.string.back);
                supportActionBar.setTitle("");
                // A title with the suffix is shown stripped, with an icon and padding; the other
                // branch clears both because the same TextView is reused and would keep a previous
                // icon.
                if (mBaseActivityUtils.hasFbSuffix(title.toString())) {
                    CharSequence socialName = mBaseActivityUtils.stripFbSuffix(title.toString());
                    mAppTitle.setText(socialName);
                    mAppTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.asset_social_facebook, 0, 0, 0);
                    mAppTitle.setCompoundDrawablePadding((int)getResources().getDimension(R.dimen.facebook_icon_padding));
                } else {
                    mAppTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mAppTitle.setCompoundDrawablePadding(0);
                    mAppTitle.setText(title);
                }
            } else {
                spannableString = getSpanString(title);

                ActionBar supportActionBar = getSupportActionBar();

                supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME);
                supportActionBar.setHomeActionContentDescription(R.string.back);
                supportActionBar.setCustomView(R.layout.action_bar_custom_layout);
                // Unlike the int overload, this path also drops the action-bar elevation to zero.
                supportActionBar.setElevation(0.0F);

                TextView titleTextView = (TextView)supportActionBar.getCustomView();

                titleTextView.setText(spannableString);

            }

        }
    }

    protected void hideActionBarElevation() {
        if (hasActionBar()) {
            getSupportActionBar().setElevation(0.0F);
        }
    }

    /**
     * true makes the underline visible, false sets it to GONE so it takes no space; without an
     * underline view nothing happens.
     */
    protected void removeActionbarUnderLine(boolean visible) {
        if (mUnderLine != null) {
            if (visible) {
                mUnderLine.setVisibility(View.VISIBLE);
            } else {
                mUnderLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * These wrappers call the framework setContentView directly, so the overrides above can set
     * the wrapper layout without re-entering their own wrapping logic.
     */
    void superSetContentView(int layoutResId) {
        super.setContentView(layoutResId);
    }

    void setSuperContentView(View view) {
        super.setContentView(view);
    }

    void superSetContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    /**
     * Delegates to mBaseActivityUtils.isEnabled.
     */
    public boolean showTabletUI() {
        final boolean twopanestory = mBaseActivityUtils.isEnabled();

        return twopanestory;
    }

    /**
     * Radio support is taken to mean that a SIM card is present.
     */
    protected boolean hasRadioSupport() {
        return mWifiStatusProvider.hasSimCard();
    }

    /**
     * The same string is used for both the open and close accessibility descriptions.
     */
    protected ActionBarDrawerToggle createActionBarDrawerToggle() {
        return new ActionBarDrawerToggle(this, mDrawerLayout, R.string.application_label, R.string.application_label);
    }

    /**
     * Each call builds a fresh fragment carrying the standalone and wait-for-config flags as
     * arguments.
     */
    protected HamburgerMenuFragment getNavigationDrawerFragmentInstance() {
        Bundle args = new Bundle();
        args.putBoolean("is_stand_alone_version", mIsStandAloneVersion);
        args.putBoolean("wait_for_config", mNeedsWaitForConfig);
        HamburgerMenuFragment fragment = new HamburgerMenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSupportActionModeStarted(ActionMode mode) {
        // Action mode locks the drawer closed so it cannot be swiped open over the contextual bar.
        mIsActionModeActive = true;
        if (mDrawerLayout != null) {
            final int lockMode = DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
            mDrawerLayout.setDrawerLockMode(lockMode);
        }
        super.onSupportActionModeStarted(mode);
    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {
        mIsActionModeActive = false;
        if (mDrawerLayout != null) {
            // For activities whose mDrawerLayout was nulled in onPostCreate, this unlock does not
            // run, so their drawer stays locked.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        super.onSupportActionModeFinished(mode);

    }


    public boolean isActionModeActive() {
        return mIsActionModeActive;
    }

    @Override
    protected void onPause() {
        // Undoes the resume-time registrations: the terms listener, the cast listeners and the
        // family-share handler, then the superclass pause.
        log.d(LOG_TAG, "onPause(), class name: %s", getClass().getName());
        teardownTermsAndConditionsUpdateListener();
        cleanCastProcesses();
        familyShareCopyResultHandler.unregister();
        superBaseActivityOnPause();

    }

    @Override
    protected void onResume() {
        log.d(LOG_TAG, "onResume(), class name: %s", getClass().getName());
        // Cast listeners are registered before the menu refresh so status callbacks reach this
        // activity.
        setCastListener();
        updateMenuFromCastDisconnection();
		familyShareCopyResultHandler.register(this);
        onSuperResumeBaseActivity();
        // The config manager is notified only when activities should not be finished; otherwise
        // the resumed activity is closed.
        if (!mApiConfigManager.shouldFinishActivities()) {
            mApiConfigManager.onActivityResumed(this);
        } else {
            finish();
        }


        // The default action tag is empty, so state is saved only for subclasses that override
        // getActionTag.
        if (mActivityStateHandler != null) {
            final String tag = getActionTag();

            if (null != tag && !tag.isEmpty()) {
                mActivityStateHandler.saveState(tag, getIntent().getExtras());
            }
        }
        activityNavigator.attach(this);
    }

    void superBaseActivityOnPause() {
        super.onPause();
    }

    void superBaseActivityOnStop() {
        super.onStop();
    }

    public void onSuperResumeBaseActivity() {
        super.onResume();
    }

    /**
     * Subclasses return a non-empty tag to have their intent extras saved on resume.
     */
    public String getActionTag() {
        return "";
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() still returns the original intent after this, since setIntent is not called;
        // the new intent is passed on explicitly.
        activityNavigator.startActivityFor(this, intent);
        handlePushNotificationOpened(intent);
    }

    @Override
    protected void onRestart() {
        log.d(LOG_TAG, "onRestart(), class name: %s", getClass().getName());
        super.onRestart();
    }


    @Override
    protected void onDestroy() {
        log.d(LOG_TAG, "onDestroy(), class name: %s", getClass().getName());
        // Removes the listener added by addMessageBoardBar; the field is null when that method
        // never registered one.
        if (mOfflineModeManager != null) {
            mOfflineModeManager.removeListener(mOnAppNetworkChangedListener);
        }
        // Resets the auth stage when the app is in offline mode with stage OFFLINE_MODE_ONLY and
        // this activity is the task root.
        if (mApiConfigManager.isOfflineMode() && intentActivityManager.getAuthStage() == Constants.AuthResponseStage.OFFLINE_MODE_ONLY && isTaskRoot()) {
            intentActivityManager.setAuthStage(null);
        }
        // No-argument counterpart of the registerReceiver() call in onCreate.
        unregisterReceiver();

        if (!getExited()) {
            System.gc();
        }
        superOnDestroyBaseActivity();
    }

    void superOnDestroyBaseActivity() {
        super.onDestroy();
    }

    @Override
    public void onError(String errorId) {
        // Error ids are shown through the large-file warning dialog factory.
        mWarningFactory.showWarning(this, errorId);
    }

    @Override
    protected void onStop() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is caught and logged so onStop still completes.
        if (networkChangeReceiver != null) {
            try {
                unregisterReceiver(networkChangeReceiver);
            } catch (IllegalArgumentException e) {
                log.e(LOG_TAG, "networkChangeReceiver not registered", e);
            }
        }
        log.d(LOG_TAG, "onStop(), class name: %s", getClass().getName());
        mNetworkSwitchingDialogs.onActivityStopped(this);
        superBaseActivityOnStop();
    }

    @Override
    public void backUpPopWindow() {

        // The popup fills the window, holds the backup status view and is focusable; it is placed
        // at the top of the toolbar, 100 px across and 30 px above the action-bar height, e.g. a
        // 168 px bar gives a y offset of 138.
        View pu = null;
        popupWindow = null;
        pu = getLayoutInflater().inflate(R.layout.back_up_status_pop_up, null, false);

        LinearLayout popLayout = pu.findViewById(R.id.pop_up_main_layout);

        popLayout.addView(getStatusView());
        popupWindow = new PopupWindow(pu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        int height = getSupportActionBar().getHeight();
        popupWindow.setOverlapAnchor(true);

        // Attached-dialog window type ties the popup window to the activity's window.
        popupWindow.setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);

        popupWindow.showAtLocation(mToolbar, Gravity.TOP, 100, height - 30);


        // A touch anywhere on the popup content closes the popup window
        pu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (isBackupDetailPopupShown()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return true;
            }
        });


    }


    public View getStatusView() {
        if (backupStatusFragment != null) {
            // A view can have only one parent, so the status view is detached from its previous
            // one before the popup adds it.
            if ((backupStatusFragment.getView().getParent()) != null) {
                ((ViewGroup)backupStatusFragment.getView().getParent()).removeView(backupStatusFragment.getView());
            }

            return backupStatusFragment.getView();
        }
        return null;

    }


    /**
     * Called from the connectivity receiver; a no-op until initiateBackUpFragment has created the
     * fragment.
     */
    public void refreshBackupStatusonConnectivityChange() {
        if (null != backupStatusFragment) {
            backupStatusFragment.updateLastBackupTime();
        }
    }

    protected BackupStatusFragment backupStatusFragment;

    /**
     * Adds a headless fragment tagged "status" with no container; with content backup disabled the
     * field stays null and the status methods do nothing.
     */
    public void initiateBackUpFragment() {
        if (mApiConfigManager.isContentBackupEnabled()) {
            backupStatusFragment = new BackupStatusFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(backupStatusFragment, "status");
            fragmentTransaction.commit();
        } else {
            log.d(LOG_TAG, " BackupStatusFragment not created since content backup disabled ");
        }
    }


    /**
     * Reverses setCastListener; the session is refreshed only once the menu has enabled TV
     * scanning.
     */
    void cleanCastProcesses() {
        castInteractionManager.unregisterAppListener(this);
        castInteractionManager.setStatusListener(null);
        if (shouldScanTvs) {
            castInteractionManager.refreshCastSession();
        }

    }

    @Override
    public void onAppConnectionStatusChanged(CastControllerListener.AppStatus appStatus) {
        // The menu is rebuilt on every status change; a disconnect also stops any connection
        // attempt before the presenter is told.
        invalidateOptionsMenu();
        if (CastControllerListener.AppStatus.APP_DISCONNECTED == appStatus) {
            castInteractionManager.stopConnecting();
        }
        castInteractionManager.onAppStatusChanged(appStatus);
    }


    @Override
    public void onError(SmartViewError errorEvent) {

        castInteractionManager.showError(this, errorEvent);

    }


    @Override
    public void onTVStatusChanged(CastControllerListener.TVStatus tvStatus) {
        // Any TV status change shows the presenter's notification dialog.
        castInteractionManager.showNotificationDialog(this);
    }

    protected void openCastDialog() {
        castInteractionManager.onCastRequested(this, getOpenCastDialogSource());
    }

    /**
     * Trigger source reported to the cast presenter; subclasses override it to report where the
     * dialog was opened.
     */
    protected CastingTriggerSource getOpenCastDialogSource() {
        return CastingTriggerSource.APP;
    }


    public void disallowCreateSlideShowIfNeeded(Menu options) {
        castInteractionManager.prepareMenu(options);
    }


    private boolean isBackupDetailPopupShown() {
        if (popupWindow != null && popupWindow.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void dismissPopUp() {
        // Dismisses without nulling the field; isShowing() then returns false, so later checks
        // still see it as closed.
        if (isBackupDetailPopupShown()) {
            popupWindow.dismiss();
        }
    }

    boolean superDispatchKeyEventBaseActivity(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = false;
        // A menu ACTION_DOWN always passes to the superclass and onKeyDown, while a plain release
        // is consumed here and clicks the overflow button on a posted runnable.
        if (KeyEvent.KEYCODE_MENU == event.getKeyCode()) {
            if (KeyEvent.ACTION_DOWN == event.getAction() && event.isLongPress()) {
                mMenuKeyIsLongPress = true;
            } else if (KeyEvent.ACTION_UP == event.getAction()) {

                if (!mMenuKeyIsLongPress) {
                    final View decor = getWindow().getDecorView();
                    decor.post(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<View> outViews = new ArrayList<View>();
                            // Buttons are found by content description; in action mode the second
                            // match is clicked, otherwise the first, and nothing happens when too
                            // few match.
                            decor.findViewsWithText(outViews, "OVERFLOW", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                            if (isActionModeActive() && 1 < outViews.size()) {
                                outViews.get(1).performClick();

                            } else if (!isActionModeActive() && !outViews.isEmpty()) {
                                outViews.get(0).performClick();
                            }
                        }
                    });
                    // Returning true skips the superclass dispatch, so onKeyUp never sees this
                    // release.
                    ret = true;
                }
                mMenuKeyIsLongPress = false;
            }
        }
        return ret || superDispatchKeyEventBaseActivity(event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every permission result goes to the permission manager, and the superclass is not
        // called.
        mPermissionManager.onSyncPermissionResult(requestCode, grantResults);
    }

    protected boolean isAppInWarningState() {
        return this.mOfflineModeManager.isReconnectPending();
    }

    /**
     * The tag matches the one showTermsAndConditionsFragment uses.
     */
    protected boolean hasTermsAndConditionsFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("TermsAndConditionsHeaderFragment");
        return (fragment != null);
    }

    protected void removeTermsAndConditionsFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment termsAndConditionsFragment = fragmentManager.findFragmentByTag("TermsAndConditionsHeaderFragment");
        if (termsAndConditionsFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(termsAndConditionsFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Called on every onPostResume: the bar is shown while the manager reports active and removed
     * otherwise, and nothing happens when the layout lacks its container.
     */
    protected void setTermsAndConditionsUpdateBar() {
        final View tosView = getViewById(R.id.terms_and_conditions_accept_fragment_container);
		if (tosView == null) return;
        if(tosManger.isActive()) {
            showTermsAndConditionsFragment();
        } else {
            removeTermsAndConditionsFragment();
        }
    }

    protected void teardownTermsAndConditionsUpdateListener() {
        tosManger.removeListener(tosUpdateListener);
    }

    /**
     * Added in onPostResume and removed in onPause, so the listener is registered only while the
     * activity is resumed.
     */
    private void setupTosUpdateListener() {
        tosManger.addListener(tosUpdateListener);
    }

    /**
     * Listener registered with the terms of service manager while the activity is resumed.
     */
    private PlaybackController.Listener tosUpdateListener = new PlaybackController.Listener() {};

    /**
     * replace() with a fixed tag keeps one terms fragment and lets the lookup and removal methods
     * find it.
     */
    private void showTermsAndConditionsFragment() {
        FragmentTransaction tosFragmentTransaction = getSupportFragmentManager().beginTransaction();
        tosFragmentTransaction.replace(R.id.terms_and_conditions_accept_fragment_container, new TermsAndConditionsFragment(), "TermsAndConditionsHeaderFragment");
        tosFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onPostResume() {
        // The superclass finishes resuming first, then the listener and bar are set up.
        super.onPostResume();
        setupTosUpdateListener();
        setTermsAndConditionsUpdateBar();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean hasConnectTvMenuItem = null != menu.findItem(R.id.connect_tv);
        boolean isInPickerMode = getIntent().getBooleanExtra("is_picker_for_get_content", false);
        // TV scanning is enabled only when the menu holds the connect-TV item and the activity is
        // not picking content for another app.
        if (hasConnectTvMenuItem == true && !isInPickerMode) {
            shouldScanTvs = true;

            if (!isDiscoveryDone) {
                isDiscoveryDone = true;
                // A null delay makes the first discovery use 30000.
                startInitialCastingDevicesDiscovery(null);
            }
        }
        // The cast presenter adjusts the menu on every prepare, and returning true keeps the menu
        // displayed.
        castInteractionManager.setupMenu(menu);

        return true;
    }

    public void refreshNavigationAdapterCount() {
        if (mNavigationDrawerFragment != null) {
            mNavigationDrawerFragment.onContentChanged();
        }
    }

    /**
     * If a connection attempt is still in progress on resume, it is restarted and the menu rebuilt
     * to show that state.
     */
    public void updateMenuFromCastDisconnection() {
        if (castInteractionManager.isConnecting()) {
            castInteractionManager.startConnecting();
            invalidateOptionsMenu();
        }

    }

    protected void setCastListener() {
        castInteractionManager.registerAppListener(this);
        castInteractionManager.setStatusListener(this);
    }

    /**
     * null selects the 30000 default; any other value is passed through unchanged.
     */
    protected void startInitialCastingDevicesDiscovery(Integer delay) {
        if (delay == null) {
            castInteractionManager.startCasting(this, 30000);
        } else {
            castInteractionManager.startCasting(this, delay);
        }

    }

	/**
	 * Static nested class, so it holds no reference to the activity; it only logs network errors,
	 * and its online and connected callbacks do nothing.
	 */
	static class NetworkErrorListener implements OfflineModeManager.OfflineModeListener {
		NetworkErrorListener(Logger logger) {
			this.logger = logger;
		}

		@Override
		public void notifyNetworkError(Exception err) {
			// PIN errors are not reported as network errors
			if (err instanceof ModelException && "err_io_snc_pin".equals(((ModelException)err).getCode())) {
				return;
			}
			logger.e(LOG_TAG, "network error detected");
		}

		@Override
		public void notifyAppOnline() {
		}

		@Override
		public void notifyNetworkConnected(Constants.AuthResponseStage authResponseStage) {
		}

		private Logger logger;
	}

}

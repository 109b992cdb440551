/*
 * Hosts the settings screen, in either a two-pane layout with a fixed-width left pane or a single
 * fragment container, and places one SettingsFragment in it. On creation, intent extras and a
 * feature flag can first launch the storage-management, what's-new or delete-account screen. The
 * activity links the data-class fragment nested in the settings fragment to the settings fragment.
 * It lazily builds shared DataClassesData and frees it on request. It forwards permission and
 * activity results to the permission manager and notification analytics, and routes the back key
 * through a toggle or the data-class controller.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.UserType;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivity;
import com.bridato.syncdrive.android.ui.nab.fragments.SettingsDataClassesFragment;
import com.bridato.syncdrive.android.ui.nab.fragments.SettingsFragment;
import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesData;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesViewController;
import com.bridato.syncdrive.android.ui.nab.model.PermissionStatusNotifier;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.features.FavoritesIntentLauncher;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.ChannelAnalytics;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.notifications.channels.ChannelConfig;
import com.tracfone.simple.cloud.R;
import d.e.c.a.a.l.marker.Toggleable;
import app.permissionresult.PermissionResultListener;

/**
 * Acts as the data-class host, permission notifier and data-class listener for the fragments it
 * shows.
 */
public class NabSettingsActivity extends AbstractLauncherActivity implements DataClassesInterfaces,
        PermissionStatusNotifier, SettingsDataClassesFragment.SettingsDataClassesListener {

    private static final String LOG_TAG = "NabSettingsActivity";

    protected Logger log;

    DataClassesDataImplFactory dataclassesDataImplFactory;

    protected AnalyticsService analyticsService;

    PreferencesStore mPreferencesEndPoint;

    NotificationController notificationManager;

    ChannelAnalytics notificationAnalytics;

    /**
     * When set, this alone decides whether Back is consumed, and the data-class controller is not
     * consulted.
     */
    protected Toggleable backKeyListener;

    DataClassesData dataClassesData;

    /**
     * Null on a fresh start and non-null when restoring, which decides whether
     * displaySettingsFragment adds a new fragment or rebinds the one the FragmentManager
     * recreated.
     */
    private Bundle mSavedInstanceState;

    FrameLayout frameLayout;

    /**
     * Holds one listener, so a new registration replaces the old one, and releaseDataClasses
     * clears it.
     */
    PermissionResultListener permissionStatusListener;

    FavoritesIntentLauncher deleteAccountAppFeature;

    SettingsFragment mSettingsFragment;

    PermissionManager mPermissionManager;

    FavoritesIntentLauncher whatsNewFeature;

    FavoritesIntentLauncher quotaManagementAppFeature;

    PreferenceManager mPreferenceManager;

    /**
     * Set only in two-pane mode, and only read when isTwoPane() holds, so they stay unset on the
     * single-pane layout.
     */
    private int leftPanelWidthPort;
    private int leftPanelWidthLand;
    private FrameLayout leftPane;

    /**
     * Factory hook, so a subclass can supply its own SettingsFragment.
     */
    protected SettingsFragment getNewSettingsFragment() {
        return new SettingsFragment();
    }

    ActivityLauncher activityLauncher;

    JsonStore jsonStore;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView, and the spinner is then hidden at once.
        getWindow().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        superOnCreateNabSettingsActivity(savedInstanceState);
        setSupportProgressBarIndeterminateVisibility(false);

        mSavedInstanceState = savedInstanceState;

        if (isTwoPane()) {
            setContentView(R.layout.activity_settings);
            leftPane = (FrameLayout)findViewById(R.id.settings_left_pane);
            leftPanelWidthPort = (int)getResources().getDimension(R.dimen.left_panel_width_port);
            leftPanelWidthLand = (int)getResources().getDimension(R.dimen.left_panel_width_land);
        } else {
            setContentView(R.layout.content_wrapper);
        }

        // After an upgrade within the same major and minor version, the what's-new screen is
        // turned off.
        if (mPreferencesEndPoint.getBoolean("app_upgraded_from_same_level")) {
            log.debug(LOG_TAG, "onCreate : App upgraded from same Major.Minor version level, setting DisplayWhatsNew to false.");
            mPreferenceManager.saveDisplayWhatsNew(false);
        }

        Intent intent = getIntent();
        // Only the first matching branch runs: manage-storage wins over what's-new, which wins
        // over delete-account, so at most one extra screen is launched.
        if (showManageStorage(intent)) {
            log.debug(LOG_TAG, "onCreate startActivityForResult - QuotaManagement");
            final Intent quotaManagementAppFeatureActivity = quotaManagementAppFeature.createIntent(this);
            // Passes every incoming extra on to the quota screen, so it sees the same request
            // data.
            quotaManagementAppFeatureActivity.putExtras(intent.getExtras());
            startActivity(quotaManagementAppFeatureActivity);
        } else if (whatsNewFeature.isEnabled() && isShowingPhoneUI()) {
            whatsNewFeature.launchForResult(this, -1);
        } else if (shouldRedirectToDeleteMyAccount(intent)) {
            log.debug(LOG_TAG, "onCreate launchDeleteAccountActivity");
            deleteAccountAppFeature.launchForResult(this, -1);
        }
        enableNabNavigationDrawer();

        setActionBarTitle(R.string.screen_title_settings);

        // The settings fragment is still placed even when another screen was just launched, so it
        // is underneath when that screen returns.
        displaySettingsFragment();
        if (mWaitForAuth) {
            displayProgressDialog();
        }
    }

    /**
     * Keeps the super call in an overridable method, separate from the setup that follows.
     */
    protected void superOnCreateNabSettingsActivity(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private SignUpObject getSignUpObject() {
        return jsonStore.getObject("sign_up_object_13_5", SignUpObject.class);
    }

    protected void displaySettingsFragment() {
        // Set first so that setUpViews, which checks this flag, does not build the fragment a
        // second time.
        mUIInitialised = true;
        final FragmentManager fm = getSupportFragmentManager();
        int container = isTwoPane() ? R.id.settings_left_pane : R.id.fragment_container;
        // On a fresh start a fragment is added only when the container is empty; on restore the
        // recreated fragment is only rebound, to avoid stacking a duplicate.
        if (mSavedInstanceState == null) {
            Fragment fragment = fm.findFragmentById(container);
            if (fragment == null) {
                mSettingsFragment = getNewSettingsFragment();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(container, mSettingsFragment, null);
                ft.commit();
            }
        }
        else {
            Fragment fragment = getSupportFragmentManager().findFragmentById(container);
            if (fragment instanceof SettingsFragment) {
                mSettingsFragment = (SettingsFragment) fragment;
            }
        }
        hideStorageMeterBarForPremiumUsers();
    }

    @Override
    protected boolean isStorageMeterBarDismissable() {
        return false;
    }

    protected void enableNabNavigationDrawer() {
        enableNavigationDrawer(R.string.home_btn_settings);
    }

    private void hideStorageMeterBarForPremiumUsers() {
        // The alert header container may be absent from the layout in use; then nothing is hidden.
        frameLayout = (FrameLayout) this.findViewById(R.id.alert_header_fragment_container);
        if (frameLayout != null) {
            // hide the storage meter bar, when the user is premium
            if (UserType.isPremiumUser(getSignUpObject(), mSellaLio)) {
                frameLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public DataClassesViewController getDataClassesViewController() {
        // Returns null when either the settings fragment or its nested data-class fragment does
        // not exist yet; onKeyDown handles that null.
        if (mSettingsFragment != null) {
            final SettingsDataClassesFragment fragment = mSettingsFragment.getSettingsDataClassesFragment();
            if (fragment != null) {
                return fragment.getDataClassesViewController();
            }
        }
        return null;
    }

    public void setBackKeyCallBack(final Toggleable callbackWithEnabledCheck) {
        this.backKeyListener = callbackWithEnabledCheck;
    }

    @Override
    public void onSettingsDataClassesNoChange() {
    }

    @Override
    public void onSettingsDataClassesUpdated(DataClass[] dc, String errorMessage) {
        SettingsFragment fragment = mSettingsFragment;
        if(fragment != null){
            fragment.onDataClassSettingUpdated(dc, errorMessage);
        }
    }

    @Override
    public String getActionTag() {
        return intentActivityManager.getSettingsAction();
    }

    protected void superOnDestroyNabSetting() {
        super.onDestroy();
    }

    protected void superOnResumeNabSetting() {
        super.onResume();
    }

    protected void superOnPauseNabSetting() {
        super.onPause();
    }

    @Override
    public DataClassesData getDataClassesData() {
        // Created once and reused until releaseDataClasses frees it; the next call then builds a
        // new one.
        if (dataClassesData == null) {
            dataClassesData = dataclassesDataImplFactory.create(this, getSignUpObject(), false);
        }
        return dataClassesData;
    }

    public SettingsFragment getSettingsFragment() {
        return mSettingsFragment;
    }

    @Override
    protected void setUpViews(Constants.AuthResponseStage stage, boolean isOfflineMode) {
        log.debug(LOG_TAG, "+setUpViews");
        // No work is done when the UI already exists and authentication fully passed. In offline
        // mode the fragment is built if missing; otherwise the refreshed flag is set once. Online
        // stages other than ALL_PASS change nothing here.
        if (mUIInitialised && Constants.AuthResponseStage.ALL_PASS == stage) {
            return;
        }
        if (isOfflineMode) {
            if (!mUIInitialised) {
                displaySettingsFragment();
            } else if (!mOfflineModeRefreshed) {
                mOfflineModeRefreshed = true;
            }
        }
    }

    @Override
    protected void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override
    public void registerPermissionStatusListener(PermissionResultListener mListener) {
        permissionStatusListener = mListener;
    }

    @Override
    public void releaseDataClasses() {
        // Frees the data and drops the reference, so the next getDataClassesData call rebuilds it.
        if (dataClassesData != null) {
            dataClassesData.free();
            dataClassesData = null;
        }
        permissionStatusListener = null;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onRequestPermissionsResult(int resultCode, String[] permissions, int[] grantResults) {
        log.debug(LOG_TAG, "onRequestPermissionsResult called");
        // The permission manager sees the result before the registered listener does.
        mPermissionManager.onSyncPermissionResult(resultCode, grantResults);
        if (permissionStatusListener != null) {
            permissionStatusListener.onPermissionResults(resultCode);
        }
    }

    protected boolean isShowingPhoneUI() {
        return !mApiConfigManager.isTwoPaneLayout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Channel status is re-tagged only for request code 20, and only when channel analytics is
        // enabled in config.
        if (20 == requestCode && mApiConfigManager.isNotificationChannelAnalyticsEnabled()) {
            tagNotificationChannelStatus();
        }
    }

    private void tagNotificationChannelStatus() {
        log.debug(LOG_TAG, "tagNotificationChannelStatus called");
        // Each cached channel gets analytics on exactly when its notifications are not suppressed;
        // for example, a suppressed channel is set to false.
        for (ChannelConfig config : notificationManager.getCachedNotifications()) {
            int channelId = config.getIdHash();
            notificationAnalytics.setChannelAnalyticsEnabled(channelId, !notificationManager.isNotificationSuppressed(channelId));
        }
        // The all-analytics flag follows whether the app's notifications are enabled at all.
        notificationAnalytics.setAllAnalyticsEnabled(notificationManager.isNotificationsEnabled());
    }


    @Override
    public PermissionStatusNotifier getPermissionStatusNotifier() {
        return this;
    }

    boolean showManageStorage(Intent intent) {
        return (intent != null) ? intent.getBooleanExtra("ManageStorage", false) : false;
    }

    boolean shouldRedirectToDeleteMyAccount(Intent intent) {
        if (intent != null) {
            final boolean redirectToDeleteAccount = intent.getBooleanExtra("DeleteMyAccount", false);
            if (redirectToDeleteAccount) {
                // Removes the extra from the activity's intent, so later reads of the same intent
                // return false and do not redirect again.
                intent.removeExtra("DeleteMyAccount");
                return true;
            }
        }
        return false;
    }

    @Override
    protected void refreshViews(boolean isOffline) {

    }

     /**
      * The flag is true from pause until destroy resets it to false; a resume in between leaves it
      * true.
      */
     @Override protected void onPause() {
         superOnPauseNabSetting();
         analyticsSessionStop();
         mPreferencesEndPoint.putBoolean("applicationCrashed", true);
     }

    @Override
    protected void onDestroy() {
        superOnDestroyNabSetting();
        mPreferencesEndPoint.putBoolean("applicationCrashed", false);
    }

    @Override
    protected void onResume() {
        superOnResumeNabSetting();
        analyticsSessionStart();
        analyticsService.setLevel(R.string.screen_settings);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With back handling enabled, a set toggle decides alone: enabled consumes Back, disabled
        // falls through to default handling. Without a toggle, the data-class controller may
        // consume Back through onBack().
        if (mApiConfigManager.isBackKeyHandlingEnabled() && KeyEvent.KEYCODE_BACK == keyCode) {
            if (backKeyListener != null) {
                boolean consumed = backKeyListener.isEnabled();
                if (consumed) {
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
            final DataClassesViewController controller = getDataClassesViewController();
            if (controller != null) {
                boolean consumed = controller.onBack();
                if(consumed){
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only two-pane mode resizes the left pane, using the landscape or portrait width, and
        // then the right pane is refreshed to suit.
        if (isTwoPane()) {
            LinearLayout.LayoutParams layoutParams = null;
            if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
                layoutParams = new LinearLayout.LayoutParams(leftPanelWidthLand,
                                                             LinearLayout.LayoutParams.MATCH_PARENT);
            } else if (Configuration.ORIENTATION_PORTRAIT == newConfig.orientation) {
                layoutParams = new LinearLayout.LayoutParams(leftPanelWidthPort,
                                                             LinearLayout.LayoutParams.MATCH_PARENT);
            }
            leftPane.setLayoutParams(layoutParams);
            if (mSettingsFragment != null) {
                mSettingsFragment.refreshRightPane();
            }
        }
    }
}

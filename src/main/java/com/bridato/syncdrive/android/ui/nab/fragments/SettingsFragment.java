/*
 * Builds and drives the list of settings rows for the sync and backup settings screen, which must
 * be hosted by a NabSettingsActivity. onCreateView loads stored sign-up data and decides which
 * rows are visible from feature flags, user type, build debuggability and single- or two-pane
 * layout. It then creates a SettingsAdapter over those rows and starts a throttled account-summary
 * request. Row taps are dispatched by row id to activities, dialogs or, in two-pane mode,
 * fragments placed in the settings_right_pane container. Network replies return through a
 * NabCallback into handleNabCallSuccess and handleNabCallFail, which dismiss the shared progress
 * dialog and update the stored SignUpObject or the account name, while preference listeners on two
 * files refresh the sign-up object or rebuild the rows until onDestroy unregisters them.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import android.accounts.Account;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionGroups;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.bridato.syncdrive.android.model.util.StorageFeatureChecker;
import com.bridato.syncdrive.android.model.util.UserType;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.ui.gui.activities.AboutActivity;
import com.bridato.syncdrive.android.ui.gui.activities.AppConfigurationSetting;
import com.bridato.syncdrive.android.ui.gui.activities.LicensesInfoActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ToolsActivity;
import com.bridato.syncdrive.android.ui.gui.activities.WebPageActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.fragments.AppConfigurationFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.DiagnosticModeFragment;
import com.bridato.syncdrive.android.ui.nab.NabSettingsActivity;
import com.bridato.syncdrive.android.ui.nab.NotificationSettingsActivity;
import com.bridato.syncdrive.android.ui.nab.SettingsDataClassesActivity;
import com.bridato.syncdrive.android.ui.nab.adapters.SettingsAdapter;
import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.SettingsRow;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayer;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.analytics.AbTestService;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.applogs.ClientLoggingManager;
import com.minonia.android.features.FavoritesIntentLauncher;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.playback.PlaybackController;
import com.tracfone.simple.cloud.R;

import app.availability.AppAvailability;
import provider.prompt.MigrationPrompter;
import app.text.spans.SpanUtils;
import app.permission.base.LocalBroadcastHelper;
import app.compat.BundleFactory;
import app.options.Options;
import app.toast.ToastMaker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SettingsFragment extends BaseFragment
        implements AdapterView.OnItemClickListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    private static final String TAG = SettingsFragment.class.getName();

    /**
     * Value written by toggleProfileCompletedPreference; only an entry equal to this exact value
     * is removed again, so an id written elsewhere is never cleared by that toggle.
     */
    private static final String DUMMY_CLOUD_FOR_LIFE_USER_ID = "dummy_cloud_for_life_user_id";

    /**
     * Request code that onActivityResult checks in order to replay the service call named by the
     * result's "service_call" extra.
     */
    private static final int REQUEST_CREDENTIALS = 37;

    /**
     * Cached sign-up data, read from jsonStore under "sign_up_object_13_5" at creation and on
     * resume, and replaced when an account summary arrives or that preference key changes.
     */
    protected SignUpObject signUpObject;

    /**
     * The single progress dialog shown by showProgressDialog; every NAB callback dismisses
     * whatever this field holds at that moment, so a newer dialog overwrites the reference to an
     * older one.
     */
    private ProgressDialog progressDialog;
    /**
     * Set in onCreateView from the stored account status code, then passed to the adapter and used
     * by onItemClick to ignore taps on the tools row.
     */
    private boolean isSfoBlocked = false;
    protected NabSyncServiceHandler syncServiceHandler;

    /**
     * Built by prepareNabCallBack before the handler is created; it forwards results to
     * handleNabCallSuccess and handleNabCallFail.
     */
    protected NabCallback mNabCallBack;
    /**
     * Last account name requested by updateGedAccountName; it is saved to the session when request
     * 27 succeeds and reused when a credentials result asks for that call again.
     */
    private String gedAccountName;

    private static final int REQUEST_SETTING_DATA_CLASSES = 38;

    /**
     * Minimum gap between account-summary requests: 120000 ms is two minutes.
     */
    public final static long GET_ACCOUNT_SUMMARY_REQUEST_INTERVAL_MS = 120000L;

    @Inject
    MigrationPrompter cloudForLifeRouter;
    @Inject
    AnalyticsService analytics;
    @Inject
    AbTestService abTesting;
    @Inject
    FavoritesIntentLauncher taggingOptInManager;
    @Inject
    FavoritesIntentLauncher myAccountAppFeature;
    @Inject
    FavoritesIntentLauncher quotaManagementAppFeature;
    @Inject
    FavoritesIntentLauncher invalidateNabTokenAppFeature;
    @Inject
    FavoritesIntentLauncher mergeAccountsAppFeature;
    @Inject
    SpanUtils mSpanTokensHelper;
    @Inject
    PlaybackController termsOfServicesManager;
    @Inject
    DataClassUtils mDataClassUtils;
    /**
     * The injected instance is replaced by a new adapter each time setupSettingRows runs, so
     * always read it through this field or getSettingsAdapter after that point.
     */
    @Inject
    SettingsAdapter settingsAdapter;
    @Inject
    Logger mLog;
    @Inject
    NabSyncServiceHandlerFactory mNabSyncServiceHandlerFactory;

    @Inject
    ActivityLauncher mActivityLauncher;

    @Inject
    NetworkManager networkManager;

    @Inject
    NotificationController notificationManager;

    @Inject
    Options options;

    @Inject
    LocalBroadcastHelper localBroadcastManager;

    @Inject
    ToastMaker mToastFactory;

    @Inject
    AuthTokenStorage mAuthenticationStorage;

    @Inject
    SellaLio mSellaLio;

    @Inject
    ApiConfigManager mApiConfigManager;

    @Inject
    ClientLoggingManager clientLoggingUtils;

    @Inject
    BundleFactory bundleFactory;

    @Inject
    DialogFactory mDialogFactory;

    @Inject
    NabUiUtils mNabUiUtils;

    @Inject
    PermissionManager mPermissionManager;

    @Inject
    ErrorDisplayerFactory mErrorDisplayerFactory;

    @Inject
    PreferencesStore mPep;

    @Inject
    AuthTokenStorage authenticationStorage;

    @Inject
    StorageFeatureChecker storageMeterHelper;

    @Inject
    JsonStore jsonStore;

    @Inject
    AppFeedbackManager appFeedbackManager;

    @Inject
    FileUriHelper fileProviderHandler;

    @Inject
    AppAvailability appsUsingCloud;

    @Inject
    SyncSettingsManager syncConfigurationPrefHelper;

    @Inject
    AccountHelper androidAccountHelper;

    @Inject
    AccountPropertiesManager accountPropertiesManager;

    private ListView mList;
    /**
     * Visible rows in list order. The adapter is built from a copy of this list, so an index here
     * is also an adapter position.
     */
    private List<SettingsRow> settingsData;
    private ErrorDisplayer errorDisplayer;
    private NabSettingsActivity mActivity;
    /**
     * GeneralPref preferences, opened and listened to in setupSettingRows. The field stays null
     * until that runs, which onDestroy checks.
     */
    SharedPreferences mPreferences;

    public SettingsFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast makes NabSettingsActivity the only supported host; any other activity throws
        // ClassCastException here. mActivity supplies isTwoPane and the launch intent that carries
        // the deep-link extras.
        mActivity = (NabSettingsActivity) activity;

        super.onAttach(activity);
    }

    public void setNabSettingsActivity(NabSettingsActivity activity) {
        this.mActivity = activity;
    }

    public NabSettingsActivity getNabSettingsActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflation uses a clone of the inflater bound to the application context instead of the
        // activity, so the application's theme applies. The null root means no parent layout
        // params are applied to the inflated view.
        Context contextThemeWrapper = getFragmentActivity().getApplicationContext();
        LayoutInflater fragmentInflater = inflater.cloneInContext(contextThemeWrapper);
        View view = fragmentInflater.inflate(R.layout.settings, null);
        // Order matters: mList must exist before setupSettingRows sets its adapter, and initialize
        // loads signUpObject and registers the preference listener.
        initViews(view);
        initialize();
        // Status codes 4548 and 4546 set the block flag; any other value, including the default 0
        // when nothing is stored, clears it. The flag must be set before setupSettingRows, which
        // hands it to the adapter.
        int dvAccountStatusCode =
                mSellaLio.getNabPreferences().getInt("dvAccountStatusCode", 0);
        if (dvAccountStatusCode == 4548
                || dvAccountStatusCode == 4546) {
            isSfoBlocked = true;
        } else {
            isSfoBlocked = false;
        }
        setupSettingRows();

        // The callback has to exist before the factory creates the handler, and the handler must
        // exist before callGetAccountSummary uses it.
        prepareNabCallBack();
        syncServiceHandler = mNabSyncServiceHandlerFactory.create(mNabCallBack);
        callGetAccountSummary();

        // Runs after the rows are built because it searches settingsData for the what-to-back-up
        // row.
        displayRightPaneForTablet();

        // The store link text is shown only when the deep-link text flag is on and backup settings
        // are turned off.
        if (mApiConfigManager.isDeepLinkAppTextEnabled() && isDisableBackUpSettings()) {
            setupClickableText(view);
        }
        return view;
    }

    /**
     * Wraps both handlers in an anonymous NabCallback. The method is protected, so a subclass can
     * supply a different callback before the handler is created from it.
     */
    protected void prepareNabCallBack() {
        mNabCallBack = new NabCallback() {
            @Override
            public void onNabCallSuccess(final int requestType, final Map<String, Object> result) {
                handleNabCallSuccess(requestType, result);
            }

            @Override
            public void onNabCallFail(NabException e) {
                handleNabCallFail(e);
            }
        };
    }

    private void initViews(View view) {
        mList = view.findViewById(android.R.id.list);
    }

    protected void initialize() {
        // Listens for changes in the injected preference store; onDestroy removes this
        // registration.
        mPep.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        signUpObject = jsonStore.getObject("sign_up_object_13_5",
                SignUpObject.class);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long rowId) {
        // Rows are looked up by adapter position, but the switch is on the row's _id. The case
        // values are the same numbers setupSettingRows passes to getSettingsRow, so hidden rows do
        // not shift the cases.
        SettingsRow rowData = getSettingsAdapter().getItem(position);
        int id = rowData._id;
        switch (id) {
            case 0:
                // The A/B testing map comes from the tapped row's view holder when the view
                // carries one. A missing or empty map falls back to a fresh holder's default map,
                // so the event is always logged with a map.
                Map<String, String> analyticsMap = null;
                if (view != null) {
                    Object objectViewHolder = view.getTag();
                    if (objectViewHolder != null && objectViewHolder instanceof SettingsAdapter.SettingsRowHolder) {
                        SettingsAdapter.SettingsRowHolder holder = (SettingsAdapter.SettingsRowHolder) objectViewHolder;
                        analyticsMap = holder.getAbTestingMap(true);
                    }
                }
                if (analyticsMap == null || analyticsMap.isEmpty()) {
                    analyticsMap = createSettingsRowHolder().createDefaultAbTestingMap();
                }
                analytics.logEvent(R.string.event_change_plan, analyticsMap);
                showUpgradeQuotaScreen();
                break;
            case 1:
                showDataClassesSettingsDialog(rowData);
                break;
            case 2:
                showNetworkSettingsDialog(rowData);
                break;
            case 3:
                showIntervalSettingsDialog(rowData);
                break;
            case 4:
                showMyAccountActivity();
                break;
            case 5:
                showUpgradeQuotaScreen();
                break;
            case 6:
                showCloudForLifePlanScreen();
                break;
            case 7:
                showNotificationManager(null);
                mLog.d(TAG, "it's a notif");
                break;

            case 8:
                showTaggingSettings();
                break;

            case 9:
                analytics.logEvent(R.string.event_settings_click_apps_using_cloud, null);
                showAppsUsingCloud();
                break;
            case 10:
                // A tap on the tools row does nothing while the account is blocked by the status
                // code read in onCreateView.
                if (!isSfoBlocked) {
                    showToolsView(getFragmentActivity());
                }
                break;
            case 11:
                // The merge feature is launched with the right-pane container id, while the other
                // feature launchers in this class receive -1.
                mergeAccountsAppFeature.launchForResult(getFragmentActivity(), R.id.settings_right_pane);
                break;
            case 12:
                mActivityLauncher.launchWifiLogin(getFragmentActivity(), 1);
                break;
            case 13:
                showAppConfigurationActivity();
                break;
            case 14:
                showAboutActivity();
                break;
            case 15:
                showSendLogsEmailActivity();
                break;
            case 16:
                clearNabToken();
                break;
            case 17:
                clearAccessToken();
                break;
            case 18:
                clearRefreshToken();
                break;
            case 19:
                resetNetworSession();
                break;
            case 20:
                toggleProfileCompletedPreference();
                break;
            // Ids 101 to 104 exist only in two-pane mode, where setupSettingRows appends them
            // after the indexed rows.
            case 101:
                termsOfServicesManager.recordTermsOfServiceShown();
                showFullScreenWebView(mApiConfigManager.getTermsOfServiceUrl(),
                        getString(R.string.terms_of_service));
                break;
            case 102:
                mActivityLauncher.launchPrivacyPolicy(getContext(), false);
                break;
            case 103:
                showLicenseInfo();
                break;
            case 104:
                showAppVersion();
                break;
            default:
                break;
        }
        // Refreshes every visible row after any tap, including ids that match no case.
        settingsAdapter.notifyDataSetChanged();
    }

    void showLicenseInfo() {
        Intent licenseIntent = new Intent(getFragmentActivity(), LicensesInfoActivity.class);
        startActivity(licenseIntent);
    }

    /**
     * The title is stored twice, under "name" and under "web_view_title", and the URL under
     * "web_view_url" for WebPageActivity.
     */
    protected void showFullScreenWebView(String url, String title) {
        Bundle b = new Bundle();
        b.putString("name", title);
        b.putString("web_view_title", title);
        b.putString("web_view_url", url);
        Intent intent = new Intent(getFragmentActivity(), WebPageActivity.class);
        intent.putExtras(b);
        startActivity(intent);
    }

    protected void resetNetworSession() {
        networkManager.reset();
    }

    private void showAppVersion() {
        // Acts only in two-pane mode, where the diagnostic fragment replaces the right pane. In
        // single-pane mode the tap does nothing, and row 104 is only added in two-pane mode.
        if (mActivity.isTwoPane()) {
            final FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction
                    .replace(R.id.settings_right_pane, new DiagnosticModeFragment(),
                            DiagnosticModeFragment.class.getName());
            transaction.commit();
        }
    }

    protected void clearRefreshToken() {
        // Overwrites the stored context token with a fixed literal string and confirms it with a
        // toast. The row that reaches this method is listed only in debuggable builds.
        authenticationStorage.setContextToken("invalid_context_token");
        mToastFactory.makeToast("Refresh Token purged..", Toast.LENGTH_SHORT).show();
    }

    protected void clearAccessToken() {
        // Same as clearRefreshToken, but for the short-lived token behind row 17.
        authenticationStorage.setShortLivedToken("invalid_short_lived_token");
        mToastFactory.makeToast("Access Token purged..", Toast.LENGTH_SHORT).show();
    }

    protected void clearNabToken() {
        invalidateNabTokenAppFeature.launchForResult(getFragmentActivity(), -1);
    }

    protected void showTaggingSettings() {
        taggingOptInManager.launchForResult(getFragmentActivity(), -1);
    }

    void showUpgradeQuotaScreen() {
        quotaManagementAppFeature.launchForResult(getFragmentActivity(), -1);
    }

    void showMyAccountActivity() {
        myAccountAppFeature.launchForResult(getFragmentActivity(), -1);
    }

    private void showCloudForLifePlanScreen() {
        // Two-pane mode shows the prompt inside the right pane. Otherwise an intent is requested,
        // and nothing starts when that intent comes back null.
        if (mActivity.isTwoPane()) {
            cloudForLifeRouter.showPrompt(getFragmentManager(), R.id.settings_right_pane);
        } else {
            Intent planIntent = cloudForLifeRouter.createPromptIntent(getContext(), false);
            if (planIntent != null) {
                startActivity(planIntent);
            }
        }
    }

    @Override
    public void onResume() {
        // Checked before super.onResume, so a pending deep link to the what-to-back-up screen
        // opens once and its extra is removed.
        checkAndDisplaySelectDataClassesOption();
        super.onResume();
        // Reloaded on every resume, so an object saved under this key while the fragment was
        // paused is picked up.
        signUpObject = jsonStore.getObject("sign_up_object_13_5",
                SignUpObject.class);
        refreshRightPane();
    }

    public void refreshRightPane() {
        // Only a notification fragment already in the right pane is redrawn. Calling
        // showNotificationManager again picks the enabled or disabled variant from the current
        // notification state.
        if (mActivity.isTwoPane()) {
            final Fragment rightFragment =
                    getFragmentManager().findFragmentById(R.id.settings_right_pane);
            if (rightFragment instanceof NotificationSettingsDisabledFragment
                    || rightFragment instanceof NotificationSettingsFragment) {
                showNotificationManager(null);
            }
        }
    }

    public com.bridato.syncdrive.android.ui.nab.adapters.SettingsAdapter getSettingsAdapter() {
        return settingsAdapter;
    }

    List<SettingsRow> getSettingsDataList() {
        return settingsData;
    }

    @Override
    public void onDestroy() {
        // Both listener registrations are removed: the injected store from initialize and
        // GeneralPref from setupSettingRows. The second may never have been made, hence the null
        // check.
        mPep.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        if (mPreferences != null) {
            mPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
        // super.onDestroy is reached through a package-private wrapper.
        superOnDestroySettingsFragment();
    }

    void showToolsView(Activity activity) {
        Intent tools = new Intent(activity, ToolsActivity.class);
        Bundle args = new Bundle();
        // The stand-alone flag is copied from the host activity's intent and defaults to false
        // when absent.
        args.putBoolean("is_stand_alone_version",
                getFragmentActivity().getIntent()
                        .getBooleanExtra("is_stand_alone_version", false)
        );
        tools.putExtras(args);
        startActivity(tools);
    }

    protected void showAppsUsingCloud() {
        Intent appsUsingTheCloudIntent = appsUsingCloud.createIntent(getFragmentActivity());
        Bundle args = new Bundle();
        // Here the stand-alone flag comes from the user type, not from the host intent as in
        // showToolsView.
        args.putBoolean("is_stand_alone_version", isContactOnlyUserButMediaUpgradeAllowed());
        appsUsingTheCloudIntent.putExtras(args);
        startActivity(appsUsingTheCloudIntent);
    }

    private void showAppConfigurationActivity() {
        if (mActivity.isTwoPane()) {
            final FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.settings_right_pane, new AppConfigurationFragment(),
                    AppConfigurationSetting.class.getName());
            transaction.commit();
        } else {
            Intent appConfigurationIntent =
                    new Intent(getFragmentActivity(), AppConfigurationSetting.class);
            startActivity(appConfigurationIntent);
        }
    }

    private void showAboutActivity() {
        startActivity(new Intent(getFragmentActivity(), AboutActivity.class));
    }

    void showNotificationManager(String action) {
        // Above Android 7.1 (API 25) the OS notification settings screen is launched. At or below
        // it the app's own manager runs, as a right-pane fragment in two-pane mode or as a
        // separate activity otherwise.
        if (getOsBuildVersion() > Build.VERSION_CODES.N_MR1) {
            mActivityLauncher.launchNotificationManagerOsActivity(getFragmentActivity(), action);
        } else {
            mLog.d(TAG, "launch the Notification Manager activity");
            if (mActivity.isTwoPane()) {
                // check whether native notifications are enabled
                if (notificationManager.isNotificationsEnabled()) {
                    mLog.d(TAG, "native notif is enabled");
                    final FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.settings_right_pane,
                            new NotificationSettingsFragment(),
                            NotificationSettingsActivity.class.getName());
                    // Unlike the other pane swaps, this commit tolerates being made after the
                    // activity has saved its state; the change is then lost instead of throwing.
                    transaction.commitAllowingStateLoss();
                } else {
                    mLog.d(TAG, "native notif is disabled");
                    final FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.settings_right_pane,
                            new NotificationSettingsDisabledFragment(),
                            NotificationSettingsActivity.class.getName());
                    transaction.commitAllowingStateLoss();
                }
            } else {
                mActivityLauncher.launchNotificationManagerActivity(getFragmentActivity());
            }
        }
    }

    private void showSendLogsEmailActivity() {
        // The recipient and CC arrays start as one empty string each. The recipient is filled only
        // when logging is enabled, and in that case the session is stopped and its file closed
        // before it is attached.
        File zipFile = null;
        String[] emailAddress = {""};
        String[] emailCc = {""};
        // Creating email to send log files as zip file attachment to the recipients
        boolean isLoggingEnabled = clientLoggingUtils.isLoggingEnabled();
        if (isLoggingEnabled) {
            clientLoggingUtils.stopSession();
            emailAddress[0] = mApiConfigManager.getLogsEmailAddress();
            zipFile = clientLoggingUtils.getSessionFile();
            clientLoggingUtils.closeLogFile();
        }

        // Without logging the file stays null, so the user gets the "File not found" toast; a
        // missing or unreadable file ends the same way.
        if (zipFile != null && zipFile.exists() && zipFile.canRead()) {
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            // Drops the last four characters to form the subject, e.g. "session_42.zip" becomes
            // "session_42".
            String emailSubject = zipFile.getName().substring(0, zipFile.getName().length() - 4);
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
            String emailAttachment = zipFile.getAbsolutePath();
            // The attachment is passed as a Uri from the file provider helper instead of a raw
            // file path.
            Uri fileData = fileProviderHandler.getUriForPath(emailAttachment);
            emailIntent.putExtra(Intent.EXTRA_STREAM, fileData);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.setType("vnd.android.cursor.item/email");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, emailAddress);
            emailIntent.putExtra(android.content.Intent.EXTRA_CC, emailCc);
            // When no app can handle the chooser, the ActivityNotFoundException is only logged.
            try {
                startActivity(Intent.createChooser(emailIntent, "Choose email client"));
            } catch (ActivityNotFoundException ex) {
                mLog.d(TAG, " Exception during showSendLogsEmailActivity ", String.valueOf(ex));
            }
        } else {
            Toast.makeText(getFragmentActivity(), "File not found !", Toast.LENGTH_SHORT).show();
        }
    }

    protected boolean isShowWhenToBackUp() {
        return mApiConfigManager.isFeatureEnabled("showWhenToBackUp");
    }

    protected boolean isDisableBackUpSettings() {
        return !mApiConfigManager.isBackUpSettingsEnabled();
    }

    /**
     * Each row predicate here takes a settings index and can be true only for its own index, so
     * every other index passes through. For example, isTagAndSearchNotAllowed(8) hides row 8 when
     * tagging is off, and any other index returns false.
     */
    protected boolean isTagAndSearchNotAllowed(int position) {
        return 8 == position && !taggingOptInManager.isEnabled();
    }

    protected boolean isDisableRestoreSettings() {
        return !mApiConfigManager.isRestoreSettingsEnabled();
    }

    boolean isApplicationDebuggable() {
        // True when the application's flags mark it debuggable. This gates the debug rows 17 to 20
        // in setupSettingRows.
        return (getFragmentActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private boolean isSfoBlock() {
        return mApiConfigManager.isSfoBlockEnabled();
    }

    boolean isAppConfigurationSettingEnabled() {
        return mApiConfigManager.isFeatureEnabled("pseudoUninstall");
    }

    boolean isNotificationManagerDisabled(int position) {
        // Row 7 is hidden when the notification manager is disabled or hidden, in limited mode, or
        // when the block flag from the configuration is on.
        return 7 == position &&
                ((!mApiConfigManager.isNotificationManagerEnabled() || mApiConfigManager.isNotificationManagerHidden()) ||
                        mApiConfigManager.isLimitedMode() || mApiConfigManager.isSfoBlockEnabled());
    }

    boolean isMyPlanNotAllowed(int position) {
        // Row 6 shows only for OTT users, and isMyAccountNotAllowed hides row 4 for them, so at
        // most one of rows 4 and 6 appears.
        return 6 == position && !UserType.isOTTUser(mSellaLio);
    }

    private boolean isManageStorageNotAllowed(int position) {
        return 5 == position
                && !quotaManagementAppFeature.isEnabled();
    }

    boolean isVobsEnabled() {
        return mApiConfigManager.isFeatureEnabled("vobs");
    }

    boolean isContactOnlyUserButMediaUpgradeAllowed() {
        return UserType.isContactOnlyUserButMediaUpgradeAllowed(mSellaLio);
    }

    private boolean isChangePlanItemNotAllowed(int position) {
        return 0 == position && !isContactOnlyUserButMediaUpgradeAllowed();
    }

    private boolean isToolsRowDisabled(int position) {
        // The tools row is hidden when tools are disabled, in limited mode, when the block flag
        // from the configuration is on, or when restore settings are off.
        return 10 == position && (mApiConfigManager.isToolsDisabled()
                || mApiConfigManager.isLimitedMode()
                || isSfoBlock()
                || isDisableRestoreSettings());
    }

    private boolean isMyAccountNotAllowed(int position) {
        return 4 == position && UserType.isOTTUser(mSellaLio);
    }

    void setupSettingRows() {
        // Index i is both the position in the settings string array and the row id given to
        // getSettingsRow, so the array order has to stay in step with the cases in onItemClick.
        String[] settingItems =
                getFragementResources().getStringArray(R.array.settings);
        this.settingsData = new ArrayList<>();
        boolean isTwoPane = mActivity.isTwoPane();
        boolean isDebuggable = isApplicationDebuggable();
        Context context = getContext();
        // Opening and listening to GeneralPref here means a "current_session_id" change in either
        // listened file rebuilds the rows through onSharedPreferenceChanged.
        mPreferences = context.getSharedPreferences("GeneralPref",
                Context.MODE_PRIVATE);
        mPreferences.registerOnSharedPreferenceChangeListener(this);

        for (int i = 0; i < settingItems.length; i++) {
            // Index 14 is left out in two-pane mode; that mode appends its own rows with ids 101
            // to 104 further down.
            if (14 == i && isTwoPane) {
                continue;
            }
            // Index 15 is handled apart from the filter below: it is added only while client
            // logging is enabled and skipped otherwise.
            if (15 == i) {
                final boolean isLoggingEnabled = clientLoggingUtils.isLoggingEnabled();
                if (isLoggingEnabled) {
                    settingsData.add(getSettingsRow(
                            15, settingItems[15]));
                }
                continue;
            }
            // Any true clause hides the row. Besides the named predicates, 16 needs the
            // invalidate-token feature and 17 to 20 need a debuggable build. Row 2 is hidden when
            // the DV account is disabled or backup settings are off, and 1 and 3 need backup
            // settings, with 3 also needing the when-to-back-up flag. Row 13 needs the app
            // configuration flag, 4 needs the my-account feature, and 11 and 12 depend on the vobs
            // flag and the layout.
            if (
                    isManageStorageNotAllowed(i)
                            || isMyPlanNotAllowed(i)
                            || isChangePlanItemNotAllowed(i)
                            || isMyAccountNotAllowed(i)
                            || isToolsRowDisabled(i)
                            || isNotificationManagerDisabled(i)
                            || isTagAndSearchNotAllowed(i)
                            || (16 == i
                            && !invalidateNabTokenAppFeature.isEnabled())
                            || (20
                            == i && !isDebuggable)
                            || ((18 == i
                            || 17 == i
                            || 19 == i)
                            && !isDebuggable)
                            || (2 == i
                            && (mAuthenticationStorage.isDvAccountDisabled()
                            || isDisableBackUpSettings()))
                            || (13 == i
                            && !isAppConfigurationSettingEnabled())
                            || (12 == i
                            && (isVobsEnabled() && isTwoPane))
                            || (11 == i
                            && !mergeAccountsAppFeature.isEnabled())
                            || ((12
                            == i || 11 == i) &&
                            !isVobsEnabled())
                            || (12 == i
                            && (isVobsEnabled() && !isTwoPane))
                            || (4 == i
                            && !myAccountAppFeature.isEnabled())
                            || (3 == i
                            && (!isShowWhenToBackUp() || isDisableBackUpSettings())
                            || (1 == i && isDisableBackUpSettings()))
            ) {
                continue;
            }

            // Row 9 takes its title from the apps-using-cloud feature. It is added only when that
            // feature is available and external links are not hidden.
            if (9 == i) {
                if (appsUsingCloud.isAvailable() && !mApiConfigManager.isExternalLinksHidden()) {
                    settingsData.add(getSettingsRow(i, getString(appsUsingCloud.getTitleResId())));
                }
            } else if (13 == i) {
                // Row 13's title depends on whether the app sits in system space: disable wording
                // for a preloaded app, uninstall wording otherwise.
                String title;
                boolean isPreloaded =
                        mNabUiUtils.isAppInSystemSpace(getFragmentActivity().getApplicationContext());
                //  Modify the title if Application is pre-loaded app
                if (!isPreloaded) {
                    title = getString(R.string.how_to_uninstall_title);
                } else {
                    title = getString(R.string.how_to_disable_title);
                }
                settingsData.add(getSettingsRow(i, title));
            } else {
                settingsData.add(getSettingsRow(i, settingItems[i]));
            }
        }
        // Two-pane mode appends rows with ids outside the array range. Terms (101) and privacy
        // (102) appear only with extended storage permissions, non-hidden links and a non-empty
        // URL; license (103) and version (104) are always added.
        if (isTwoPane) {
            // Check first the EXTENDED_STORAGE_PERMISSIONS when activity is running on tablet
            if (mPermissionManager.allPermissionsGranted(getFragmentActivity(),
                    PermissionGroups.EXTENDED_STORAGE_PERMISSIONS)) {
                // Show Terms of Service
                if (!mApiConfigManager.isExternalLinksHidden() && !TextUtils.isEmpty(mApiConfigManager.getTermsOfServiceUrl())) {
                    settingsData.add(getSettingsRow(101, getString(R.string.terms_of_service)));
                }

                // Show Privacy Policy
                if (!mApiConfigManager.isExternalLinksHidden() && !TextUtils.isEmpty(mApiConfigManager.getPrivacyPolicyUrl())) {
                    settingsData.add(getSettingsRow(102, getString(R.string.privacy_policy)));
                }
            }
            // Show License
            settingsData.add(getSettingsRow(103, getString(R.string.license)));

            // Show App Version
            settingsData.add(getSettingsRow(104, getString(R.string.app_version)));
        }

        DataClass[] dataClasses = mDataClassUtils.getDataClasses();
        // The adapter gets an array snapshot of settingsData, so positions match the list. Later
        // changes to the list need a new adapter, and each rebuild therefore replaces
        // settingsAdapter and resets the list's adapter and click listener.
        SettingsRow[] dataArray = new SettingsRow[settingsData.size()];
        settingsData.toArray(dataArray);
        settingsAdapter = new SettingsAdapter(mActivity,
                R.layout.setting_item,
                dataArray,
                dataClasses,
                isSfoBlocked,
                abTesting,
                mLog);
        mList.setAdapter(settingsAdapter);
        mList.setOnItemClickListener(this);
    }

    /**
     * Used only to obtain a default A/B testing map when a tapped row's view has no holder.
     */
    SettingsAdapter.SettingsRowHolder createSettingsRowHolder() {
        return new SettingsAdapter.SettingsRowHolder();
    }

    public SettingsDataClassesFragment getSettingsDataClassesFragment() {
        // Returns the right-pane fragment only if it is a SettingsDataClassesFragment; otherwise
        // it returns null, also when no fragment is in that pane.
        final Fragment rightFragment = getFragmentManager().findFragmentById(R.id.settings_right_pane);
        if (rightFragment != null && rightFragment instanceof SettingsDataClassesFragment) {
            return (SettingsDataClassesFragment) rightFragment;
        } else {
            return null;
        }

    }

    public void handleNabCallSuccess(int requestType, Map<String, Object> result) {
        // A reply that arrives after the fragment is detached is dropped, including the dialog
        // dismissal.
        if (getFragmentActivity() == null) {
            return;
        }
        mDialogFactory.dismissDialog(getFragmentActivity(), progressDialog);
        // Type 2 is the account-summary call made by callGetAccountSummary, and 27 is the
        // account-name update made by updateGedAccountName; other types only dismiss the dialog.
        switch (requestType) {
            case 2:
                if (result != null && !result.isEmpty()) {
                    // The timestamp is stored only for a non-empty reply. An empty reply leaves
                    // the previous timestamp in place for the throttle in callGetAccountSummary.
                    mSellaLio.getNabPreferences().edit()
                            .putLong("last_account_summary_time",
                                    System.currentTimeMillis()).apply();
                    buildSignUpObject(result);
                    getSettingsAdapter().notifyDataSetChanged();
                }
                break;

            case 27:
                // Only after the server accepts the change is the requested name saved to the
                // session.
                mSellaLio.getSessionManagerInstance(mActivity)
                        .put("ged_Account_Name", gedAccountName);
                break;
        }
    }

    protected void handleNabCallFail(final NabException e) {
        final Activity activity = getFragmentActivity();
        if (activity == null) {
            return;
        }
        // Error code 37 closes the dialog without showing anything; every other failure also shows
        // an error dialog.
        if (37 == e.getErrorCode()) {
            mDialogFactory.dismissDialog(activity, progressDialog);
            return;
        }

        mDialogFactory.dismissDialog(activity, progressDialog);
        // Building and showing the error dialog is posted to the UI thread, whichever thread
        // delivered the failure.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorDisplayer = mErrorDisplayerFactory.create(activity);
                errorDisplayer.showErrorDialog(e);
            }
        });
    }

    /**
     * Updates the stored SignUpObject from the result of an account summary request.
     *
     * @param result is the result passed to handleNabCallSuccess()
     */
    void buildSignUpObject(Map<String, Object> result) {
        mLog.d(TAG, "buildSignUpObject");
        SignUpObject newSignUpObject =
                mSellaLio.updateSignUpObject(result);
        // A null result, or one without an existing feature, leaves the stored object, the feature
        // code and the cached field untouched.
        if (newSignUpObject == null || newSignUpObject.getExistingFeature() == null) {
            mLog.e(TAG,
                    "buildSignUpObject got null signup object or getExistingFeature, returning!");
            return;
        }
        mApiConfigManager.setFeatureCode(newSignUpObject.featureCode);

        // Optional keys override the parsed values only when present. Their values must be a
        // Boolean and a String, or the casts throw.
        if (result.containsKey("allow_feature_change")) {
            newSignUpObject.allowFeatureChange = (Boolean) result.get("allow_feature_change");
        }

        if (result.containsKey("deactivateCloudType")) {
            newSignUpObject.deactivateCloudType = (String) result.get("deactivateCloudType");
        }

        // Persisted under the same key that initialize, onResume and the preference listener read.
        jsonStore.putObject("sign_up_object_13_5", newSignUpObject);
        signUpObject = newSignUpObject;

        // Unaccepted terms open the terms screen after every successful summary update.
        if (!signUpObject.isTermsAccepted) {
            mActivityLauncher.launchTermsAndConditions(getContext());
        }
    }

    void showDataClassesSettingsDialog(SettingsRow settingsRow) {
        if (mActivity.isTwoPane()) {
            final FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.settings_right_pane,
                    SettingsDataClassesFragment.newSettingsDataClassesFragment(true),
                    SettingsDataClassesFragment.class.getName());
            transaction.commit();

        } else {
            // In single-pane mode the deep-link flag is forwarded once and then removed from the
            // host intent, so a later opening of the screen starts without it.
            Intent in = getNabSettingsActivity().getIntent();
            boolean isDeepLinkBackupAllFiles =
                    in.getBooleanExtra("deepLinkWhatToBackupAllFilesAccess", false);
            final Intent dataClassesSettingsIntent =
                    new Intent(getFragmentActivity(), SettingsDataClassesActivity.class)
                            .putExtra("SettingsDataClassesActivity.Title", settingsRow.title)
                            .putExtra("deepLinkWhatToBackupAllFilesAccess",
                                    isDeepLinkBackupAllFiles);
            in.removeExtra("deepLinkWhatToBackupAllFilesAccess");
            // Launched for a result so that onActivityResult can apply the chosen data classes.
            startActivityForResult(dataClassesSettingsIntent, REQUEST_SETTING_DATA_CLASSES);
        }
    }

    private void showNetworkSettingsDialog(SettingsRow settingsRow) {
        if (mActivity.isTwoPane()) {
            final FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.settings_right_pane,
                    new SettingsNetworkDialog(),
                    SettingsNetworkDialog.class.getName());
            transaction.commit();
        } else {
            SettingsNetworkDialog netwDialog =
                    SettingsNetworkDialog.newSettingsNetworkDialog(settingsRow.title);
            netwDialog.show(mActivity);
        }
    }

    private void showIntervalSettingsDialog(SettingsRow settingsRow) {
        if (mActivity.isTwoPane()) {
            final FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.settings_right_pane,
                    new SettingsIntervalDialog(),
                    SettingsIntervalDialog.class.getName());
            transaction.commit();
        } else {
            SettingsIntervalDialog intDialog =
                    SettingsIntervalDialog.newSettingsIntervalDialog(settingsRow.title
                            .replace("back up", "Back Up "));
            intDialog.show(mActivity);
        }
    }

    void showDialog(String title, final String message) {
        // Shows an information alert with a single OK button that only dismisses it.
        mNabUiUtils.showAlertDialog(
                getFragmentActivity(),
                DialogDetails.MessageType.INFORMATION,
                title,
                message,
                null,
                null,
                getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }
        );
    }

    @Override
    public void onDetach() {
        // The activity reference is cleared before detaching. Callbacks check getFragmentActivity
        // for null rather than relying on this field.
        setNabSettingsActivity(null);
        super.onDetach();
    }

    //** listener interfaces **//

    @SuppressWarnings("unused")
    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences,
            final String key) {
        // A change that arrives after detach is ignored. Otherwise the work is posted to the UI
        // thread, because a rebuild touches the list view.
        if (getFragmentActivity() == null) {
            return;
        }
        getFragmentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The sign-up object is reloaded only when the key matches and existing storage is
                // reported; a "current_session_id" change rebuilds every row.
                if (storageMeterHelper.hasExistingStorage() &&
                        "sign_up_object_13_5".equals(key)) {
                    signUpObject = jsonStore.getObject(
                            "sign_up_object_13_5", SignUpObject.class);
                }
                if ("current_session_id".equals(key)) {
                    setupSettingRows();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A credentials result replays the service call named in its extra. Value 27 reissues the
        // account-name update with the last requested name; any other value, including the default
        // 0, goes to the handler with no parameters.
        if (REQUEST_CREDENTIALS == requestCode && Activity.RESULT_OK == resultCode) {
            int serviceCall = intent.getIntExtra("service_call", 0);
            if (27 == serviceCall) {
                updateGedAccountName(gedAccountName);
            } else {
                syncServiceHandler.makeServiceCall(serviceCall, null);
            }
        } else if (REQUEST_SETTING_DATA_CLASSES == requestCode
                && Activity.RESULT_OK == resultCode
                && intent != null && intent.hasExtra(
                "SettingsDataClassesActivity.DataClasses")) {
            // Arrays.copyOf turns the Parcelable array into DataClass[] and throws
            // ArrayStoreException if any element has another type. A null array skips the update.
            Parcelable[] parceable = intent.getParcelableArrayExtra(
                    "SettingsDataClassesActivity.DataClasses");
            DataClass[] dataClasses = null;
            if (parceable != null) {
                dataClasses =
                        Arrays.copyOf(parceable, parceable.length, DataClass[].class);
            }
            if (dataClasses != null) {
                onDataClassSettingUpdated(dataClasses,
                        intent.getStringExtra(
                                "SettingsDataClassesActivity.gedAccountName"));
            }
        } else {
            // Any other request code, or a result that is not OK, goes to the superclass.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Wraps SDK_INT for the version comparison in showNotificationManager; overriding it changes
     * which branch runs.
     */
    int getOsBuildVersion() {
        return Build.VERSION.SDK_INT;
    }

    // Contacts sync is enabled when any data class is selected.
    public void onDataClassSettingUpdated(DataClass[] dataClasses, String gedAccountName) {
        // syncState becomes 1 if at least one class is selected and stays 0 otherwise. For
        // example, classes [off, on, off] give 1, which makes contacts syncable with automatic
        // sync, while all off gives 0 and turns both off.
        int syncState = 0;
        for (DataClass dataClass : dataClasses) {
            if (dataClass.selected) {
                syncState |= 1;
            }
        }

        // A null name skips the update request and its progress dialog.
        if (gedAccountName != null) {
            updateGedAccountName(gedAccountName);
        }

        // Without a cloud account the contacts sync settings are left alone, but the adapter
        // refresh, feedback, broadcast and toast still happen.
        if (androidAccountHelper.hasAccount()) {
            Account account = androidAccountHelper.getCloudAccount();
            String providerId = "com.android.contacts";
            ContentResolver.setIsSyncable(account, providerId, syncState);
            //When sync is enabled, always set providers to sync automatically.
            ContentResolver.setSyncAutomatically(account, providerId,
                    syncState != 0);

        }
        settingsAdapter.swapDataClass(dataClasses);
        getSettingsAdapter().notifyDataSetChanged();
        mLog.d(TAG,
                "AppFeedbackManager: onDataClassSettingUpdated() one of the setting changed from OFF to ON");
        // Both feedback events are sent on every update, whatever the direction of the change.
        appFeedbackManager.sendFeedback("SETTINGS_OFF_TO_ON");
        appFeedbackManager.sendFeedback("SETTINGS_CHANGED");
        sendBackUpEventRefresh();
        mToastFactory.makeToast(getString(R.string.select_dataclassesUpdToast),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * The name is stored first, so that success handling and a credentials retry use it. Then a
     * non-cancelable progress dialog is shown, which the NAB callback dismisses.
     */
    void updateGedAccountName(String newGedAccountName) {
        gedAccountName = newGedAccountName;
        HashMap<String, Object> requestParameters = new HashMap<>();
        requestParameters.put("ged_Account_Name", gedAccountName);
        showProgressDialog(mActivity.getString(R.string.updating_account));
        syncServiceHandler.makeServiceCall(27, requestParameters);
    }

    public void onNetworkSettingUpdated() {
        getSettingsAdapter().notifyDataSetChanged();
        appFeedbackManager.sendFeedback("SETTINGS_CHANGED");
        mToastFactory.makeToast(getFragementResources().getString(R.string.setting_network_upd_toast),
                Toast.LENGTH_SHORT).show();
    }

    public void onIntervalSettingUpdated() {
        getSettingsAdapter().notifyDataSetChanged();
        appFeedbackManager.sendFeedback("SETTINGS_CHANGED");
        mToastFactory.makeToast(getFragementResources().getString(R.string.setting_interval_upd_toast),
                Toast.LENGTH_SHORT).show();
    }

    public void sendBackUpEventRefresh() {
        Intent intent = new Intent("settings_changed");
        localBroadcastManager.getBroadcastManager().sendBroadcast(intent);
    }

    protected void showProgressDialog(String message) {
        // A fresh dialog is created each time and assigned to the shared field, in spinner style
        // and not cancelable; a null message leaves the text unset.
        progressDialog = getProgressDialog();
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setOwnerActivity(getFragmentActivity());
        if (message != null) {
            progressDialog.setMessage(message);
        }
        progressDialog.show();
    }

    public ProgressDialog getProgressDialog() {
        return new ProgressDialog(getFragmentActivity());
    }

    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    public Resources getFragementResources() {
        return getResources();
    }

    void showSelectDataClassesOption() {
        boolean isWhatToBackUpAvailable = false;
        int whatToBackUpPosition = 0;
        // Searches the visible rows by title against the what_to_back_up string. The index found
        // is valid for the adapter because the adapter was built from this list, and nothing opens
        // when the row is hidden.
        for (int i = 0; i < getSettingsDataList().size(); i++) {
            if (getSettingsDataList().get(i).title.equals(getString(R.string.what_to_back_up))) {
                isWhatToBackUpAvailable = true;
                whatToBackUpPosition = i;
                break;
            }
        }
        if (isWhatToBackUpAvailable) {
            showDataClassesSettingsDialog(settingsAdapter.getItem(whatToBackUpPosition));
        }
    }

    private void checkAndDisplaySelectDataClassesOption() {
        Intent settingsActivityIntent = getNabSettingsActivity().getIntent();
        if (settingsActivityIntent != null) {
            Bundle settingsIntentExtra = settingsActivityIntent.getExtras();
            // The deep-link extra is removed before acting on it, so each launch intent opens the
            // data-classes screen only once.
            if (settingsIntentExtra != null && settingsIntentExtra.containsKey(
                    "deepLinkWhatToBackup")) {
                getNabSettingsActivity().getIntent()
                        .removeExtra("deepLinkWhatToBackup");
                showSelectDataClassesOption();
            }
        }
    }

    public void callGetAccountSummary() {
        // The summary request runs when no time was ever stamped (0) or at least 120000 ms have
        // passed. E.g. a stamp 60000 ms ago gives 120000 > 60000, so the call is skipped; a stamp
        // 150000 ms ago lets it run.
        boolean isThereRequestIntervalPassed = true;
        long lastRequestTime = mSellaLio.getNabPreferences()
                .getLong("last_account_summary_time", 0);
        long requestTime = System.currentTimeMillis();
        if(0L != lastRequestTime
                && GET_ACCOUNT_SUMMARY_REQUEST_INTERVAL_MS > requestTime - lastRequestTime){
            isThereRequestIntervalPassed = false;
        }
        if(isThereRequestIntervalPassed) {
            Map<String, Object> requestParameters = new HashMap<>();
            // Only the account summary is requested, as request type 2, whose reply
            // handleNabCallSuccess turns into a new sign-up object.
            requestParameters.put("onlyAccountSummaryNeeded", true);
            syncServiceHandler.makeServiceCall(2, requestParameters);
        } else {
            mLog.v(TAG, "Skipping GET_ACCOUNT_SUMMARY because too early");
        }
    }

    private void setupClickableText(View v) {
        // Makes the hidden deep-link text visible. It passes the string and the "##" marker to
        // applySpans with a span that opens the app's store page, drawn in the link colour without
        // underline.
        TextView clickableText = v.findViewById(R.id.deep_link_text);
        clickableText.setVisibility(View.VISIBLE);
        mSpanTokensHelper.enableLinks(clickableText);
        String string = getFragmentActivity().getString(R.string.deep_link_app_text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mActivityLauncher.launchAppInPlayStore(getFragmentActivity());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.link_color));
            }
        };

        CharSequence text = mSpanTokensHelper.applySpans(string, "##", clickableSpan);
        clickableText.setText(text);
    }

    void superOnDestroySettingsFragment() {
        super.onDestroy();
    }

    private void displayRightPaneForTablet() {
        // In two-pane mode the data-classes screen opens in the right pane when the view is
        // created, provided its row is visible.
        if (mActivity.isTwoPane()) {
            showSelectDataClassesOption();
        }
    }

    void toggleProfileCompletedPreference() {
        Activity activity = getActivity();

        final SharedPreferences prefs = activity
                .getSharedPreferences(
                        "ch_prefs",
                        Context.MODE_PRIVATE);

        // Debug toggle on "ch_prefs": with no id stored it writes the fixed value; with that value
        // stored it removes it; with any other id it only shows a toast and leaves the id in
        // place.
        if (!prefs.contains("cloud_for_life_user_id")) {
            mLog.d(TAG, "updating dummy OTT guid");
            prefs.edit().putString("cloud_for_life_user_id",
                    DUMMY_CLOUD_FOR_LIFE_USER_ID)
                    .apply();
            mToastFactory.makeToast(getString(R.string.dummy_profile_id_updated_toast),
                    Toast.LENGTH_LONG).show();
        } else {
            if (DUMMY_CLOUD_FOR_LIFE_USER_ID
                    .equals(prefs.getString("cloud_for_life_user_id", ""))) {
                mLog.d(TAG, "removing dummy OTT guid");
                prefs.edit().remove("cloud_for_life_user_id").apply();
                mToastFactory
                        .makeToast(getString(R.string.cleared_dummy_profile_id_toast),
                                Toast.LENGTH_LONG)
                        .show();
            } else {
                mToastFactory.makeToast(getString(R.string.profile_id_exists_toast),
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}

/*
 * Base for the sign-up and provisioning screens. It decides whether a user must be provisioned and
 * lets them pick data classes and cloud quota through a chain of dialogs. It then issues the
 * create-account service call and either finishes the activity or starts the main screen.
 * Provisioning runs as a chain of callbacks rather than one method: callCreateAccount sends call
 * id 3, the shared baseNabCallBack routes the reply to handleOnNabCallSuccess or
 * handleOnNabCallFail, and success moves on through user-preference sync and continueProvisioning
 * to finishProvisioning. The fields signUpObject, autoProvisionPending and
 * isLaunchSignUpFlowCalled carry state between these steps. Injection and callback setup happen in
 * onCreate, and nested static classes hold the activity and turn asynchronous results back into
 * calls on it, mostly through runOnUiThread.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.model.analytics.SignUpTierReporter;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.SncConfigDownloadCallBack;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabConstants;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory;
import com.bridato.syncdrive.android.model.notifier.NotifierHandler;
import com.bridato.syncdrive.android.model.state.StateMachine;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.permission.PermissionRequest;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.BaseUtil;
import com.bridato.syncdrive.android.model.util.ByteSizeFormatter;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.UserType;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.ui.customViews.FontTextView;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.GetContentActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.fragments.TermsAndConditionsFragment;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapter;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesData;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImpl;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesViewController;
import com.bridato.syncdrive.android.ui.nab.model.PermissionStatusNotifier;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayer;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.application.SyncDriveApplication;
import com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;
import com.bridato.syncdrive.android.ui.util.MenuInflaterWrapper;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.analytics.AccountInfoProvider;
import com.minonia.android.analytics.ActivityNavigator;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.analytics.IntentHandler;
import com.minonia.android.events.contract.strings.EventStringResources;
import com.minonia.android.events.contract.strings.PhotosScreenStringResources;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.atp.auth.AtpHelper;
import com.minonia.android.features.CloudFeature;
import com.minonia.android.features.FavoritesIntentLauncher;
import com.minonia.android.feature.flags.FeatureToggle;
import com.minonia.android.logging.Logger;
import com.minonia.android.marker.Marker;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.playback.PlaybackController;
import com.minonia.android.analytics2.ProvisioningAnalytics;
import com.minonia.android.restore.AutoRestoreService;
import com.minonia.android.userpreferences.UserPreferencesCallback;
import com.minonia.android.userpreferences.UserPreferencesService;
import com.minonia.android.userpreferences.UserPreferencesUpdateCallback;
import com.minonia.android.userpreferences.model.UserPreferences;
import com.tracfone.simple.cloud.R;

import dagger.android.AndroidInjection;

import telephony.subscription.AndroidSystemInfo;
import app.permission.base.LocalBroadcastHelper;
import app.options.Options;
import app.platform.tools.android.compat.LooperUtils;
import app.text.TextComparer;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply initView, which runs again on every setContentView overload. This class
 * answers the error-dialog button callbacks itself, so error displayers can use the activity as
 * their listener.
 */
public abstract class NabBaseActivity
        extends AppCompatActivity
        implements NabConstants, PhotosScreenStringResources, EventStringResources, ErrorDialogButtonClickCallBack {
    /**
     * Built in prepareNabCallBacks during onCreate and handed to every NabSyncServiceHandler
     * created here. It forwards both outcomes of a service call to the handleOnNabCall methods, so
     * overriding those methods changes reply handling for every call.
     */
    protected NabCallback baseNabCallBack;

    public ApiConfigManager mApiConfigManager;

    public Logger mLog;

    AccountPropertiesManager accountPropertiesManager;

    public JsonStore jsonStore;

    public SellaLio mSellaLio;

    public IntentHandler intentHandler;

    /**
     * Gets the intent when a session starts and on each new intent, and is attached in onResume.
     */
    public ActivityNavigator activityNavigator;

    public AnalyticsService analytics;

    public AndroidSystemInfo androidSystemInfo;

    /**
     * Guard for provisionUser, set on its first run so that later calls return at once; nothing in
     * this class sets it back to false.
     */
    public boolean isLaunchSignUpFlowCalled;

    public NabUiUtils mNabUiUtils;

    /**
     * Current sign-up state that most branches read. It is persisted by updateComplexPref and
     * replaced by the create-account response in handleOnNabCallSuccess. Many methods dereference
     * it without a null check, so it has to be set before the sign-up flow starts.
     */
    protected SignUpObject signUpObject;

    protected SncConfigTaskFactory sncConfigTaskFactory;

    NotifierHandler notifierHandler;

    public ActivityLauncher mActivityLauncher;

    protected NabSyncServiceHandlerFactory mNabSyncServiceHandlerFactory;

    /**
     * Replaced by a new handler on every callCreateAccount.
     */
    protected NabSyncServiceHandler syncServiceHandler;

    protected AuthTokenStorage authenticationStorage;

    protected AtpAuthService authenticationManager;

    protected AutoRestoreService autoRestoreService;

    protected FileTypeHelper utils;

    protected DataClassUtils dataClassUtils;

    protected TextComparer textUtils;

    protected DialogFactory mDialogFactory;

    protected ErrorDisplayerFactory mErrorDisplayerFactory;

    protected ActivityLauncher2 mBaseActivityUtils;

    protected SelectDataClassesAdapterFactory selectDataClassesAdapterFactory;

    protected DataClassesDataImplFactory dataClassesDataImplFactory;

    /**
     * True while an automatic account creation is in progress or waiting for a permission answer.
     * continueProvisioning copies its value into the callback it builds, so later changes don't
     * reach that callback.
     */
    protected boolean autoProvisionPending = false;

    protected PlaybackController termsOfServicesManager;

    protected ActivityRuntimeState mActivityRuntimeState;

    protected ProvisioningAnalytics autoProvisionAnalytics;

    /**
     * Records that the user counted as new before the create-account reply replaced signUpObject,
     * because isNewUser is computed from that object; only the trial-user analytics event reads
     * it.
     */
    boolean isNewUserPriorProvision = false;

    /**
     * Read for the install-referrer and trial-event flags in handleOnNabCallSuccess; the crash
     * check writes through the separate mPreferencesEndPoint field instead.
     */
    PreferencesStore preferencesEndPoint;

    protected PreferencesStore mPreferencesEndPoint;

    PreferenceManager preferenceManager;

    NotificationController notificationManager;

    LocalBroadcastHelper localBroadcastManager;

    AccountHelper androidAccountHelper;

    SyncSettingsManager syncConfigurationPrefHelper;

    String environment;

    FavoritesIntentLauncher collectEmailNicknameAppFeature;

    FavoritesIntentLauncher offersAppFeature;

    AtpHelper atpHelper;

    BaseUtil baseUtil;

    protected UserPreferencesService userPreferencesService;

    PlaceholderHelper placeholderHelper;

    ConverterUtil converter;

    Options mOptions;

    LooperUtils looperUtils;

    Marker huxManager;

    FeatureToggle betaLabFeatureConfiguration;

    protected AccountInfoProvider accountInfoProvider;

    SignUpTierReporter signUpTierReporter;

    StateMachine passwordManagerService;

    protected PermissionManager permissionManager;

    /**
     * Last displayer built by handleOnNabCallFail; each failure replaces it.
     */
    private ErrorDisplayer errorDisplayer;

    /**
     * Unregistered in onPause only when non-null; this class never assigns it.
     */
    private StateContentObserver stateContentObserver;

    /**
     * Holds the dialog from the latest showProgressDialog call, and dismissProgressDialog acts
     * only on this instance.
     */
    protected ProgressDialog progressDialog;

    private String LOG_TAG = "NabBaseActivity";

    /**
     * Hook that runs before initView on each setContentView; it is empty here, so subclasses read
     * intent extras only if they need them.
     */
    public void getActivityExtras() {
    }

    public abstract void initView();

    /**
     * Adds the device account and then finishes with RESULT_OK, so the caller sees success.
     * Nothing here checks for an existing account before calling addAccount.
     */
    protected void addAccountIfNotPresent() {
        androidAccountHelper.addAccount();
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Returns true when the terms bar must not be added: the activity is destroyed or finishing,
     * the layout has no container for the bar, or the terms manager is inactive. The manager is
     * only queried once the view lookup has found the container.
     */
    private boolean checkActivityStateAndPreConditions() {
        return isDestroyed() || isFinishing() || findViewById(R.id.terms_and_conditions_accept_fragment_container) == null
                || !termsOfServicesManager.isActive();
    }

    protected boolean getAllowConnectivityWarnings() {
        return true;
    }

    /**
     * Inflation errors are caught here. If the message says no WebView is installed, the store
     * page is opened; any other InflateException is dropped. initializeActivity runs in both
     * cases, even when inflation failed.
     */
    @Override
    public void setContentView(int layoutResID) {
        try {
            superSetContentView(layoutResID);
        } catch (InflateException e) {
            if (e.getMessage() != null && (e.getMessage().contains("No WebView installed"))) {
                mActivityLauncher.launchPlayStoreMissingWebViewPackageException(this);
            }
        }
        initializeActivity();
    }

    /**
     * Uses replace rather than add, so repeated onResume calls leave a single fragment in the
     * container instead of stacking new ones.
     */
    protected void addTermsAndConditionsUpdateBar() {
        if (!checkActivityStateAndPreConditions()) {
            TermsAndConditionsFragment termsAndConditionsFragment = new TermsAndConditionsFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.terms_and_conditions_accept_fragment_container, termsAndConditionsFragment, null);
            // This runs from onResume, and a plain commit after the state has been saved throws
            // IllegalStateException. The cost is that the transaction can be lost if the activity
            // state is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Hands the launching intent to the navigator; analyticsSessionStop ends the same flow.
     */
    public void analyticsSessionStart() {
        mLog.d(LOG_TAG, "analyticsSessionStart(), class name: %s", getClass().getName());
        activityNavigator.openIntent(this.getIntent());
    }

    public void analyticsSessionStop() {
        mLog.d(LOG_TAG, "analyticsSessionStop(), class name: %s", getClass().getName());
        activityNavigator.finishFlow();
    }

    /**
     * Starts the create-account call. The progress text depends on the case: needProvision shows
     * the new-user message, an automatic run with needProvision false shows nothing and sets
     * autoProvisionPending instead, and a manual existing-user run shows the restore message. The
     * reply comes back through baseNabCallBack, and id 3 is what handleOnNabCallSuccess matches.
     */
    public void callCreateAccount(boolean autoProvision) {
        analytics.setLevel(R.string.screen_provisioning_account_dialog);
        if (isNewUser()) {
            isNewUserPriorProvision = true;
        }
        if (signUpObject.needProvision) {
            showProgressDialog(placeholderHelper.getPlaceholderString(R.string.nab_new_user_provision_dialog));
        } else if (autoProvision) {
            autoProvisionPending = true;
        } else {
            showProgressDialog(getString(R.string.nab_existing_user_restore_dialog));
        }
        // The request params start empty and are filled according to the user type and whether
        // auto restore is running.
        HashMap<String, Object> data = new HashMap<>();
        mSellaLio.updateCreateAccountParamsByUserType(data, autoRestoreService.isAutoRestoreRunning());

        // A new handler is made for each call with the shared callback, so baseNabCallBack must
        // already exist; it is set in onCreate.
        syncServiceHandler = mNabSyncServiceHandlerFactory.create(baseNabCallBack);
        syncServiceHandler.makeServiceCall(3, data);
    }

    /**
     * Only reports whether prepaid offer selection applies: it is enabled by config, the user is
     * new, the account is prepaid and no existing feature code is stored. It shows nothing itself.
     */
    boolean checkAndShowPrepayOfferSelection() {
        if (mApiConfigManager.isPrepaidOfferSelectionEnabled() && isNewUser() && mSellaLio.isPrepaidAccount()
                && !isExistingFeatureCodeAvailable()) {
            return true;
        }
        return false;
    }

    /**
     * After a crash state, clears the crash flag and all notifications, finishes this activity and
     * starts the package's launcher activity again. Any other state leaves everything as it is.
     */
    public void checkIfAppForceCloseOrCrashed() {
        ApplicationState curState = mApiConfigManager.getApplicationState();
        if (ApplicationState.CRASHED == curState) {
            mPreferencesEndPoint.putBoolean("applicationCrashed", false);
            notificationManager.cancelAllNotifications();
            finish();
            PackageManager pm = getPackageManager();
            Intent mStartActivity = pm.getLaunchIntentForPackage(getBaseContext().getPackageName());
            mStartActivity.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(mStartActivity);
        }
    }

    /**
     * Persists the new sign-up object before starting the flow, so the stored copy matches the one
     * the flow uses.
     */
    protected void checkUserEligibilityNewFlow(SignUpObject obj) {
        signUpObject = obj;
        updateComplexPref();
        launchSignUpFlow(signUpObject);
    }

    /**
     * Shows a non-cancelable alert whose only button finishes the activity. Nothing is shown when
     * the activity is already finishing.
     */
    protected void constructDialogForNetwork(String title, String msg) {
        AlertDialog.Builder alertDialog = getAlertDialogBuilder();
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * When not logged in, the Snc config is downloaded first and ProvisioningCallBack finishes
     * provisioning once it arrives. When logged in, provisioning finishes at once.
     * autoProvisionPending is read now, so the callback keeps the value it had at this moment.
     */
    protected void continueProvisioning() {
        if (!authenticationStorage.isLoggedIn()) {
            ProvisioningCallBack callBack = new ProvisioningCallBack(this, mErrorDisplayerFactory,
                    notifierHandler, autoProvisionPending, signUpObject);
            sncConfigTaskFactory.create(callBack).execute();
        } else {
            finishProvisioning(autoProvisionPending);
        }
    }

    /**
     * Clears the pending flag before re-entering the flow, so a later permission result doesn't
     * start a second creation; callCreateAccount may set it again. A fresh
     * DataClassesInterfacesImpl is used, so data classes are rebuilt from the current sign-up
     * object.
     */
    void createAccountAutoProvisionWithGedAndQuotaCheck() {
        autoProvisionPending = false;
        createAccountWithGedAndQuotaCheck(getUserPreferencesDataClassesInterfaces(), true);
    }

    /**
     * Contacts-only path: marks the DV disable dialog as shown and sets the auto-restore state to
     * 0, then runs the normal create-account call. The error dialog's positive button also leads
     * here.
     */
    public void createAccountWithContactsOnly(boolean autoProvision) {
        mNabUiUtils.setDvDisableDiaglogShown(true);
        autoRestoreService.setAutoRestoreState(0);
        callCreateAccount(autoProvision);
    }

    /**
     * Checks run in this order. Without data, or without a contacts class, nothing happens and no
     * selection is saved. On a GED device with contacts selected, the account dialog comes first;
     * otherwise the quota check runs, provided there is a sign-up object.
     */
    public void createAccountWithGedAndQuotaCheck(DataClassesInterfaces dataClassesInterfaces, boolean autoProvision) {
        DataClassesData dataClassesData = dataClassesInterfaces.getDataClassesData();
        if (dataClassesData == null) {
            return;
        }
        DataClass contactsDataClass = dataClassesData.getDataClass("contacts.sync");

        if (contactsDataClass != null) {
            if (mNabUiUtils.isDeviceGED(this) && contactsDataClass.selected) {
                showGoogleAccountDialog(dataClassesInterfaces, autoProvision);
            } else if (signUpObject != null) {
                handleCloudQuotaLimit(dataClassesInterfaces, autoProvision);
            }
            // Runs straight after a dialog is opened, not after the user answers it.
            dataClassesData.saveDataClassesSelection();
        }
    }

    /**
     * Does nothing only when the dialog factory hasn't been injected; otherwise the factory is
     * asked to dismiss the latest progress dialog, which may be null.
     */
    public void dismissProgressDialog() {
        if (mDialogFactory != null) {
            mDialogFactory.dismissDialog(this, progressDialog);
        }
    }

    /**
     * Both branches end with RESULT_OK and finish. The automatic branch goes through
     * onActivityResult, so super.onActivityResult and any subclass override see it too:
     * autoProvision true → onActivityResult(2, OK, null) → setResult(OK) → finish().
     */
    protected void finishActivity(boolean autoProvision) {
        if (autoProvision) {
            onActivityResult(2, Activity.RESULT_OK, null);
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Finishes at once unless all three hold: logged in, the DV disable dialog not yet shown, and
     * showDvAccountDisableDialog reports that it showed one. Because of short-circuiting, the
     * dialog is only tried when the first two conditions hold.
     */
    protected void finishProvisioning(boolean autoProvision) {
        // When the DV account disable dialog is shown, its click listener finishes the activity instead
        if (!authenticationStorage.isLoggedIn() || mNabUiUtils.getDvDisableDiaglogShown(this)
                || !mNabUiUtils.showDvAccountDisableDialog(this, getShowDvAccountDisableDialogOnClickListener(autoProvision))) {
            finishActivity(autoProvision);
        }
    }

    AlertDialog.Builder getAlertDialogBuilder() {
        return new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
    }

    /**
     * Queries beta support on a background task. The result isn't used here, and any exception is
     * caught and dropped, so nothing reaches the caller.
     */
    protected void getBetaFeatureEnrollmentStatus() {
        AsyncTask.execute(() -> {
            try {
                betaLabFeatureConfiguration.isSupported();
            } catch (Exception e) {
            }
        });
    }

    /**
     * Rounds the existing feature's charge string to a whole number, e.g. "9.99" → 9.99f → 10 →
     * "10". A charge that isn't numeric makes Float.valueOf throw NumberFormatException.
     */
    String getDisplayCharge() {
        return String.valueOf(Math.round(Float.valueOf(signUpObject.getExistingFeature().getCharge())));
    }

    /**
     * Returns a new dialog on each call; showProgressDialog stores it in the field.
     */
    public ProgressDialog getProgressDialog() {
        return new ProgressDialog(this, R.style.customProgressBarDialog);
    }

    ShowDvAccountDisableDialogOnClickListener getShowDvAccountDisableDialogOnClickListener(boolean autoProvision) {
        return new ShowDvAccountDisableDialogOnClickListener(this, autoProvision);
    }

    /**
     * Wraps the activity's inflater together with the application context.
     */
    public MenuInflater getSupportMenuInflater() {
        return new MenuInflaterWrapper(getApplicationContext(), getMenuInflater());
    }

    /**
     * Each call builds a new interfaces object, bound to the current signUpObject, whose data is
     * created lazily on first use.
     */
    private DataClassesInterfacesImpl getUserPreferencesDataClassesInterfaces() {
        return new DataClassesInterfacesImpl(this, signUpObject, dataClassesDataImplFactory,
                selectDataClassesAdapterFactory, dataClassUtils);
    }

    /**
     * Converts a quota in megabytes to bytes before formatting: 2048 MB → 2048 × 1048576 =
     * 2147483648, rounded to a long.
     */
    protected ByteSizeFormatter getUnitPairValue(CloudFeature feature) {
        return converter.formatByteSize(Math.round(feature.getQuotaInMb() * 1024.0 * 1024.0));
    }

    /**
     * The displayer is created on the calling thread; only showing the dialog is posted to the UI
     * thread.
     */
    protected void handleAnyNabExceptionAndDisplayErrorMessage(final NabException nabException) {
        final ErrorDisplayer errLauncher = mErrorDisplayerFactory.create(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errLauncher.showErrorDialog(nabException);
            }
        });
    }

    /**
     * contactsOnly is true only when contacts is selected and is the sole selected class.
     * getDataClass's result is dereferenced directly, so the contacts class must exist here.
     */
    protected void handleCloudQuotaLimit(DataClassesInterfaces dataClassesInterfaces, boolean autoProvision) {
        DataClassesData dataClassesData = dataClassesInterfaces.getDataClassesData();
        boolean contactsOnly = dataClassesData.getDataClass("contacts.sync").selected
                && (dataClassesData.getSelectedDataClasses().length == 1);

        // New users get a size check. The quota is formatted without scaling, while the selected
        // media total is scaled from megabytes (500 MB → 524288000), and the two converted values
        // are compared. A quota that is too small opens the upgrade dialogs; otherwise the
        // contacts-only or the full create call runs.
        if (isNewUser()) {
            ByteSizeFormatter selectedStorageSize = converter.formatByteSize(Math.round((double) dataClassesData.getStorageQuota()));
            ByteSizeFormatter requiredStorageSize = converter.formatByteSize(
                    Math.round(dataClassesData.getTotalMediaSizeSelected() * (1024.0 * 1024.0)));
            if (selectedStorageSize.getConvertedValue() < requiredStorageSize.getConvertedValue()) {
                showCloudTooSmallDialog(dataClassesInterfaces, autoProvision);
            } else if (contactsOnly) {
                mLog.d(LOG_TAG, "handleCloudQuotaLimit triggerCreateAccountCall for contacts only");
                createAccountWithContactsOnly(autoProvision);
            } else {
                callCreateAccount(autoProvision);
            }
        } else {
            // Existing users skip the size check. Beta status is queried only when an access token
            // exists, and only after the create call has been issued.
            callCreateAccount(autoProvision);
            String accessToken = authenticationManager.getAccessToken();
            if (!TextUtils.isEmpty(accessToken)) {
                getBetaFeatureEnrollmentStatus();
            }
        }
    }

    /**
     * Error codes 37 and 33 go to the Wi-Fi login screen instead of an error dialog. The splash
     * progress is hidden first in either case.
     */
    protected void handleNabException(NabException e1) {
        setProgressFirstVisibility(View.GONE);
        if (37 == e1.getErrorCode() || 33 == e1.getErrorCode()) {
            mActivityLauncher.launchWifiLogin(this);
        } else {
            handleAnyNabExceptionAndDisplayErrorMessage(e1);
        }
    }

    /**
     * Picks the displayer by error code. 4600 gets the existing feature's quota as a whole-number
     * size. 4608, 4610 and 4611 make this activity the button listener, so the positive button
     * runs onPositiveButtonClick, and 4610/4611 also get the rounded charge. Any other code gets a
     * plain displayer. ShowErrorRunnable shows it later on the UI thread.
     */
    protected void handleOnNabCallFail(NabException e) {
        if (4600 == e.getErrorCode()) {
            ByteSizeFormatter unitPairValue = getUnitPairValue(signUpObject.getExistingFeature());
            unitPairValue.setRoundToInteger(true);
            errorDisplayer = mErrorDisplayerFactory.create(this, unitPairValue.toString());
        } else if (4608 == e.getErrorCode()) {
            errorDisplayer = mErrorDisplayerFactory.create(this);
            errorDisplayer.setButtonClickListener(this);
        } else if (4611 == e.getErrorCode() || 4610 == e
                .getErrorCode()) {
            errorDisplayer = mErrorDisplayerFactory.create(this, getDisplayCharge());
            errorDisplayer.setButtonClickListener(this);

        } else {
            errorDisplayer = mErrorDisplayerFactory.create(this);
        }
        runOnUiThread(new ShowErrorRunnable(this, errorDisplayer, e));
    }

    protected void handleOnNabCallSuccess(int callId, Map<String, Object> reqParams) {
        // Only call id 3, the create-account call, is handled; other ids are ignored.
        if (callId == 3) {
            int dvAccountStatusCode = mNabUiUtils.getDvAccountStatusCode(this);
            signUpTierReporter.reportTierAnalytics();
            // For these three DV status codes, the media data classes are set before the response
            // is applied.
            if (4548 == dvAccountStatusCode || 4552 == dvAccountStatusCode
                    || 4546 == dvAccountStatusCode) {
                mSellaLio.setMediaDataclasses(syncConfigurationPrefHelper, authenticationStorage, false, true);
            }
            // The response replaces signUpObject here, so everything below, including the premium
            // check, sees the user as provisioned.
            signUpObject = mSellaLio.handleCreateAccountResponseValuesIfNeeded(syncConfigurationPrefHelper, autoRestoreService,
                    reqParams);

            PrintShopCloudActivityInjector.enableActivity(getPackageManager(), getPackageName());

            androidAccountHelper.addAccount();
            // Depending on config, this either syncs user preferences first or continues
            // provisioning straight away.
            updateUserPreferencesAndContinueProvisioning();
            boolean isAutoProvisionVctParamRequested = preferencesEndPoint.getBoolean("vct_trg_cloud_create_user_if_not_exists");
            String installSource = preferencesEndPoint.getString("InstallReferrer");
            // Upper-casing makes the referrer match regardless of case, e.g. "contentTransfer"
            // still contains "CONTENTTRANSFER".
            installSource = installSource.toUpperCase();
            boolean isPremiumLabel = UserType.PREMIUM_USER == UserType.getType(signUpObject, mSellaLio) ||
                    UserType.PREMIUM_PREPAID_USER == UserType.getType(signUpObject, mSellaLio);
            // Trial events fire only for premium users who arrived through the auto-provision flag
            // or a referrer containing CONTENTTRANSFER.
            if ((isAutoProvisionVctParamRequested || (installSource.contains("CONTENTTRANSFER"))) && isPremiumLabel) {
                HashMap<String, String> map = new HashMap<>();
                // The contacts-only flag is removed as it is read, so its event is sent at most
                // once per stored flag. Otherwise the event fires for users who were new before
                // provisioning.
                if (preferencesEndPoint.getBoolean("vct_contacts_only_prior_provisioning")) {
                    preferencesEndPoint.remove("vct_contacts_only_prior_provisioning");
                    map.put("User Type", "Contacts Only-opting free trial user");
                    analytics.trackEventWithParams(R.string.event_vct_cloud_new_trial_user, map);
                } else if (isNewUserPriorProvision) {
                    map.put("User Type", "New user");
                    analytics.trackEventWithParams(R.string.event_vct_cloud_new_trial_user, map);
                }
            }
            // Opens email collection with request code 2 when the feature is enabled; a RESULT_OK
            // from it then finishes this activity through onActivityResult.
            launchEmailCollectionScreen();
        }
    }

    /**
     * Returns the flag as it stands after the create flow, not as it was on entry.
     * createAccountAutoProvisionWithGedAndQuotaCheck clears it and callCreateAccount can set it
     * again: an automatic run for a user with needProvision false ends true. Request codes and
     * grant results aren't looked at here.
     */
    protected boolean handleRequestedPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (autoProvisionPending) {
            createAccountAutoProvisionWithGedAndQuotaCheck();
        }
        return autoProvisionPending;
    }

    public void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * Extras are read first, so initView can use them.
     */
    protected void initializeActivity() {
        getActivityExtras();
        initView();
    }

    boolean isContactOnlyUser(SignUpObject signUpObject) {
        return UserType.isContactOnlyUser(signUpObject);
    }

    /**
     * Any non-null stored value counts; the value itself isn't checked.
     */
    boolean isExistingFeatureCodeAvailable() {
        return (mSellaLio.getNabPreferences().getString("existing_feature_code", null) != null);
    }

    /**
     * True when a debug configuration is set or the session token equals the account id;
     * TextUtils.equals also returns true when both are null.
     */
    public boolean isInDebugMode() {
        return (!TextUtils.isEmpty(mApiConfigManager.getDebugConfiguration()) || TextUtils.equals(accountInfoProvider.getSessionToken(),
                accountInfoProvider.getAccountId()));
    }

    /**
     * The activity can only be injected when the Application implements HasAndroidInjector.
     */
    boolean isInjector() {
        return (getApplication() instanceof dagger.android.HasAndroidInjector);
    }

    boolean isNewUser() {
        return isNewUser(signUpObject);
    }

    /**
     * Looks for a nested REQUEST_PARAMS map and reads its ONBOARDING boolean. A missing outer map,
     * inner map or key each give false.
     */
    protected boolean isRequestParamsContainOnboarding(Map<String, Object> params) {
        boolean isOnboarding = false;

        if (!(params == null) && params.containsKey("REQUEST_PARAMS")) {

            Map<String, Object> requestParams = (Map<String, Object>) params.get("REQUEST_PARAMS");

            if (requestParams != null && requestParams.containsKey("ONBOARDING")) {
                isOnboarding = (boolean) requestParams.get("ONBOARDING");
            }
        }
        return isOnboarding;
    }

    /**
     * Only whether the key exists matters; the stored status code isn't read.
     */
    protected boolean isResetPending() {
        NabUiUtils nabUtiLhelper = mNabUiUtils;
        SharedPreferences preference = nabUtiLhelper.getNabPreferences();
        return preference.contains("resetPendingWithStatusCode");
    }

    /**
     * Dismisses the progress dialog only when it actually moves on to the email screen; when the
     * feature is off, nothing happens here.
     */
    protected void launchEmailCollectionScreen() {
        if (collectEmailNicknameAppFeature.isEnabled()) {
            dismissProgressDialog();
            startActivityForResult(collectEmailNicknameAppFeature.createIntent(this), 2);
        }
    }

    /**
     * Syncs pending user preferences before launching. When a reset is pending, sync is disabled,
     * or no update is pending, it launches straight away.
     */
    protected void launchMainActivity() {
        if (!isResetPending() && (mApiConfigManager.isUserPreferencesSyncEnabled() && userPreferencesService.isUpdatePending())) {
            updateUserPreferences(true);
        } else {
            launchMainActivityAfterUpdateUserPreferences();
        }
    }

    /**
     * The standalone launch disables GetContentActivity, while the main and auto-restore paths
     * enable it, and only the plain main path starts the password manager. The one-touch upload
     * state is updated before the component setting changes, and DONT_KILL_APP keeps the process
     * alive across that change.
     */
    protected void launchMainActivityAfterUpdateUserPreferences() {
        overridePendingTransition(R.anim.short_fade_out, R.anim.short_fade_out);
        int componentState;
        if (isStandAloneMainActivityToLaunch()) {
            mActivityLauncher.launchStandAloneMainActivity(this, getIntent());
            componentState = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        } else {
            if (autoRestoreService.isAutoRestoreRunning()) {
                mActivityLauncher.startAutoRestoreActivity(this);
            } else {
                mActivityLauncher.launchMainActivity(this, getIntent());
                if (mApiConfigManager.isPasswordManagerEnabled()) {
                    passwordManagerService.start();
                }
            }
            componentState = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        }
        PackageManager packageManager = getApplicationContext().getPackageManager();
        String packageName = getPackageName();
        ((SyncDriveApplication) getApplication()).updateOneTouchUploadState(packageName, packageManager);
        packageManager.setComponentEnabledSetting(new ComponentName(packageName, GetContentActivity.class.getCanonicalName()),
                componentState, PackageManager.DONT_KILL_APP);
    }

    /**
     * Standalone applies when the user is logged in or either contacts-only upgrade case holds.
     */
    private boolean isStandAloneMainActivityToLaunch() {
        return authenticationStorage.isLoggedIn() || UserType.isContactOnlyUserButMediaUpgradeNotAllowed(signUpObject, mSellaLio)
                || UserType.isContactOnlyUserButMediaUpgradeAllowed(mSellaLio);
    }

    /**
     * Decides only on the backend provisioned state: not provisioned → provisionUser, provisioned
     * → launchMainActivity. provisionUser reads the signUpObject field, not this parameter.
     */
    public void launchSignUpFlow(SignUpObject signUpObject) {
        boolean backendProvision = mSellaLio.isStateProvisioned();
        if (!backendProvision) {
            provisionUser();
        } else {
            launchMainActivity();
        }
    }

    /**
     * Remote preferences are fetched only for users who don't need provisioning and only when sync
     * is enabled; the callback then picks the with or without path.
     */
    protected void launchSignUpFlowForExistingUser() {
        if (!signUpObject.needProvision && mApiConfigManager.isUserPreferencesSyncEnabled()) {
            userPreferencesService.fetchRemoteUserPreferences(getCloudGetUserPreferencesCallback());
        } else {
            launchSignUpFlowWithoutUserPreferences();
        }
    }

    /**
     * Shows the preparing text, then builds a permission request matching the enabled contacts,
     * messages and call-log syncs. When a request is needed, autoProvisionPending marks that
     * account creation waits for onRequestPermissionsResult; when none is needed, creation goes
     * ahead now.
     */
    protected void launchSignUpFlowWithUserPreferences() {
        setProgressFirstVisibility(View.VISIBLE, R.string.auto_provision_state_preparing);
        PermissionRequest permissionRequest = permissionManager.buildRequest(this,
                syncConfigurationPrefHelper.isSettingEnabled("contacts.sync"),
                syncConfigurationPrefHelper.isSettingEnabled("messages.sync"),
                syncConfigurationPrefHelper.isSettingEnabled("calllogs.sync"));
        if (permissionRequest != null) {
            autoProvisionPending = true;
            permissionManager.requestPermissionsFor(this, permissionRequest);
        } else {
            createAccountAutoProvisionWithGedAndQuotaCheck();
        }
    }

    protected void launchSignUpFlowWithoutUserPreferences() {
        mActivityLauncher.launchNewSignUpFlow(this, signUpObject);
    }

    /**
     * Any RESULT_OK, whatever the request code, finishes this activity with RESULT_OK; other
     * results only reach the framework.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        superOnActivityResult(requestCode, resultCode, data);

        if (Activity.RESULT_OK == resultCode) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * The progress feature is requested before super.onCreate because window features must be
     * requested before content is set. Without an injecting application, the activity opens
     * InvalidAppStateErrorActivity and finishes, leaving the injected fields and baseNabCallBack
     * null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        superCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0f);
        }
        if (isInjector()) {
            AndroidInjection.inject(this);
            prepareNabCallBacks();
        } else {
            Intent intent = new Intent(this, InvalidAppStateErrorActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the progress dialog so it isn't left attached to a destroyed window.
        dismissProgressDialog();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent is handed on to the navigator together with this activity.
        activityNavigator.startActivityFor(this, intent);
    }

    /**
     * The negative error-dialog button needs no action here.
     */
    @Override
    public void onNegativeButtonClick() {
    }

    /**
     * Undoes onResume: connectivity warnings off, the observer unregistered if one exists, the
     * terms listener removed. The same listener instance is used in both, so the removal matches
     * what was added.
     */
    @Override
    protected void onPause() {
        superNabbaseOnPause();
        mActivityRuntimeState.setAllowConnectivityWarnings(this, false);
        if (stateContentObserver != null) {
            getContentResolver().unregisterContentObserver(stateContentObserver);
        }
        termsOfServicesManager.removeListener(tosUpdateListener);
    }

    /**
     * The positive error-dialog button, wired for codes 4608, 4610 and 4611, falls back to a
     * manual contacts-only account.
     */
    @Override
    public void onPositiveButtonClick() {
        createAccountWithContactsOnly(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission manager records the result before any pending account creation resumes.
        permissionManager.onSyncPermissionResult(requestCode, grantResults);
        handleRequestedPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        superOnResumeNabBaseActivity();
        mLog.d(LOG_TAG, "onResume");
        // Connectivity warnings follow the overridable getAllowConnectivityWarnings. The terms bar
        // and listener are added only when not logged out, while onPause removes the listener
        // regardless.
        mActivityRuntimeState.setAllowConnectivityWarnings(this, getAllowConnectivityWarnings());
        if (!mApiConfigManager.isLoggedOut()) {
            addTermsAndConditionsUpdateBar();
            termsOfServicesManager.addListener(tosUpdateListener);
        }
        activityNavigator.attach(this);
    }

    protected void prepareNabCallBacks() {
        // Forwards to the overridable handlers, so subclasses change reply handling by overriding
        // those methods rather than this callback.
        baseNabCallBack = new NabCallback() {
            @Override
            public void onNabCallFail(NabException nabEx) {
                handleOnNabCallFail(nabEx);
            }

            @Override
            public void onNabCallSuccess(int callId, Map<String, Object> reqParams) {
                handleOnNabCallSuccess(callId, reqParams);
            }
        };
    }

    private CloudGetUserPreferencesCallback getCloudGetUserPreferencesCallback() {
        return new CloudGetUserPreferencesCallback(this, syncConfigurationPrefHelper, userPreferencesService);
    }

    /**
     * With needProvision, marks the preferences get as attempted and hides progress. Otherwise,
     * when there is an lcid, the launch isn't standalone and auto restore is enabled, sets the
     * auto-restore state to 1. An offer intent carrying offerType is then started with request
     * code 2, and its RESULT_OK finishes the activity; without one, the existing-user flow runs.
     */
    void provisionUser() {
        if (isLaunchSignUpFlowCalled) {
            return;
        }
        autoProvisionAnalytics.sendProvisioningStarted("OnBoarding");
        // The flag is set before any branching, so a repeated call made while this method runs
        // also returns early.
        isLaunchSignUpFlowCalled = true;
        if (signUpObject.needProvision) {
            userPreferencesService.setGetAttempted(true);
            setProgressFirstVisibility(View.INVISIBLE);
            dismissProgressDialog();
        } else {
            if (!TextUtils.isEmpty(signUpObject.lcid) && !isStandAloneMainActivityToLaunch()
                    && mApiConfigManager.isAutoRestoreEnabled()) {
                autoRestoreService.setAutoRestoreState(1);
            }
        }
        mSellaLio.setMediaDataclassesForUpSellPromotionIfNeeded(syncConfigurationPrefHelper);
        Intent offerIntent = offersAppFeature.createIntent(this);
        if (offerIntent.hasExtra("offerType")) {
            startActivityForResult(offerIntent, 2);
        } else {
            launchSignUpFlowForExistingUser();
        }
    }

    /**
     * True for new or contacts-only users on non-prepaid accounts whose params don't already ask
     * for onboarding.
     */
    protected boolean requireAccountSummaryCallWithOnboardingParam(SignUpObject signUpObject, Map<String, Object> reqParams) {
        return (isNewUser(signUpObject) || isContactOnlyUser(signUpObject)) && !mSellaLio.isPrepaidAccount()
                && !isRequestParamsContainOnboarding(reqParams);
    }

    /**
     * Runs the same initializeActivity step as the layout-id overload, without the
     * inflate-exception handling.
     */
    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initializeActivity();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initializeActivity();
    }

    protected void setProgressFirstVisibility(int action) {
        // Text id 0 leaves the splash text unchanged.
        setProgressFirstVisibility(action, 0);
    }

    public void setResultData(int result, int action) {
        Intent data = new Intent();
        // The caller reads the action from the back_key_action extra.
        data.putExtra("back_key_action", action);
        setResult(result, data);
    }

    /**
     * Negative shows the data-class details when a view controller exists; positive moves on to
     * confirming an upgrade.
     */
    void showCloudTooSmallDialog(final DataClassesInterfaces interfaces, final boolean autoProvision) {
        mNabUiUtils.showCloudTooSmallDialog(interfaces, this, new NabUiUtils.TwoButtonsDialogListener() {
            @Override
            public void onClickNegative() {
                if (interfaces.getDataClassesViewController() != null) {
                    interfaces.getDataClassesViewController().showDetails();
                }
            }

            @Override
            public void onClickPositive() {
                showConfirmUpgradeDialog(interfaces, autoProvision);
            }
        });
    }

    /**
     * On confirm, the quota is switched to the next feature before the create call is issued.
     * Negative behaves like the too-small dialog's negative.
     */
    void showConfirmUpgradeDialog(final DataClassesInterfaces interfaces, final boolean autoProvision) {
        mNabUiUtils.showConfirmUpgradeDialog(interfaces, this, new NabUiUtils.TwoButtonsDialogListener() {
            @Override
            public void onClickNegative() {
                DataClassesViewController viewController = interfaces.getDataClassesViewController();
                if (viewController != null) {
                    viewController.showDetails();
                }
            }

            @Override
            public void onClickPositive() {
                DataClassesData data = interfaces.getDataClassesData();
                data.changeQuota(data.getNextFeature());
                callCreateAccount(autoProvision);
            }
        });
    }

    /**
     * Positive with no account name turns contacts sync off; with a name, it is stored in the
     * session under ged_Account_Name, and the quota check follows either way. Negative opens the
     * just-so-you-know dialog, whose negative comes back here, so the user loops until choosing a
     * positive button.
     */
    void showGoogleAccountDialog(final DataClassesInterfaces interfaces, final boolean autoProvision) {
        mNabUiUtils.showGoogleAccountDialog(this, new NabUiUtils.GoogleTwoButtonDialogListener() {
            @Override
            public void onClickNegative() {
                showJustSoYouKnow(interfaces, autoProvision);
            }

            @Override
            public void onClickPositive(String accountName) {
                if (accountName == null) {
                    syncConfigurationPrefHelper.saveSetting("contacts.sync", "0");
                } else {
                    mSellaLio.getSessionManagerInstance(NabBaseActivity.this).putString("ged_Account_Name", accountName);
                }
                handleCloudQuotaLimit(interfaces, autoProvision);
            }
        });
    }

    /**
     * Positive turns contacts sync off and continues with the quota check.
     */
    protected void showJustSoYouKnow(final DataClassesInterfaces interfaces, final boolean autoProvision) {
        mNabUiUtils.showJustSoYouKnow(this, new NabUiUtils.TwoButtonsDialogListener() {
            @Override
            public void onClickNegative() {
                showGoogleAccountDialog(interfaces, autoProvision);
            }

            @Override
            public void onClickPositive() {
                syncConfigurationPrefHelper.saveSetting("contacts.sync", "0");
                handleCloudQuotaLimit(interfaces, autoProvision);
            }
        });
    }

    /**
     * Non-cancelable spinner. The field is overwritten, so only the latest dialog can be dismissed
     * through dismissProgressDialog.
     */
    public void showProgressDialog(String txtProgress) {
        progressDialog = getProgressDialog();
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setOwnerActivity(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(txtProgress);
        mDialogFactory.showDialog(this, progressDialog);
    }

    protected void showSncConfigFailureDialog() {
        // Any button of the failure dialog acts as a back press.
        mErrorDisplayerFactory.create(this).showSncConfigDownloadFailureDialog((dialog, which) -> onBackPressed());
    }

    /**
     * Calls the framework onCreate. onCreate goes through this method, so that single step can be
     * overridden without changing the rest of onCreate.
     */
    void superCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void superNabbaseOnPause() {
        super.onPause();
    }

    protected void superOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void superOnResumeNabBaseActivity() {
        super.onResume();
    }

    void superSetContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Reaches the framework implementation, which the final override below would otherwise hide
     * from subclasses.
     */
    protected boolean superSupportRequestWindowFeature(int featureId) {
        return super.supportRequestWindowFeature(featureId);
    }

    /**
     * Final, so subclasses can't change it. A no-title request hides the action bar and reports
     * success; other features go to the framework. The null check matters because the bar may not
     * exist yet, as when onCreate asks before super.onCreate.
     */
    @Override
    public final boolean supportRequestWindowFeature(int featureId) {
        // A no-title request only hides the action bar
        if (Window.FEATURE_NO_TITLE == featureId) {
            ActionBar actionBar = getSupportActionBar();
            if (null != actionBar) {
                actionBar.hide();
            }
            return true;
        } else {
            return superSupportRequestWindowFeature(featureId);
        }
    }

    protected void updateComplexPref() {
        // Persists the whole sign-up object under a fixed key.
        jsonStore.putObject("sign_up_object_13_5", signUpObject);
    }

    void updateUserPreferences(boolean launchMainActivity) {
        // The callback runs on the UI thread after success and failure alike; the flag decides
        // whether it launches the main screen or continues provisioning.
        userPreferencesService.syncUserPreferences(new UpdateUserPreferencesCallback(this, launchMainActivity));
    }

    protected void updateUserPreferencesAndContinueProvisioning() {
        // With preference sync enabled, continueProvisioning runs later from
        // UpdateUserPreferencesCallback rather than here.
        if (mApiConfigManager.isUserPreferencesSyncEnabled()) {
            updateUserPreferences(false);
        } else {
            continueProvisioning();
        }
    }

    /**
     * New means no lcid (null or empty) and provisioning needed: lcid null with needProvision true
     * → true, while any set lcid → false.
     */
    boolean isNewUser(SignUpObject signUpObject) {
        return TextUtils.isEmpty(signUpObject.lcid) && signUpObject.needProvision;
    }

    /**
     * Posted to the UI thread so service callbacks can call it, and missing views are skipped. The
     * text view must be a FontTextView because of the cast.
     */
    protected void setProgressFirstVisibility(final int visibility, final int textResId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressSplash);
                if (progressBar != null) {
                    progressBar.setVisibility(visibility);
                }
                TextView progressSplashText = (FontTextView) findViewById(R.id.progress_splash_text);
                if (null != progressSplashText) {
                    if (textResId > 0) {
                        progressSplashText.setText(textResId);
                    }
                    progressSplashText.setVisibility(visibility);
                }
            }
        });
    }

    /**
     * Passes no Handler to ContentObserver, so change notifications aren't posted to a looper.
     */
    static class StateContentObserver extends ContentObserver {
        protected StateContentObserver() {
            super(null);
        }
    }

    /**
     * Hides the progress UI before showing the error, so the dialog doesn't sit over a spinner.
     */
    static class ShowErrorRunnable implements Runnable {
        private final NabBaseActivity activity;

        private final ErrorDisplayer errorDisplayer;

        private final NabException exception;

        ShowErrorRunnable(NabBaseActivity activity, ErrorDisplayer errorDisplayer, NabException exception) {
            this.activity = activity;
            this.errorDisplayer = errorDisplayer;
            this.exception = exception;
        }

        @Override
        public void run() {
            activity.setProgressFirstVisibility(View.GONE);
            activity.dismissProgressDialog();
            errorDisplayer.showErrorDialog(exception);
        }
    }


    /**
     * Turns the result of the remote preferences fetch into the next sign-up step.
     */
    static class CloudGetUserPreferencesCallback implements UserPreferencesCallback {
        private final NabBaseActivity activity;
        private final SyncSettingsManager syncSettingsManager;
        private final UserPreferencesService userPreferencesService;

        CloudGetUserPreferencesCallback(NabBaseActivity activity, SyncSettingsManager syncSettingsManager,
                                        UserPreferencesService userPreferencesService) {
            this.activity = activity;
            this.syncSettingsManager = syncSettingsManager;
            this.userPreferencesService = userPreferencesService;
        }

        @Override
        public void onFailure(Throwable throwable) {
                activity.launchSignUpFlowWithoutUserPreferences();
        }

        @Override
        public void onSuccess(UserPreferences userPreferences) {
            if (userPreferences != null) {
                // With a local update pending, only contacts.sync is taken from the remote copy
                // (remote contacts enabled → "1"); otherwise the whole remote copy is saved to
                // settings.
                if (userPreferencesService.isUpdatePending()) {
                    syncSettingsManager.saveSetting("contacts.sync",
                                                       userPreferences.getDataClasses().getContacts().getEnabled() ? "1" : "0");
                } else {
                    userPreferencesService.saveUserPreferencesToSettings(userPreferences);
                }
                // Only this success path is posted to the UI thread; failure and a null result
                // call the fallback directly.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.launchSignUpFlowWithUserPreferences();
                    }
                });
            } else {
                activity.launchSignUpFlowWithoutUserPreferences();
            }
        }
    }

    /**
     * Minimal DataClassesInterfaces with no view controller and no permission notifier. It returns
     * null for both, so the dialogs' negative buttons skip showing details.
     */
    static class DataClassesInterfacesImpl implements DataClassesInterfaces {
        private DataClassesData dataClasses = null;
        private final Context context;
        private final SignUpObject signUpObject;
        private final DataClassesDataImplFactory dataClassesDataImplFactory;
        private final SelectDataClassesAdapterFactory selectDataClassesAdapterFactory;
        private final DataClassUtils dataClassUtils;

        DataClassesInterfacesImpl(Context context, SignUpObject signUpObject, DataClassesDataImplFactory dataClassesDataImplFactory,
                                         SelectDataClassesAdapterFactory selectDataClassesAdapterFactory, DataClassUtils dataClassUtils) {
            this.context = context;
            this.signUpObject = signUpObject;
            this.dataClassesDataImplFactory = dataClassesDataImplFactory;
            this.selectDataClassesAdapterFactory = selectDataClassesAdapterFactory;
            this.dataClassUtils = dataClassUtils;
        }

        @Override
        public void releaseDataClasses() {
            dataClasses.free();
            dataClasses = null;
        }

        @Override
        public DataClassesViewController getDataClassesViewController() {
            return null;
        }

        @Override
        public DataClassesData getDataClassesData() {
            if (dataClasses == null) {
                dataClasses = dataClassesDataImplFactory.create(context, signUpObject, false);
                SelectDataClassesAdapter dataClassesAdapter = selectDataClassesAdapterFactory.create(this, null);
                dataClassesAdapter.setDataClasses(dataClassUtils.getDataClasses(true), false);
                ((DataClassesDataImpl) dataClasses).setAdapter(dataClassesAdapter, null);
            }
            return dataClasses;
        }

        @Override
        public PermissionStatusNotifier getPermissionStatusNotifier() {
            return null;
        }
    }


    /**
     * A null exception means the config download succeeded and provisioning finishes. Otherwise
     * the progress is cleared and a failure dialog is shown. The notifier check runs in both
     * cases.
     */
    static class ProvisioningCallBack implements SncConfigDownloadCallBack {
        private final NabBaseActivity activity;
        private final NotifierHandler notifierHandler;
        private final boolean autoProvision;
        private final SignUpObject signUpObject;

        ProvisioningCallBack(NabBaseActivity activity, ErrorDisplayerFactory errorDisplayerFactory, NotifierHandler notifierHandler,
                                    boolean autoProvision, SignUpObject signUpObject) {
            this.activity = activity;
            this.notifierHandler = notifierHandler;
            this.autoProvision = autoProvision;
            this.signUpObject = signUpObject;
        }

        @Override
        public void sncConfigDownloadSuccess(Exception exception) {
            if (exception == null) {
                activity.finishProvisioning(autoProvision);
            } else {
                activity.setProgressFirstVisibility(View.GONE);
                activity.dismissProgressDialog();
                activity.showSncConfigFailureDialog();
            }

            notifierHandler.checkIfActionNeeded(signUpObject);
        }
    }

    /**
     * Finishes the activity once the DV account disable dialog is answered, using the
     * autoProvision value captured when the dialog was shown.
     */
    protected static class ShowDvAccountDisableDialogOnClickListener implements DialogInterface.OnClickListener {
        private final NabBaseActivity nabBaseActivity;

        private final boolean autoProvision;

        ShowDvAccountDisableDialogOnClickListener(NabBaseActivity nabBaseActivity, boolean autoProvision) {
            this.nabBaseActivity = nabBaseActivity;
            this.autoProvision = autoProvision;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            nabBaseActivity.finishActivity(autoProvision);
        }
    }

    /**
     * Success and failure take the same path: this object is posted to the UI thread, where run
     * chooses between launching the main screen and continuing provisioning.
     */
    static class UpdateUserPreferencesCallback implements UserPreferencesUpdateCallback, Runnable {
        private final NabBaseActivity activity;
        private final boolean launchMainActivityAfterUpdate;

        UpdateUserPreferencesCallback(NabBaseActivity activity, boolean launchMainActivityAfterUpdate) {
            this.activity = activity;
            this.launchMainActivityAfterUpdate = launchMainActivityAfterUpdate;
        }

        @Override
        public void onFailure(Throwable throwable) {
            activity.runOnUiThread(this);
        }

        @Override
        public void onSuccess() {
            activity.runOnUiThread(this);
        }

        @Override
        public void run() {
            if (launchMainActivityAfterUpdate) {
                activity.launchMainActivityAfterUpdateUserPreferences();
            } else {
                activity.continueProvisioning();
            }
        }
    }

    /**
     * The same instance is added in onResume and removed in onPause; it overrides nothing.
     */
    private PlaybackController.Listener tosUpdateListener = new PlaybackController.Listener() {
    };

}

/*
 * Builds and starts Android Intents for the app's own screens, system settings pages and store
 * links, and derives custom action strings from the package name. The constructor stores the
 * collaborators it is given: the preference store, package name helper, the two feature launchers
 * for quota and account deletion, logger, signature helper and toast maker. Most launch methods
 * build an Intent with an explicit component, extras and flags, then call startActivity or
 * startActivityForResult; several catch ActivityNotFoundException and only log it.
 * launchMainActivity and getStandAloneIntent both call initAppRuntimeState first, which starts
 * sync and finishes a NabBaseActivity caller, and both write the auth-status preference.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.ui.application.SyncDriveApplication;
import com.bridato.syncdrive.android.ui.gui.activities.GetContentActivity;
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity;
import com.bridato.syncdrive.android.ui.gui.activities.OneTouchUploadActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PickerDocumentActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PickerGridActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SplashConnectingActivity;
import com.bridato.syncdrive.android.ui.gui.activities.StandAloneMainMenuActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity;
import com.bridato.syncdrive.android.ui.nab.NabSettingsActivity;
import com.bridato.syncdrive.android.ui.nab.NotificationSettingsActivity;
import com.bridato.syncdrive.android.ui.nab.PrivacyPolicyActivity;
import com.bridato.syncdrive.android.ui.nab.SignUpFlowStepDataClassesActivity;
import com.bridato.syncdrive.android.ui.nab.TermsOfService;
import com.bridato.syncdrive.android.ui.permission.activities.PermissionActivity;
import com.bridato.syncdrive.android.ui.permission.activities.SinglePermissionActivity;
import com.minonia.android.features.FavoritesIntentLauncher;
import com.minonia.android.features.refinepaths.view.SourcesSelectionActivity;
import com.minonia.android.features.userprofile.view.ProfileManagementActivity;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import app.common.CommonHelpers;
import app.options.Options;
import app.toast.ToastMaker;

/**
 * Every field is final and set once in the constructor, so each method's behaviour depends only on
 * the injected collaborators and the Context or Intent passed to that call.
 */
public class ActivityLauncher {

    public static final int EXIT_ON_PROVISION = 0x2;

    /**
     * When launchPermissionActivity receives this value (3) as its request code, it adds the
     * FROM_ROOTACTIVITY_TO_RELAUNCH extra to the permission intent, whether or not it waits for a
     * result.
     */
    public static final int MANDATORY_PERMISSION_GRANTED_ROOTACTIVITY = 0x3;

    public static final int MANDATORY_PERMISSION_GRANTED_NABBASE = 0x4;

    public static final int MANDATORY_PERMISSION_GRANTED_NABSPLASH = 0x5;
    public static final int OPTIN_OPTOUT_SETTINGS = 0x12;

    /**
     * Scheme for the URI built in fromParts, which the application details settings screen uses to
     * select this app.
     */
    public static final String URI_PACKAGE_SCHEME = "package";

    /**
     * Query parameter name read by extractPromoCode; for a deep link ending in ?promo=ABC the
     * extracted code is ABC.
     */
    static final String PROMO_KEY = "promo";
    /**
     * Each suffix starts with a dot and is passed together with the package name to build an
     * action string in the matching getAction* method below.
     */
    static final String ACTION_ABOUT = ".ACTION_ABOUT";
    static final String ACTION_ANONYMOUS = ".ACTION_ANONYMOUS";
    static final String ACTION_BETALAB = ".ACTION_BETALAB";
    static final String ACTION_CONSENT = ".ACTION_CONSENT";
    static final String ACTION_CONTACTS = ".ACTION_CONTACTS";
    static final String ACTION_DOCUMENTS = ".ACTION_DOCUMENTS";
    static final String ACTION_FILES = ".ACTION_FILES";
    static final String ACTION_GALLERY = ".ACTION_GALLERY";
    static final String ACTION_GALLERY_CATEGORY = ".ACTION_GALLERY_CATEGORY";
    static final String ACTION_MAIN = ".ACTION_MAIN";
    static final String ACTION_MUSIC = ".ACTION_MUSIC";
    static final String ACTION_MUSIC_CATEGORY = ".ACTION_MUSIC_CATEGORY";
    static final String ACTION_MUSIC_ARTIST = ".ACTION_MUSIC_ARTIST";
    static final String ACTION_PICTURES = ".ACTION_PICTURES";
    static final String ACTION_PICTURES_CATEGORY = ".ACTION_PICTURES_CATEGORY";
    static final String ACTION_PLAY_NOW = ".ACTION_PLAY_NOW";
    static final String ACTION_PROFILE_MANAGEMENT = ".ACTION_PROFILE_MANAGEMENT";
    static final String ACTION_SHARED_FOLDER = ".ACTION_SHARED_FOLDER";
    static final String ACTION_SUPPORT = ".ACTION_SUPPORT";
    static final String ACTION_TRASHCAN = ".ACTION_TRASHCAN";
    static final String ACTION_VIDEOS = ".ACTION_VIDEOS";
    static final String ACTION_VIDEOS_CATEGORY = ".ACTION_VIDEOS_CATEGORY";
    static final String DATA_CLASSES_ACTION = ".DATA_CLASSES_ACTION";
    static final String LAST_ACTION = ".LAST_ACTION";

    /**
     * Literal platform settings action and extra names, used by
     * launchNotificationManagerOsActivity to open either app-level or channel-level notification
     * settings.
     */
    public static final String ACTION_APP_NOTIFICATION_SETTINGS = "android.settings.APP_NOTIFICATION_SETTINGS";
    public static final String ACTION_CHANNEL_NOTIFICATION_SETTINGS = "android.settings.CHANNEL_NOTIFICATION_SETTINGS";
    public static final String EXTRA_APP_PACKAGE = "android.provider.extra.APP_PACKAGE";
    public static final String EXTRA_CHANNEL_ID = "android.provider.extra.CHANNEL_ID";
    public static final int UPDATE_STORAGE = 0x11;
    public static final int QUOTA_UPDATED = 0x13;
    /**
     * Request code (20) under which the OS notification settings screen is started for result.
     */
    public static final int NOTIFICATION_SETTINGS_UPDATED = 0x14;
    /**
     * A fully qualified literal, unlike the package-relative ACTION_BETALAB suffix.
     */
    public static final String ACTION_BETALAB_ACTIVITY = "com.bridato.syncdrive.android.feature.betalab.ActionBetaLab";

    /**
     * The fully qualified class name, used as the tag for every log.e call in this class.
     */
    private static final String LOG_TAG = ActivityLauncher.class.getName();
    /**
     * Supplied by the constructor rather than derived from the package name; getActionSettings
     * returns it unchanged.
     */
    final String ACTION_SETTINGS;
    /**
     * Its getSignature result is put as the cert_bytes extra in startAutoRestoreActivity.
     */
    private final SignatureVerifier packageSignatureHelper;
    protected final Options intentFactory;
    /**
     * Read and written for the auth-status flag in launchMainActivity; getStandAloneIntent only
     * writes it.
     */
    private final PreferenceManager mPreferenceManager;
    /**
     * Source of the package name for action strings, and of prefixWithPackageName for the wifi
     * login action.
     */
    private final AppVersionInfo mPackageNameHelper;
    private final ApiConfigManager apiConfigManager;

    /**
     * Its createIntent supplies the intent started by launchDeleteAccountActivity.
     */
    private final FavoritesIntentLauncher deleteAccountAppFeature;

    /**
     * Supplies the intents for both launchQuotaManagementActivity overloads.
     */
    private final FavoritesIntentLauncher quotaManagementAppFeature;

    private final Logger log;
    /**
     * Used only to show a long toast when launchPermissionActivityWithIntent gets a
     * SecurityException.
     */
    private final ToastMaker toastFactory;

    /**
     * No argument is checked. The two FavoritesIntentLauncher parameters come quota first, then
     * delete account, so callers must keep that order: both have the same type and a swap would
     * compile.
     */
    public ActivityLauncher(PreferenceManager preferenceManager,
            Options options, AppVersionInfo appVersionInfo, ApiConfigManager apiConfigManager,
            FavoritesIntentLauncher quotaManagementAppFeature,
            FavoritesIntentLauncher deleteAccountAppFeature, String actionSettings,
            Logger logger, SignatureVerifier packageSignatureHelper, ToastMaker toastFactory) {
        mPreferenceManager = preferenceManager;
        this.intentFactory = options;
        mPackageNameHelper = appVersionInfo;
        this.quotaManagementAppFeature = quotaManagementAppFeature;
        this.deleteAccountAppFeature = deleteAccountAppFeature;
        ACTION_SETTINGS = actionSettings;
        this.toastFactory = toastFactory;
        log = logger;
        this.apiConfigManager = apiConfigManager;
        this.packageSignatureHelper = packageSignatureHelper;
    }

    /**
     * Delegates to AppVersionInfo rather than to a Context, so the action strings never depend on
     * which Context a caller passes.
     */
    private String getPackageName() {
        return mPackageNameHelper.getPackageName();
    }

    /**
     * Maps the two known preference keys to localized titles and returns null for any other key;
     * launchSourcesSelectionActivity uses that null to leave both source-type extras off.
     * sourceType must be non-null because equals is called on it, and the caller checks this
     * first.
     */
    private String getSourcesSelectionScreenTitle(String sourceType, Context context) {
        if (sourceType.equals("photosSources")) {
            return context.getString(R.string.source_selection_photos_sources);
        } else if (sourceType.equals("videosSources")) {
            return context.getString(R.string.source_selection_videos_sources);
        }
        return null;
    }

    /**
     * Package-private and non-final, so a subclass in the same package can override how
     * launchActivity resolves its target components.
     */
    ComponentName createComponentName(Activity activity, Class c) {
        return new ComponentName(activity, c);
    }

    /**
     * Asks the PackageManager for this app's own launcher intent. NEW_TASK with CLEAR_TASK makes
     * starting it replace the current task with a fresh one and lets launchApp start it from any
     * Context, not only an Activity.
     */
    public Intent createIntentForAppLaunch(Context context) {
        Intent restartIntent = context
                .getPackageManager()
                .getLaunchIntentForPackage(context.getApplicationContext().getPackageName());
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        restartIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        return restartIntent;
    }

    public Intent createIntentForManageStorage(Context context, String deepLinkUrl, Boolean fromDeepLink) {
        // Reuses the deep-link settings intent, so the result targets NabSettingsActivity with
        // NEW_TASK and CLEAR_TASK set and the raw URL in deepLinkUrl.
        Intent intent  = createIntentForSettings(context, deepLinkUrl);
        String promo = extractPromoCode(deepLinkUrl);
        // promo_code is added only when the URL is non-null and has a promo parameter; for
        // ...?promo=ABC it holds ABC, and for a URL without it no extra is added.
        if(promo != null) {
            intent.putExtra("promo_code", promo);
        }
        intent.putExtra("from_deep_link", fromDeepLink);
        intent.putExtra("ManageStorage", true);
        return intent;
    }

    public Intent createIntentForManageMembers(Context context, String deepLinkUrl, Boolean fromDeepLink) {
        return null;
    }

    /**
     * Carries no flags or extras; the two-argument overload and launchSettings build on it.
     */
    public Intent createIntentForSettings(Context context) {
        return new Intent(context, NabSettingsActivity.class);
    }

    /**
     * Returns null for a null URL. UrlQuerySanitizer parses the query part and returns null when
     * there is no promo parameter, so callers need only one null check.
     */
    String extractPromoCode(String url) {
        String promoCode = null;
        if(url != null) {
            UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
            promoCode = sanitizer.getValue(PROMO_KEY);
        }
        return promoCode;
    }

    /**
     * Builds a package:<name> URI from the Context's package name, for example
     * package:com.example.app, with no fragment.
     */
    Uri fromParts(Context context) {
        return Uri.fromParts(URI_PACKAGE_SCHEME, context.getPackageName(), null);
    }

    /**
     * Each getAction* method here passes a fresh StringBuilder, the package name and one suffix
     * constant to CommonHelpers.appendTwoStrings and returns the result, so the actions follow the
     * package name of the build.
     */
    public String getActionAbout() {
        return CommonHelpers.appendTwoStrings(new StringBuilder(), getPackageName(),
                ACTION_ABOUT);
    }

    public String getActionAnonymous() {
        return CommonHelpers.appendTwoStrings(new StringBuilder(), getPackageName(),
                ACTION_ANONYMOUS);
    }

    public String getActionBetaLab() {
        return CommonHelpers.appendTwoStrings(new StringBuilder(), getPackageName(),
                ACTION_BETALAB);
    }

    public String getActionConsent() {
        return CommonHelpers.appendTwoStrings(new StringBuilder(), getPackageName(),
                ACTION_CONSENT);
    }

    public String getActionContacts() {
        return CommonHelpers.appendTwoStrings(new StringBuilder(), getPackageName(),
                ACTION_CONTACTS);
    }

    public String getActionDocuments() {
        return CommonHelpers.appendTwoStrings(new StringBuilder(), getPackageName(),
                ACTION_DOCUMENTS);
    }

    public String getActionFiles() {
        return CommonHelpers.appendTwoStrings(new StringBuilder(), getPackageName(),
                ACTION_FILES);
    }

    public String getActionGallery() {
        return CommonHelpers.appendTwoStrings(new StringBuilder(), getPackageName(),
                ACTION_GALLERY);
    }

    public String getActionGalleryCategory() {
        return CommonHelpers.appendTwoStrings(new StringBuilder(), getPackageName(),
                ACTION_GALLERY_CATEGORY);
    }

    /**
     * launchMainActivity uses this action when the incoming intent carries from_deeplink.
     */
    public String getActionMain() {
        return CommonHelpers.appendTwoStrings(new StringBuilder(), getPackageName(),
                ACTION_MAIN);
    }

    public String getActionMusic() {
        return CommonHelpers
                .appendTwoStrings(new StringBuilder(), getPackageName(), ACTION_MUSIC);
    }

    public String getActionMusicArtist() {
        return CommonHelpers.appendTwoStrings(new StringBuilder(), getPackageName(),
                ACTION_MUSIC_ARTIST);
    }

    public String getActionMusicCategory() {
        return CommonHelpers.appendTwoStrings(new StringBuilder(), getPackageName(),
                ACTION_MUSIC_CATEGORY);
    }

    public String getActionPictures() {
        return CommonHelpers.appendTwoStrings(new StringBuilder(), getPackageName(),
                ACTION_PICTURES);
    }

    public String getActionPicturesCategory() {
        return CommonHelpers.appendTwoStrings(new StringBuilder(), getPackageName(),
                ACTION_PICTURES_CATEGORY);
    }

    public String getActionPlayNow() {
        return CommonHelpers.appendTwoStrings(new StringBuilder(), getPackageName(),
                ACTION_PLAY_NOW);
    }

    public String getActionProfileManagement() {
        return CommonHelpers.appendTwoStrings(new StringBuilder(), getPackageName(),
                ACTION_PROFILE_MANAGEMENT);
    }

    /**
     * Unlike its siblings, this returns the constructor value as given, with no package name
     * involved.
     */
    public String getActionSettings() {
        return ACTION_SETTINGS;
    }

    public String getActionSharedFolder() {
        return CommonHelpers.appendTwoStrings(new StringBuilder(), getPackageName(),
                ACTION_SHARED_FOLDER);
    }

    public String getActionSupport() {
        return CommonHelpers.appendTwoStrings(new StringBuilder(), getPackageName(),
                ACTION_SUPPORT);
    }

    public String getActionTrashCan() {
        return CommonHelpers.appendTwoStrings(new StringBuilder(), getPackageName(),
                ACTION_TRASHCAN);
    }

    public String getActionVideos() {
        return CommonHelpers.appendTwoStrings(new StringBuilder(), getPackageName(),
                ACTION_VIDEOS);
    }

    public String getActionVideosCategory() {
        return CommonHelpers.appendTwoStrings(new StringBuilder(), getPackageName(),
                ACTION_VIDEOS_CATEGORY);
    }

    public String getDataClassesAction() {
        return CommonHelpers.appendTwoStrings(new StringBuilder(), getPackageName(),
                DATA_CLASSES_ACTION);
    }

    /**
     * launchMainActivity falls back to this action when the incoming action is empty or
     * ACTION_MAIN.
     */
    public String getLastAction() {
        return CommonHelpers
                .appendTwoStrings(new StringBuilder(), getPackageName(), LAST_ACTION);
    }

    /**
     * The copy constructor keeps the incoming intent's action, data, extras and flags; only the
     * component is replaced with PermissionActivity and WHICH_SCREEN is added.
     */
    protected Intent getPermissionActivityIntent(Activity activity, Intent intent, int whichScreen) {
        Intent i = new Intent(intent).setComponent(new ComponentName(activity, PermissionActivity.class));
        i.putExtra("WHICH_SCREEN", whichScreen);
        return i;
    }

    Intent getStandAloneIntent(Context context, Intent intent) {
        // Runs first, so sync has started and a NabBaseActivity caller is already finishing before
        // the new intent is built.
        initAppRuntimeState(context);
        Intent i = new Intent(context, StandAloneMainMenuActivity.class);
        // Unlike launchMainActivity, this marks the auth status true on every call without reading
        // it first.
        mPreferenceManager.saveNabAuthStatus(true);
        // Only the Source extra is carried over, and only when present; the action is copied as
        // is, even when it is null.
        if (intent.getStringExtra("Source") != null) {
            i.putExtra("Source", intent.getStringExtra("Source"));
        }
        // NEW_TASK with CLEAR_TASK replaces the whole task, so the finishing caller is not kept
        // underneath the new screen.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.setAction(intent.getAction());
        return i;
    }

    /**
     * Requires the application object to be a SyncDriveApplication, because the cast would
     * otherwise throw ClassCastException. Only a NabBaseActivity caller is finished; any other
     * Context is left running.
     */
    protected void initAppRuntimeState(Context context) {
        Context appContext = context.getApplicationContext();
        ((SyncDriveApplication) appContext).startSyncOnLaunch();
        if (context instanceof NabBaseActivity) {
            ((NabBaseActivity) context).finish();
        }
    }

    /**
     * Returns true only after starting a screen for GET_CONTENT, SEND or SEND_MULTIPLE; for any
     * other action it starts nothing and returns false, so the caller can handle the intent
     * itself.
     */
    public boolean launchActivity(Activity activity, Intent intent) {

        switch (intent.getAction()) {
            case Intent.ACTION_GET_CONTENT: {
                boolean returnValue = false;
                // setFlags replaces every flag on the copy with FORWARD_RESULT alone, so the
                // result that GetContentActivity sets goes back to whoever started the current
                // activity.
                activity.startActivity(
                        new Intent(intent).setComponent(createComponentName(activity,
                                GetContentActivity.class)).setFlags(
                                Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                returnValue = true;
                return returnValue;
            }
            case Intent.ACTION_SEND:
            case Intent.ACTION_SEND_MULTIPLE: {
                boolean returnValue = false;
                // addFlags keeps the incoming intent's flags and adds NEW_TASK, so the upload
                // screen opens as a new task.
                activity.startActivity(
                        new Intent(intent).setComponent(createComponentName(activity,
                                OneTouchUploadActivity.class))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                returnValue = true;
                return returnValue;
            }
            default:
                return false;
        }
    }

    public void launchApp(Context context) {
        context.startActivity(createIntentForAppLaunch(context));
    }

    /**
     * Tries the deep_link_to_app link first. If no app handles it, the error is logged and the
     * same intent is retried with deep_link_to_play_store; a second failure is only logged, and
     * nothing reaches the caller.
     */
    public void launchAppInPlayStore(Context context) {
        Intent playStoreLinkIntent = new Intent(Intent.ACTION_VIEW);
        try {
            playStoreLinkIntent.setData(Uri.parse(context.getString(R.string.deep_link_to_app)));
            context.startActivity(playStoreLinkIntent);
        } catch (ActivityNotFoundException e) {
            log.e(LOG_TAG, "ActivityNotFoundException launching play store link : %s", e, e);
            try {
                playStoreLinkIntent.setData(Uri.parse(context.getString(R.string
                        .deep_link_to_play_store)));
                context.startActivity(playStoreLinkIntent);
            } catch (ActivityNotFoundException e1) {
                log.e(LOG_TAG, "ActivityNotFoundException  play store link launch app not found: %s", e1, e1);
            }
        }
    }

    public void launchDeleteAccountActivity(Activity activity) {
        Intent intent = deleteAccountAppFeature.createIntent(activity);
        // setFlags replaces any flags the feature launcher set with CLEAR_TOP alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Starts an implicit intent whose action is built from the package name and the
     * .DEVELOPER_OPTIONS suffix, with request code 9; there is no catch, so an
     * ActivityNotFoundException reaches the caller.
     */
    public void launchDeveloperOptionActivity(Activity activity) {
        String dataClassActionBuilder = CommonHelpers.appendTwoStrings(new StringBuilder(),
                getPackageName(), ".DEVELOPER_OPTIONS");
        activity.startActivityForResult(new Intent(dataClassActionBuilder), 9);
    }

    /**
     * Adds no NEW_TASK flag, so it relies on the caller passing an Activity context.
     */
    public void launchDeviceLocationSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
    }

    /**
     * Reuses PrivacyPolicyActivity; the ccpa_url string goes into the title extra, and
     * web_link_url_type 3 sets this apart from the 1 and 2 used by launchPrivacyPolicy.
     */
    public void launchDoNotSellMyInfo(Context context) {
        Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        intent.putExtra("screen_title_extra", context.getResources().getString(R.string.ccpa_url));
        intent.putExtra("web_link_url_type", 3);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The three family-share pickers differ only in target activity, adapter type, view mode byte
     * and request code: documents use DOCUMENT, 0 and 10.
     */
    public void launchDocumentsPickerForFamilyShare(Activity fragmentActivity, String folderName) {
        Intent pickerIntent = new Intent(fragmentActivity, PickerDocumentActivity.class);
        populateIntentForPicker(pickerIntent, folderName, "DOCUMENT", (byte) 0);
        fragmentActivity.startActivityForResult(pickerIntent, 10);
    }

    public void launchErrorForNABDeactivate(Activity activity) {
        Intent intent = new Intent(activity, ErrorDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Always sends nab_reset_code 0, with NEW_TASK set.
        intent.putExtra("nab_reset_code", 0);
        activity.startActivity(intent);
    }

    /**
     * Gallery picker: adapter type GALLERY, view mode 2, request code 7.
     */
    public void launchGalleryPickerForFamilyShare(Activity fragmentActivity, String folderName) {
        Intent pickerIntent = new Intent(fragmentActivity, PickerGridActivity.class);
        populateIntentForPicker(pickerIntent, folderName, "GALLERY", (byte) 2);
        fragmentActivity.startActivityForResult(pickerIntent, 7);
    }

    public void launchHomeScreen(Context context) {
        Intent intent = new Intent(context, MainMenuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public void launchMainActivity(Context context, Intent intent) {
        // A null context returns silently, before any state is changed.
        if (context == null) {
            return;
        }

        initAppRuntimeState(context);

        Intent i = new Intent(context, SplashConnectingActivity.class);
        // Only a call that finds the flag false adds no_auth_if_succeed_earlier; it then records
        // true, so later calls leave that extra off.
        if (!mPreferenceManager.isNabAuthStatus()) {
            i.putExtra("no_auth_if_succeed_earlier", true);
            mPreferenceManager.saveNabAuthStatus(true);
        }
        // For a get-content intent nothing is started, yet initAppRuntimeState has already run and
        // may have finished the caller.
        if (!intent.getBooleanExtra("is_get_content_intent", false)) {
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            String action = intent.getAction();
            // Copying the incoming extras before RESET_RELAUNCHED is put ensures that flag ends up
            // true even if the incoming intent carried its own value.
            i.putExtras(intent);
            i.putExtra("RESET_RELAUNCHED", true);
            // Chooses the action: from_deeplink wins and gives getActionMain; otherwise any
            // non-empty action other than ACTION_MAIN, such as SEND, is kept; ACTION_MAIN, null or
            // an empty action gives getLastAction.
            if (intent.hasExtra("from_deeplink")) {
                i.setAction(getActionMain());
            } else if (!Intent.ACTION_MAIN.equals(action) && !TextUtils.isEmpty(action)) {
                i.setAction(action);
            } else {
                i.setAction(getLastAction());
            }
            context.startActivity(i);
        }
    }

    /**
     * The caller's action string goes into the action extra, and mandatory_permission_only is
     * always true; NEW_TASK allows a non-Activity context.
     */
    public void launchMandatoryPermissionsActivity(Context context, String action) {
        Intent permissionsIntent = new Intent(context, PermissionActivity.class);
        permissionsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        permissionsIntent.putExtra("action", action);
        permissionsIntent.putExtra("mandatory_permission_only", true);
        context.startActivity(permissionsIntent);
    }

    public void launchNewSignUpFlow(Activity activity, SignUpObject object) {
        Intent newSignUpFlowIntent = new Intent(activity, SignUpFlowStepDataClassesActivity.class);
        newSignUpFlowIntent.putExtra("sign_up_object_13_5", object);
        // Request code 2, the same code launchWifiLogin uses.
        activity.startActivityForResult(newSignUpFlowIntent, 2);
    }

    public void launchNotificationManagerActivity(Context context) {
        Intent intent = new Intent(context, NotificationSettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void launchNotificationManagerOsActivity(Activity activity, String channelId) {
        Intent localIntent = new Intent();
        // A non-null channelId opens the settings for that channel and passes its id; null opens
        // the app-level notification settings. The package extra is added in both cases.
        if (channelId != null) {
            localIntent.setAction(ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            localIntent.putExtra(EXTRA_CHANNEL_ID, channelId);
        } else {
            localIntent.setAction(ACTION_APP_NOTIFICATION_SETTINGS);
        }
        localIntent.putExtra(EXTRA_APP_PACKAGE, activity.getPackageName());

        // A missing settings screen is only logged, so the caller gets no result callback in that
        // case.
        try {
            activity.startActivityForResult(localIntent, NOTIFICATION_SETTINGS_UPDATED);
        } catch (ActivityNotFoundException e) {
            log.e(LOG_TAG, "ActivityNotFoundException native settings app not found:", e);
        }
    }

    public void launchPermissionActivity(Activity startingActivity, int requestCode,
            int whichScreen, boolean waitForResult) {
        Intent intent = new Intent(startingActivity, PermissionActivity.class);
        intent.putExtra("WHICH_SCREEN", whichScreen);
        // This check runs on the request code even when waitForResult is false and the code is
        // never delivered.
        if (MANDATORY_PERMISSION_GRANTED_ROOTACTIVITY == requestCode) {
            intent.putExtra("FROM_ROOTACTIVITY_TO_RELAUNCH", 9);
        }
        // waitForResult chooses between startActivityForResult with requestCode and a plain
        // startActivity.
        if (waitForResult) {
            startingActivity.startActivityForResult(intent, requestCode);
        } else {
            startingActivity.startActivity(intent);
        }
    }

    public void launchPermissionActivityWithIntent(Activity activity, Intent intent,
            int whichScreen) {
        Intent permissionIntent = getPermissionActivityIntent(activity, intent, whichScreen);
        // Only SecurityException is handled here, by logging it and showing the generic warning
        // title as a long toast.
        try {
            activity.startActivity(permissionIntent);
        } catch (SecurityException e) {
            log.e(LOG_TAG, "Cannot start Activity in launchPermissionActivityWithIntent() method",
                    e);
            toastFactory.makeToastText(activity.getString(R.string.warning_generic_title),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The webview store link has a single attempt, with no fallback link; failure is only logged.
     */
    public void launchPlayStoreMissingWebViewPackageException(Context context) {
        Intent playStoreLinkIntent = new Intent(Intent.ACTION_VIEW);
        try {
            playStoreLinkIntent.setData(Uri.parse(context.getString(R.string.link_to_playstore_for_webview_app)));
            context.startActivity(playStoreLinkIntent);
        } catch (ActivityNotFoundException e) {
            log.e(LOG_TAG, "ActivityNotFoundException  play store link launch app not found: %s", e, e);
        }
    }

    public void launchPrivacyPolicy(Context context, boolean fromSignIn) {
        Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        intent.putExtra("screen_title_extra",
                context.getResources().getString(R.string.privacy_policy));
        // fromSignIn selects url type 2, otherwise 1; the title is always the privacy_policy
        // string.
        if (fromSignIn) {
            intent.putExtra("web_link_url_type", 2);
        } else {
            intent.putExtra("web_link_url_type", 1);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * upgradefromnotification takes the caller's flag and no flags are added; the Context overload
     * always sets it to true and adds NEW_TASK.
     */
    public void launchQuotaManagementActivity(Activity activity, boolean fromSecondYearUsage) {
        Intent intent = quotaManagementAppFeature.createIntent(activity);
        intent.putExtra("upgradefromnotification", fromSecondYearUsage);
        activity.startActivity(intent);
    }

    public void launchSettings(Context context) {
        context.startActivity(createIntentForSettings(context));
    }

    /**
     * NEW_TASK lets this open the app details screen from any Context, and the package URI selects
     * this app.
     */
    public void launchSettingsWithPackageUri(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(fromParts(context));
        context.startActivity(intent);
    }

    public void launchShowWarningMessage(Activity activity) {
        // Passes resource ids, not resolved text, for title, body and button; DO_EXIT true goes
        // with them in one Bundle added as extras.
        Bundle argument = CommonHelpers.bundleWithTwoInts("TITLE",
                R.string.not_owner_account_title, "BODY",
                R.string.not_owner_account_body);
        argument.putInt("BUTTON", R.string.close);
        argument.putBoolean("DO_EXIT", true);
        Intent intent = new Intent(activity, WarningActivity.class);
        intent.putExtras(argument);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public void launchSinglePermissionActivity(Context context, String actionRequestPermission,
            String callingActivity) {
        // Note the mapping: callingActivity goes under the action extra and
        // actionRequestPermission under ActionRequestPermission, which is the opposite of the
        // parameter order.
        Intent intent = new Intent(context, SinglePermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("action", callingActivity);
        intent.putExtra("ActionRequestPermission", actionRequestPermission);
        context.startActivity(intent);
    }

    /**
     * Songs picker: adapter type SONG, view mode 0, request code 9.
     */
    public void launchSongsPickerForFamilyShare(Activity fragmentActivity, String folderName) {
        Intent pickerIntent = new Intent(fragmentActivity, PickerSongsActivity.class);
        populateIntentForPicker(pickerIntent, folderName, "SONG", (byte) 0);
        fragmentActivity.startActivityForResult(pickerIntent, 9);
    }

    public void launchSourcesSelectionActivity(Context context,
            boolean fromSourcesSelectionNotification, String sourceTypePrefsKey) {
        Intent i = new Intent(context, SourcesSelectionActivity.class);
        // Both source-type extras are added only when the key is non-null and known: videosSources
        // gets the videos title, while any other key, or null, adds neither.
        if (sourceTypePrefsKey != null) {
            String title = getSourcesSelectionScreenTitle(sourceTypePrefsKey, context);
            if (title != null) {
                i.putExtra("sourceTypePrefsKey", sourceTypePrefsKey);
                i.putExtra("sourceTypeScreenTitle", title);
            }
        }
        // CLEAR_TASK with NEW_TASK makes the selection screen the only activity in its task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("fromSourcesSelectionNotification",
                fromSourcesSelectionNotification);
        context.startActivity(i);
    }

    public void launchStandAloneMainActivity(Context context, Intent intent) {
        context.startActivity(getStandAloneIntent(context, intent));
    }

    /**
     * Unlike launchTermsOfService, this also clears the task and marks the launch as a terms
     * update.
     */
    public void launchTermsAndConditions(Context context) {
        Intent termsAndConditionsIntent = new Intent(context, TermsOfService.class);
        termsAndConditionsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        termsAndConditionsIntent.putExtra("terms_of_service_update", true);
        context.startActivity(termsAndConditionsIntent);
    }

    public void launchTermsOfService(Context context) {
        Intent termsOfServiceIntent = new Intent(context, TermsOfService.class);
        termsOfServiceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(termsOfServiceIntent);
    }

    /**
     * Adds no flags, so it opens on top of the caller's stack, and marks the update as passive.
     */
    public void launchTermsOfServiceUpdate(Context context) {
        Intent termsOfServiceUpdateIntent = new Intent(context, TermsOfService.class);
        termsOfServiceUpdateIntent.putExtra("passive_terms_of_service_update", true);
        context.startActivity(termsOfServiceUpdateIntent);
    }

    /**
     * jumpToNewAddress is used as the extra key itself, with the value true, and the screen is
     * started with request code 101.
     */
    public void launchUserProfileView(Activity parentActivity, String jumpToNewAddress) {
        Intent intent = new Intent(parentActivity, ProfileManagementActivity.class);
        intent.putExtra(jumpToNewAddress, true);
        parentActivity.startActivityForResult(intent, 101);
    }

    /**
     * The action is the package name prefixed onto .wifilogin. A missing handler is only logged
     * here, unlike the two-argument overload, where the exception reaches the caller.
     */
    public void launchWifiLogin(Activity activity) {
        Intent wifi = new Intent(mPackageNameHelper
                .prefixWithPackageName(".wifilogin"));
        try {
            activity.startActivityForResult(wifi, 2);
        } catch (ActivityNotFoundException ex) {
            log.e(LOG_TAG, "ActivityNotFoundException while launching Auth Activity in launchWifiLogin",
                    ex);
        }
    }

    /**
     * Writes the fixed extras of a family-share picker; only the folder name, adapter type and
     * view mode vary between callers.
     */
    protected void populateIntentForPicker(
            Intent pickerIntent, String folderName, String mediaAdapterType, byte adapterViewMode) {
        pickerIntent.putExtra("is_picker", true);
        pickerIntent.putExtra("is_picker_for_sharing", false);
        pickerIntent.putExtra("is_from_family_share", true);
        pickerIntent.putExtra("name", folderName);
        pickerIntent.putExtra("collection_name", "");
        pickerIntent.putExtra("show_header_view", false);
        pickerIntent.putExtra("adapter_type", mediaAdapterType);
        // adapterViewMode is a byte, so it is stored as a byte extra and has to be read back with
        // getByteExtra.
        pickerIntent.putExtra("adapter_view_mode", adapterViewMode);
        pickerIntent.putExtra("selection_source", 1);
    }

    public void startAutoRestoreActivity(Activity activity) {
        // Changes the activity's own intent in place, so the started intent keeps all of its
        // existing action and extras, and later getIntent calls on that activity also see the
        // restore extras and the new class.
        Intent intent = activity.getIntent();
        intent.putExtra("restore_type_auto_restore", true);
        intent.setClass(activity, RestoreActivity.class);
        intent.putExtra("cert_bytes",
                packageSignatureHelper.getSignature());
        activity.startActivity(intent);
    }

    /**
     * Creates the settings intent carrying the given deep link URL.
     *
     * @param context used to build the intent
     * @param deepLinkUrl deep link URL passed on to the settings screen
     * @return the settings intent
     */
    public Intent createIntentForSettings(Context context, String deepLinkUrl) {
        Intent intent = createIntentForSettings(context);
        // CLEAR_TASK with NEW_TASK makes settings the root of a fresh task; the one-argument
        // overload adds neither.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("deepLinkUrl", deepLinkUrl);
        return intent;
    }

    public void launchQuotaManagementActivity(Context context) {
        Intent intent = quotaManagementAppFeature.createIntent(context);
        intent.putExtra("analytics_from_notification", true);
        // NEW_TASK lets this overload start from any Context; it also always marks the launch as
        // coming from a notification.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("upgradefromnotification", true);
        context.startActivity(intent);
    }

    public void launchWifiLogin(Activity activity, int wifiLoginNumber) {
        Intent wifi = new Intent(mPackageNameHelper
                .prefixWithPackageName(".wifilogin"));
        // Same action as the one-argument overload plus the vzt_wifi_login number, with request
        // code 2.
        wifi.putExtra("vzt_wifi_login", wifiLoginNumber);
        activity.startActivityForResult(wifi, 2);
    }
}

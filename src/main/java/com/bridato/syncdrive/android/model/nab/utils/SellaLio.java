/*
 * Reads and writes the NAB account state held in two preference files, the JSON store and the
 * settings database, and applies it to the sync settings. Account summaries from the server are
 * parsed into a sign-up object stored under one JSON key, and every query re-reads that copy. The
 * DV account status from the summary is saved, and a blocking code switches the four media backup
 * settings off. The SIM number is compared with the last saved one to spot a change, and the
 * upgrade and reminder helpers compare stored times with the clock.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.encryption.CipherService;
import com.minonia.android.features.CloudFeature;
import com.minonia.android.logging.Logger;
import com.minonia.android.restore.AutoRestoreService;
import com.minonia.android.settings.provider.settings.SettingsContract;
import com.minonia.android.storybridge.api.StoryPreferences;
import com.minonia.android.userpreferences.UserPreferencesService;

import app.compat.OreoChecker;
import app.options.Options;
import app.text.TextComparer;
import telephony.subscription.AndroidSystemInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

/**
 * The NAB (contacts backup) account state of this device: the sign-up object the server sent,
 * the provisioned and the current phone number (MDN), the account's plan, the media data classes
 * it may back up, and the randomised first sync after an upgrade. Everything is kept in the NAB
 * preferences ("ch_prefs") and the JSON store, so it survives a restart.
 */
public class SellaLio implements NabConstants {

    private static final String TAG = "SellaLio";
    /**
     * JSON store key of the sign-up object; every read and write of that object goes through it.
     */
    private static final String SIGN_UP_OBJECT_KEY = "sign_up_object_13_5";
    /**
     * Used both as the preference key and as the key looked up in the account summary map.
     */
    private static final String KEY_DV_ACCOUNT_STATUS = "dvAccountStatusCode";
    private static final String KEY_LOB_INDICATOR = "lobIndicator";
    private static final String KEY_CONTACT_PENDING = "contact_pending";
    private static final String KEY_CANCELLED_BY_USER = "cancelled_by_user";
    private static final String KEY_TRIAL_PROMOTION_ACCEPTED = "user_accepted_trial_promotion";
    private static final String KEY_UPGRADE_FIRST_SYNC_TIME = "upgrade_first_sync_randomize_time";
    private static final String KEY_LOCATION_REMINDER_TIME = "location_reminder_time";
    private static final String KEY_LOCATION_REMINDER_TAPS = "location_reminder_tap_count";
    /**
     * The four media backup settings that setMediaDataclasses switches together.
     */
    private static final String[] MEDIA_SETTINGS = {"photos.sync", "videos.sync", "music.sync", "document.sync"};
    /** DV account states (deactivated, suspended, contacts-only) in which media is not backed up. */
    private static final int[] MEDIA_BLOCKING_STATUS_CODES = {4546, 4548, 4552};
    /**
     * Equals 86,400,000 ms. The 24L literal makes the product long, so multiplying it by a day
     * count stays in long arithmetic.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /**
     * Tap count at which locationReminderNotificationTapCount reports the reminder as done.
     */
    private static final int LOCATION_REMINDER_MAX_TAPS = 3;

    private final Context context;
    private final ApiConfigManager apiConfigManager;
    private final TextComparer textUtils;
    private final AccountHelper androidAccountHelper;
    private final Logger log;
    private final PackageManager packageManager;
    private final Provider<PermissionManager> permissionManagerProvider;
    private final CipherService encryption;
    private final AppVersionInfo packageNameHelper;
    private final AndroidSystemInfo androidSystemInfo;
    private final AuthTokenStorage authenticationStorage;
    private final JsonStore jsonStore;
    private final ThreadFactory threadFactory;
    private final SessionManager sessionManager;
    /**
     * Set and read without a lock; volatile makes each write visible to later reads on other
     * threads.
     */
    private volatile boolean appLaunch;

    public SellaLio(Context context, ApiConfigManager apiConfigManager, TextComparer textUtils,
            AccountHelper androidAccountHelper, Options intentFactory, AssetManager assetManager, Logger log,
            PackageManager packageManager, OreoChecker build, Provider<PermissionManager> permissionManagerProvider,
            CipherService encryption, StoryPreferences storiesPreferences, AppVersionInfo packageNameHelper,
            AndroidSystemInfo androidSystemInfo, AuthTokenStorage authenticationStorage, JsonStore jsonStore,
            ThreadFactory threadFactory, ConverterUtil converter, UserPreferencesService userPreferencesService) {
        this.context = context;
        this.apiConfigManager = apiConfigManager;
        this.textUtils = textUtils;
        this.androidAccountHelper = androidAccountHelper;
        this.log = log;
        this.packageManager = packageManager;
        this.permissionManagerProvider = permissionManagerProvider;
        this.encryption = encryption;
        this.packageNameHelper = packageNameHelper;
        this.androidSystemInfo = androidSystemInfo;
        this.authenticationStorage = authenticationStorage;
        this.jsonStore = jsonStore;
        this.threadFactory = threadFactory;
        // Must come after context is assigned, because getSystemSessionPreferences reads it. This
        // is the only SessionManager, and all callers share it.
        this.sessionManager = new SessionManager(getSystemSessionPreferences());
    }

    /**
     * Session values of the NAB client (account name, device flags) and the extra HTTP headers
     * its calls carry.
     */
    public static class SessionManager {
        /**
         * The nab_session preferences handed in by the outer class.
         */
        private final SharedPreferences preferences;
        /**
         * Extra HTTP headers, guarded by the synchronized addHeader and getHeaders.
         */
        private final Map<String, String> headers = new HashMap<>();

        SessionManager(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public void put(String key, String value) {
            putString(key, value);
        }

        public void putString(String key, String value) {
            // apply writes to disk asynchronously, while the in-memory value is visible at once.
            preferences.edit().putString(key, value).apply();
        }

        public String getString(String key, String defaultValue) {
            return preferences.getString(key, defaultValue);
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            return preferences.getBoolean(key, defaultValue);
        }

        public synchronized void addHeader(String name, String value) {
            headers.put(name, value);
        }

        public synchronized Map<String, String> getHeaders() {
            // Returns a copy taken under the lock, so the caller can read it while other threads
            // add headers.
            return new HashMap<>(headers);
        }
    }

    public SharedPreferences getNabPreferences() {
        // Each call asks the context; the platform keeps one instance per file name, so repeated
        // calls share it.
        return context.getSharedPreferences(CH_PREF_FILENAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getSystemSessionPreferences() {
        return context.getSharedPreferences("nab_session", Context.MODE_PRIVATE);
    }

    public SessionManager getSessionManagerInstance(Context context) {
        // The context argument is not used; every caller gets the instance built in the
        // constructor.
        return sessionManager;
    }

    public SignUpObject getSignUpObject() {
        // Parses the stored JSON anew on each call. Changes to the returned object are kept only
        // once written back with putObject, as handleCreateAccountResponseValuesIfNeeded does.
        return jsonStore.getObject(SIGN_UP_OBJECT_KEY, SignUpObject.class);
    }

    /** Parses the account summary the server sent into the stored sign-up object. */
    public SignUpObject updateSignUpObject(Map<String, Object> accountSummary) {
        SignUpObject signUpObject = SignUpObject.parseSignUpGetAccountSummaryResponse(context, accountSummary, jsonStore, log);
        // A summary that does not parse leaves the stored object as it was, while the caller still
        // gets null.
        if (signUpObject != null) {
            jsonStore.putObject(SIGN_UP_OBJECT_KEY, signUpObject);
        }
        return signUpObject;
    }

    /** The sign-up object after an account summary arrived; the stored one when it was empty. */
    public SignUpObject getSignupObjectOnPostAccountSummary(Map<String, Object> accountSummary) {
        // A null or empty summary is not parsed, and the stored object is returned as before.
        if (accountSummary != null && !accountSummary.isEmpty()) {
            updateSignUpObject(accountSummary);
        }
        // Reads back from the store rather than returning the parsed object, so a failed parse
        // yields the previous copy.
        return getSignUpObject();
    }

    /** Applies the create-account result: the account no longer needs provisioning. */
    public SignUpObject handleCreateAccountResponseValuesIfNeeded(SyncSettingsManager syncSettings,
            AutoRestoreService autoRestoreService, Map<String, Object> reqParams) {
        SignUpObject signUpObject = getSignUpObject();
        // Only an account still marked needProvision is changed. The flag is cleared and, when the
        // request carried a String featureCode, that code is recorded before the object is stored
        // again.
        if (signUpObject != null && signUpObject.needProvision) {
            signUpObject.needProvision = false;
            if (reqParams != null && reqParams.get("featureCode") instanceof String) {
                signUpObject.featureCode = (String) reqParams.get("featureCode");
            }
            jsonStore.putObject(SIGN_UP_OBJECT_KEY, signUpObject);
        }
        // Runs whether or not a sign-up object exists: a blocking DV status turns all media
        // backups off.
        if (shouldDisableMediaDataClass()) {
            setMediaDataclasses(syncSettings, authenticationStorage, false, true);
        }
        return signUpObject;
    }

    /** Fills the create-account request: the plan to start with and whether a restore runs. */
    public void updateCreateAccountParamsByUserType(Map<String, Object> data, boolean autoRestoreRunning) {
        SignUpObject signUpObject = getSignUpObject();
        if (signUpObject != null) {
            // On a contacts-only plan the contacts-only code is sent, otherwise the default code;
            // a null code leaves featureCode out of the request.
            String featureCode = isContactOnly() ? signUpObject.getContactsOnlyFeatureCode() : signUpObject.getDefaultFeatureCode();
            if (featureCode != null) {
                data.put("featureCode", featureCode);
            }
        }
        // Onboarding is requested only when no auto restore is running; data must accept new
        // entries.
        data.put(PARAM_ONBOARDING, !autoRestoreRunning);
    }

    /**
     * Provisioned once the sign-in set the "app.state" setting to 1 and the sign-up flow (or the
     * same user's sign-in again) actioned the data class settings; a logout clears both.
     */
    public boolean isStateProvisioned() {
        // Comparing through Integer.valueOf(1).equals turns an unset setting (null) into false
        // instead of a NullPointerException from unboxing.
        return Integer.valueOf(1).equals(SettingsContract.getIntValue("app.state", context))
                && context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE).getBoolean("dataclass_settings_actioned", false);
    }

    public boolean isStateProvisioningError() {
        SignUpObject signUpObject = getSignUpObject();
        // An error means the account still needs provisioning and a non-zero client status code
        // was saved; 0 is the default when none was saved.
        return signUpObject != null && signUpObject.needProvision && 0 != getNabPreferences().getInt(CLIENT_STATUS_CODE, 0);
    }

    public boolean isNewUser() {
        SignUpObject signUpObject = getSignUpObject();
        // No stored sign-up object also counts as a new user.
        return signUpObject == null || signUpObject.needProvision;
    }

    public String getLcid() {
        SignUpObject signUpObject = getSignUpObject();
        // Falls back to the DV user uid from token storage when there is no sign-up object or its
        // lcid is null or empty.
        return signUpObject != null && !TextUtils.isEmpty(signUpObject.lcid) ? signUpObject.lcid : authenticationStorage.getDvUserUid();
    }

    public String getAccountName() {
        return getNabPreferences().getString(ACCOUNT_NAME, null);
    }

    public String getNabToken() {
        return authenticationStorage.getShortLivedToken();
    }

    public String getDecryptedValue(String value) {
        // null passes through without reaching the cipher.
        return value == null ? null : encryption.decrypt(value);
    }

    public boolean isPrepaidBasedOnServerCall() {
        // Compared without regard to case; an unset lobIndicator reads as "" and so as not
        // prepaid.
        return PREPAID.equalsIgnoreCase(getNabPreferences().getString(KEY_LOB_INDICATOR, ""));
    }

    public boolean isPrepaidAccount() {
        // Prepaid when either the stored lobIndicator or the session's account type says so.
        return isPrepaidBasedOnServerCall() || PREPAID.equalsIgnoreCase(getSystemSessionPreferences().getString(ACCOUNT_TYPE, ""));
    }

    /** The account's plan is the contacts-only one. */
    public boolean isContactOnly() {
        SignUpObject signUpObject = getSignUpObject();
        // The null check keeps an account whose sign-up object has no contacts-only code from
        // counting as contacts-only, whatever textEquals does with nulls.
        return signUpObject != null && signUpObject.getContactsOnlyFeatureCode() != null
                && textUtils.textEquals(signUpObject.getExistingFeatureCode(), signUpObject.getContactsOnlyFeatureCode());
    }

    public boolean isAuthorizationTypeVZT() {
        return VZT_ACCOUNT_AUTH_TYPE.equals(getSystemSessionPreferences().getString("authType", ""));
    }

    public boolean isVZTLoginFromTools() {
        return getNabPreferences().getBoolean(VZT_SIGN_IN_FROM_TOOLS, false);
    }

    public boolean isAppLaunch() {
        return appLaunch;
    }

    public void setAppLaunch(boolean appLaunch) {
        this.appLaunch = appLaunch;
    }

    public void setCancelledByUser(boolean cancelled) {
        // Kept in the NAB preferences, so wipePreferenceFile clears it.
        getNabPreferences().edit().putBoolean(KEY_CANCELLED_BY_USER, cancelled).apply();
    }

    public void setLoggedOutFalse() {
        getNabPreferences().edit().putBoolean(LOGOUT, false).apply();
    }

    public boolean showTabletUI() {
        return apiConfigManager.isTablet();
    }

    // Phone number (MDN)

    public String getDeviceMdn() {
        // Read afresh from the system info on each call, unlike the saved copies below.
        return androidSystemInfo.getInfo("device_mdn");
    }

    public void saveDeviceMdn() {
        // Overwrites the last saved SIM number with the current one; checkMDNChange compares
        // against this copy.
        getNabPreferences().edit().putString(DEVICE_PHONE_NUMBER_FROM_SIM, getDeviceMdn()).apply();
    }

    public String getLastSavedDeviceMdn() {
        return getNabPreferences().getString(DEVICE_PHONE_NUMBER_FROM_SIM, null);
    }

    public String getProvisionedMDN() {
        // The number the account was provisioned with, kept apart from the SIM copy.
        return getNabPreferences().getString(DEVICE_PHONE_NUMBER, null);
    }

    public String getProvisionedMdnFromPreferences() {
        return getProvisionedMDN();
    }

    /**
     * Whether the SIM's number differs from the one saved last; with saveNew the current number
     * is saved afterwards, so the change is reported once.
     */
    public boolean checkMDNChange(boolean saveNew) {
        String saved = getLastSavedDeviceMdn();
        String current = getDeviceMdn();
        // Saved "1111" and current "2222" give true. An empty saved value (first run) or an empty
        // current one (no number read) gives false, so only a change between two known numbers
        // counts.
        boolean changed = !TextUtils.isEmpty(saved) && !TextUtils.isEmpty(current) && !textUtils.textEquals(saved, current);
        if (changed) {
            log.i(TAG, "device MDN changed");
        }
        // An empty current number is never saved, so a missing read does not erase the last known
        // number.
        if (saveNew && !TextUtils.isEmpty(current)) {
            saveDeviceMdn();
        }
        return changed;
    }

    public void startCheckMDNChangeThread() {
        // Runs the check and saves the new number on a thread from the injected factory, keeping
        // the SIM read and the preference write off the caller's thread. The result is dropped,
        // leaving only the log line and the saved number.
        threadFactory.newThread(new Runnable() {
            @Override
            public void run() {
                checkMDNChange(true);
            }
        }).start();
    }

    /** A number as people read it, e.g. "(555) 010-0123". */
    public String getDisplayMdn(String mdn) {
        if (TextUtils.isEmpty(mdn)) {
            return mdn;
        }
        // Formats by US rules. formatNumber returns null for input it cannot format, and the raw
        // text is then returned.
        String formatted = PhoneNumberUtils.formatNumber(mdn, Locale.US.getCountry());
        return formatted != null ? formatted : mdn;
    }

    // Data classes

    public int getDvAccountStatusCode() {
        // 0 when no status was stored; 0 is not a blocking code.
        return getNabPreferences().getInt(KEY_DV_ACCOUNT_STATUS, 0);
    }

    public boolean shouldDisableMediaDataClass() {
        int status = getDvAccountStatusCode();
        // Scans the blocking codes in turn and returns true at the first one equal to the stored
        // status.
        for (int code : MEDIA_BLOCKING_STATUS_CODES) {
            if (code == status) {
                return true;
            }
        }
        return false;
    }

    /** Turns the media backups on (enable) or off (disable) in the sync settings. */
    public void setMediaDataclasses(SyncSettingsManager syncSettings, AuthTokenStorage authTokenStorage, boolean enable, boolean disable) {
        // Leaves the settings untouched when syncSettings is null, when neither flag is set, or
        // when enabling is asked with no logged-in user. Disabling alone goes ahead even when
        // logged out.
        if (syncSettings == null || (!enable && !disable) || !authTokenStorage.isLoggedIn() && enable) {
            return;
        }
        for (String setting : MEDIA_SETTINGS) {
            // disable wins. Once past the checks above, (true, false) writes true to all four
            // settings, while (false, true) and (true, true) write false.
            syncSettings.setSettingBoolean(setting, enable && !disable);
        }
    }

    /** Stores the DV account status the summary reports and blocks media backup where it says so. */
    public void checkAndUpdateDVAccountStatus(Map<String, Object> accountSummary, SyncSettingsManager syncSettings,
            AuthTokenStorage authTokenStorage) {
        // A missing summary or missing status changes nothing, so the last stored code stays.
        Object status = accountSummary == null ? null : accountSummary.get(KEY_DV_ACCOUNT_STATUS);
        if (status == null) {
            return;
        }
        // A Number is taken as its int value, and anything else is parsed from its text. Text that
        // is not an integer makes Integer.parseInt throw NumberFormatException before anything is
        // stored.
        int code = status instanceof Number ? ((Number) status).intValue() : Integer.parseInt(String.valueOf(status));
        getNabPreferences().edit().putInt(KEY_DV_ACCOUNT_STATUS, code).apply();
        // Only turns media off; a later non-blocking status leaves the settings as they are.
        if (shouldDisableMediaDataClass()) {
            setMediaDataclasses(syncSettings, authTokenStorage, false, true);
        }
    }

    public boolean isUserAcceptedTrialPromotion() {
        return getNabPreferences().getBoolean(KEY_TRIAL_PROMOTION_ACCEPTED, false);
    }

    public void removeUserAcceptedTrialPromotionPreference() {
        getNabPreferences().edit().remove(KEY_TRIAL_PROMOTION_ACCEPTED).apply();
    }

    /** A contacts-only (not prepaid) account may be offered a plan with media. */
    public boolean isUserEligibleForUpSellPromotion() {
        return isContactOnly() && !isPrepaidAccount();
    }

    public void setMediaDataclassesForUpSellPromotionIfNeeded(SyncSettingsManager syncSettings) {
        if (isUserAcceptedTrialPromotion()) {
            // Enables the four media settings (skipped when no user is logged in), then removes
            // the accepted flag, so the next call does nothing until the user accepts again.
            setMediaDataclasses(syncSettings, authenticationStorage, true, false);
            removeUserAcceptedTrialPromotionPreference();
        }
    }

    public boolean getContactPendingCount() {
        // false when never set.
        return getNabPreferences().getBoolean(KEY_CONTACT_PENDING, false);
    }

    public void setContactPendingCount(boolean pending) {
        getNabPreferences().edit().putBoolean(KEY_CONTACT_PENDING, pending).apply();
    }

    /** The contacts data class setting of the settings database ("contacts.sync"): 1 on, 0 off or unset. */
    public int getContactsSyncStatsFromDatabase() {
        Integer value = SettingsContract.getIntValue("contacts.sync", context);
        return value == null ? 0 : value;
    }

    // Upgrade: the first sync after an upgrade is spread over a random number of days.

    public long getUpgradeFirstSyncRandomizeTime() {
        // 0 means no randomised sync is scheduled, and isSyncTriggerAfterUpgrade treats it so.
        return getNabPreferences().getLong(KEY_UPGRADE_FIRST_SYNC_TIME, 0L);
    }

    public void setUpgradeFirstSyncRandomizeTime(long time) {
        getNabPreferences().edit().putLong(KEY_UPGRADE_FIRST_SYNC_TIME, time).apply();
    }

    public int getCalculatedRandomizationConfigDays() {
        return getNabPreferences().getInt(RANDOMIZATION_BASE_CONFIG_DAYS, 0);
    }

    public void setCalculatedRandomizationConfigDays(int days) {
        getNabPreferences().edit().putInt(RANDOMIZATION_BASE_CONFIG_DAYS, days).apply();
    }

    /** Now plus a random time within the configured number of days. */
    public long calculateFirstSyncTimeOnUpgrade() {
        // Negative stored days are treated as 0, which yields exactly now.
        int days = Math.max(getCalculatedRandomizationConfigDays(), 0);
        long spread = days * DAY_MILLIS;
        // With 3 days the spread is 259,200,000 ms, and since nextDouble lies in [0, 1) the result
        // falls in [now, now + 259,200,000). A fresh Random is made per call.
        return System.currentTimeMillis() + (spread == 0 ? 0 : (long) (new Random().nextDouble() * spread));
    }

    /** The randomised first sync after an upgrade is still to come. */
    public boolean isSyncTriggerAfterUpgrade() {
        long time = getUpgradeFirstSyncRandomizeTime();
        // Turns false once the stored time has passed, or when none was stored.
        return time != 0 && System.currentTimeMillis() < time;
    }

    public void updateSettingsIntervalWithDefault() {
        // Only fills a missing interval, so a value already stored is kept.
        if (!getNabPreferences().contains(NAB_SYNC_INTERVAL)) {
            getNabPreferences().edit().putInt(NAB_SYNC_INTERVAL, apiConfigManager.getUpgradeInterval()).apply();
        }
    }

    public void settingUpVobsFeature() {
        // Copies the config flag into the NAB preferences on each call, overwriting the previous
        // copy.
        getNabPreferences().edit().putBoolean(VOBS_FEATURE_SUPPORT, apiConfigManager.isFeatureEnabled(VOBS_FEATURE_SUPPORT)).apply();
    }

    public void setGovtAccFeatureFlag() {
        getNabPreferences().edit().putBoolean(GOVT_ACCOUNT_FEATURE_ENABLED, apiConfigManager.isGovtAccount()).apply();
    }

    // Location reminder of the stories screen

    public boolean getLocationServiceStatus() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service reads as off; if either the GPS or the network provider is
        // enabled, the service counts as on.
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Fifteen days have passed since the reminder was shown last (or it never was). */
    public boolean checkIf15DaysLimitCrossed() {
        long last = getNabPreferences().getLong(KEY_LOCATION_REMINDER_TIME, 0L);
        // 15 days is 1,296,000,000 ms. With no stored time, last is 0, so the difference is the
        // whole current epoch time and the check passes.
        return System.currentTimeMillis() - last >= 15 * DAY_MILLIS;
    }

    /** The user has tapped the reminder often enough that it stays hidden. */
    public boolean locationReminderNotificationTapCount() {
        // Becomes true at the third tap; no stored count reads as 0.
        return getNabPreferences().getInt(KEY_LOCATION_REMINDER_TAPS, 0) >= LOCATION_REMINDER_MAX_TAPS;
    }

    // Account and app

    /** Removes the cloud account; the reset is remembered under resetKey. */
    public void removeCloudAccountReset(String resetKey) {
        // Drops the resetKey entry from the NAB preferences first, then hands the same key to the
        // account helper's removal.
        getNabPreferences().edit().remove(resetKey).apply();
        androidAccountHelper.removeAccountWithCallback(resetKey);
    }

    /** Clears the NAB preferences, the session and the stored tokens. */
    public void wipePreferenceFile(AuthTokenStorage authTokenStorage) {
        // Clears every key of the NAB file and of the nab_session file, then the given token
        // storage. The preference writes are applied asynchronously.
        getNabPreferences().edit().clear().apply();
        getSystemSessionPreferences().edit().clear().apply();
        authTokenStorage.clear();
    }

    public String getAppNameFromPackage(Context context) {
        // The context argument is not used.
        return packageNameHelper.getApplicationName();
    }

    /** The code of the named add-on (e.g. "Fuji") of a plan, or null. */
    public String getAddOnCode(String addOnName, CloudFeature feature) {
        // addOnName must not be null, since equalsIgnoreCase is called on it. A null feature or a
        // null add-on list gives null.
        List<Map<String, String>> addOns = feature == null ? null : feature.getAddOnList();
        if (addOns != null) {
            for (Map<String, String> addOn : addOns) {
                // Matches the "name" entry without regard to case; the first match wins, and an
                // entry without a name never matches.
                if (addOnName.equalsIgnoreCase(addOn.get("name"))) {
                    return addOn.get("code");
                }
            }
        }
        return null;
    }

    public void launchPlaystore(String url, Activity activity) {
        try {
            // The app's package name is appended to url, so url must end where the store takes the
            // package id. If no app can open it, the ActivityNotFoundException is logged and
            // dropped.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url + packageNameHelper.getPackageName())));
        } catch (ActivityNotFoundException e) {
            log.w(TAG, "no store app: %s", e.getMessage());
        }
    }

    public void launchWifiActivity(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the Wi-Fi settings
        // screen.
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

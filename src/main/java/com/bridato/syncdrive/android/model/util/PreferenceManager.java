/*
 * Reads and writes app settings and session tokens in several named SharedPreferences files and
 * holds no values itself, so every call goes to the stored file. Tokens pass through the
 * CipherService before writing and after reading, and are kept encrypted in "ContextTokenPref";
 * migrateTokens moves older plain entries into that form. Flags in "GeneralPref" are either real
 * booleans or "true"/"false" text parsed with Boolean.valueOf. A flag must be read with the type
 * it was written with, because SharedPreferences throws ClassCastException otherwise. Writes use
 * apply(), which updates the in-memory copy at once and saves to disk in the background.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.CommonHelpers;
import com.minonia.android.encryption.CipherService;
import com.minonia.android.logging.Logger;

public class PreferenceManager {
    private final Logger analyticsLogger;
    private final Context context;
    /**
     * Encrypts token strings before they are written and decrypts them on read; its exceptions are
     * caught in every token method except saveAccessToken.
     */
    private final CipherService encryptor;

    public PreferenceManager(Logger analyticsLogger, Context context,
            CipherService encryptor) {
        this.analyticsLogger = analyticsLogger;
        this.context = context;
        this.encryptor = encryptor;
    }

    /**
     * Stored as a real boolean in the token file, next to the encrypted tokens;
     * isDvAccountDeactivated reads it back with false as the default.
     */
    public void saveDvAccountDeactivated(boolean deactivated) {
        SharedPreferences.Editor editor = this.context
                .getSharedPreferences("ContextTokenPref", Context.MODE_PRIVATE).edit();
        editor.putBoolean("dv_account_deactivated", deactivated);
        editor.apply();
    }

    /**
     * Runs only while the plain "ContextToken" key exists. One editor encrypts both plain values,
     * writes them under the Enc keys and removes the plain keys, so after a successful apply a
     * second call does nothing. If encryption throws, nothing is applied and the plain keys stay,
     * so the next call tries again.
     */
    public void migrateTokens() {
        SharedPreferences prefs = context.getSharedPreferences("ContextTokenPref", Context.MODE_PRIVATE);
        if (prefs.contains("ContextToken")) {
            analyticsLogger.d("PreferenceManager", "migrate tokens");
            try {
                String ctx = prefs.getString("ContextToken", "");
                // A missing access token is not skipped; the default is encrypted and stored like
                // a real value.
                String accessToken = prefs.getString("AccessToken", "");
                analyticsLogger.d("PreferenceManager", "readContextToken");
                analyticsLogger.d("PreferenceManager", "readAccessToken");
                SharedPreferences.Editor editor = prefs.edit();
                String encCtx = encryptor.encrypt(ctx);
                String encAccessToken = encryptor.encrypt(accessToken);
                analyticsLogger.d("PreferenceManager", "saveEncryptedContextToken = %s", encCtx);
                analyticsLogger.d("PreferenceManager", "saveEncryptedAccessToken = %s", encAccessToken);
                editor.putString("ContextTokenEnc", encCtx);
                editor.putString("AccessTokenEnc", encAccessToken);
                editor.remove("ContextToken");
                editor.remove("AccessToken");
                editor.apply();
            } catch (Exception e) {
                analyticsLogger.e("PreferenceManager", "ERROR in secureTokens()", e);
            }
        }
    }

    /**
     * Each getter opens its file by name, and Android returns the same SharedPreferences object
     * for a name within the process, so repeated calls share state.
     */
    public SharedPreferences getAccountLevelPreferences() {
        return context.getSharedPreferences("account_level_preferences", Context.MODE_PRIVATE);
    }

    public SharedPreferences getAppLevelPreferences() {
        return context.getSharedPreferences("app_level_preferences", Context.MODE_PRIVATE);
    }

    public SharedPreferences getBackUpPreferences() {
        return context.getSharedPreferences("back_up_prefs", Context.MODE_PRIVATE);
    }

    public SharedPreferences getGeneralPreferences() {
        return context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
    }

    /**
     * Returns 0 when no timestamp has been stored.
     */
    public long getFlashBackWeekStartTimestamp() {
        return getGeneralPreferences().getLong("flash_back_week_start_timestamp", 0L);
    }

    public SharedPreferences getChPreferences() {
        return context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Defaults to true when the key was never written, and stays true until false is stored.
     */
    public boolean isInDebugMode() {
        SharedPreferences prefs = getGeneralPreferences();
        boolean debugMode = prefs.getBoolean("in_debug_mode", true);
        analyticsLogger.d("PreferenceManager", "inDebugMode = %b", debugMode);
        return debugMode;
    }

    public boolean isPrivateFolderId3UserRegistered() {
        return getGeneralPreferences().getBoolean("private_folder_id3_user_registered", false);
    }

    /**
     * Any exception from decrypt is logged and turned into an empty string, so an empty result can
     * mean no token or a token that could not be decrypted.
     */
    public String readAccessToken() {
        String accessEncryptedToken = this.context
                .getSharedPreferences("ContextTokenPref", Context.MODE_PRIVATE)
                .getString("AccessTokenEnc", "");
        this.analyticsLogger.d("PreferenceManager", "readAccessEncryptedToken = %s", accessEncryptedToken);

        try {
            String accessToken = encryptor.decrypt(accessEncryptedToken);
            analyticsLogger.d("PreferenceManager", "readAccessToken");
            return accessToken;
        } catch (Exception e) {
            analyticsLogger.e("PreferenceManager", "readAccessToken", e);
            return "";
        }
    }

    /**
     * The version is kept as text: a missing key gives "0" and so 0, while non-numeric text makes
     * Integer.valueOf throw NumberFormatException, which is not caught here.
     */
    public int getClientConfigAppVersion() {
        String versionCode = getGeneralPreferences().getString("client_config_app_version", "0");
        return Integer.valueOf(versionCode);
    }

    /**
     * Works like readAccessToken, but for the "ContextTokenEnc" key, with the same empty-string
     * result on any decrypt exception.
     */
    public String readContextToken() {
        String ctxEncryptedToken = this.context
                .getSharedPreferences("ContextTokenPref", Context.MODE_PRIVATE)
                .getString("ContextTokenEnc", "");
        this.analyticsLogger.d("PreferenceManager", "readEncryptedContextToken = %s", ctxEncryptedToken);

        try {
            String ctx = encryptor.decrypt(ctxEncryptedToken);
            analyticsLogger.d("PreferenceManager", "readContextToken");
            return ctx;
        } catch (Exception e) {
            analyticsLogger.e("PreferenceManager", "readContextToken", e);
            return "";
        }
    }

    /**
     * Text flag that defaults to "true"; Boolean.valueOf returns true only for "true" in any
     * letter case, so any other stored text reads as false.
     */
    public boolean isDisplayWhatsNew() {
        String value = getGeneralPreferences().getString("display_whats_new", "true");
        return Boolean.valueOf(value);
    }

    /**
     * Unlike the text flags, this one is a boolean in the token file, written by
     * saveDvAccountDeactivated.
     */
    public boolean isDvAccountDeactivated() {
        boolean deactivated = context.
                getSharedPreferences("ContextTokenPref", Context.MODE_PRIVATE)
                .getBoolean("dv_account_deactivated", false);
        analyticsLogger.d("PreferenceManager", "readDvAccountDeactivated = %b", deactivated);
        return deactivated;
    }

    public boolean isInitialSyncFinished() {
        SharedPreferences prefs = getGeneralPreferences();
        boolean initialSyncFinished = prefs.getBoolean("initial_sync_finished", false);
        analyticsLogger.d("PreferenceManager", "readInitialSyncStatus(): %b", initialSyncFinished);
        return initialSyncFinished;
    }

    /**
     * A text flag, like the two below: an absent key gives "false", and only "true" in any letter
     * case reads as true.
     */
    public boolean isNabAuthStatus() {
        String status = getGeneralPreferences().getString("nab_auth_status_key", "false");
        return Boolean.valueOf(status);
    }

    /**
     * The rating prompt waits (when the config defers it) until the initial sync has finished.
     */
    public boolean isRatingDeferralActive() {
        // Returns the inverse of isInitialSyncFinished, so it stays true until
        // saveInitialSyncFinished(true) is stored.
        return !isInitialSyncFinished();
    }

    public boolean isPartiallySyncStarted() {
        SharedPreferences prefs = getGeneralPreferences();
        boolean partiallySyncStarted = prefs.getBoolean("partially_sync_started", false);
        analyticsLogger.d("PreferenceManager", "readPartiallySyncStatus(): %b", partiallySyncStarted);
        return partiallySyncStarted;
    }

    public boolean isSslPinMismatchShown() {
        String status = getGeneralPreferences().getString("ssl_pin_mismatch_shown", "false");
        return Boolean.valueOf(status);
    }

    public boolean isUserLoggedIn() {
        String status = getGeneralPreferences().getString("user_login_status_key", "false");
        return Boolean.valueOf(status);
    }

    /**
     * Encryption runs before the try block, so an exception from encrypt reaches the caller and
     * nothing is written; only the put and apply are guarded.
     */
    public void saveAccessToken(String accessToken) {
        analyticsLogger.d("PreferenceManager", "saveAccessToken");
        SharedPreferences.Editor editor = context
                .getSharedPreferences("ContextTokenPref", Context.MODE_PRIVATE).edit();
        String accessEncryptedToken = encryptor.encrypt(accessToken);
        try {
            analyticsLogger.d("PreferenceManager", "saveAccessEncryptedToken = %s", accessEncryptedToken);
            editor.putString("AccessTokenEnc", accessEncryptedToken);
            editor.apply();
        } catch (Exception e) {
            analyticsLogger.e("PreferenceManager", "saveContextToken", e);
        }
    }

    /**
     * Writes to the account-level file, not GeneralPref, so none of the is* readers here see these
     * keys.
     */
    public void saveBooleanPreference(String key, boolean value) {
        getAccountLevelPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Here encryption sits inside the try, so a failing encrypt is logged and the stored token is
     * left unchanged.
     */
    public void saveContextToken(String contextToken) {
        analyticsLogger.d("PreferenceManager", "saveContextToken");
        SharedPreferences.Editor editor = context
                .getSharedPreferences("ContextTokenPref", Context.MODE_PRIVATE).edit();
        try {
            String ctxEncryptedToken = encryptor.encrypt(contextToken);
            analyticsLogger.d("PreferenceManager", "saveEncryptedContextToken = %s", ctxEncryptedToken);
            editor.putString("ContextTokenEnc", ctxEncryptedToken);
            editor.apply();
        } catch (Exception e) {
            analyticsLogger.e("PreferenceManager", "saveContextToken", e);
        }
    }

    /**
     * String.valueOf turns the flag into "true" or "false", the text form isDisplayWhatsNew
     * parses; CommonHelpers decides which file is written.
     */
    public void saveDisplayWhatsNew(boolean displayWhatsNew) {
        CommonHelpers.putStringPreference(this, "display_whats_new", String.valueOf(displayWhatsNew));
    }

    /**
     * Stored as a boolean in GeneralPref, the type that isInitialSyncFinished and
     * isRatingDeferralActive read.
     */
    public void saveInitialSyncFinished(boolean initialSyncFinished) {
        analyticsLogger.d("PreferenceManager", "saveInitialSyncFinished(%b)", initialSyncFinished);
        SharedPreferences.Editor editor = getGeneralPreferences().edit();
        editor.putBoolean("initial_sync_finished", initialSyncFinished);
        editor.apply();
    }

    /**
     * Writes to the app-level file, a different file from saveBooleanPreference, so the same key
     * in both files holds separate values.
     */
    public void saveIntPreference(String key, int value) {
        getAppLevelPreferences().edit().putInt(key, value).apply();
    }

    /**
     * Each last-activity writer here uses its own one-key preference file.
     */
    public void saveLastDownloadDate(String lastDownloadDate) {
        analyticsLogger.d("PreferenceManager", "saveLastDownloadDate(%s)", lastDownloadDate);
        SharedPreferences.Editor editor = context
                .getSharedPreferences("last_download_date_pref", Context.MODE_PRIVATE).edit();
        editor.putString("last_download_date", lastDownloadDate);
        editor.apply();
    }

    public void saveLastUploadDate(String lastUploadDate) {
        analyticsLogger.d("PreferenceManager", "saveLastUploadDate(%s)", lastUploadDate);
        SharedPreferences.Editor editor = context
                .getSharedPreferences("last_upload_date_pref", Context.MODE_PRIVATE).edit();
        editor.putString("last_upload_date", lastUploadDate);
        editor.apply();
    }

    public void saveLastUploadedFileCount(int lastUploadedFileCount) {
        analyticsLogger.d("PreferenceManager", "saveLastUploadedFileCount(%d)", lastUploadedFileCount);
        SharedPreferences.Editor editor = context
                .getSharedPreferences("lastupload_file_count_pref", Context.MODE_PRIVATE).edit();
        editor.putInt("lastupload_file_count", lastUploadedFileCount);
        editor.apply();
    }

    public void saveNabAuthStatus(boolean isNabAuth) {
        CommonHelpers.putStringPreference(this, "nab_auth_status_key", String.valueOf(isNabAuth));
    }

    // The names callers use for the reads above; the login flag is kept as text like the others.
    public boolean isLoggedIn() {
        return isUserLoggedIn();
    }

    /**
     * Writes "true" or "false" text under the key isUserLoggedIn reads; CommonHelpers chooses the
     * target file.
     */
    public void setLoggedIn(boolean loggedIn) {
        CommonHelpers.putStringPreference(this, "user_login_status_key", String.valueOf(loggedIn));
    }

    /**
     * Delegates, so a non-numeric stored version throws the same NumberFormatException here.
     */
    public int getSavedConfigAppVersion() {
        return getClientConfigAppVersion();
    }

    public boolean isAppInitialSyncSuccess() {
        return isInitialSyncFinished();
    }

    public void savePartiallySyncStatus(boolean isPartiallySyncStarted) {
        analyticsLogger.d("PreferenceManager", "savePartiallySyncStatus(%b)", isPartiallySyncStarted);
        SharedPreferences.Editor editor = getGeneralPreferences().edit();
        editor.putBoolean("partially_sync_started", isPartiallySyncStarted);
        editor.apply();
    }

    public void saveScreenshotProcessingCompleted(boolean isProcessingCompleted) {
        SharedPreferences.Editor editor = getGeneralPreferences().edit();
        editor.putBoolean("screenshotProcessingCompletedKey", isProcessingCompleted);
        editor.apply();
    }

    public void savePrivateFolderPreferredAuthorization(String value) {
        CommonHelpers.putStringPreference(this, "private_folder_preferred_authorization", value);
    }

    /**
     * Clears every key in "config_prefs" with one apply and leaves the other named files
     * untouched.
     */
    public void clearConfigPreferences() {
        SharedPreferences configPref = context.getSharedPreferences("config_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = configPref.edit();
        editor.clear();
        editor.apply();
    }
}

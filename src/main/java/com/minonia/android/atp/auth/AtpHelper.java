/*
 * Handles what follows an ATP authentication attempt. It sets or clears a rate-limit throttle in
 * shared preferences, stores tokens and the user uid in AuthTokenStorage, keeps the SNC location
 * URI and file cache consistent with the signed-in user, and pushes the refresh token to
 * registered observers. handleAuthSuccess and doAuth are the entry points, and both route through
 * maintainConfigAndCache, which compares the new lcid and location with the stored ones. The
 * throttle flag set by handleErrorCodes is later read by doAuth to stamp a deadline, and a success
 * clears it again.
 */
package com.minonia.android.atp.auth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.text.TextComparer;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.appfeedback.system.FeedbackUtils;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.common.holder.ValueHolder;
import com.bridato.syncdrive.android.model.errors.Refreshable;
import com.bridato.syncdrive.android.model.manager.FileCache;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.snc.SncConfigRequest;

import com.minonia.mobilecomponents.android.authentication.atpapi.model.AtpErrorDetail;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class AtpHelper extends ObserverRegistry {
    private static final String TAG = "AtpHelper";
    private static final String AUTH_ATTEMPT_HEADER = "Client-Auth-Attempt";

    private final ApiConfigManager apiConfigManager;
    private final Logger logger;
    private final FileCache cacheManager;
    private final Refreshable lcidChangeHandler;
    private final AuthTokenStorage authSettings;
    private final TextComparer textHelper;
    final PreferenceManager preferenceStore;
    private final Context context;
    private final SncConfigRequest configRequest;

    public AtpHelper(ApiConfigManager configManager, Logger syncLogger, FileCache cacheManager,
            Refreshable lcidChangeHandler, AuthTokenStorage authSettings, TextComparer textHelper,
            PreferenceManager preferenceStore, NetworkManager networkMonitor, Context context,
            SncConfigRequest configRequest) {
        super(new ArrayList<Observer>());
        this.apiConfigManager = configManager;
        this.logger = syncLogger;
        this.cacheManager = cacheManager;
        this.lcidChangeHandler = lcidChangeHandler;
        this.authSettings = authSettings;
        this.textHelper = textHelper;
        this.preferenceStore = preferenceStore;
        this.context = context;
        this.configRequest = configRequest;

    }

    /**
     * Writes the flag only if it is not already true; apply() updates the in-memory preferences at
     * once and persists asynchronously.
     */
    void markThrottleNeeded() {
        logger.debug(TAG, "saving local snc version as 0 and trying to set IS_NABAUTH_THROTTLE_NEEDED");
        if (!preferenceStore.getChPreferences().getBoolean("is_nabauth_throttle_needed", false)) {
            logger.debug(TAG, "setting IS_NABAUTH_THROTTLE_NEEDED");
            preferenceStore.getChPreferences().edit().
            putBoolean("is_nabauth_throttle_needed", true).
            apply();
        }
    }

    /**
     * Scans in order: each entry before the first code "1008" clears the throttle state, and the
     * first "1008" sets the flag and stops the scan. For codes ["500", "1008"] the state is
     * cleared once, then flagged, and true is returned. A null or empty list changes nothing and
     * returns false.
     */
    boolean handleErrorCodes(List<AtpErrorDetail> errorDetails) {
        boolean rateLimitErrorFound = false;
        if (errorDetails != null) {
            for (AtpErrorDetail errorDetail : errorDetails) {

                logger.debug(TAG, "Error code : %s", errorDetail.getCode());

                if ("1008".equals(errorDetail.getCode())) {
                    rateLimitErrorFound = true;
                    markThrottleNeeded();
                    break;
                } else {
                    clearThrottleState();
                }
            }
        }
        return rateLimitErrorFound;
    }

    /**
     * Clears the throttle state unconditionally, then returns null if lcid or accessToken is
     * empty; otherwise it returns a holder whose value is the access token. It throws
     * ModelException if no location URI is stored after the config step.
     */
    public ValueHolder handleAuthSuccess(String lcid, String accessToken, String sncLocationUri) throws ModelException {
        ValueHolder authResult = null;
        clearThrottleState();

        if (!TextUtils.isEmpty(lcid)  && !TextUtils.isEmpty(accessToken)) {
            logger.debug(TAG, "handleAuthSuccess: lcid and access token found");
            // Read before any setLocationUri call so maintainConfigAndCache can compare the
            // previous location with the new one.
            String savedLocationUri = apiConfigManager.getLocationUri();

            if (TextUtils.isEmpty(savedLocationUri) && TextUtils.isEmpty(sncLocationUri)) {
                sncLocationUri = null;
            }

            if (!TextUtils.isEmpty(sncLocationUri)) {
                apiConfigManager.setLocationUri(sncLocationUri);
                logger.debug(TAG, "handleAuthSuccess: sncLocationUri set to %s", sncLocationUri);
            } else {
                // Falls back to the SNC configuration's location when the response carried none;
                // if that is absent too and nothing was saved before, maintainConfigAndCache
                // throws.
                if(apiConfigManager.hasSncConfigLocationUri()) {
                    sncLocationUri = apiConfigManager.getSncConfigLocationUri();
                    apiConfigManager.setLocationUri(sncLocationUri);
                    logger.debug(TAG, "handleAuthSuccess: sncLocationUri is null after atp auth response, assigning sncLocationUri from sncConfiguration");
                }
            }

            maintainConfigAndCache(lcid, savedLocationUri, sncLocationUri, null);
            authResult = new ValueHolder();
            authResult.setValue(accessToken);

            // Only pushes a refresh token already in storage; unlike doAuth, this method stores
            // none.
            String refreshToken = authSettings.getContextToken();
            if (!TextUtils.isEmpty(refreshToken)) {
                logger.debug(TAG, "handleAuthSuccess: refresh token found");
                propagateRefreshToken();
            } else {
                logger.debug(TAG, "handleAuthSuccess: refresh token not found");
            }

            // Checks the stored value, not the local variable, so a location saved by an earlier
            // login still lets the flow continue.
            if (TextUtils.isEmpty(apiConfigManager.getLocationUri())) {
                logger.debug(TAG, "handleAuthSuccess: there is no sncLocationUri set at all, the flow can not continue");
                throw sneakyThrow(new ModelException("err_url", "sncLocationUri is empty in AtpHelper.handleSuccess"));
            }
        } else {
            logger.debug(TAG, "handleAuthSuccess: failure, lcid or access token is empty");
        }

        return authResult;
    }

    /**
     * Stores the access token, the fixed lifetime value, lcid as user uid and, when present, the
     * refresh token; the returned holder has no value set.
     */
    public ValueHolder doAuth(String lcid, String accessToken, String refreshToken, String sncLocationUri, String savedLocationUri, boolean doNotStopTheNotification, SncConfigRequest.ConfigurationObserver nSncObs) {
        /*if we are authenticating after throttle , we will have to add NAB_TOKEN_THROTTLE_TIME in preference file*/
        if (preferenceStore.getChPreferences().getBoolean("is_nabauth_throttle_needed", false)) {
            // The deadline is now plus the configured duration, e.g. 1000 ms plus 500 ms gives
            // 1500; it is written only while the flag from handleErrorCodes is set.
            long currentTime = System.currentTimeMillis();
            long throttleTime = currentTime + apiConfigManager.getNabTokenThrottleDuration();
            preferenceStore.getChPreferences().edit().
            putLong("nab_token_throttle_time", throttleTime).
            apply();
        }

        // Must run before setDvUserUid below, since checkLcidChange compares the new lcid with the
        // uid still stored from the previous login.
        if(doNotStopTheNotification) {
            maintainConfigAndCache(lcid, savedLocationUri, sncLocationUri, nSncObs);
        }

        authSettings.setShortLivedToken(accessToken);
        authSettings.setTokenLifetime("1209599");
        ValueHolder authResult = new ValueHolder();

        authSettings.setDvUserUid(lcid);
        if (!TextUtils.isEmpty(refreshToken)) {
            logger.debug(TAG, "doAuth: refresh token found");
            authSettings.setContextToken(refreshToken);
            // Inactive observers are gathered first so the removal does not run while getItems()
            // is being iterated.
            ArrayList<Observer> notActiveObservers = new ArrayList<>();
            for (Observer observer : getItems()) {
                if (!observer.isActive()) {
                    notActiveObservers.add(observer);
                }
            }
            for (Observer observer : notActiveObservers) {
                FeedbackUtils.removeFromSyncList(this, observer);
            }
            
            propagateRefreshToken();
        } else {
            logger.debug(TAG, "doAuth: refresh token not found");
        }

        return authResult;
    }

    /**
     * Reads the count from the request behind the response, and a missing header counts as 0. With
     * a maximum of 3, a header of "2" gives true and "3" gives false. A non-numeric header makes
     * Integer.valueOf throw NumberFormatException.
     */
    public boolean isBelowAttemptLimit(Response request) {
        String attemptCountString = request.request().header(AUTH_ATTEMPT_HEADER);
        int attemptCount = attemptCountString != null ? Integer.valueOf(attemptCountString) : 0;

        return attemptCount < apiConfigManager.getMaxAuthAttempts();
    }

    /**
     * If the lcid is unchanged and a previous location exists that differs from the new one, the
     * file cache is cleared. If nothing was cleared and a previous location exists, the observer,
     * if given, is told nothing changed and the method returns. Otherwise the new location must be
     * non-empty or ModelException is thrown, it is saved only when something was cleared, and the
     * config is downloaded. With prev "a", new "b" and the same lcid, the cache is cleared, "b" is
     * saved and the config is downloaded.
     */
    void maintainConfigAndCache(String lcid, String prevSnc, String sncLocationUri, SncConfigRequest.ConfigurationObserver nSncObs) {
        // An lcid change counts as a cleared config because checkLcidChange has already called the
        // refresh handler.
        boolean isLcidChange = checkLcidChange(lcid);
        logger.debug(TAG, "maintainConfigAndCache , prevSnc : %s currentSNC : %s cleared : %s", prevSnc, sncLocationUri, isLcidChange);
        boolean configIsCleared = isLcidChange;
        //1. The cache has been cleared by lcid change or snc location change
        if (!TextUtils.isEmpty(sncLocationUri) && !isLcidChange && !TextUtils.isEmpty(prevSnc) && !sncLocationUri.equals(prevSnc)) {
            logger.debug(TAG, "maintainConfigAndCache");
            configIsCleared = true;
            logger.debug(TAG, "maintainConfigAndCache , clearConfigSensitiveCache");
            cacheManager.clear();
        }
        //2. Nothing was cleared and a saved snc location exists, the config stays as it is
        if (!configIsCleared && !TextUtils.isEmpty(prevSnc)) {
            if (nSncObs != null) {
                //inform observers that the configuration is not changed
                nSncObs.configurationUpdated(false, null);
            }
            return;
        }

        //3. Current snc location is absent, we can not refresh config and continue normal flow
        if (TextUtils.isEmpty(sncLocationUri)) {
            logger.debug(TAG, "maintainConfigAndCache: The new sncLocationUri is null and it has never been set before, can not download local config, the flow can not continue");
            throw sneakyThrow(new ModelException("err_url", "sncLocationUri is empty in AtpHelper.maintainConfigAndCache"));
        }

        if (configIsCleared) {
            logger.debug(TAG, "maintainConfigAndCache , saveSncLocationUri::" + sncLocationUri);
            apiConfigManager.setLocationUri(sncLocationUri);
        }

        logger.debug(TAG, "maintainConfigAndCache , calling downloadConfig");
        configRequest.downloadConfig(true);
    }

    /**
     * True only when the stored uid and the new lcid are both non-empty and differ, so a first
     * login with no stored uid gives false; a change calls the refresh handler before returning.
     */
    public boolean checkLcidChange(String lcid) {
        String dvUserUid = authSettings.getDvUserUid();

        boolean isLcidChange = false;
        if (!TextUtils.isEmpty(dvUserUid) && !TextUtils.isEmpty(lcid)) {
            isLcidChange = !lcid.equals(dvUserUid);
        }

        if (isLcidChange) {
            logger.debug(TAG, "LCID change detected");
            lcidChangeHandler.refresh();
        }

        return isLcidChange;
    }

    public void propagateRefreshToken() {
        for (Observer observer : getItems()) {
            observer.onEvent(authSettings.getContextToken());
        }
    }

    /**
     * Removes both throttle keys through one editor so the flag and the deadline are dropped
     * together.
     */
    void clearThrottleState() {
        // Clearing SP variables which are used for throttle
        logger.debug(TAG, "Since ATP is success we don't need any throttle, removing NAB_TOKEN_THROTTLE_TIME , IS_NABAUTH_THROTTLE_NEEDED");
        SharedPreferences.Editor editor = preferenceStore.getChPreferences().edit();
        editor.remove("nab_token_throttle_time");
        editor.remove("is_nabauth_throttle_needed");
        editor.apply();
    }

    public void showAuthErrorDialog(int errorCode) {
        if (apiConfigManager.isAppInForeground()) {
            logger.debug(TAG, "show Auth ErrorDialog");
            Intent signinIntent = new Intent("com.bridato.syncdrive.intent.action.AUTH_RETRY");
            // setPackage keeps the intent inside this app.
            signinIntent.setPackage(context.getPackageName());
            signinIntent.putExtra("errorCode", errorCode);
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity Context,
            // and SINGLE_TOP reuses the retry screen if it is already on top.
            signinIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(signinIntent);
        } else {
            logger.debug(TAG, "not in foreground not showing Auth ErrorDialog");
        }
    }

    // Rethrows a checked exception without declaring it on the calling method
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so no throws clause is demanded,
        // and the erased cast lets the original exception propagate unchanged. The return type
        // lets callers write throw sneakyThrow(...) so the compiler sees that path end.
        throw (T) thrown;
    }
}

/*
 * Keeps the signed-in session's tokens and account details in memory, and writes each change
 * through to the PreferenceManager so that a new instance picks up the last saved values. The
 * constructor runs the preference token migration before it reads anything. The access token,
 * context token, user id, overlay and deactivated flag change only through setters, and each
 * setter updates the field and the stored value together. Token lifetime, the refreshing flag and
 * the list of recently expired access tokens live only in memory. The expired list is guarded by
 * its own monitor.
 */
package com.bridato.syncdrive.android.model.util;

import app.common.CommonHelpers;
import com.minonia.android.logging.Logger;

import java.util.ArrayList;

public class AuthTokenStorage {

    /**
     * The TAG for the logger
     */
    private static final String TAG = "AuthenticationStorage";

    private static final String USER_LOGIN_STATUS_KEY = "user_login_status_key";

    /**
     * The most recent expired access tokens, with the oldest at index 0. The list holds at most
     * five and is guarded by synchronizing on the list itself.
     */
    private final ArrayList<String> expiredAccessTokens = new ArrayList<>();
    private final PreferenceManager sessionPreferences;
    /**
     * Read once from the debug-mode preference at construction. It gates the token logging in
     * setShortLivedToken and isAccessTokenKnownToBeExpired.
     */
    private boolean verboseLogging;
    private String contextToken;
    private String dvUserUid;
    private String email;
    private boolean loggedIn;
    private long tokenLifetime;
    private long tokenTimestamp;
    private String shortLivedToken;
    /**
     * Volatile so that a value set on one thread is seen by others. It is kept in memory only and
     * starts false.
     */
    private volatile boolean refreshing;
    private String overlay;

    private final Logger logger;

    public AuthTokenStorage(PreferenceManager sessionPreferences, Logger logger) {
        this.sessionPreferences = sessionPreferences;
        this.logger = logger;
        // The migration must run before the reads below so that they pick up the migrated token
        // values.
        sessionPreferences.migrateTokens();
        shortLivedToken = this.sessionPreferences.readAccessToken();
        contextToken = this.sessionPreferences.readContextToken();
        dvUserUid = this.sessionPreferences.getGeneralPreferences().getString("UserID", "");
        email = this.sessionPreferences.getGeneralPreferences().getString("emailkey", null);
        loggedIn = this.sessionPreferences.isDvAccountDeactivated();
        verboseLogging = this.sessionPreferences.isInDebugMode();
        overlay = this.sessionPreferences.getGeneralPreferences().getString("snc_overlay", null);
    }

    // Hides token values from the log
    private static String mask(String token) {
        // Null and empty tokens are returned unchanged, so the log still shows that no token was
        // set; any other value becomes three asterisks.
        return token == null || token.isEmpty() ? token : "***";
    }

    public void addExpiredAccessToken(String token) {
        synchronized (expiredAccessTokens) {
            // A token already on the list is neither added again nor moved, so its place in the
            // eviction order stays where it first went.
            if (!expiredAccessTokens.contains(token)) {
                expiredAccessTokens.add(token);
                logger.debug(TAG, "addExpiredAccessToken: %s added", mask(token));
            } else {
                logger.debug(TAG, "addExpiredAccessToken: %s is on the list already", mask(token));
            }

            // keep latest 5 tokens expired
            while (5 < expiredAccessTokens.size()) {
                logger.debug(TAG, "addExpiredAccessToken: List is too large. Removing old item: %s", mask(expiredAccessTokens.get(0)));
                expiredAccessTokens.remove(0);
            }
        }
    }

    /**
     * Sets the context token, user id and access token to empty strings in memory and in storage,
     * zeroes the lifetime and timestamp, and removes the e-mail. The deactivated flag, overlay,
     * refreshing flag and expired-token list stay as they are.
     */
    public void clear() {
        setContextToken("");
        setDvUserUid("");
        setShortLivedToken("");
        tokenLifetime = 0;
        tokenTimestamp = 0;
        email = null;
        CommonHelpers.putStringPreference(sessionPreferences, "emailkey", null);
    }

    public String getContextToken() {
        return contextToken;
    }

    public String getDvUserUid() {
        return dvUserUid;
    }

    public void setContextToken(String token) {
        logger.debug(TAG, "setContextToken was: %s will be: %s", mask(contextToken), mask(token));
        this.contextToken = token;
        sessionPreferences.saveContextToken(token);
    }

    public void setDvUserUid(String dvUserUid) {
        logger.debug(TAG, "setDvUserUid was: %s will be: %s", this.dvUserUid, dvUserUid);
        this.dvUserUid = dvUserUid;
        CommonHelpers.putStringPreference(sessionPreferences, "UserID", dvUserUid);
    }

    /**
     * Parses the lifetime as milliseconds and records the current time as the start of that
     * lifetime. A null or non-numeric value sets both to zero.
     */
    public void setTokenLifetime(String lifeTime) {
        try {
        	long lifeTimeMsec = Long.parseLong(lifeTime);
            long timestamp = System.currentTimeMillis();
            this.tokenLifetime = lifeTimeMsec;
            this.tokenTimestamp = timestamp;
        } catch (Exception e) {
            // reset lifetime and timestamp if lifeTime cannot be parsed
            this.tokenLifetime = 0;
            this.tokenTimestamp = 0;
        }
    }

    /**
     * This method checks if the token is expired or not
     * @param expirationBufferInMsec divisor applied to the token lifetime (0 is treated as 1)
     * @return boolean true: token expired
     */
    public boolean isTokenExpired(int expirationBufferInMsec) {

    	// A zero divisor would throw ArithmeticException in the division below, so it is replaced
    	// by one, which means the whole lifetime is used.
    	if(expirationBufferInMsec == 0) {
    		expirationBufferInMsec = 1;
    	}
    	
    	long currentTime = System.currentTimeMillis();
    	// Integer division. A lifetime of 3600000 with a divisor of 4 gives 900000, so the token
    	// counts as expired 15 minutes after setTokenLifetime ran.
    	long expirationBuffer = this.tokenLifetime / expirationBufferInMsec;
    	// After clear or a failed parse both values are zero, so any positive clock reading
    	// returns true.
    	return (currentTime > (this.tokenTimestamp + expirationBuffer)); 
    }
    
    public String getShortLivedToken() {
        return shortLivedToken;
    }

    public void setShortLivedToken(String token) {
        if (verboseLogging) {
            logger.debug(TAG, "setShortLivedToken was: %s will be: %s", mask(shortLivedToken), mask(token));
        }
        this.shortLivedToken = token;
        sessionPreferences.saveAccessToken(token);
    }

    public boolean isAccessTokenKnownToBeExpired(String accessToken) {
        // Takes the same lock as addExpiredAccessToken, so the check never sees the list partway
        // through an eviction.
        synchronized (expiredAccessTokens) {
            boolean result = expiredAccessTokens.contains(accessToken);
            if (verboseLogging) {
                logger.debug(TAG, "isAccessTokenKnownToBeExpired(%s): returning %b", mask(accessToken), result);
            }
            return result;
        }
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        sessionPreferences.saveDvAccountDeactivated(loggedIn);
    }

    // The flag above is the stored dv-account-deactivated state; these are its callers' names.
    public boolean isDeactivated() {
        return isLoggedIn();
    }

    public boolean isDvAccountDisabled() {
        return isLoggedIn();
    }

    public String getAuthToken() {
        return getShortLivedToken();
    }

    /**
     * Null and empty both count as no token, and empty is what clear leaves behind.
     */
    public boolean hasAuthToken() {
        return shortLivedToken != null && !shortLivedToken.isEmpty();
    }

    public String getEmail() {
        return email;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * Stores the flag as the string "true" or "false" and does not touch the in-memory loggedIn
     * field.
     */
    public void setUserLoginStatus(boolean value) {
        CommonHelpers.putStringPreference(sessionPreferences, USER_LOGIN_STATUS_KEY, String.valueOf(value));
    }
    
    public String getOverlay() {
		return overlay;
	}

	public void setOverlay(String overlay) {
		this.overlay = overlay;
		CommonHelpers.putStringPreference(sessionPreferences, "snc_overlay", overlay);
	}
}

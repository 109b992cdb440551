/*
 * Implements the app's AnalyticsService on top of the static Localytics SDK. The constructor sets
 * SDK options from accountInfoProvider, flush() integrates the SDK and then registers the in-app
 * listener and a Firebase callback, and the remaining methods map events, screens, custom
 * dimensions and profile attributes onto Localytics calls. logEvent and setUserProperty share one
 * SharedPreferences cache keyed by the caller's key, while logMessage and the profile increment
 * and decrement calls bypass it.
 */
package com.minonia.android.analytics.service.localytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.localytics.android.Localytics;
import com.minonia.android.analytics.AccountInfoProvider;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.events.contract.strings.EventStringResources;
import com.minonia.android.events.contract.strings.PhotosScreenStringResources;
import com.minonia.android.firebase.FirebaseMessagingUtils;
import com.minonia.android.firebase.LocalyticsFirebaseCallback;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import app.text.TextComparer;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * AnalyticsService backed by the static Localytics SDK. Dimension and profile writes are skipped when
 * the value matches the one cached in SharedPreferences.
 */
public class LocalyticsService implements AnalyticsService, PhotosScreenStringResources, EventStringResources {

    private static final String TAG = "LocalyticsService";

    private final Context context;
    private final Logger logger;
    /**
     * Cache for logEvent and setUserProperty; both use the caller's key unchanged, so the same key
     * passed to either method reads and overwrites one shared entry.
     */
    private final SharedPreferences preferences;
    private final AccountInfoProvider accountInfoProvider;
    private final TextComparer helper;
    private final FirebaseMessagingUtils firebaseManager;
    /**
     * Held as a Provider so the Firebase callback is obtained only when flush() runs, not at
     * construction.
     */
    private final Provider<LocalyticsFirebaseCallback> firebaseProvider;

    public LocalyticsService(final Context context,
                             final Logger logger,
                             final AccountInfoProvider configProvider,
                             final SharedPreferences preferences,
                             final TextComparer textComparer,
                             final FirebaseMessagingUtils firebaseManager,
                             final Provider<LocalyticsFirebaseCallback> firebaseProvider) {

        this.preferences = preferences;
        this.context = context;
        this.logger = logger;
        this.accountInfoProvider = configProvider;
        this.helper = textComparer;
        this.firebaseManager = firebaseManager;
        this.firebaseProvider = firebaseProvider;

        // Options are set in the constructor, so they are in place before flush() integrates the
        // SDK. The app key comes from accountInfoProvider.getAccountId(), and places is turned off.
        final Map<String, Object> options = new HashMap<>();
        options.put("ll_app_key", this.accountInfoProvider.getAccountId());
        options.put("ll_referral_receiver_enabled", true);
        options.put("ll_push_tracking_activity_enabled", true);
        options.put("ll_fcm_push_services_enabled", true);
        options.put("ll_places_enabled", false);

        Localytics.setOptions(options);
    }


    @Override
    public void flush() {
        // Integration comes first and uses the options stored by the constructor; the listener and
        // callback are attached only after it.
        Localytics.integrate(this.context);
        Localytics.setMessagingListener(new InAppMessageListener(context));
        // Each flush() fetches a callback from the provider and hands it to addCallback, so
        // calling flush() twice passes two callbacks.
        firebaseManager.addCallback(firebaseProvider.get());
    }


    /**
     * Resolves the event name from a string resource and tags nothing when it is empty. A TYPE of
     * DEBUG in any case marks a debug event, which stands only if the provider reports a device id
     * or the session token equals the account id. Then TYPE is removed from the caller's map and
     * the debug prefix resource, if non-empty, is prepended. Example: {TYPE=debug, Size=3} with a
     * device id tags prefix+name with {Size=3}; with no device id and differing tokens, the event
     * goes out unchanged, TYPE included.
     */
    @Override
    public void trackEventWithParams(int resId, Map<String, String> params) {
        String eventName = context.getString(resId);
        logger.debug(TAG, "tagEvent :eventName = %s, params %s", eventName, params);
        if (!TextUtils.isEmpty(eventName)) {
            logger.debug(TAG, "isDebugEvent : event params %s", params);
            // Null params are allowed; they yield no type, so the event is tagged with null
            // attributes.
            String type = params != null? params.get("TYPE"): null;
            boolean isDebugEvent = !TextUtils.isEmpty(type) && "DEBUG".equalsIgnoreCase(type);
            if (isDebugEvent) {
                isDebugEvent = !TextUtils.isEmpty(accountInfoProvider.getDeviceId())
                        || TextUtils.equals(accountInfoProvider.getSessionToken(), accountInfoProvider.getAccountId());
            }
            if (isDebugEvent) {
                if (params != null && params.containsKey("TYPE")) {
                    params.remove("TYPE");
                }
                String eventPrefix = context.getString(R.string.analytics_debug_prefix);
                if( !TextUtils.isEmpty(eventPrefix))
                    eventName = eventPrefix + eventName;
            }
            Localytics.tagEvent(eventName, params);
        }
    }

    /**
     * Sends the custom dimension only when the cached string for key is missing or differs; a
     * repeat of the same value is dropped. A null value still sends when the cache holds a
     * non-null string, and also when the cache entry is missing.
     */
    @Override
    public void logEvent(int id, final String key, final String value) {
        String existingValue = preferences.getString(key, null);
        if( existingValue == null || !existingValue.equals(value) ) {
            logger.debug(TAG, "tagDimension id : %d with key: %s with value: %s ", id, key, value);
            Localytics.setCustomDimension(id, value);
            // save the value for the next attempt
            preferences.edit().putString(key, value).apply();
        }
    }

    /**
     * Unlike logEvent, this sets the dimension on every call with no cache check.
     */
    @Override
    public void logMessage(int id, String value) {
        logger.debug(TAG, "tagDimension attribute : "+ id +" value :"+ value);
        Localytics.setCustomDimension(id, value);
    }

    @Override
    public void setUserProperty(String key, String value) {
        logger.debug(TAG, "tagProfileAttribute attribute : " + key + " value :" + value);
        String existingValue;
        // A key stored earlier as an int makes getString throw ClassCastException; the int is then
        // read and turned into text, e.g. a stored 5 becomes "5", matches the value "5", and
        // nothing is sent. After a send, the key is rewritten as a string.
        try {
            existingValue = preferences.getString(key, null);
        } catch( final ClassCastException e ) {
            logger.error(TAG, "ClassCastException  :: ", e);
            existingValue = String.valueOf(preferences.getInt(key, -1));
        }
        if( existingValue == null || !existingValue.equals(value) ) {
            logger.debug(TAG, "tagProfileAttribute attribute ==>" + key + " value :" + value);
            Localytics.setProfileAttribute(key, value, Localytics.ProfileScope.APPLICATION);
            // save the value for the next attempt
            preferences.edit().putString(key, value).apply();
        }
    }

    /**
     * Builds error-dialog attributes. Message is "title : message", with "Title" and "Message" as
     * defaults for null or empty parts, e.g. tag null and message "Disk full" give "Title : Disk
     * full". An empty string for errorCode sets both Error Description and AppState to N/A;
     * otherwise AppState is the API URL. Host Domain and Exception Details are always N/A.
     */
    @Override
    public Map<String, String> buildParams(String tag, String message, int errorCode) {

        logger.verbose(TAG, "tagErrorDialogTitleAndMessage with errorTitle %s , errorMessaga %s and errorCode %d", tag, message, errorCode);
        HashMap<String, String> eventAttributes = new HashMap<>();
        String String = "Title";
        if (tag != null && !tag.isEmpty()) {
            String = tag;
        }
        String mes = "Message";
        if (message != null && !message.isEmpty()) {
            mes = message;
        }
        logger.verbose(TAG, "tagErrorDialogTitleAndMessage");
        eventAttributes.put("Message", String + " : " + mes);
        String tagHoldTip = accountInfoProvider.getStringResource(errorCode);
        if( TextUtils.isEmpty(tagHoldTip) ){
            eventAttributes.put("Error Description", "N/A");
            eventAttributes.put("AppState", "N/A");
        }
        else{
            eventAttributes.put("Error Description", tagHoldTip);
            eventAttributes.put("AppState", accountInfoProvider.getApiUrl());
        }
        eventAttributes.put("Host Domain", "N/A");
        eventAttributes.put("Exception Details", "N/A");

        return eventAttributes;
    }


    /**
     * Tags a screen named by the string resource id; an empty name is skipped.
     */
    @Override
    public void setLevel(int id) {
        String pageName = context.getString(id);
        logger.debug(TAG, "tagScreen : pageName = %s", pageName );
        if( !TextUtils.isEmpty(pageName) )
            Localytics.tagScreen(pageName);
    }

    /**
     * The argument is resolved through accountInfoProvider before it becomes the customer id. Empty input
     * leaves the customer id untouched.
     */
    @Override
    public void setScreenName(String resId) {
        if( !TextUtils.isEmpty(resId) ) {
            String customerId = accountInfoProvider.resolveString(resId);
            Localytics.setCustomerId(customerId);
            logger.debug(TAG, "CustomerId %s", customerId);
        }
    }



    /**
     * Only the exact actions "increment" and "decrement" are acted on; any other action, or null,
     * does nothing.
     */
    @Override
    public void logTiming(String key, long value, String action) {
        if( "increment".equals(action) ) {
            logger.debug(TAG, "incrementProfileAttribute attribute : %s value :%d", key, value);
            Localytics.incrementProfileAttribute(key, value, Localytics.ProfileScope.APPLICATION);
        } else if( "decrement".equals(action) ) {
            logger.debug(TAG, "decrementProfileAttribute attribute : %s value :%d", key, value);
            Localytics.decrementProfileAttribute(key, value, Localytics.ProfileScope.APPLICATION);
        }
    }

    @Override
    public String getLocalAuthenticationToken() {
        return Localytics.getLocalAuthenticationToken();
    }

    /**
     * Gives subclasses the same preferences instance that serves as the write cache.
     */
    protected SharedPreferences getPreferences() {
        return preferences;
    }
}

// Stand-in for Localytics (com.localytics.android.Localytics): the analytics SDK's static API the app calls. It keeps sessions, events, dimensions, profile attributes and inbox state in memory; there is no Localytics server to upload to, so upload() drops the queued events.
package com.localytics.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Localytics {

    public enum ProfileScope { APPLICATION, ORGANIZATION }

    private static final Map<String, Object> options = new HashMap<>();
    private static final Map<Integer, String> customDimensions = new HashMap<>();
    private static final Map<String, Object> profileAttributes = new HashMap<>();
    private static final List<String> pendingEvents = new ArrayList<>();
    private static final List<InboxCampaign> inboxCampaigns = new ArrayList<>();
    private static final String localAuthenticationToken = UUID.randomUUID().toString();
    private static Context appContext;
    private static MessagingListenerV2Adapter messagingListener;
    private static String customerId;
    private static String pushRegistrationId;
    private static boolean sessionOpen;

    private Localytics() {
    }

    public static synchronized void setOptions(Map<String, Object> values) {
        options.putAll(values);
    }

    public static synchronized void integrate(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized void setMessagingListener(MessagingListenerV2Adapter listener) {
        messagingListener = listener;
    }

    public static synchronized void openSession() {
        sessionOpen = true;
    }

    public static synchronized void closeSession() {
        sessionOpen = false;
    }

    /**
     * Unlike the SDK, nothing is sent to Localytics servers here; the queued entries are simply
     * discarded.
     */
    public static synchronized void upload() {
        pendingEvents.clear();
    }

    private static synchronized void record(String entry) {
        pendingEvents.add(entry);
    }

    public static void tagEvent(String eventName, Map<String, String> attributes) {
        record(eventName + (attributes == null ? "" : attributes.toString()));
    }

    public static void tagScreen(String screen) {
        record("screen:" + screen);
    }

    /**
     * The bundle is ignored, so every push is recorded under the same entry, whereas the SDK reads
     * the Localytics payload from it.
     */
    public static void tagPushReceivedEvent(Bundle data) {
        record("push received");
    }

    public static void handlePushNotificationOpened(Intent intent) {
        record("push opened");
    }

    public static synchronized void setCustomDimension(int dimension, String value) {
        customDimensions.put(dimension, value);
    }

    public static synchronized void setProfileAttribute(String key, String value, ProfileScope scope) {
        profileAttributes.put(scope + ":" + key, value);
    }

    public static synchronized void incrementProfileAttribute(String key, long value, ProfileScope scope) {
        Object current = profileAttributes.get(scope + ":" + key);
        long base = current instanceof Long ? (Long) current : 0L;
        profileAttributes.put(scope + ":" + key, base + value);
    }

    public static void decrementProfileAttribute(String key, long value, ProfileScope scope) {
        incrementProfileAttribute(key, -value, scope);
    }

    public static synchronized void setCustomerId(String id) {
        customerId = id;
    }

    public static String getLocalAuthenticationToken() {
        return localAuthenticationToken;
    }

    public static synchronized void setPushRegistrationId(String registrationId) {
        pushRegistrationId = registrationId;
    }

    /**
     * This always returns false, while the SDK returns true when the intent opens its test mode
     * and then handles it.
     */
    public static boolean handleTestMode(Intent intent) {
        return false;
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        handleTestMode(intent);
    }

    public static synchronized void onActivityResume(Activity activity) {
        if (appContext == null) {
            appContext = activity.getApplicationContext();
        }
    }

    /**
     * The listener is called at once, on the caller's thread, with a list that is always empty,
     * because nothing here adds to inboxCampaigns; the SDK first refreshes the campaigns from its
     * server.
     */
    public static void refreshInboxCampaigns(InboxRefreshListener listener) {
        List<InboxCampaign> copy;
        synchronized (Localytics.class) {
            copy = new ArrayList<>(inboxCampaigns);
        }
        listener.localyticsRefreshedInboxCampaigns(Collections.unmodifiableList(copy));
    }

    public static void inboxListItemTapped(InboxCampaign campaign) {
        campaign.setRead(true);
        record("inbox tapped:" + campaign.getName());
    }

    public static void tagInboxImpression(InboxCampaign campaign, String impressionType) {
        record("inbox " + impressionType + ":" + campaign.getName());
    }
}

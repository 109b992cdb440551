/*
 * Routes push-related intents and bundles straight to the static Localytics SDK, logging each call
 * first; it keeps no state beyond the logger.
 */
package com.minonia.android.analytics.service.localytics;

import android.content.Intent;
import android.os.Bundle;

import com.localytics.android.Localytics;
import com.minonia.android.analytics.IntentHandler;
import com.minonia.android.logging.Logger;

public class LocalyticsCampaignService implements IntentHandler {
    private static final String TAG = "LocalyticsCampaignService";

    private final Logger logger;

    public LocalyticsCampaignService(final Logger logger) {
        this.logger = logger;
    }

    /**
     * Hands the opened push Intent to Localytics so the open is recorded there.
     */
    @Override
    public void handleIntent(Intent intent) {
        logger.debug(TAG, "tagPushNotificationOpened");

        Localytics.handlePushNotificationOpened(intent);
    }

    /**
     * Reports the Bundle to Localytics as a received push; nothing from it is kept here.
     */
    @Override
    public void saveState(Bundle bundle) {
        logger.debug(TAG, "tagPushNotificationReceived");
        Localytics.tagPushReceivedEvent(bundle);
    }

    /**
     * The argument is passed on as the push registration id, not used as a navigation target.
     */
    @Override
    public void navigateTo(String resId) {
        logger.debug(TAG, "setPushRegistrationId : registrationId = %s", resId);
        Localytics.setPushRegistrationId(resId);
    }
}

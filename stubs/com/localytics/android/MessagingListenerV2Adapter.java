// Stand-in for Localytics (com.localytics.android.MessagingListenerV2Adapter): the messaging listener base the app extends.
package com.localytics.android;

/**
 * Asked before an in-app message is shown. By default the message is shown as configured.
 */
public class MessagingListenerV2Adapter {

    public InAppConfiguration localyticsWillDisplayInAppMessage(InAppCampaign campaign, InAppConfiguration configuration) {
        return configuration;
    }
}

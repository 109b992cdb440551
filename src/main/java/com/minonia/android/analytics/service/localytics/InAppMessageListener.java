/*
 * Localytics messaging listener that adjusts each in-app message just before it is shown, hiding
 * the dismiss button for one specific campaign step and passing every other configuration back
 * unchanged.
 */
package com.minonia.android.analytics.service.localytics;

import android.content.Context;
import android.view.View;

import com.localytics.android.InAppCampaign;
import com.localytics.android.InAppConfiguration;
import com.localytics.android.MessagingListenerV2Adapter;
import com.minonia.android.events.contract.strings.EventStringResources;
import com.minonia.android.events.contract.strings.PhotosScreenStringResources;

public class InAppMessageListener extends MessagingListenerV2Adapter implements PhotosScreenStringResources, EventStringResources {
    private final Context context;

    public InAppMessageListener(final Context context) {
        super();
        this.context = context;
    }

    /**
     * The button is hidden only when the campaign's event name equals the string of resource
     * accountDeletedStep and its Step attribute is exactly "Next button tapped"; the constant sits
     * on the left of each equals, so a null event name or Step value just fails the match.
     */
    @Override
    public InAppConfiguration localyticsWillDisplayInAppMessage(final InAppCampaign campaign, final InAppConfiguration inAppConfiguration) {
        // hide close button
        if( this.context.getString(accountDeletedStep).equals(campaign.getEventName()) &&
                "Next button tapped".equals(campaign.getEventAttributes().get("Step")) )
            inAppConfiguration.setDismissButtonVisibility(View.GONE);
        return inAppConfiguration;
    }

}

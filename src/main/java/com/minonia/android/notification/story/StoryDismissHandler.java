/*
 * Records an analytics event when a story notification is dismissed; onAction ignores any other
 * tag.
 */
package com.minonia.android.notification.story;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.notifications.NotificationActionService;
import com.tracfone.simple.cloud.R;

import java.util.HashMap;

/**
 * {@link NotificationActionService} for dismiss on {@link StoryNotification}.
 */
public class StoryDismissHandler extends NotificationActionService {

    private final AnalyticsService analytics;

    public StoryDismissHandler(Context context, AnalyticsService analytics) {
        super(context);
        this.analytics = analytics;
    }

    @Override
    public void onAction(int tag, Intent intent) {
        // 6759682 is the tag StoryNotification gives its delete action, whose arguments carry the
        // story title under "Verbiage"; if the extra is absent, getStringExtra returns null and
        // null is stored.
        if (tag == 6759682) {
            final HashMap<String, String> configurationMap = new HashMap<>();
            configurationMap.put("Target", "N/A");
            configurationMap.put("Verbiage", intent.getStringExtra("Verbiage"));
            configurationMap.put("Button Pressed", "Dismissed");

            analytics.trackEventWithParams(R.string.event_story_notification_interactions, configurationMap);
        }
    }
}

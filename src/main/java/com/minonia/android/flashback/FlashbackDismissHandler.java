/*
 * Records a flashback notification dismissal in analytics. onAction reacts only to 6628866, which
 * is the value FlashbackNotificationBuilder gives createCancelPendingIntent for its delete intent.
 */
package com.minonia.android.flashback;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.notifications.NotificationActionService;
import com.tracfone.simple.cloud.R;

import java.util.HashMap;

public class FlashbackDismissHandler extends NotificationActionService {
   private final AnalyticsService analyticsTracker;

   public FlashbackDismissHandler(Context context, AnalyticsService analyticsTracker) {
      super(context);
      this.analyticsTracker = analyticsTracker;
   }

   @Override
   public void onAction(int action, Intent intent) {
      // Every other action value does nothing, and the Intent is never read.
      if (action == 6628866) {
         HashMap<String, String> params = new HashMap<>();
         params.put("Button Pressed", "Dismissed");
         this.analyticsTracker.trackEventWithParams(R.string.event_flashback_notification_interactions, params);
      }

   }
}

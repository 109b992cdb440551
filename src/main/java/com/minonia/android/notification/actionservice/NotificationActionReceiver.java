/*
 * Broadcast receiver that reads a notification action id from the incoming intent. On a new thread
 * it optionally cancels that notification, then passes the intent to the NotificationAction
 * registered under the id's high bits.
 */
package com.minonia.android.notification.actionservice;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.injection.base.InjectingReceiver;
import com.minonia.android.notifications.NotificationController;
import com.minonia.mockable.java.lang.ThreadUtils;

public class NotificationActionReceiver extends InjectingReceiver {

  /* ******************************** SECTION: fields ******************************** */

  NotificationActionServices actionServices;

  NotificationController notificationController;

  ThreadUtils threadUtils;

  /**
   * Static, so every receiver instance shares one lock and only one action runs at a time.
   */
  private static final Object LOCK = new Object();

  /* ******************************** SECTION: methods ******************************** */

  @Override
  public void onReceive(final Context context, final Intent intent) {
    // The fields are read only after this returns true; otherwise the broadcast is dropped.
    if(!tryInject(context)) {
      return;
    }

    final int actionId = notificationController.getNotifyActionId(intent);
    // Zero and negative ids are ignored. For example, 196613 is passed whole to onAction and
    // selects service key 196613 >> 16 = 3.
    if(actionId > 0) {
      threadUtils.createNewThread(new Runnable() {
        @Override
        public void run() {
          synchronized (LOCK) {
            if(intent.getBooleanExtra("extra_post_action_notification_cancel", false)) {
              notificationController.cancelNotification(actionId);
            }
            // the service key is held in the upper 16 bits of the action id
            actionServices.getService(actionId >> 16).onAction(actionId, intent);
          }
        }
      }).start();
    }
  }

}

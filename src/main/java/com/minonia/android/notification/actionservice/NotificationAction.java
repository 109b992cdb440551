/*
 * Callback for a notification action, given the full action id and the intent that was received.
 */
package com.minonia.android.notification.actionservice;

import android.content.Intent;

public interface NotificationAction {

  /* ******************************** SECTION: methods ******************************** */

  void onAction(final int notifyId, final Intent intent);

}

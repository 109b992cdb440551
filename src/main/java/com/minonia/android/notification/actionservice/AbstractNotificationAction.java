/*
 * Base for NotificationAction implementations that keeps the Context given at construction for
 * subclasses to use when they handle an action.
 */
package com.minonia.android.notification.actionservice;

import android.content.Context;

public abstract class AbstractNotificationAction implements NotificationAction {

  /* ******************************** SECTION: fields ******************************** */

  protected final Context context;

  /* ******************************** SECTION: methods ******************************** */

  public AbstractNotificationAction(final Context context) {
    this.context = context;
  }

}

package com.minonia.android.notification.actionservice;

import com.minonia.android.notifications.NotificationController;
import com.minonia.mockable.java.lang.ThreadUtils;

/**
 * Sets the receiver's package-private fields. onReceive uses all three without null checks, so
 * each must be injected.
 */
public final class NotificationActionReceiverMembersInjector implements dagger.MembersInjector<NotificationActionReceiver> {

  /* ******************************** SECTION: methods ******************************** */

  public static void injectActionServices(final NotificationActionReceiver instance, final NotificationActionServices actionServices) {
    instance.actionServices = actionServices;
  }

  public static void injectActionHelper(final NotificationActionReceiver instance, final NotificationController actionHelper) {
    instance.actionHelper = actionHelper;
  }

  public static void injectThreadUtils(final NotificationActionReceiver instance, final ThreadUtils threadUtils) {
    instance.threadUtils = threadUtils;
  }

}

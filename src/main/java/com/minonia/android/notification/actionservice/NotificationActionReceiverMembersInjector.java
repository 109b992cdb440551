/*
 * Fills the three package-private fields of NotificationActionReceiver from javax.inject
 * providers. Each injectMembers call invokes get() once on every provider and assigns services,
 * controller and thread utilities in that order. The static inject methods let callers set a
 * single field directly without providers.
 */
package com.minonia.android.notification.actionservice;

import com.minonia.android.notifications.NotificationController;
import com.minonia.mockable.java.lang.ThreadUtils;

public final class NotificationActionReceiverMembersInjector implements dagger.MembersInjector<NotificationActionReceiver> {

  /* ******************************** SECTION: methods ******************************** */

  public static void injectActionServices(final NotificationActionReceiver instance, final NotificationActionServices actionServices) {
    instance.actionServices = actionServices;
  }

  /**
   * The value is stored in the receiver's notificationController field.
   */
  public static void injectActionHelper(final NotificationActionReceiver instance, final NotificationController actionHelper) {
    instance.notificationController = actionHelper;
  }

  public static void injectThreadUtils(final NotificationActionReceiver instance, final ThreadUtils threadUtils) {
    instance.threadUtils = threadUtils;
  }

  private final javax.inject.Provider<NotificationActionServices> actionServicesProvider;
  private final javax.inject.Provider<NotificationController> actionHelperProvider;
  private final javax.inject.Provider<ThreadUtils> threadUtilsProvider;

  public NotificationActionReceiverMembersInjector(javax.inject.Provider<NotificationActionServices> actionServicesProvider, javax.inject.Provider<NotificationController> actionHelperProvider, javax.inject.Provider<ThreadUtils> threadUtilsProvider) {
    this.actionServicesProvider = actionServicesProvider;
    this.actionHelperProvider = actionHelperProvider;
    this.threadUtilsProvider = threadUtilsProvider;
  }

  /**
   * Every call fetches fresh values from the providers, so whether instances are shared depends on
   * how those providers are bound.
   */
  @Override
  public void injectMembers(NotificationActionReceiver instance) {
    injectActionServices(instance, actionServicesProvider.get());
    injectActionHelper(instance, actionHelperProvider.get());
    injectThreadUtils(instance, threadUtilsProvider.get());
  }
}

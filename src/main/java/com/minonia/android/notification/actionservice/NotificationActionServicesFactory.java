/*
 * Dagger factory whose get() builds a new, empty NotificationActionServices on every call; the
 * factory itself is a lazily created singleton.
 */
package com.minonia.android.notification.actionservice;

public final class NotificationActionServicesFactory implements dagger.internal.Factory {

  /* ******************************** SECTION: methods ******************************** */

  @Override
  public Object get() {
    return new NotificationActionServices();
  }

  public static NotificationActionServicesFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /* ******************************** SECTION: inner classes ******************************** */

  private static final class InstanceHolder {
    /**
     * The JVM initializes the holder class on the first getInstance call, which creates INSTANCE
     * exactly once without explicit locking.
     */
    private static final NotificationActionServicesFactory INSTANCE = new NotificationActionServicesFactory();
  }

}

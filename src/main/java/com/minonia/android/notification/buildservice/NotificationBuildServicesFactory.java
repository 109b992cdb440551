/*
 * Dagger factory whose get() builds a new, empty NotificationBuildServices on every call; the
 * factory itself is a lazily created singleton.
 */
package com.minonia.android.notification.buildservice;

public final class NotificationBuildServicesFactory implements dagger.internal.Factory {

  /* ******************************** SECTION: methods ******************************** */

  @Override
  public Object get() {
    return new NotificationBuildServices();
  }

  public static NotificationBuildServicesFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /* ******************************** SECTION: inner classes ******************************** */

  private static final class InstanceHolder {
    /**
     * The JVM initializes the holder class on the first getInstance call, which creates INSTANCE
     * exactly once without explicit locking.
     */
    private static final NotificationBuildServicesFactory INSTANCE = new NotificationBuildServicesFactory();
  }

}

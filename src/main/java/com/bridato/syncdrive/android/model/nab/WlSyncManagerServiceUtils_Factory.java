/*
 * Dagger factory for WlSyncManagerServiceUtils, which has no dependencies. create always returns
 * one shared factory, while get and newInstance each build a new instance.
 */
package com.bridato.syncdrive.android.model.nab;

import dagger.internal.Factory;

public final class WlSyncManagerServiceUtils_Factory implements Factory<WlSyncManagerServiceUtils> {
  @Override
  public WlSyncManagerServiceUtils get() {
    return new WlSyncManagerServiceUtils();
  }

  public static WlSyncManagerServiceUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /** Proxies {@link WlSyncManagerServiceUtils#WlSyncManagerServiceUtils()}. */
  public static WlSyncManagerServiceUtils newInstance() {
    return new WlSyncManagerServiceUtils();
  }

  /**
   * The holder class is initialized only on first access from create, so the JVM creates INSTANCE
   * lazily and once, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final WlSyncManagerServiceUtils_Factory INSTANCE = new WlSyncManagerServiceUtils_Factory();
  }
}

/*
 * Dagger factory that builds a new EmptyAccountPropertiesManager on each get(). create() always
 * returns one shared factory instance.
 */
package com.minonia.android.accountproperties.empty;

import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;

import dagger.internal.Factory;

public final class EmptyAccountPropertiesManagerFactory implements Factory {
  @Override
  public AccountPropertiesManager get() {
    return new EmptyAccountPropertiesManager();
  }

  public static EmptyAccountPropertiesManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The JVM initializes this holder class once, on first access to INSTANCE, so the factory is
   * created lazily.
   */
  private static final class InstanceHolder {
    private static final EmptyAccountPropertiesManagerFactory INSTANCE = new EmptyAccountPropertiesManagerFactory();
  }
}

package com.minonia.android.accountproperties.empty;

import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;

import e.b.d_2;

/**
 * create() returns one shared factory, built lazily through the holder class. get() still
 * allocates a new manager per call.
 */
public final class EmptyAccountPropertiesManagerFactory implements d_2 {
  @Override
  public AccountPropertiesManager get() {
    return new EmptyAccountPropertiesManager();
  }

  public static EmptyAccountPropertiesManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final EmptyAccountPropertiesManagerFactory INSTANCE = new EmptyAccountPropertiesManagerFactory();
  }
}

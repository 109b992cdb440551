/*
 * Dagger factory that returns a new EmptyNabContactsUtil on each get(), so callers get a contact
 * count of 0. create() reuses one lazily created factory.
 */
package com.minonia.android.contacts.empty;

import com.bridato.syncdrive.android.model.nab.utils.NabContactsUtil;

import dagger.internal.Factory;

public final class EmptyContactsUtilFactory implements Factory {
  @Override
  public NabContactsUtil get() {
    return new EmptyNabContactsUtil();
  }

  public static EmptyContactsUtilFactory create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final EmptyContactsUtilFactory INSTANCE = new EmptyContactsUtilFactory();
  }
}

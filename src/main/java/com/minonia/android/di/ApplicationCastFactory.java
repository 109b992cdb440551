/*
 * Provides the MessageEventListener by casting the Application itself, so the application class
 * must implement that interface. The result is then passed to CoreUtils.checkNotNull before it is
 * returned.
 */
package com.minonia.android.di;

import android.app.Application;

import app.core.util.CoreUtils;
import com.minonia.mobilecomponents.android.messageminder.MessageEventListener;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApplicationCastFactory implements Factory<MessageEventListener> {
  private final DiModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationCastFactory(DiModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MessageEventListener get() {
    Application application = applicationProvider.get();
    // An application class that does not implement the interface throws ClassCastException here. A
    // cast never turns a non-null object into null.
    MessageEventListener listener = (MessageEventListener) application;
    CoreUtils.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method");
    return listener;
  }
}

package com.minonia.android.di;

import android.content.Context;

import app.cast.SmartViewController;

/**
 * Provides the process-wide SmartViewController (the session CastController drives).
 */
public final class SmartViewControllerFactory implements dagger.internal.Factory<SmartViewController> {
  private final DiModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public SmartViewControllerFactory(DiModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SmartViewController get() {
    Context context = contextProvider.get();
    if (module == null) {
      throw null;
    }
    SmartViewController controller = SmartViewController.getInstance(context);
    dagger.internal.Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}

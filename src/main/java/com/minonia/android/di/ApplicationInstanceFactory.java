/*
 * Hands on the Application from its provider as the factory result, after confirming that the
 * module is set and the value is non-null.
 */
package com.minonia.android.di;

import android.app.Application;

public final class ApplicationInstanceFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  public ApplicationInstanceFactory(DiModule module, javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    Application application = applicationProvider.get();
    if (module == null) {
      // throw null raises a NullPointerException when no module was given.
      throw null;
    }
    dagger.internal.Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }
}

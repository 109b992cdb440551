/*
 * Provides the app-private SharedPreferences file named "messageManager", obtained from the
 * supplied Context. Within one process, Android returns the same instance for the same name, so
 * repeated calls share one set of preferences.
 */
package com.minonia.android.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.util.CoreUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MessageManagerPreferencesFactory implements Factory<SharedPreferences> {
  private final DiModule module;

  private final Provider<Context> contextProvider;

  public MessageManagerPreferencesFactory(DiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    Context context = contextProvider.get();
    // MODE_PRIVATE limits access to this app.
    SharedPreferences preferences = context.getSharedPreferences("messageManager", Context.MODE_PRIVATE);
    CoreUtils.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }
}

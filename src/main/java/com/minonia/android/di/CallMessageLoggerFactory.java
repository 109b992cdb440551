/*
 * Provides a MessageStateDatabaseHelper built from the supplied Context with the fixed name
 * "call". Each call to get creates a separate helper instance, which is checked with
 * CoreUtils.checkNotNull before it is returned.
 */
package com.minonia.android.di;

import android.content.Context;

import app.core.util.CoreUtils;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CallMessageLoggerFactory implements Factory<MessageStateDatabaseHelper> {
  private final DiModule module;

  private final Provider<Context> contextProvider;

  public CallMessageLoggerFactory(DiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageStateDatabaseHelper get() {
    Context context = contextProvider.get();
    // The "call" argument distinguishes this helper from others built with the same class.
    MessageStateDatabaseHelper databaseHelper = new MessageStateDatabaseHelper(context, "call");
    CoreUtils.checkNotNull(databaseHelper, "Cannot return null from a non-@Nullable @Provides method");
    return databaseHelper;
  }
}

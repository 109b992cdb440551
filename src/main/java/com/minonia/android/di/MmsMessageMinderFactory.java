/*
 * Creates a new MessageStateDatabaseHelper on each get() call from the injected Context and the
 * fixed name "mms", so every call yields a separate helper object.
 */
package com.minonia.android.di;

import android.content.Context;

import app.core.util.CoreUtils;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MmsMessageMinderFactory
  implements Factory<Object>
{
  private final Provider<Context> contextProvider;
  private final DiModule module;
  
  public MmsMessageMinderFactory(DiModule paramDiModule, Provider<Context> paramProvider)
  {
    module = paramDiModule;
    contextProvider = paramProvider;
  }
  
  @Override
  public Object get()
  {
    Context context = contextProvider.get();
    if (module == null) {
      throw null;
    }
    // The second argument is a fixed literal, so each helper built here is given the same "mms"
    // name; changing it changes which name every helper from this binding receives.
    MessageStateDatabaseHelper databaseHelper = new MessageStateDatabaseHelper(context, "mms");
    CoreUtils.requireNonNullWith(databaseHelper, "Cannot return null from a non-@Nullable @Provides method");
    return databaseHelper;
  }
}

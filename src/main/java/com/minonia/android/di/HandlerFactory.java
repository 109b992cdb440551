/*
 * Creates a new android.os.Handler per get() call through the static createHandler, which can also
 * run without a factory instance.
 */
package com.minonia.android.di;

import android.os.Handler;

import app.core.util.CoreUtils;
import dagger.internal.Factory;

public final class HandlerFactory
  implements Factory<Object>
{
  private final DiModule module;
  
  public HandlerFactory(DiModule paramDiModule)
  {
    module = paramDiModule;
  }
  
  public static Handler createHandler(DiModule paramDiModule)
  {
    if (paramDiModule == null) {
      throw null;
    }
    // The no-argument constructor binds to the calling thread's Looper, so this must run on a
    // thread that has one or construction throws.
    Handler handler = new Handler();
    CoreUtils.requireNonNullWith(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }
  
  @Override
  public Object get()
  {
    return createHandler(module);
  }
}

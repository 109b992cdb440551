/*
 * Returns the platform CallLog.Calls.CONTENT_URI constant; it needs no other dependency, only a
 * non-null module.
 */
package com.minonia.android.di;

import android.net.Uri;
import android.provider.CallLog;

import app.core.util.CoreUtils;
import dagger.internal.Factory;

public final class CallLogUriFactory
  implements Factory<Object>
{
  private final DiModule module;
  
  public CallLogUriFactory(DiModule paramDiModule)
  {
    module = paramDiModule;
  }
  
  @Override
  public Object get()
  {
    if (module == null) {
      throw null;
    }
    // The same static Uri object is returned on every call, so all callers share one instance.
    Uri uri = CallLog.Calls.CONTENT_URI;
    CoreUtils.requireNonNullWith(uri, "Cannot return null from a non-@Nullable @Provides method");
    return uri;
  }
}

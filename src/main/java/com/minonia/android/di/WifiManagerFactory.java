/*
 * Provides the platform WifiManager by asking the injected Application, not a plain Context, for
 * the "wifi" system service on each get() call.
 */
package com.minonia.android.di;

import android.app.Application;
import android.net.wifi.WifiManager;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WifiManagerFactory implements Factory<Object>
{
  private final Provider<Application> applicationProvider;
  private final DiModule module;
  
  public WifiManagerFactory(DiModule paramDiModule, Provider<Application> paramProvider)
  {
    module = paramDiModule;
    applicationProvider = paramProvider;
  }
  
  @Override
  public Object get()
  {
    Application application = applicationProvider.get();
    if (module == null) {
      throw null;
    }
    // Using the Application ties the lookup to the application context; a null result passes the
    // cast and reaches the non-null check.
    WifiManager wifiManager = (WifiManager)application.getSystemService("wifi");
    CoreUtils.requireNonNullWith(wifiManager, "Cannot return null from a non-@Nullable @Provides method");
    return wifiManager;
  }
}

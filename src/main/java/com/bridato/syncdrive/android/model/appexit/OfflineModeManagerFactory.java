/*
 * Dagger factory that builds a new OfflineModeManager on every get(), resolving each dependency
 * from its Provider at that moment. The AuthService provider is the exception: it is handed
 * through unresolved, so the service is not looked up when the manager is built and the manager
 * fetches it each time it needs it.
 */
package com.bridato.syncdrive.android.model.appexit;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.minonia.android.logging.Logger;

import common.platform.util.thread.handler.HandlerFactory;
import common.platform.util.thread.handler.LooperProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineModeManagerFactory
  implements Factory<OfflineModeManager>
{
  /**
   * Kept as a Provider and passed on unresolved, unlike the other seven dependencies.
   */
  private final Provider<AuthService> authServiceProvider;
  private final Provider<AuthTokenStorage> authTokenStorageProvider;
  private final Provider<LooperProvider> looperProviderProvider;
  private final Provider<HandlerFactory> handlerFactoryProvider;
  private final Provider<Context> contextProvider;
  private final Provider<WifiStatusProvider> connectivityProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<PreferenceManager> preferenceManagerProvider;
  
  /**
   * Parameter order matches the argument order of the OfflineModeManager constructor.
   */
  public OfflineModeManagerFactory(Provider<Context> paramContextProvider, Provider<AuthService> paramAuthServiceProvider, Provider<WifiStatusProvider> paramConnectivityProvider, Provider<AuthTokenStorage> paramAuthTokenStorageProvider, Provider<Logger> paramLoggerProvider, Provider<PreferenceManager> paramPreferenceManagerProvider, Provider<LooperProvider> paramLooperProviderProvider, Provider<HandlerFactory> paramHandlerFactoryProvider)
  {
    contextProvider = paramContextProvider;
    authServiceProvider = paramAuthServiceProvider;
    connectivityProvider = paramConnectivityProvider;
    authTokenStorageProvider = paramAuthTokenStorageProvider;
    loggerProvider = paramLoggerProvider;
    preferenceManagerProvider = paramPreferenceManagerProvider;
    looperProviderProvider = paramLooperProviderProvider;
    handlerFactoryProvider = paramHandlerFactoryProvider;
  }
  
  @Override
  public OfflineModeManager get()
  {
    // Each call yields a separate manager; nothing is cached in this factory.
    return new OfflineModeManager(contextProvider.get(), authServiceProvider, connectivityProvider.get(), authTokenStorageProvider.get(), loggerProvider.get(), preferenceManagerProvider.get(), looperProviderProvider.get(), handlerFactoryProvider.get());
  }
}

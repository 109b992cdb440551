/*
 * Dagger factory that resolves the logger and both stream trackers from their Providers and builds
 * a new StreamCollectionManager on every get().
 */
package com.bridato.syncdrive.android.model.stream;

import com.bridato.syncdrive.android.model.util.InputStreamTracker;
import com.bridato.syncdrive.android.model.util.OutputStreamTracker;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreamCollectionManagerFactory
  implements Factory<StreamCollectionManager>
{
  private final Provider<InputStreamTracker> inputCollectionProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<OutputStreamTracker> outputCollectionProvider;
  
  public StreamCollectionManagerFactory(Provider<Logger> paramLoggerProvider, Provider<InputStreamTracker> paramInputCollectionProvider, Provider<OutputStreamTracker> paramOutputCollectionProvider)
  {
    loggerProvider = paramLoggerProvider;
    inputCollectionProvider = paramInputCollectionProvider;
    outputCollectionProvider = paramOutputCollectionProvider;
  }
  
  @Override
  public StreamCollectionManager get()
  {
    // Arguments follow the manager constructor's order: logger, input tracker, output tracker;
    // nothing is cached between calls.
    return new StreamCollectionManager(loggerProvider.get(), inputCollectionProvider.get(), outputCollectionProvider.get());
  }
}

package com.minonia.android.privatefolder.analytics;

import com.minonia.android.analytics.EventTracker2;
import com.minonia.android.logging.Logger;

/**
 * Each get() resolves both providers and builds a new PrivateFolderAnalytics. The constructor
 * resolves nothing.
 */
public final class PrivateFolderModelFactory implements e.b.d_2 {
  private final f.a.a<EventTracker2> clientProvider;

  private final f.a.a<Logger> loggerProvider;

  public PrivateFolderModelFactory(f.a.a<EventTracker2> clientProvider,
      f.a.a<Logger> loggerProvider) {
    this.clientProvider = clientProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    return new PrivateFolderAnalytics(this.clientProvider.get(), this.loggerProvider.get());
  }
}

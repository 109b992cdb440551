/*
 * Dagger factory that builds a new LogWriterConfig on each get(). create() returns one shared
 * factory instance held in a lazily loaded holder class.
 */
package com.minonia.android.applogs;

public final class TimeoutHandlerFactory implements dagger.internal.Factory {
  @Override
  public LogWriterConfig get() {
    return new LogWriterConfig();
  }

  public static TimeoutHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final TimeoutHandlerFactory INSTANCE = new TimeoutHandlerFactory();
  }
}

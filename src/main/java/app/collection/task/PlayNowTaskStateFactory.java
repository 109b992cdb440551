/*
 * Dagger factory returning a new PlayNowTaskState on every get(), with a logger resolved from its
 * provider at that call.
 */
package app.collection.task;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlayNowTaskStateFactory implements Factory<PlayNowTaskState> {
  private final Provider<Logger> loggerProvider;


  public PlayNowTaskStateFactory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PlayNowTaskState get() {
    return new PlayNowTaskState(loggerProvider.get());
  }

}

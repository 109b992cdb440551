/*
 * Dagger factory that creates a new FlashbacksWeekCalculator for each get call from the current
 * preference manager and logger.
 */
package com.bridato.syncdrive.android.model.flashbacks;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.logging.Logger;

import javax.inject.Provider;

public final class FlashbacksWeekCalculatorFactory implements
        dagger.internal.Factory {

  private final Provider<PreferenceManager> preferenceManagerProvider;
  private final Provider<Logger> loggerProvider;

  public FlashbacksWeekCalculatorFactory(
          Provider<PreferenceManager> preferenceManagerProvider,
          Provider<Logger> loggerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * The preference manager comes first here, unlike the logger-first order of the other
   * constructors in this package.
   */
  @Override
  public Object get() {
    return new FlashbacksWeekCalculator(preferenceManagerProvider.get(), loggerProvider.get());
  }

}

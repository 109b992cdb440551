package com.bridato.syncdrive.android.model.flashbacks;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.logging.Logger;

import javax.inject.Provider;

/**
 * Builds a new calculator on every get(), reading both dependencies at that moment.
 */
public final class FlashbacksWeekCalculatorFactory implements
        dagger.internal.Factory {

  private final Provider<PreferenceManager> settingsProvider;
  private final Provider<Logger> loggerProvider;

  public FlashbacksWeekCalculatorFactory(
          Provider<PreferenceManager> settingsProvider,
          Provider<Logger> loggerProvider) {
    this.settingsProvider = settingsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    return new FlashbacksWeekCalculator(settingsProvider.get(), loggerProvider.get());
  }

}

package com.bridato.syncdrive.android.model.flashbacks;

import com.bridato.syncdrive.android.model.util.PreferenceManager2;
import com.minonia.android.logging.Logger;

import f.a.a;

/**
 * Builds a new calculator on every get(), reading both dependencies at that moment.
 */
public final class FlashbacksWeekCalculatorFactory implements
        e.b.d_2 {

  private final a<PreferenceManager2> settingsProvider;
  private final a<Logger> loggerProvider;

  public FlashbacksWeekCalculatorFactory(
          a<PreferenceManager2> settingsProvider,
          a<Logger> loggerProvider) {
    this.settingsProvider = settingsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    return new FlashbacksWeekCalculator(settingsProvider.get(), loggerProvider.get());
  }

}

/*
 * Builds a new PrintOptionsFactory on each get, resolving the context, logger and
 * condition-checker providers only at that moment and in that order.
 */
package app.selvetro.di.context;

import android.content.Context;

import com.minonia.android.hints.ui.model.ConditionChecker;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextFactory implements Factory
{
  private final Provider<Context> contextProvider;
  private final Provider<Logger> logProvider;
  private final Provider<ConditionChecker> conditionCheckerProvider;

  /**
   * Only stores the providers; nothing is resolved here, so a provider failure shows up on the
   * first get.
   */
  public ContextFactory(final Provider<Context> contextProvider,
                        final Provider<Logger> logProvider,
                        final Provider<ConditionChecker> conditionCheckerProvider) {

    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.conditionCheckerProvider = conditionCheckerProvider;
  }

  @Override
    public Object get() {
        return new PrintOptionsFactory(this.contextProvider.get(), this.logProvider.get(),
                this.conditionCheckerProvider.get());
    }

}

package app.selvetro.di.providers;

import app.options.Options;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.hints.ui.model.MediaActionsHandler;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SelveTroHeaderProvider on every get(). Nothing is cached here, so each result is
 * a separate instance.
 */
public final class CompositeFactory implements Factory
{
  private final Provider<Options> firstProvider;
  private final Provider<MediaActionsHandler> secondProvider;
  private final Provider<AnalyticsService> thirdProvider;
  private final Provider<Logger> fourthProvider;

  public CompositeFactory(final Provider<Options> firstProvider,
                          final Provider<MediaActionsHandler> secondProvider,
                          final Provider<AnalyticsService> thirdProvider,
                          final Provider<Logger> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public Object get() {
        // Each provider is asked once per get(), in the order the header provider's constructor
        // takes its arguments.
        Options anOptions = this.firstProvider.get();
        MediaActionsHandler aHandler = this.secondProvider.get();
        AnalyticsService aTracker = this.thirdProvider.get();
        Logger aLogger = this.fourthProvider.get();
        return new SelveTroHeaderProvider(anOptions, aHandler, aTracker, aLogger);
    }

}

/*
 * Gathers options, media action handling, analytics and logging from injected providers and passes
 * them to the SelveTroHeaderProvider constructor.
 */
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
  private final Provider<Options> optionsProvider;
  private final Provider<MediaActionsHandler> mediaActionsHandlerProvider;
  private final Provider<AnalyticsService> analyticsServiceProvider;
  private final Provider<Logger> loggerProvider;

  /**
   * Providers are stored unresolved, so no dependency is created until get runs.
   */
  public CompositeFactory(final Provider<Options> optionsProvider,
                          final Provider<MediaActionsHandler> mediaActionsHandlerProvider,
                          final Provider<AnalyticsService> analyticsServiceProvider,
                          final Provider<Logger> loggerProvider) {
        this.optionsProvider = optionsProvider;
        this.mediaActionsHandlerProvider = mediaActionsHandlerProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // Resolved in the same order as the constructor's parameters; whether each call yields a
        // shared or a new object is up to the provider, not this factory.
        Options options = this.optionsProvider.get();
        MediaActionsHandler mediaActionsHandler = this.mediaActionsHandlerProvider.get();
        AnalyticsService analyticsService = this.analyticsServiceProvider.get();
        Logger logger = this.loggerProvider.get();
        return new SelveTroHeaderProvider(options, mediaActionsHandler, analyticsService, logger);
    }

}

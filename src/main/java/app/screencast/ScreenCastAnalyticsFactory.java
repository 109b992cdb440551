/*
 * Dagger factory that builds a new ScreenCastAnalytics on every get() call, resolving the
 * analytics service from its provider at that moment.
 */
package app.screencast;

import com.minonia.android.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenCastAnalyticsFactory implements Factory<ScreenCastAnalytics> {
	private final Provider<AnalyticsService> analyticsProvider;

	public ScreenCastAnalyticsFactory(Provider<AnalyticsService> analyticsProvider) {
		this.analyticsProvider = analyticsProvider;
	}

	@Override
	public ScreenCastAnalytics get() {
		return new ScreenCastAnalytics(analyticsProvider.get());
	}
}

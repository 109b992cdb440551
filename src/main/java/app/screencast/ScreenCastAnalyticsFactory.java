package app.screencast;

import com.minonia.android.analytics.EventTracker2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenCastAnalyticsFactory implements Factory<ScreenCastAnalytics> {
	private final Provider<EventTracker2> analyticsProvider;

	public ScreenCastAnalyticsFactory(Provider<EventTracker2> analyticsProvider) {
		this.analyticsProvider = analyticsProvider;
	}

	@Override
	public ScreenCastAnalytics get() {
		// A new analytics wrapper is created on each get().
		return new ScreenCastAnalytics(analyticsProvider.get());
	}
}

/*
 * Supplies a new GalleryFilterHelper on every get() call, resolving its six dependencies from
 * their Providers at that moment. Being in the helper's package lets it call the package-private
 * constructor. Because nothing is cached, separate calls yield helpers that share only whatever
 * the providers themselves return.
 */
package com.minonia.android.gallery.filter;

import android.app.Application;
import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.date.range.DateRangeManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryCapabilities;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GalleryFilterHelperFactory implements Factory {
	private final Provider<Logger> loggerProvider;
	private final Provider<ApiConfigManager> apiConfigManagerProvider;
	private final Provider<StoryCapabilities> storyCapabilitiesProvider;
	private final Provider<Resources> resourcesProvider;
	private final Provider<Application> applicationProvider;
	private final Provider<DateRangeManager> dateHelperProvider;
	
	public GalleryFilterHelperFactory(Provider<Logger> loggerProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<StoryCapabilities> storyCapabilitiesProvider, Provider<Resources> resourcesProvider, Provider<Application> applicationProvider, Provider<DateRangeManager> dateHelperProvider) {
		this.loggerProvider = loggerProvider;
		this.apiConfigManagerProvider = apiConfigManagerProvider;
		this.storyCapabilitiesProvider = storyCapabilitiesProvider;
		this.resourcesProvider = resourcesProvider;
		this.applicationProvider = applicationProvider;
		this.dateHelperProvider = dateHelperProvider;
	}
	
	@Override
	public Object get() {	
		// Arguments follow the helper constructor's order. The Application provider must yield a
		// SyncDriveApplication, since the helper casts it in getLocalizedText.
		return new GalleryFilterHelper(loggerProvider.get(), apiConfigManagerProvider.get(), storyCapabilitiesProvider.get(), resourcesProvider.get(), applicationProvider.get(), dateHelperProvider.get());
	}

}

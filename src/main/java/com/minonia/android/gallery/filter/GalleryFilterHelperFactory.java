package com.minonia.android.gallery.filter;

import android.app.Application;
import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.date.range.DateRangeManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryCapabilities;

import e.b.d_2;
import f.a.a;

/**
 * Stores the six providers and resolves them only when get() runs.
 */
public final class GalleryFilterHelperFactory implements d_2 {
	private final a<Logger> loggerProvider;
	private final a<ApiConfigManager> apiConfigManagerProvider;
	private final a<StoryCapabilities> connectionHelperProvider;
	private final a<Resources> resourcesProvider;
	private final a<Application> applicationProvider;
	private final a<DateRangeManager> dateHelperProvider;
	
	public GalleryFilterHelperFactory(a<Logger> loggerProvider, a<ApiConfigManager> apiConfigManagerProvider, a<StoryCapabilities> connectionHelperProvider, a<Resources> resourcesProvider, a<Application> applicationProvider, a<DateRangeManager> dateHelperProvider) {
		this.loggerProvider = loggerProvider;
		this.apiConfigManagerProvider = apiConfigManagerProvider;
		this.connectionHelperProvider = connectionHelperProvider;
		this.resourcesProvider = resourcesProvider;
		this.applicationProvider = applicationProvider;
		this.dateHelperProvider = dateHelperProvider;
	}
	
	@Override
	public Object get() {	
		// Every call resolves all six providers and builds a new GalleryFilterHelper. The
		// constructor is package-private, so this class must stay in the same package.
		return new GalleryFilterHelper(loggerProvider.get(), apiConfigManagerProvider.get(), connectionHelperProvider.get(), resourcesProvider.get(), applicationProvider.get(), dateHelperProvider.get());
	}

}

/*
 * Dagger factory that builds a new PlaceholderHelper on each get(), from the resources and logger
 * resolved at that moment.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.res.Resources;

import com.minonia.android.logging.Logger;

public final class ResourceHelperFactory implements dagger.internal.Factory {
	private final javax.inject.Provider<Resources> resourcesProvider;

	private final javax.inject.Provider<Logger> loggerProvider;

	public ResourceHelperFactory(javax.inject.Provider<Resources> resources, javax.inject.Provider<Logger> logger) {
		resourcesProvider = resources;
		loggerProvider = logger;
	}

	@Override
	public PlaceholderHelper get() {
		// Resources come first, then the logger.
		return new PlaceholderHelper(resourcesProvider.get(), loggerProvider.get());
	}
}

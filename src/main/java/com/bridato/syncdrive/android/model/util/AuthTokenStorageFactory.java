/*
 * Dagger factory that builds a new AuthTokenStorage on each get call, taking the PreferenceManager
 * and Logger from their providers at that moment. get returns Object because the Factory interface
 * is untyped.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthTokenStorageFactory implements Factory {
	
	private final Provider<PreferenceManager> preferenceManagerProvider;
	private final Provider<Logger> loggerProvider;

	public AuthTokenStorageFactory(Provider<PreferenceManager> preferenceManagerProvider,
										  final Provider<Logger> loggerProvider) {
		this.preferenceManagerProvider = preferenceManagerProvider;
		this.loggerProvider = loggerProvider;
	}
	
	@Override
	public Object get() {
		return new AuthTokenStorage(preferenceManagerProvider.get(), loggerProvider.get());
	}
}

/*
 * Builds a DatabaseUpgradeHandler for Dagger. Each get() reads a Logger and an ApiConfigManager
 * from its two providers and passes them to a new handler, so no handler is kept or shared between
 * calls.
 */
package com.bridato.syncdrive.android.model.util.sync.vault.provider;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientAttributesProviderFactory implements Factory<DatabaseUpgradeHandler> {
	private final Provider<Logger> loggerProvider;
	private final Provider<ApiConfigManager> apiConfigManagerProvider;

	public ClientAttributesProviderFactory(final Provider<Logger> loggerProvider,
			final Provider<ApiConfigManager> apiConfigManagerProvider) {
		this.loggerProvider = loggerProvider;
		this.apiConfigManagerProvider = apiConfigManagerProvider;
	}

	@Override
	public DatabaseUpgradeHandler get() {
		return new DatabaseUpgradeHandler(loggerProvider.get(), apiConfigManagerProvider.get());
	}
}

/*
 * Dagger factory that builds a new FileTypeHelper on each get(), resolving the settings, cipher,
 * API config and logger providers at that moment.
 */
package com.bridato.syncdrive.android.ui.util;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.encryption.CipherService;
import com.minonia.android.logging.Logger;

public final class FileTypeHelperFactory implements dagger.internal.Factory {
	/**
	 * Providers are only read inside get(), so nothing is resolved when the factory is built.
	 */
	private final javax.inject.Provider<PreferenceManager> settingsProvider;

    private final javax.inject.Provider<CipherService> encryptionProvider;

	private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;

	private final javax.inject.Provider<Logger> loggerProvider;

    public FileTypeHelperFactory(javax.inject.Provider<PreferenceManager> settings,
                                 javax.inject.Provider<CipherService> encryption,
								 javax.inject.Provider<ApiConfigManager> apiConfig,
                                 javax.inject.Provider<Logger> logger
    ) {
        settingsProvider = settings;
        encryptionProvider = encryption;
		apiConfigProvider = apiConfig;
        loggerProvider = logger;
	}

	@Override
	public FileTypeHelper get() {
		// The arguments go in the FileTypeHelper constructor's order: settings, encryption, API
		// config, logger.
		return new FileTypeHelper(settingsProvider.get(),
                encryptionProvider.get(),
				apiConfigProvider.get(),
                loggerProvider.get());
	}
}
